/*
 * Click listener that plays the button sound and then returns the owning MainMenuScreen to its
 * menu through showMenu.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	BackClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.game.soundPlayer.playButton();
		owner.showMenu();
	}
	
}
