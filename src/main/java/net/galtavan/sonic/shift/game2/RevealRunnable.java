package net.galtavan.sonic.shift.game2;

/**
 * Clears the busy flag, then calls scheduleNext with 0.5.
 */
final class RevealRunnable implements Runnable {
   private GameScreen screen;

   RevealRunnable(final GameScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      GameScreen.setBusy(screen, false);

      GameScreen.scheduleNext(screen, 0.5f);
   }
}
