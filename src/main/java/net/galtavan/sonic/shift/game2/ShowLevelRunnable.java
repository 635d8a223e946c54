/*
 * Runs after the level-zero flash that follows a run-ending loss. It clears ready to stop
 * scrolling and touches, stops the timer, and replays the intro.
 */
package net.galtavan.sonic.shift.game2;

final class ShowLevelRunnable implements Runnable {

    private GameScreen screen;

    ShowLevelRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.ready = false;
        screen.cursor.stopTimer();
        screen.showLevelIntro();
    }
}
