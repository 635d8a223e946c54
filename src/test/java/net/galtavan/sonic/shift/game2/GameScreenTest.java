/*
 * Plays the real game screen through HeadlessGame and reads its private state by reflection.
 * Results are forced by rewriting the target counter rather than by depending on which digits come
 * up: aim sets it to the exact sum, 0 forces an overshoot and 100 a shortfall. Timers run on
 * wall-clock time while tiles move per frame, so some tests sleep before rendering frames.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import net.galtavan.sonic.shift.HeadlessGame;
import net.galtavan.sonic.shift.game.CounterWidget;
import net.galtavan.sonic.shift.game.LanePositions;
import net.galtavan.sonic.shift.game.LaneTile;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

public class GameScreenTest extends HeadlessGame {

	private GameScreen screen;

	/**
	 * Opens the game from the menu, help already seen, and waits for the first round.
	 */
	private void toGame() {
		// Marking help as seen lets play go straight to a round.
		game.settings.setHelpSeen(true);
		toMenu();
		click(game.menuScreen.play);
		frames(0.6f);
		screen = game.gameScreen;
		nextRound();
	}

	private void nextRound() {
		// Taps count only once the round is ready and the screen is not busy.
		runUntil(() -> screen.ready && !(Boolean) field(screen, "busy"));
	}

	private void tapBoard() {
		// Every tap uses this same point; the tests rely on each tap taking the next column, not
		// on where it lands.
		tap(960, 760);
	}

	private int lives() {
		return field(screen, "lives");
	}

	private int streak() {
		return field(screen, "streak");
	}

	private CounterWidget target() {
		return field(screen, "targetCounter");
	}

	/**
	 * The tile whose settle lane at its column's current speed is lanes[4] (440); this is the
	 * digit a tap on that column adds.
	 */
	private LaneTile middleTile(int column) {
		LaneTile[][] tiles = field(screen, "tiles");
		float[] speeds = field(screen, "rowSpeeds");
		for (LaneTile tile : tiles[column]) {
			if (tile.findTargetLane(speeds[column]) == LanePositions.lanes[4]) return tile;
		}
		throw new AssertionError("no tile settles in the middle lane");
	}

	/**
	 * Sets the target to the sum the seven middle-lane digits will give.
	 */
	private void aim() {
		// Starts from the cursor's value because taps add onto it: with a cursor of 5 and middle
		// digits 1 to 7 the target becomes 33.
		int sum = screen.cursor.getValue();
		for (int column = 0; column < 7; column++) sum += middleTile(column).digit;
		target().setValue(sum);
	}

	private void winRound() {
		aim();
		for (int column = 0; column < 7; column++) tapBoard();
	}

	private void loseRoundByMore() {
		// With a target of 0, one tap that adds a positive digit overshoots and ends the round as
		// MORE.
		target().setValue(0);
		tapBoard();
	}

	@Test
	public void eachTapAddsTheMiddleDigitAndAnExactHitRaisesTheStreak() {
		toGame();
		int sum = screen.cursor.getValue();
		aim();
		for (int column = 0; column < 7; column++) {
			sum += middleTile(column).digit;
			tapBoard();
			assertEquals(sum, screen.cursor.getValue());
		}
		// A first exact hit raises the streak to 2 and leaves all 3 lives.
		assertEquals(2, streak());
		assertEquals(3, lives());
		verify(sounds.get("snd/win.mp3")).play();
	}

	@Test
	public void pauseAndHelpOverlaysFreezeTheBoardAndTimerUntilClosed() throws InterruptedException {
		toGame();
		aim();
		tapBoard();
		LaneTile tile = middleTile(6);
		// At speed 1 the whole bar lasts one second, so the 0.1 s check in assertMoving sees it
		// shrink.
		screen.cursor.speed = 1;

		// This point hits the pause control; the later tap at (1800, 90) opens help.
		tap(120, 90);
		assertTrue(screen.pauseImage.isVisible());
		verify(music).stop();
		assertMoving(tile, false);
		// The app going to the background and back leaves the overlay in charge.
		game.pause();
		game.resume();
		assertMoving(tile, false);
		// A tap on the overlay closes it and restarts both the board and the timer.
		tap(400, 300);
		assertFalse(screen.pauseImage.isVisible());
		assertMoving(tile, true);

		tap(1800, 90);
		assertTrue(screen.helpImage.isVisible());
		assertMoving(tile, false);
		tap(400, 300);
		assertFalse(screen.helpImage.isVisible());
		assertMoving(tile, true);
	}

	private void assertMoving(LaneTile tile, boolean moving) throws InterruptedException {
		float y = tile.getY();
		float bar = barWidth();
		// The bar follows wall-clock time and the tiles follow frames, so both the sleep and the
		// frames are needed to see each one move.
		Thread.sleep(100);
		frames(0.1f);
		assertEquals(moving, y != tile.getY());
		assertEquals(moving, bar > barWidth());
	}

	private float barWidth() {
		// The bar is the timer's first child, added before its counter.
		return screen.cursor.getChildren().first().getWidth();
	}

	@Test
	public void menuButtonReturnsToTheMenuAndBackExitsAfterAnAd() {
		toGame();
		// This point hits the menu button.
		tap(120, 986);
		assertSame(game.menuScreen, game.getScreen());
		verify(music).stop();

		click(game.menuScreen.play);
		frames(0.6f);
		key(Input.Keys.ESCAPE);
		verify(ads).showInterstitial(any());
		// The exit shows up only after one more frame has run the posted follow-up.
		frame();
		verify(app).exit();
	}

	@Test
	public void everyTwentiethIntroAsksForAnInterstitial() {
		// With 18 stored, the first intro makes 19 and shows no ad; the next makes 20, asks for
		// the interstitial and resets the count to 0.
		game.settings.setRoundsSinceAd(18);
		toGame();
		verify(ads, never()).showInterstitial(any());
		loseRoundByMore();
		nextRound();
		verify(ads).showInterstitial(any());
		assertEquals(0, game.settings.getRoundsSinceAd());
	}

	@Test
	public void eachLossCostsALifeAndTheThirdResetsLivesAndStreak() throws InterruptedException {
		toGame();
		winRound();
		nextRound();
		assertEquals(2, streak());

		loseRoundByMore();
		assertEquals(2, lives());
		frames(1);
		assertTrue(((Image) field(screen, "moreImage")).isVisible());
		// A tap after the result image, before the next intro, must not judge the round again.
		frames(0.7f);
		tapBoard();
		assertEquals(2, lives());
		nextRound();

		// With a target of 100, a single tap already costs a life and ends the round as LESS.
		target().setValue(100);
		tapBoard();
		assertEquals(1, lives());
		frames(1);
		assertTrue(((Image) field(screen, "lessImage")).isVisible());
		nextRound();

		aim();
		tapBoard();
		// At speed 100 the bar lasts 10 ms, so after a 30 ms sleep the next frames see it expire,
		// which is the third loss.
		screen.cursor.speed = 100;
		Thread.sleep(30);
		frame();
		frame();
		// The third loss puts lives back to 3 and the streak to 1; wrong.mp3 has played once per
		// loss.
		assertEquals(3, lives());
		assertEquals(1, streak());
		verify(sounds.get("snd/ticking.mp3")).play();
		verify(sounds.get("snd/wrong.mp3"), times(3)).play();
		frames(1);
		assertTrue(((Image) field(screen, "timeOutImage")).isVisible());
	}

	@Test
	public void bestScoreAndAchievementsCountOnlyWhileSignedIn() {
		// 49 games stored; entering the game counts one more, but no achievement unlocks while
		// signed out.
		game.settings.setGamesPlayed(49);
		toGame();
		winRound();
		nextRound();
		assertEquals(0, game.settings.getBestScore());
		verify(services, never()).unlockAchievement(anyString());

		services.signIn();
		frame();
		// Three more wins take the streak from 2 to 5, and each one is submitted while signed in,
		// which makes three submissions and a best score of 5.
		for (int round = 2; round < 5; round++) {
			winRound();
			nextRound();
		}
		assertEquals(5, game.settings.getBestScore());
		verify(services).submitScore("LEADERBOARD_ID", 5);
		verify(services).unlockAchievement("ACHIEVEMENT_STREAK_5_ID");
		verify(services, times(3)).submitScore(anyString(), anyInt());
	}

	@Test
	public void gamesPlayedAchievementsUnlockFromTheirThresholds() {
		// 99 games stored; this entry makes 100, which unlocks the 50 and 100 thresholds but not
		// 200.
		game.settings.setGamesPlayed(99);
		toMenu();
		click(game.menuScreen.login);
		// 1.1 s lets the menu's sign-in complete before play is pressed.
		frames(1.1f);
		game.settings.setHelpSeen(true);
		click(game.menuScreen.play);
		frames(0.6f);
		verify(services).unlockAchievement("ACHIEVEMENT_GAMES_50_ID");
		verify(services).unlockAchievement("ACHIEVEMENT_GAMES_100_ID");
		verify(services, never()).unlockAchievement("ACHIEVEMENT_GAMES_200_ID");
	}

	@Test
	public void theTimeTileRefillsTheBar() throws InterruptedException {
		toGame();
		LaneTile[][] tiles = field(screen, "tiles");
		LaneTile middle = middleTile(3);
		for (LaneTile tile : tiles[3]) {
			// Swaps the digit-0 tile into column 3's middle lane, so the fourth tap lands on it.
			if (tile.digit == 0) {
				float y = tile.getY();
				tile.setY(middle.getY());
				middle.setY(y);
			}
		}
		aim();
		for (int column = 0; column < 3; column++) tapBoard();
		// At speed 2 the bar empties in 0.5 s; after the 0.3 s sleep its width is about 200 × (1 -
		// 0.6) = 80, under 150.
		screen.cursor.speed = 2;
		Thread.sleep(300);
		frame();
		float bar = barWidth();
		assertTrue(bar < 150);
		tapBoard();
		frame();
		// The refill has to bring the bar back by more than 50 px.
		assertTrue(barWidth() > bar + 50);
	}
}
