package net.galtavan.sonic.shift.game2;

final class ScreenSwitchRunnable implements Runnable {
    private FadeOutClickListener parent;

    ScreenSwitchRunnable(FadeOutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Help is marked seen and the optional callback runs before setScreen, so both happen
        // before the game screen is shown.
        this.parent.owner.game.settings.setHelpSeen(true);
        if (this.parent.owner.game.callback != null) {
            this.parent.owner.game.callback.run();
        }
        this.parent.owner.game.setScreen(this.parent.owner.game.gameScreen);
    }
}
