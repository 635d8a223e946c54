package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LeadersButtonListener extends ClickListener {
    private MainMenuScreen owner;

    LeadersButtonListener(MainMenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        this.owner.game.soundPlayer.playButton();
        // Shows the leaderboard only when a sign-in service exists and is signed in; otherwise
        // the click only plays the sound.
        if (this.owner.game.gameServices != null && this.owner.game.gameServices.isSignedIn()) {
            this.owner.game.gameServices.showLeaderboard();
        }
    }
}
