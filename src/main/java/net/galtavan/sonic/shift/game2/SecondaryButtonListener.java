package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SecondaryButtonListener extends ClickListener {
    private MainMenuScreen owner;

    SecondaryButtonListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.game.clickSound.play();
        // Hides the interstitial only when one exists and has loaded; a null or unloaded one is
        // skipped.
        if (this.owner.game.interstitial != null && this.owner.game.interstitial.isLoaded()) {
            this.owner.game.interstitial.hide();
        }
    }
}
