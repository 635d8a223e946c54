package net.galtavan.sonic.shift.platform;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the platform's ad service, not the real one: it prints each banner and ad request,
 * and an interstitial closes at once.
 */
public final class LocalPlatformServices implements PlatformServices {

	@Override
	public void showInterstitial(Runnable callOnShow) {
		Gdx.app.log("PlatformServices", "interstitial");
		Gdx.app.postRunnable(callOnShow);
	}

	@Override
	public void showBanner() {
		Gdx.app.log("PlatformServices", "show banner");
	}

	@Override
	public void hideBanner() {
		Gdx.app.log("PlatformServices", "hide banner");
	}

	@Override
	public void loadAd() {
		Gdx.app.log("PlatformServices", "load ad");
	}

}
