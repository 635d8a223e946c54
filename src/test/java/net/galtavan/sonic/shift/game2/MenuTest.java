/*
 * Menu tests drive the headless game through the loading screen into the main menu, then press
 * buttons and tap screen points while stepping frames. Each test checks what the screens, saved
 * settings, sounds, ads, app and sign-in service show or receive. Waits such as frames(0.6f) or
 * frames(1.1f) let animations or posted answers finish before asserting. Every test starts with
 * toMenu(), so assets are loaded first.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.audio.Sound;
import net.galtavan.sonic.shift.HeadlessGame;
import net.galtavan.sonic.shift.game.CounterWidget;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

public class MenuTest extends HeadlessGame {

	/**
	 * Reads the field on each call rather than caching it.
	 */
	private MainMenuScreen menu() {
		return game.menuScreen;
	}

	@Test
	public void startLoadsEveryAssetThenOpensTheMenu() {
		assertSame(game.loadingScreen, game.getScreen());
		toMenu();
		// No assets remain queued, so loading fully finished before the menu opened.
		assertEquals(0, game.assets.getQueuedAssets());
		assertTrue(game.soundPlayer.isLoaded());
		verify(sounds.get("snd/loading_complete.mp3")).play();
		verify(ads).showBanner();
	}

	@Test
	public void playShowsHelpTheFirstTimeOnlyAndGoingBackResumesTheRound() {
		toMenu();
		click(menu().play);
		frames(1);
		assertTrue(menu().helpImage.isVisible());
		assertSame(game.menuScreen, game.getScreen());

		// The help image is dismissed by a tap anywhere; the centre point is used here.
		tap(960, 540);
		frames(1.1f);
		assertTrue(game.settings.isHelpSeen());
		assertSame(game.gameScreen, game.getScreen());

		// Taps before the round is ready would not reach the cursor.
		runUntil(() -> game.gameScreen.ready);
		// A target no single digit can pass or leave out of reach.
		((CounterWidget) field(game.gameScreen, "targetCounter")).setValue(game.gameScreen.cursor.getValue() + 30);
		tap(960, 760);
		// Value after one tap, checked again after resuming to prove the round was kept.
		int sum = game.gameScreen.cursor.getValue();
		// Point of the back control, which returns to the menu without ending the round.
		tap(120, 986);
		assertSame(game.menuScreen, game.getScreen());

		frames(0.6f);
		click(menu().play);
		frames(0.6f);
		assertSame(game.gameScreen, game.getScreen());
		assertFalse(game.gameScreen.paused);
		assertTrue(game.gameScreen.cursor.isActive());
		assertEquals(sum, game.gameScreen.cursor.getValue());
	}

	@Test
	public void musicAndSoundTogglesSwapAndAreSavedAndSoundOffSilencesButtons() {
		toMenu();
		click(menu().musicOn);
		assertFalse(game.settings.isMusicEnabled());
		assertFalse(menu().musicOn.isVisible());
		assertTrue(menu().musicOff.isVisible());
		click(menu().musicOff);
		assertTrue(game.settings.isMusicEnabled());
		assertTrue(menu().musicOn.isVisible());

		click(menu().soundOn);
		assertFalse(game.settings.isSoundEnabled());
		assertTrue(menu().soundOff.isVisible());
		Sound button = sounds.get("snd/button.mp3");
		// Drops earlier button plays, including the one from turning sound off, so never() sees
		// only the next click.
		clearInvocations(button);
		click(menu().musicOn);
		verify(button, never()).play();

		click(menu().soundOff);
		assertTrue(game.settings.isSoundEnabled());
		click(menu().musicOff);
		verify(button).play();
	}

	@Test
	public void exitAsksYesOrNoAndYesExitsAfterTheAd() {
		toMenu();
		click(menu().exit);
		frames(0.6f);
		// The yes button slides from x -270 to 0 while the question is shown, and back on no.
		assertEquals(0, menu().yes.getX(), 0);
		click(menu().no);
		frames(0.6f);
		assertEquals(-270, menu().yes.getX(), 0);
		verify(ads, never()).showInterstitial(any());

		click(menu().exit);
		frames(0.6f);
		click(menu().yes);
		verify(ads).showInterstitial(any());
		// Exit only happens on a frame after the ad is requested.
		frame();
		verify(app).exit();
	}

	@Test
	public void signInAndOutSwapTheButtonsAndAreRemembered() {
		toMenu();
		click(menu().login);
		assertTrue(services.isSigningIn());
		// Sign-in answers on a later frame, so the state is checked after waiting.
		frames(1.1f);
		assertTrue(services.isSignedIn());
		assertTrue(game.settings.isSignedIn());
		assertFalse(menu().login.isVisible());
		assertTrue(menu().logout.isVisible());

		click(menu().logout);
		frames(1.1f);
		assertFalse(services.isSignedIn());
		assertFalse(game.settings.isSignedIn());
		assertTrue(menu().login.isVisible());
		assertFalse(menu().logout.isVisible());
	}

	@Test
	public void achievementsAndLeaderboardReachTheSignInService() {
		toMenu();
		click(menu().achievements);
		// Before sign-in the achievements button does not reach the service.
		verify(services, never()).showAchievements();

		click(menu().login);
		frames(1.1f);
		click(menu().achievements);
		verify(services).showAchievements();
		click(menu().leaders);
		verify(services).showLeaderboard();
	}
}
