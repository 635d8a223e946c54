/*
 * Turns music on in settings and swaps the menu's toggle, hiding musicOff and making it
 * untouchable while showing musicOn and making it clickable.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicOnClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	MusicOnClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.game.soundPlayer.playButton();
		
		// A click while music is already on only plays the sound.
		if (!owner.game.settings.isMusicEnabled()) {
			owner.game.settings.setMusicEnabled(true);
			
			owner.musicOff.setTouchable(Touchable.disabled);
			owner.musicOff.setVisible(false);
			
			owner.musicOn.setTouchable(Touchable.enabled);
			owner.musicOn.setVisible(true);
		}
	}
	
}
