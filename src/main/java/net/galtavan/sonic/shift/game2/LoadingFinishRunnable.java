/*
 * Ends loading by loading the sounds, switching the game to its menu screen, and only then
 * disposing the loading screen that created this runnable.
 */
package net.galtavan.sonic.shift.game2;

final class LoadingFinishRunnable implements Runnable {
    private LoadingScreen screen;

    LoadingFinishRunnable(final LoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.game.soundPlayer.loadSounds();
        screen.game.setScreen(screen.game.menuScreen);

        screen.dispose();
    }

}
