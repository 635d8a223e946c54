/*
 * Fades the owner's help image out over one second, then runs a ScreenSwitchRunnable that moves to
 * the game screen.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FadeOutClickListener extends ClickListener {
    /**
     * Left package-visible so ScreenSwitchRunnable can reach the owner's game.
     */
    final MainMenuScreen owner;

    FadeOutClickListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The sequence waits for the fade to finish before the switch runs.
        this.owner.helpImage.addAction(Actions.sequence(Actions.fadeOut(1.0f), Actions.run(new ScreenSwitchRunnable(this))));
    }
}
