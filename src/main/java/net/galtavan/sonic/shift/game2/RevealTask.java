package net.galtavan.sonic.shift.game2;

/**
 * Same steps as RevealRunnable: clear ready, then scheduleNext with 0.5.
 */
final class RevealTask implements Runnable {

   private GameScreen screen;

   RevealTask(final GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      screen.ready = false;
      screen.scheduleNext(0.5f);
   }
}
