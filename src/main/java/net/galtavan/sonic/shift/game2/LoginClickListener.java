package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LoginClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	LoginClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.game.soundPlayer.playButton();
		
		// With no gameServices the click only plays the sound.
		if (owner.game.gameServices != null) {
			// Signs in only when neither signed in nor already signing in.
			if (!owner.game.gameServices.isSignedIn() && !owner.game.gameServices.isSigningIn()) {
				owner.game.gameServices.signIn();
			}
		}
	}

}
