/*
 * Runs one screen of a column-stopping sum game. Seven columns of shuffled digit tiles scroll
 * vertically, and each touch locks the next column. The digit that stops in the middle lane is
 * added to a timer bar's value until the sum matches the random target, goes over it, or can no
 * longer reach it. show() builds every actor once and plays the intro, and resetBoard() deals new
 * columns and sets ready. render() scrolls and wraps tiles while ready and not paused, touchDown()
 * locks columns, and finishRound() scores the round and chains scheduleNext() and the runnables
 * back to showLevelIntro(). ready, paused, cursor, helpImage, pauseImage and game are
 * package-visible so the listener and runnable classes can drive them.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import net.galtavan.sonic.shift.SonicShiftGame;
import net.galtavan.sonic.shift.game.Colors;
import net.galtavan.sonic.shift.game.CounterWidget;
import net.galtavan.sonic.shift.game.Difficulty;
import net.galtavan.sonic.shift.game.LanePositions;
import net.galtavan.sonic.shift.game.LaneTile;
import net.galtavan.sonic.shift.game.TimerBar;
import net.galtavan.sonic.shift.lang.Language;
import net.galtavan.sonic.shift.lang.RoundResult;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Acts both as the Screen and as the fallback input processor behind the stage, so touches and
 * keys the stage leaves unhandled reach touchDown() and keyDown().
 */
public final class GameScreen extends InputAdapter implements Screen {

    private Image levelZeroImage;
    private Image timeOutImage;
    private Image lessImage;
    private Image moreImage;
    Image helpImage;
    Image pauseImage;
    private Stage stage;
    private Label moveLabel;
    private Label bonusLabel;
    private CounterWidget targetCounter;
    /**
     * Indexed [column][slot]. The first index is a vertical column placed at x = y*200+260, and
     * the second is one of the column's ten tiles.
     */
    private LaneTile[][] tiles;
    /**
     * Per-column scroll speed in units per second. Positive moves tiles up and negative moves them
     * down; the size comes from the Difficulty range for the current streak.
     */
    private float[] rowSpeeds;
    private Skin digitsSkin;
    private Skin guiSkin;
    /**
     * Lives left in the run. A loss with 1 left restarts the run at 3 lives rather than reaching
     * 0.
     */
    private int lives = 3;
    /**
     * Shown as the level number. It starts at 1 and rises by one for each matched round.
     */
    private int streak = 1;
    /**
     * selectedRow is the last column locked this round, and -1 before the first touch. tileIndex
     * and tileValue are scratch values for the shuffles.
     */
    private int selectedRow = -1, tileIndex, tileValue;
    /**
     * busy blocks touches and the time-out check from the moment a round is judged until
     * resetBoard(). gameOver tells scheduleNext() that the last loss used up the lives.
     */
    private boolean busy, gameOver;
    /**
     * Pool of digits still to draw while one column is shuffled. Drawing all ten empties it.
     */
    private ArrayList<Integer> tileNumbers;
    TimerBar cursor;
    private Image playTopImage, playBottomImage, levelBanner, levelImage;
    /**
     * ready gates scrolling and touches and is false during intros. paused is set by pause(),
     * hide() and the overlays.
     */
    boolean ready, paused;
    private ImageButton menuButton;
    private ImageButton helpButton;
    private ImageButton pauseButton;

    SonicShiftGame game;

    public GameScreen(SonicShiftGame game) {
        this.game = game;
    }

    /**
     * After a run-ending loss, flashes the level-zero image from 1s to 2s and runs
     * ShowLevelRunnable at 2.5s. Otherwise it runs ShowNextLevelRunnable after the given delay.
     * moveLabel is hidden and only carries the delayed action.
     */
    void scheduleNext(float delayBetweenLevels) {
        if (gameOver) {
            gameOver = false;
            levelZeroImage.addAction(sequence(delay(1f), visible(true), fadeIn(0.25f), delay(0.5f), fadeOut(0.25f), visible(false)));
            moveLabel.addAction(sequence(visible(false), delay(2.5f), run(new ShowLevelRunnable(this))));
        }
        else moveLabel.addAction(sequence(visible(false), delay(delayBetweenLevels), run(new ShowNextLevelRunnable(this))));
    }

