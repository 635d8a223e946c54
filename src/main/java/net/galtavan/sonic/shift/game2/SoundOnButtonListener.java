/*
 * Click handler for the button shown while sound is enabled. It turns sound off in settings and
 * swaps this button for soundOff.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundOnButtonListener extends ClickListener {
   private MainMenuScreen menu;

   SoundOnButtonListener(final MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void clicked(final InputEvent event, final float x,
                       final float y) {

      // The button sound is requested before the setting changes, while sound is still enabled.
      menu.game.soundPlayer.playButton();

      // If sound is already disabled, the click changes nothing.
      if (menu.game.settings.isSoundEnabled()) {
         menu.game.settings.setSoundEnabled(false);
         menu.soundOn.setTouchable(Touchable.disabled);
         menu.soundOn.setVisible(false);
         menu.soundOff.setTouchable(Touchable.enabled);
         menu.soundOff.setVisible(true);
      }
   }
}
