package net.galtavan.sonic.shift.game2;

/**
 * Queued after the play fade-out; switches to the game screen.
 */
final class PlayTransitionRunnable implements Runnable {

   private PlayButtonListener listener;

   PlayTransitionRunnable(final PlayButtonListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      listener.menu.game.setScreen(listener.menu.game.gameScreen);
   }
}