    /**
     * result tells why the round ended: MORE, LESS, COMPLETE or TIME_OUT. busy is set first, so
     * render() does not call this again each frame for an expired timer and further touches are
     * ignored.
     */
    private void finishRound(int result) {
        busy = true;
        cursor.pause();
        // A win needs an exact match and a timer that has not expired, so a matching sum with an
        // expired timer counts as a loss.
        if (cursor.getValue() == targetCounter.getValue() && !cursor.expired) {
            streak++;

            // The best score, the leaderboard and the streak achievements are updated only when a
            // game services object exists and is signed in.
            if (game.gameServices != null && game.gameServices.isSignedIn()) {
                if (streak > game.settings.getBestScore()) {
                    game.settings.setBestScore(streak);
                    game.gameServices.submitScore("LEADERBOARD_ID", streak);
                }
                if (streak == 5) game.gameServices.unlockAchievement("ACHIEVEMENT_STREAK_5_ID");
                if (streak == 10) game.gameServices.unlockAchievement("ACHIEVEMENT_STREAK_10_ID");
                if (streak == 15) game.gameServices.unlockAchievement("ACHIEVEMENT_STREAK_15_ID");
                if (streak == 20) game.gameServices.unlockAchievement("ACHIEVEMENT_STREAK_20_ID");
                if (streak == 25) game.gameServices.unlockAchievement("ACHIEVEMENT_STREAK_25_ID");
            }

            game.soundPlayer.playWin();
        }
        else {
            game.soundPlayer.playWrong();

            // The last life resets the run: streak goes back to 1 and lives back to 3, and
            // gameOver makes scheduleNext() show the level-zero flash first. For example, a loss
            // at 2 lives leaves 1, and the next loss restarts the run.
            if (lives == 1) {
                streak = 1;
                lives = 3;
                gameOver = true;
            }
            else lives--;
        }

        // Every actor fades out over one second, and the three buttons stop taking touches while
        // the result plays.
        for (Actor actor : stage.getActors()) {
            actor.addAction(fadeOut(1.0f));
            menuButton.setTouchable(Touchable.disabled);
            helpButton.setTouchable(Touchable.disabled);
            pauseButton.setTouchable(Touchable.disabled);
        }

        // a completed column is judged by how the sum compares to the target
        if (result == RoundResult.COMPLETE) {
            if (cursor.getValue() < targetCounter.getValue()) result = RoundResult.LESS;
            if (cursor.getValue() > targetCounter.getValue()) result = RoundResult.MORE;
        }

        // Each result image waits 0.75s, fades in and out, hides, and then runs its follow-up.
        // LESS goes to RevealRunnable, MORE to RevealTask and TIME_OUT to TimeOutShownRunnable. An
        // exact match stays COMPLETE, shows no image and schedules the next intro after 1.5s.
        if (result == RoundResult.LESS)
            lessImage.addAction(sequence(delay(0.75f), visible(true), fadeIn(0.25f), delay(0.25f), fadeOut(0.25f), visible(false), run(new RevealRunnable(this))));
        else if (result == RoundResult.MORE)
            moreImage.addAction(sequence(delay(0.75f), visible(true), fadeIn(0.25f), delay(0.25f), fadeOut(0.25f), visible(false), run(new RevealTask(this))));
        else if (result == RoundResult.TIME_OUT)
            timeOutImage.addAction(sequence(delay(0.75f), visible(true), fadeIn(0.25f), delay(0.25f), fadeOut(0.25f), visible(false), run(new TimeOutShownRunnable(this))));
        else scheduleNext(1.5f);
    }

