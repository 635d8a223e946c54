/*
 * Click handler for the button shown while sound is disabled. It turns sound on in settings and
 * swaps this button for soundOn at the same spot.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundOffButtonListener extends ClickListener {

   private MainMenuScreen menu;

   SoundOffButtonListener(final MainMenuScreen menu) {
      this.menu = menu;
   }

   @Override
   public final void clicked(final InputEvent event, final float x,
                       final float y) {

      menu.game.soundPlayer.playButton();

      // The guard means a click changes nothing when sound is already enabled, apart from the
      // button sound.
      if (!menu.game.settings.isSoundEnabled()) {
         menu.game.settings.setSoundEnabled(true);
         menu.soundOff.setTouchable(Touchable.disabled);
         menu.soundOff.setVisible(false);
         menu.soundOn.setTouchable(Touchable.enabled);
         menu.soundOn.setVisible(true);
      }
   }
}
