/*
 * Click listener that plays the button sound and then asks Gdx.net to open a fixed URI outside the
 * game.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MoreAppsClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	MoreAppsClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.game.soundPlayer.playButton();
		Gdx.net.openURI("market://search?q=pub:Sample+Publisher");
	}
	
}
