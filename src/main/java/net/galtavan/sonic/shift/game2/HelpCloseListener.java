/*
 * Closes the help overlay when it is clicked. It plays the button sound and disables and hides the
 * image, which lets render() scroll the board again.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpCloseListener extends ClickListener {

    private GameScreen screen;

    HelpCloseListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        screen.game.soundPlayer.playButton();
        screen.helpImage.setTouchable(Touchable.disabled);
        screen.helpImage.setVisible(false);
        // The timer is resumed only when it is active. Clearing paused restarts scrolling.
        if (screen.cursor.isActive()) screen.cursor.resume();
        screen.paused = false;
    }
}