    /**
     * Every 20th intro resets the round counter to 0 and asks for an ad, when an ad service
     * exists.
     */
    public final void showLevelIntro() {
        // The counter is kept in game.settings, not on this screen.
        game.settings.setRoundsSinceAd(game.settings.getRoundsSinceAd() + 1);
        if (game.settings.getRoundsSinceAd() >= 20) {
            game.settings.setRoundsSinceAd(0);
            if (game.platformServices != null) game.platformServices.showInterstitial(new EmptyRunnable(this));
        }

        // The drawable is chosen by lives; for example, 2 lives shows level2.
        levelImage.setDrawable(guiSkin.getDrawable("level" + String.valueOf(lives)));
        moveLabel.setText(String.valueOf(streak));
        // Centres the streak number on (960, 520) by subtracting half the label's size.
        moveLabel.setPosition(960 - moveLabel.getWidth() / 2, 520 - moveLabel.getHeight() / 2);
        levelImage.addAction(sequence(alpha(0.0f), visible(true), fadeIn(0.3f), delay(0.5f), fadeOut(0.3f)));
        // Both fade in over 0.3s, hold for 0.5s and fade out over 0.3s. Only the label's sequence
        // ends by running GameStartRunnable, about 1.1s after the call.
        moveLabel.addAction(sequence(alpha(0.0f), visible(true), fadeIn(0.3f), delay(0.5f), fadeOut(0.3f), run(new GameStartRunnable(this))));
    }

    /**
     * Deals a new round. It hides the overlays, clears busy and selectedRow, fades the HUD back
     * in, and picks a new start value and target. It then reshuffles all seven columns and sets
     * ready last, so render() and touchDown() act only on a complete board.
     */
    public final void resetBoard() {
        paused = false;
        pauseImage.setVisible(false);
        pauseImage.setTouchable(Touchable.disabled);
        pauseImage.addAction(alpha(1.0f));
        helpImage.setVisible(false);
        helpImage.setTouchable(Touchable.disabled);
        helpImage.addAction(alpha(1.0f));
        busy = false;
        selectedRow = -1;
        tileNumbers.clear();

        menuButton.setVisible(true);
        menuButton.addAction(fadeIn(0.25f));
        pauseButton.setVisible(true);
        pauseButton.addAction(fadeIn(0.25f));
        helpButton.setVisible(true);
        helpButton.addAction(fadeIn(0.25f));
        menuButton.setTouchable(Touchable.enabled);
        helpButton.setTouchable(Touchable.enabled);
        pauseButton.setTouchable(Touchable.enabled);
        playTopImage.setVisible(true);
        playTopImage.addAction(fadeIn(0.25f));
        playBottomImage.setVisible(true);
        playBottomImage.addAction(fadeIn(0.25f));
        levelBanner.setVisible(true);
        levelBanner.addAction(fadeIn(0.25f));

        bonusLabel.setVisible(true);
        bonusLabel.addAction(fadeIn(0.25f));
        bonusLabel.setText(String.valueOf(streak));

        cursor.setVisible(true);
        cursor.resetBar();
        cursor.addAction(fadeIn(0.25f));
        // The start value is 1 to 9, and the target is drawn from seven times that up to 63. For
        // example, start 5 gives a target from 35 to 63, and start 9 forces 63.
        cursor.setValue(MathUtils.random(1, 9));
        cursor.setPosition(25, LanePositions.lanes[4]);
        cursor.speed = Difficulty.timerSpeed(streak);
        cursor.expired = false;

        targetCounter.setVisible(true);
        targetCounter.addAction(fadeIn(0.25f));
        targetCounter.setValue(MathUtils.random(cursor.getValue() * 7, 63));

        // The fade-in delay grows by 0.05s before each column, so column 0 appears after 0.1s and
        // column 6 after 0.4s.
        float delay = 0.05f;
        // counter follows y, and counter % 3 + 1 cycles the tile style 1, 2, 3, 1, 2, 3, 1 across
        // the columns.
        int counter = -1;
        for (int y = 0; y < 7; y++) {

            rowSpeeds[y] = MathUtils.random(Difficulty.minColumnSpeed(streak), Difficulty.maxColumnSpeed(streak)) * MathUtils.randomSign();
            delay += 0.05f;
            counter++;
            // Refills the pool with 0 to 9 and draws without replacement, so each column holds
            // every digit exactly once in random order.
            for (int x = 0; x < 10; x++) tileNumbers.add(x);
            for (int x = 0; x < 10; x++) {

                tileIndex = MathUtils.random(0, tileNumbers.size() - 1);
                tileValue = tileNumbers.get(tileIndex);
                tileNumbers.remove(tileIndex);

                // In column 3 the 0 tile uses the style's -t drawable instead of its digit image;
                // touchDown() also treats that tile specially.
                if (y == 3 && tileValue == 0) tiles[y][x].setDrawable(digitsSkin.getDrawable(String.valueOf(counter % 3 + 1) + "-t"));
                else tiles[y][x].setDrawable(digitsSkin.getDrawable(String.valueOf(counter % 3 + 1) + "-" + String.valueOf(tileValue)));
                tiles[y][x].digit = tileValue;
                tiles[y][x].setActive(false);
                // Slots start 200 apart, from y = -300 up to y = 1500, which is the layout the
                // wrap logic in render() keeps.
                tiles[y][x].setPosition(y * 200 + 260, x * 200 - 300);
                tiles[y][x].addAction(sequence(alpha(0.0f), visible(true), delay(delay), fadeIn(0.1f)));
            }
        }

        ready = true;
    }

