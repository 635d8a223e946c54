/*
 * Leaves the game board for the menu screen when menuButton, to which GameScreen attaches this
 * listener, is clicked.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuListener extends ClickListener {

    private GameScreen screen;

    MenuListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Plays the click, stops the game music, then switches to game.menuScreen.
        screen.game.soundPlayer.playButton();
        screen.game.soundPlayer.stopMusic();
        screen.game.setScreen(screen.game.menuScreen);
    }
}
