/*
 * Runs after the delay scheduleNext() sets following a round that did not end the run. It clears
 * ready, stops the timer, and plays the next intro.
 */
package net.galtavan.sonic.shift.game2;

final class ShowNextLevelRunnable implements Runnable {

    private GameScreen screen;

    ShowNextLevelRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.ready = false;
        screen.cursor.stopTimer();
        screen.showLevelIntro();
    }
}
