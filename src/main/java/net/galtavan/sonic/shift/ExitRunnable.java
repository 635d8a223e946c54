package net.galtavan.sonic.shift;

import com.badlogic.gdx.Gdx;

/**
 * Follow-up to the exit interstitial.
 */
final class ExitRunnable implements Runnable {

	@Override
	public final void run() {
		Gdx.app.exit();
	}
}
