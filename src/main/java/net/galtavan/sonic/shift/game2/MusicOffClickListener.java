/*
 * Turns music off in settings and swaps the menu's toggle, hiding musicOn and making it
 * untouchable while showing musicOff and making it clickable.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicOffClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	MusicOffClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.game.soundPlayer.playButton();
		
		// A click while music is already off only plays the sound.
		if (owner.game.settings.isMusicEnabled()) {
			owner.game.settings.setMusicEnabled(false);
			
			owner.musicOn.setTouchable(Touchable.disabled);
			owner.musicOn.setVisible(false);
			
			owner.musicOff.setTouchable(Touchable.enabled);
			owner.musicOff.setVisible(true);
		}
	}
	
}
