package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import net.galtavan.sonic.shift.SonicShiftGame;

/**
 * The cursor: the running sum over a bar of the time left in the round.
 */
public final class TimerBar extends Group {

	/**
	 * Share of the bar spent per second.
	 */
	public float speed;
	/**
	 * Set once the bar is empty; the game screen clears it for the next round.
	 */
	public boolean expired;

	private SonicShiftGame game;
	private Stopwatch stopwatch = new Stopwatch(true);
	private Texture barTexture;
	private Image bar;
	private CounterWidget counter;
	private long secondsTicked;
	private boolean tickingPlayed;

	public TimerBar(SonicShiftGame game, int value) {
		this.game = game;

		Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGB888);
		pixel.setColor(Colors.green);
		pixel.drawPixel(0, 0);
		barTexture = new Texture(pixel);
		pixel.dispose();

		bar = new Image(barTexture);
		bar.setSize(200, 20);
		counter = new CounterWidget(new Label("", new Label.LabelStyle(game.largeFont, Color.WHITE)), value);
		addActor(bar);
		addActor(counter);

		setSize(200, 200);
		// Scales about the centre when a tap bumps it.
		setOrigin(100, 100);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!stopwatch.isRunning()) return;

		stopwatch.updateElapsed();
		long elapsed = stopwatch.getElapsed();
		float left = Math.max(0, 1 - elapsed / 1000f * speed);
		bar.setWidth(200 * left);

		if (elapsed / 1000 > secondsTicked) {
			secondsTicked = elapsed / 1000;
			game.soundPlayer.playTick();
		}
		if (left <= 0.25f && !tickingPlayed) {
			tickingPlayed = true;
			game.soundPlayer.playTicking();
		}
		if (left == 0) expired = true;
	}

	public int getValue() {
		return counter.getValue();
	}

	public void setValue(int value) {
		counter.setValue(value);
	}

	/**
	 * Starts the countdown from a full bar.
	 */
	public void reset() {
		stopwatch.reset();
		stopwatch.start();
		secondsTicked = 0;
		tickingPlayed = false;
		resetBar();
	}

	public void pause() {
		stopwatch.pause();
	}

	public void resume() {
		stopwatch.resume();
	}

	/**
	 * Stops the countdown; the timer is no longer active until the next reset.
	 */
	public void stopTimer() {
		stopwatch.reset();
	}

	public boolean isActive() {
		return stopwatch.isRunning();
	}

	public void resetBar() {
		bar.setWidth(200);
	}

	/**
	 * The time bonus: the bar is full again and the countdown goes on from there.
	 */
	public void advance() {
		reset();
	}

	public void dispose() {
		barTexture.dispose();
	}

}
