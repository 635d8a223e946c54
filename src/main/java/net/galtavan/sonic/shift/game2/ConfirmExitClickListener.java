/*
 * Ends the game from the exit confirmation through exitWithAd: with an ad service the exit waits
 * for the interstitial's follow-up, otherwise it happens at once.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmExitClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	ConfirmExitClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The click sound is played before exitWithAd takes over.
		owner.game.soundPlayer.playButton();
		owner.game.exitWithAd();
	}
	
}
