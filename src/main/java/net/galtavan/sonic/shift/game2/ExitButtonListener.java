package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitButtonListener extends ClickListener {
    private MainMenuScreen owner;

    ExitButtonListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.game.soundPlayer.playButton();
        // The click sound starts before the menu hides; without a follow-up hideMenu opens the
        // exit confirmation.
        MainMenuScreen.hideMenu(this.owner, null);
    }
}
