/*
 * Measures wall-clock time in milliseconds, with pause and resume. getElapsed returns only the
 * value last computed by updateElapsed, so callers must call that first.
 */
package net.galtavan.sonic.shift.game;

public final class Stopwatch {
	
	private boolean running = false;
	private boolean paused = false;
	private long startedAt;
	private long accumulated;
	private long elapsed;
	
	public Stopwatch(boolean countdown) {
		running = false;
	}

	// Recomputes the elapsed time while the stopwatch runs and is not paused
	public void updateElapsed() {
		if (running && !paused) {
			elapsed = accumulated + (System.currentTimeMillis() - startedAt);
		}
	}
	
	public void start() {
		if (!running) {
			startedAt = System.currentTimeMillis();
			accumulated = 0;
		}
		running = true;
	}
	
	public void pause() {
		if (running && !paused) {
			accumulated += System.currentTimeMillis() - startedAt;
		}
		paused = true;
	}
	
	public void resume() {
		if (paused) {
			// Restarting from now leaves the paused gap out: running 3000 ms, pausing, then
			// updating 2000 ms after resume gives 3000 + 2000 = 5000.
			startedAt = System.currentTimeMillis();
		}
		paused = false;
	}
	
	public void reset() {
		running = false;
		paused = false;
		elapsed = 0;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	public long getElapsed() {
		return elapsed;
	}
	
}
