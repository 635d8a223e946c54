/*
 * Click handler that takes the GameScreen out of pause. It hides and disables the pause image,
 * resumes the cursor, restarts the music, clears paused and hides the banner when platform
 * services exist.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HideOverlayListener extends ClickListener {

   private GameScreen screen;

   HideOverlayListener(final GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void clicked(final InputEvent event, final float x, final float y) {
      screen.game.soundPlayer.playButton();

      screen.pauseImage.setTouchable(Touchable.disabled);
      screen.pauseImage.setVisible(false);

      // Only an active cursor is resumed, so a cursor that was never started stays inactive.
      if (screen.cursor.isActive()) {
         screen.cursor.resume();
      }

      screen.game.soundPlayer.playMusic();

      screen.paused = false;

      if (screen.game.platformServices != null)
         screen.game.platformServices.hideBanner();
   }
}
