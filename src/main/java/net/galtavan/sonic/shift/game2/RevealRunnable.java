/*
 * Packages two GameScreen steps into one Runnable tied to the screen it was built with.
 */
package net.galtavan.sonic.shift.game2;

/**
 * Clears ready, then calls scheduleNext with 0.5.
 */
final class RevealRunnable implements Runnable {
   private GameScreen screen;

   RevealRunnable(final GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      screen.ready = false;
      screen.scheduleNext(0.5f);
   }
}
