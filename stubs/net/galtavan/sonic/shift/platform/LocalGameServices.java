package net.galtavan.sonic.shift.platform;

import com.badlogic.gdx.Gdx;
import net.galtavan.sonic.shift.SonicShiftGame;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the platform's sign-in service, not the real one: a local player who is signed in
 * a moment after asking. It keeps the scores and achievements sent to it and prints them when
 * asked to show them.
 */
public final class LocalGameServices implements GameServices {

	/**
	 * Told when a sign-in or sign-out is done; the launcher sets it.
	 */
	public SonicShiftGame game;

	private boolean signedIn = false;
	private boolean signingIn = false;
	private HashMap<String, Integer> scores = new HashMap<>();
	private ArrayList<String> achievements = new ArrayList<>();

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	@Override
	public boolean isSigningIn() {
		return signingIn;
	}

	@Override
	public void signIn() {
		signingIn = true;
		// A real service answers later, so the answer comes on a later frame.
		Gdx.app.postRunnable(new SignedInRunnable(this, true));
	}

	@Override
	public void signOut() {
		Gdx.app.postRunnable(new SignedInRunnable(this, false));
	}

	@Override
	public void submitScore(String leaderboardId, int score) {
		scores.put(leaderboardId, score);
	}

	@Override
	public void unlockAchievement(String achievementId) {
		if (!achievements.contains(achievementId)) achievements.add(achievementId);
	}

	@Override
	public void showAchievements() {
		Gdx.app.log("GameServices", "achievements: " + achievements);
	}

	@Override
	public void showLeaderboard() {
		Gdx.app.log("GameServices", "scores: " + scores);
	}

	private static final class SignedInRunnable implements Runnable {

		private LocalGameServices services;
		private boolean signedIn;

		SignedInRunnable(LocalGameServices services, boolean signedIn) {
			this.services = services;
			this.signedIn = signedIn;
		}

		@Override
		public void run() {
			services.signingIn = false;
			services.signedIn = signedIn;
			services.game.menuScreen.setSignedIn(signedIn);
		}
	}

}