    @Override
    public final void dispose() {
        // Built on the first show; ready is false during every intro, so it cannot tell.
        if (initialized) {
            digitsSkin.dispose();
            guiSkin.dispose();
            cursor.dispose();
            stage.dispose();
        }
    }

    @Override
    public final void hide() {
        // Stops the timer and the scrolling. resume() undoes both unless an overlay is showing.
        cursor.pause();
        paused = true;
    }

    public boolean initialized = false;

    @Override
    public final boolean keyDown(int keycode) {
        // Back and Escape both leave through game.exitWithAd(), and every key is reported as
        // handled.
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) game.exitWithAd();
        return true;
    }

    @Override
    public final void pause() {
        // Same effect as hide(): the timer pauses and render() stops scrolling.
        cursor.pause();
        paused = true;
    }

    @Override
    public final void render(float delta) {
        // Stage.act() without an argument uses the frame's delta time. Fades and moves keep
        // running while paused; only the scrolling below stops.
        stage.act();
        Gdx.gl.glClearColor(Colors.darkGray.r, Colors.darkGray.g, Colors.darkGray.b, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();

        if (ready && !paused) {

            for (int y2 = 0; y2 < 7; y2++) {
                for (int x2 = 0; x2 < 10; x2++) {

                    // A locked tile moves over 0.25s to the lane findTargetLane() returns. Any
                    // other tile, or one with no target lane (-1), keeps scrolling at its column's
                    // speed.
                    if (tiles[y2][x2].isActive() && tiles[y2][x2].findTargetLane(rowSpeeds[y2]) != -1)
                        tiles[y2][x2].addAction(moveTo(tiles[y2][x2].getX(), tiles[y2][x2].findTargetLane(rowSpeeds[y2]), 0.25f));
                    else tiles[y2][x2].setY(tiles[y2][x2].getY() + rowSpeeds[y2] * delta);
                }

                // tiles that scrolled off screen wrap around to the other end of the column
                if (rowSpeeds[y2] > 0) {
                    // Ten tiles of 200 span -300 to 1700. Going up, a tile past 1700 re-enters 200
                    // below the tile that follows it in the cycle: 9 below 0, 8 below 9, and so
                    // on. Checking from 9 down matches the order in which tiles leave the top.
                    if (tiles[y2][9].getY() > 1700) tiles[y2][9].setY(tiles[y2][0].getY() - 200);
                    if (tiles[y2][8].getY() > 1700) tiles[y2][8].setY(tiles[y2][9].getY() - 200);
                    if (tiles[y2][7].getY() > 1700) tiles[y2][7].setY(tiles[y2][8].getY() - 200);
                    if (tiles[y2][6].getY() > 1700) tiles[y2][6].setY(tiles[y2][7].getY() - 200);
                    if (tiles[y2][5].getY() > 1700) tiles[y2][5].setY(tiles[y2][6].getY() - 200);
                    if (tiles[y2][4].getY() > 1700) tiles[y2][4].setY(tiles[y2][5].getY() - 200);
                    if (tiles[y2][3].getY() > 1700) tiles[y2][3].setY(tiles[y2][4].getY() - 200);
                    if (tiles[y2][2].getY() > 1700) tiles[y2][2].setY(tiles[y2][3].getY() - 200);
                    if (tiles[y2][1].getY() > 1700) tiles[y2][1].setY(tiles[y2][2].getY() - 200);
                    if (tiles[y2][0].getY() > 1700) tiles[y2][0].setY(tiles[y2][1].getY() - 200);
                }
                else {
                    // Going down, a tile below -300 re-enters 200 above the tile before it in the
                    // cycle: 0 above 9, 1 above 0, and so on.
                    if (tiles[y2][0].getY() < -300) tiles[y2][0].setY(tiles[y2][9].getY() + 200);
                    if (tiles[y2][1].getY() < -300) tiles[y2][1].setY(tiles[y2][0].getY() + 200);
                    if (tiles[y2][2].getY() < -300) tiles[y2][2].setY(tiles[y2][1].getY() + 200);
                    if (tiles[y2][3].getY() < -300) tiles[y2][3].setY(tiles[y2][2].getY() + 200);
                    if (tiles[y2][4].getY() < -300) tiles[y2][4].setY(tiles[y2][3].getY() + 200);
                    if (tiles[y2][5].getY() < -300) tiles[y2][5].setY(tiles[y2][4].getY() + 200);
                    if (tiles[y2][6].getY() < -300) tiles[y2][6].setY(tiles[y2][5].getY() + 200);
                    if (tiles[y2][7].getY() < -300) tiles[y2][7].setY(tiles[y2][6].getY() + 200);
                    if (tiles[y2][8].getY() < -300) tiles[y2][8].setY(tiles[y2][7].getY() + 200);
                    if (tiles[y2][9].getY() < -300) tiles[y2][9].setY(tiles[y2][8].getY() + 200);
                }
            }

            // Because busy is set inside finishRound(), this fires only once per expired round.
            if (cursor.expired && !busy) finishRound(RoundResult.TIME_OUT);
        }
    }

    @Override
    public final void resize(int width, int height) {
        // Keeps the stage's viewport in step with the window size.
        stage.getViewport().update(width, height);
    }

    @Override
    public final void resume() {
        // An overlay still up keeps the board paused; closing it resumes.
        if (pauseImage.isVisible() || helpImage.isVisible()) return;
        cursor.resume();
        paused = false;
    }

    @Override
    public final void show() {
        // A screen that was already built goes through resume(), which leaves it paused while an
        // overlay is up.
        if (paused) resume();

        // The scene is built only on the first show. Later shows skip the build, the games-played
        // count, the music start and the intro.
        if (!initialized) {
            this.stage = new Stage(game.viewport);
            game.settings.setGamesPlayed(game.settings.getGamesPlayed() + 1);

            if (game.gameServices != null && game.gameServices.isSignedIn()) {
                // Each threshold is checked with >=, so unlock calls repeat on every later build
                // past it.
                if (game.settings.getGamesPlayed() >= 50) game.gameServices.unlockAchievement("ACHIEVEMENT_GAMES_50_ID");
                if (game.settings.getGamesPlayed() >= 100) game.gameServices.unlockAchievement("ACHIEVEMENT_GAMES_100_ID");
                if (game.settings.getGamesPlayed() >= 200) game.gameServices.unlockAchievement("ACHIEVEMENT_GAMES_200_ID");
            }

            if (game.platformServices != null) game.platformServices.loadAd();

            digitsSkin = new Skin(game.assets.get("digits.pack", TextureAtlas.class));
            // English picks gui.pack, and every other language picks gui-rus.pack.
            guiSkin = new Skin(game.language == Language.ENGLISH ? game.assets.get("gui.pack", TextureAtlas.class) : game.assets.get("gui-rus.pack", TextureAtlas.class));
            ready = false;
            game.soundPlayer.playMusic();

            levelImage = new Image(guiSkin.getDrawable("level" + String.valueOf(lives)));
            levelImage.setPosition(750, 250);
            moveLabel = new Label(String.valueOf(streak), new Label.LabelStyle(game.smallFont, Color.WHITE));
            moveLabel.setFontScale(2f);
            moveLabel.setAlignment(Align.center);

            bonusLabel = new Label("77", new Label.LabelStyle(game.mediumFont, Color.WHITE));
            bonusLabel.setVisible(false);
            bonusLabel.addAction(alpha(0));
            bonusLabel.setAlignment(Align.center);
            bonusLabel.setPosition(1710, 940);
            timeOutImage = new Image(guiSkin.getDrawable("time_out"));
            timeOutImage.setPosition(750, 330);
            timeOutImage.setVisible(false);
            timeOutImage.addAction(alpha(0));
            levelZeroImage = new Image(guiSkin.getDrawable("level0"));
            levelZeroImage.setPosition(750, 330);
            levelZeroImage.setVisible(false);
            levelZeroImage.addAction(alpha(0));
            lessImage = new Image(guiSkin.getDrawable("less"));
            lessImage.setPosition(750, 330);
            lessImage.setVisible(false);
            lessImage.addAction(alpha(0));
            moreImage = new Image(guiSkin.getDrawable("more"));
            moreImage.setPosition(750, 330);
            moreImage.setVisible(false);
            moreImage.addAction(alpha(0));

            tiles = new LaneTile[7][10];
            rowSpeeds = new float[7];
            tileNumbers = new ArrayList<Integer>();
            cursor = new TimerBar(game, MathUtils.random(1, 9));
            cursor.setVisible(false);
            cursor.addAction(alpha(0));
            // Uses integer division, so a start value of 5 gives a target from 17 to 63.
            // resetBoard() draws a fresh target for each round.
            int targetFor = MathUtils.random(cursor.getValue() * 7 / 2, 63);
            targetCounter = new CounterWidget(new Label(String.valueOf(targetFor), new Label.LabelStyle(game.largeFont, Colors.green)), targetFor);
            targetCounter.setTransform(true);
            targetCounter.setPosition(1660, LanePositions.lanes[4]);
            targetCounter.setSize(200, 200);
            targetCounter.setVisible(false);
            targetCounter.addAction(alpha(0));
            menuButton = new ImageButton(guiSkin.getDrawable("menu_up"), guiSkin.getDrawable("menu_down"));
            menuButton.setPosition(0, 893);
            menuButton.setVisible(false);
            menuButton.addAction(alpha(0));
            menuButton.addListener(new MenuListener(this));

            // Russian picks the Russian help image, and every other language the English one.
            String helpPath = game.language == Language.RUSSIAN ? "help_rus.jpg" : "help_eng.jpg";
            helpImage = new Image(game.assets.get(helpPath, Texture.class));
            // Both overlays start hidden and untouchable. Clicks on them go to HelpCloseListener
            // and HideOverlayListener.
            helpImage.setTouchable(Touchable.disabled);
            helpImage.setVisible(false);
            helpImage.addListener(new HelpCloseListener(this));

            pauseImage = new Image(game.assets.get("pause.png", Texture.class));
            pauseImage.setTouchable(Touchable.disabled);
            pauseImage.setVisible(false);
            pauseImage.addListener(new HideOverlayListener(this));

            pauseButton = new ImageButton(guiSkin.getDrawable("pause_up"), guiSkin.getDrawable("pause_down"));
            pauseButton.setPosition(0, 0);
            pauseButton.setVisible(false);
            pauseButton.addAction(alpha(0));
            pauseButton.addListener(new ShowOverlayListener(this));

            helpButton = new ImageButton(guiSkin.getDrawable("help_up"), guiSkin.getDrawable("help_down"));
            helpButton.setPosition(1680, 0);
            helpButton.setVisible(false);
            helpButton.addAction(alpha(0));
            helpButton.addListener(new ShowHelpListener(this));

            // Builds the tiles with the same shuffle and layout as resetBoard(). They are hidden
            // and untouchable, so the stage does not take touches on them and those touches reach
            // touchDown().
            int counter = -1;
            for (int y = 0; y < 7; y++) {
                rowSpeeds[y] = MathUtils.random(Difficulty.minColumnSpeed(streak), Difficulty.maxColumnSpeed(streak)) * MathUtils.randomSign();
                counter++;
                for (int x = 0; x < 10; x++) tileNumbers.add(x);
                for (int x = 0; x < 10; x++) {
                    tileIndex = MathUtils.random(0, tileNumbers.size() - 1);
                    tileValue = tileNumbers.get(tileIndex);
                    tileNumbers.remove(tileIndex);
                    tiles[y][x] = new LaneTile(tileValue, digitsSkin.getDrawable(String.valueOf(counter % 3 + 1) + "-" + String.valueOf(tileValue)));
                    tiles[y][x].setVisible(false);
                    tiles[y][x].setSize(200, 200);
                    tiles[y][x].setPosition(y * 200 + 260, x * 200 - 300);
                    tiles[y][x].setTouchable(Touchable.disabled);
                    stage.addActor(tiles[y][x]);
                }
            }

            playTopImage = new Image(game.assets.get("play_top.png", Texture.class));
            playTopImage.setPosition(180, 990);
            playTopImage.setVisible(false);
            playTopImage.addAction(alpha(0));
            playBottomImage = new Image(game.assets.get("play_bottom.png", Texture.class));
            playBottomImage.setPosition(180, 0);
            playBottomImage.setVisible(false);
            playBottomImage.addAction(alpha(0));
            levelBanner = new Image(guiSkin.getDrawable("level"));
            levelBanner.setPosition(1680, 893);
            levelBanner.setVisible(false);
            levelBanner.addAction(alpha(0));
            // The tiles were added first, so everything in this list draws above them in list
            // order, with pauseImage on top.
            stage.getActors().addAll(playTopImage, playBottomImage, levelBanner, cursor, targetCounter, bonusLabel, menuButton, pauseButton, helpButton, levelImage, helpImage, moveLabel, levelZeroImage, timeOutImage, lessImage, moreImage, pauseImage);
            showLevelIntro();
        }

        Gdx.input.setCatchBackKey(true);
        // The stage sees input first, so button and overlay clicks are handled there. Anything it
        // leaves unhandled reaches keyDown() and touchDown().
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
        // Set after the build block, so dispose() frees the skins, timer and stage only after
        // show() has run.
        initialized = true;
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Ignored during intros, while a round is being judged, and while paused.
        if (ready && !busy && !paused) {
            int digit = 0;

            // reset() is called when the timer bar reports that it is inactive, before the column
            // is locked.
            if (!cursor.isActive()) cursor.reset();
            // Each touch locks the next column, 0 to 6. At column 6 one of the three checks below
            // always ends the round, so busy blocks any further touch.
            if (selectedRow < 6) {

                game.soundPlayer.playLaneMove();
                selectedRow++;

                for (int x2 = 0; x2 < 10; x2++) {
                    tiles[selectedRow][x2].setActive(true);

                    // the tile stopping in the middle lane adds its digit to the sum
                    if (tiles[selectedRow][x2].findTargetLane(rowSpeeds[selectedRow]) == LanePositions.lanes[4]) {
                        // The stopped tile switches to the drawable named by its current
                        // drawable's toString() with w appended.
                        tiles[selectedRow][x2].setDrawable(digitsSkin.getDrawable(tiles[selectedRow][x2].getDrawable().toString() + "w"));
                        digit = tiles[selectedRow][x2].digit;
                        // A 0 in column 3, the tile drawn with the -t image, also calls
                        // cursor.advance().
                        if (selectedRow == 3 && tiles[selectedRow][x2].digit == 0) cursor.advance();
                        tiles[selectedRow][x2].addAction(sequence(delay(0.25f), fadeOut(0.25f)));
                    }
                    else tiles[selectedRow][x2].addAction(sequence(delay(0.1f), fadeOut(0.25f)));
                }

                // digit stays 0 if no tile targets the middle lane, so the sum is unchanged.
                cursor.setValue(digit + cursor.getValue());
                cursor.addAction(moveTo(selectedRow * 200 + 260, LanePositions.lanes[4], 0.3f));
                cursor.addAction(sequence(scaleTo(0.5f, 0.5f, 0.15f), scaleTo(1.0f, 1.0f, 0.15f)));
                // Going over the target ends the round with MORE. If nines in every remaining
                // column still could not reach it, the round ends with LESS. For example, with
                // target 50, a sum of 12 after column 2 plus 4 columns of 9 gives 48, so LESS.
                if (cursor.getValue() > targetCounter.getValue()) finishRound(RoundResult.MORE);
                else if (cursor.getValue() + (7 - selectedRow - 1) * 9 < targetCounter.getValue()) finishRound(RoundResult.LESS);
                else if (selectedRow == 6) finishRound(RoundResult.COMPLETE);
            }
        }

        return true;
    }
}
