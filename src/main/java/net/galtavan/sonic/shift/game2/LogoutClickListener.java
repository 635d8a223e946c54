package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LogoutClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	LogoutClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.game.soundPlayer.playButton();
		
		// With no gameServices the click only plays the sound; signOut runs only while signed in.
		if (owner.game.gameServices != null) {
			if (owner.game.gameServices.isSignedIn()) {
				owner.game.gameServices.signOut();
			}
		}
	}

}
