/*
 * Platform hooks for showing interstitial and banner ads and for preloading the next interstitial.
 */
package net.galtavan.sonic.shift.platform;

public interface PlatformServices {

	void showInterstitial(Runnable callOnShow);
	
	void showBanner();
	
	void hideBanner();
	
	/**
	 * Prepares the next interstitial.
	 */
	void loadAd();
	
}
