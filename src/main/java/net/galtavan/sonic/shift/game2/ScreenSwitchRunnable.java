package net.galtavan.sonic.shift.game2;

final class ScreenSwitchRunnable implements Runnable {
    private FadeOutClickListener parent;

    ScreenSwitchRunnable(FadeOutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Prefs are enabled and the optional callback runs before setScreen, so both happen before
        // the menu screen is shown.
        this.parent.owner.game.prefs.setEnabled(true);
        if (this.parent.owner.game.callback != null) {
            this.parent.owner.game.callback.execute();
        }
        this.parent.owner.game.setScreen(this.parent.owner.game.menuScreen);
    }
}
