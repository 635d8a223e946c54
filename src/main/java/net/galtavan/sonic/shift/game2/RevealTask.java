package net.galtavan.sonic.shift.game2;

/**
 * Same steps as RevealRunnable: clear busy, then scheduleNext with 0.5.
 */
final class RevealTask implements Runnable {

   private GameScreen screen;

   RevealTask(final GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      GameScreen.setBusy(screen, false);

      GameScreen.scheduleNext(screen, 0.5f);
   }
}
