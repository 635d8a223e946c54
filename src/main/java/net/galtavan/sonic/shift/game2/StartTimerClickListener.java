package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartTimerClickListener extends ClickListener {

	private MainMenuScreen owner;
	
	StartTimerClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.game.ticker.playButton();
		
		// With no adHandler the click only plays the sound.
		if (owner.game.adHandler != null) {
			// The return value of startTimer decides whether the timer gets paused.
			if (!owner.game.adHandler.startTimer() && !owner.game.adHandler.isFinished()) {
				owner.game.adHandler.pauseTimer();
			}
		}
	}

}
