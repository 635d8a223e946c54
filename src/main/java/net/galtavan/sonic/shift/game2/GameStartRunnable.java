/*
 * Wraps a call to resetBoard on the given GameScreen in a Runnable so it can be run later.
 */
package net.galtavan.sonic.shift.game2;

final class GameStartRunnable implements Runnable {
   private GameScreen screen;

   GameStartRunnable(final GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      screen.resetBoard();
   }
}
