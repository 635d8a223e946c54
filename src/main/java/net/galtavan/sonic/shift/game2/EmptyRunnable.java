/*
 * A Runnable whose run method does nothing at all.
 */
package net.galtavan.sonic.shift.game2;

final class EmptyRunnable implements Runnable {

   EmptyRunnable(final GameScreen screen) {
   }

   @Override
   public final void run() {
   }
}
