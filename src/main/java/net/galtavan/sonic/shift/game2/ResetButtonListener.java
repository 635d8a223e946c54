package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResetButtonListener extends ClickListener {
    private MainMenuScreen owner;

    ResetButtonListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.game.clickSound.play();
        // The click sound starts before the reset runs; runResetBests is always given null here.
        this.owner.runResetBests(null);
    }
}
