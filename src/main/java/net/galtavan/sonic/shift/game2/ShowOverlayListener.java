/*
 * Click handler that pauses the GameScreen. It shows and enables the pause overlay, pauses an
 * active cursor, stops the music, sets paused and shows the banner when platform services exist.
 * HideOverlayListener undoes each of these state changes.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShowOverlayListener extends ClickListener {

   private GameScreen screen;

   ShowOverlayListener(final GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(final InputEvent event, final float x, final float y) {
      screen.game.soundPlayer.playButton();

      screen.pauseImage.setTouchable(Touchable.enabled);
      screen.pauseImage.setVisible(true);

      if (screen.cursor.isActive()) {
         screen.cursor.pause();
      }

      screen.game.soundPlayer.stopMusic();

      screen.paused = true;

      if (screen.game.platformServices != null)
         screen.game.platformServices.showBanner();
   }
}
