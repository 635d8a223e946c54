package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pauses like the pause overlay and shows help, but leaves the music playing and the banner
 * alone.
 */
final class ShowHelpListener extends ClickListener {
    private GameScreen screen;

    ShowHelpListener(final GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        screen.game.soundPlayer.playButton();

        screen.helpImage.setVisible(true);
        screen.helpImage.setTouchable(Touchable.enabled);

        if (screen.cursor.isActive()) {
            screen.cursor.pause();
        }

        screen.paused = true;
    }

}
