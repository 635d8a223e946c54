/*
 * Runs once the time-out image has faded. It clears ready and asks scheduleNext() for the next
 * intro after 0.5s.
 */
package net.galtavan.sonic.shift.game2;

final class TimeOutShownRunnable implements Runnable {

    private GameScreen screen;

    TimeOutShownRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.ready = false;
        screen.scheduleNext(0.5f);
    }
}
