/*
 * Click handler for play. It plays the button sound, then hides the menu with a
 * PlayTransitionRunnable, which switches to the game screen if hideMenu runs it.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PlayButtonListener extends ClickListener {

   final MainMenuScreen menu;

   PlayButtonListener(final MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void clicked(final InputEvent event, final float x,
                       final float y) {

      menu.game.soundPlayer.playButton();

      MainMenuScreen.hideMenu(menu, new PlayTransitionRunnable(this));
   }
}
