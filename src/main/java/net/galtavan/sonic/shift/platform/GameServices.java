package net.galtavan.sonic.shift.platform;

/**
 * The sign-in service: scores, achievements and the player's account.
 */
public interface GameServices {

	boolean isSignedIn();

	boolean isSigningIn();

	/**
	 * Answers later; the implementation tells the menu when the player is signed in.
	 */
	void signIn();

	void signOut();

	void submitScore(String leaderboardId, int score);

	void unlockAchievement(String achievementId);

	void showAchievements();

	void showLeaderboard();

}
