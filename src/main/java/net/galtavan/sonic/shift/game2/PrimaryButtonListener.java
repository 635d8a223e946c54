package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PrimaryButtonListener extends ClickListener {
    private MainMenuScreen owner;

    PrimaryButtonListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.game.clickSound.play();
        // Shows the interstitial only when one exists and has finished loading; otherwise the
        // click only plays the sound.
        if (this.owner.game.interstitial != null && this.owner.game.interstitial.isLoaded()) {
            this.owner.game.interstitial.show();
        }
    }
}
