/*
 * Drives the loading phase. show starts loading through game.assets and builds a green bar, a
 * backdrop image and a transparent finish image. Each render eases the bar toward the real
 * progress. Once loading is done and the bar has caught up, the finish image blinks and
 * LoadingFinishRunnable moves on to the menu. dispose frees the textures and pixmap this screen
 * created itself.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import net.galtavan.sonic.shift.SonicShiftGame;
import net.galtavan.sonic.shift.game.Colors;

/**
 * Shows loading progress as a growing bar, then blinks the finish image before switching to the
 * main menu.
 */
public final class LoadingScreen extends BaseScreen {
    private Image finishImage;
    private Image progressBar;
    /**
     * The displayed fraction, from 0 to 1, which trails the real asset progress.
     */
    private float progress;
    /**
     * Set once the blink sequence is queued, so later frames do not queue it again.
     */
    private boolean started;
    private Texture screenTexture;
    private Texture finishTexture;
    private Texture barTexture;
    private Pixmap pixel;

    public LoadingScreen(final SonicShiftGame game) {
        super(game);

        progress = 0;

        // A 1x1 pixmap that show fills with green and turns into the bar texture, which the bar
        // stretches to its size.
        pixel = new Pixmap(1, 1, Pixmap.Format.RGB888);
    }

    @Override
    public final void dispose() {
        super.dispose();

        screenTexture.dispose();
        finishTexture.dispose();
        barTexture.dispose();

        pixel.dispose();
    }

    @Override
    public final void render(final float delta) {
        super.render(delta);

        // Closes 5% of the remaining gap each frame, whatever delta is. For example, a shown value
        // of 0.4 against a real 0.8 gives 0.4 + 0.05 * 0.4 = 0.42, so the value approaches the
        // target but never exactly reaches it.
        progress = MathUtils.lerp(progress, game.assets.getProgress(), 0.05f);

        // 790 is the full bar width set in show, so a progress of 1 fills the bar.
        progressBar.setWidth(progress * 790);

        if (game.assets.isLoaded()) {
            // The 0.001 tolerance lets the eased value count as caught up, because the lerp alone
            // never reaches the target exactly.
            if (progress >= game.assets.getProgress() - 0.001f && !started) {
                started = true;

                game.soundPlayer.playLoadingComplete();

                // Four fade-ins and three fade-outs of 0.25 s each take 1.75 s and leave the image
                // visible before the finish runnable fires.
                finishImage.addAction(Actions.sequence(Actions.fadeIn(0.25f), Actions.fadeOut(0.25f),
                        Actions.fadeIn(0.25f), Actions.fadeOut(0.25f), Actions.fadeIn(0.25f),
                        Actions.fadeOut(0.25f), Actions.fadeIn(0.25f), Actions.run(new LoadingFinishRunnable(this))));
            }
        }
    }

    @Override
    public final void show() {
        super.show();

        game.assets.load();

        pixel.setColor(Colors.green);
        pixel.drawPixel(0, 0);

        barTexture = new Texture(pixel);

        progressBar = new Image(barTexture);
        progressBar.setSize(790, 60);
        progressBar.setPosition(132, 200);

        screenTexture = new Texture(Gdx.files.internal("loading_screen.png"));
        screenTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        finishTexture = new Texture(Gdx.files.internal("loading_finish.png"));
        finishTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        final Image screenImage = new Image(screenTexture);

        finishImage = new Image(finishTexture);
        // Starts fully transparent, so the image only appears through the blink sequence.
        finishImage.addAction(Actions.alpha(0));
        finishImage.setPosition(740, 200);

        // Actors draw in the order they are added, so the backdrop covers the bar and the finish
        // image draws over both.
        stage.getActors().addAll(progressBar, screenImage, finishImage);
    }
}
