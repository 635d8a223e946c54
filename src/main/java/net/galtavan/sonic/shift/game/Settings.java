/*
 * Wraps one libGDX Preferences store and reads it on every call, with no caching. Sound and music
 * default to on. The help-seen and signed-in flags default to false, and the best score and both
 * counters default to 0.
 */
package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Saved between runs; each set is flushed at once.
 */
public final class Settings {

	/**
	 * Looked up when the object is built, so Gdx.app must already be set; SonicShiftGame builds
	 * Settings inside create().
	 */
	private Preferences prefs = Gdx.app.getPreferences("net.galtavan.sonic.shift");

	public boolean isSoundEnabled() {
		return prefs.getBoolean("sound", true);
	}

	public void setSoundEnabled(boolean enabled) {
		// Each setter flushes its own key, so a value written just before the app dies is already
		// stored.
		prefs.putBoolean("sound", enabled).flush();
	}

	public boolean isMusicEnabled() {
		return prefs.getBoolean("music", true);
	}

	public void setMusicEnabled(boolean enabled) {
		prefs.putBoolean("music", enabled).flush();
	}

	public int getBestScore() {
		// Reads 0 until the first set, so a fresh install has a best score of 0.
		return prefs.getInteger("bestScore");
	}

	public void setBestScore(int score) {
		prefs.putInteger("bestScore", score).flush();
	}

	public int getRoundsSinceAd() {
		return prefs.getInteger("roundsSinceAd");
	}

	public void setRoundsSinceAd(int rounds) {
		prefs.putInteger("roundsSinceAd", rounds).flush();
	}

	public int getGamesPlayed() {
		return prefs.getInteger("gamesPlayed");
	}

	public void setGamesPlayed(int games) {
		prefs.putInteger("gamesPlayed", games).flush();
	}

	public boolean isHelpSeen() {
		return prefs.getBoolean("helpSeen");
	}

	public void setHelpSeen(boolean seen) {
		prefs.putBoolean("helpSeen", seen).flush();
	}

	public boolean isSignedIn() {
		return prefs.getBoolean("signedIn");
	}

	public void setSignedIn(boolean signedIn) {
		prefs.putBoolean("signedIn", signedIn).flush();
	}

}
