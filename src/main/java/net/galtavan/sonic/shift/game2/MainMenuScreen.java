/*
 * Builds and animates the main menu. show creates a 10x10 grid of faint digit tiles, each column
 * scrolling up or down at its own speed, plus the menu controls, most of them placed at off-screen
 * start positions. showMenu then slides or fades the controls into place. hideMenu reverses this,
 * either into the exit confirmation or, given a Runnable, toward the next screen or the first-run
 * help image. Listeners hold this screen and change its package-visible widgets directly. show
 * must run before any other method, since it creates every widget and skin.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;

import net.galtavan.sonic.shift.SonicShiftGame;
import net.galtavan.sonic.shift.game.LaneTile;
import net.galtavan.sonic.shift.lang.Language;

public final class MainMenuScreen extends BaseScreen {
    /**
     * These are package-visible so the listeners in this package and the static hideMenu can
     * animate and toggle them.
     */
    ImageButton no;
    ImageButton yes;
    ImageButton exit;
    Image exitCenter;
    ImageButton play;
    ImageButton login;
    ImageButton logout;
    ImageButton musicOn;
    ImageButton musicOff;
    /**
     * Indexed as tiles[column][row]. Each column holds the digits 0 to 9 once each, in random
     * order; show creates them and render moves them.
     */
    LaneTile[][] tiles;
    ImageButton soundOn;
    ImageButton soundOff;
    ImageButton leaders;
    ImageButton moreApps;
    ImageButton achievements;
    private Skin guiSkin;
    private Skin digitSkin;
    /**
     * Vertical speed of each column in units per second. The sign sets the direction and chooses
     * which wrap rule render applies.
     */
    private float[] speeds;
    /**
     * Created only while help has not been seen, so it stays null once help has been seen.
     */
    Image helpImage;

    public MainMenuScreen(final SonicShiftGame game) {
        super(game);

        // One entry per tile column; the 10 must match the grid size used in show and render.
        speeds = new float[10];
    }

    /**
     * Animates each control to its on-screen spot over 0.5 s and sends yes, no and exitCenter back
     * out, so it also closes the exit confirmation. Leaders and achievements slide in only while
     * signed in, and they move with no easing.
     */
    final void showMenu() {
        play.addAction(Actions.fadeIn(0.5f, Interpolation.pow5Out));

        exit.addAction(Actions.moveTo(1650, 760, 0.5f, Interpolation.pow5Out));

        yes.addAction(Actions.moveTo(-270, 435, 0.5f, Interpolation.pow5Out));
        no.addAction(Actions.moveTo(1920, 435, 0.5f, Interpolation.pow5Out));
        exitCenter.addAction(Actions.fadeOut(0.5f, Interpolation.pow5Out));

        // Login and logout share one slot, and only the one that show or setSignedIn left visible
        // can be seen.
        login.addAction(Actions.moveTo(0, 120, 0.5f, Interpolation.pow5Out));
        logout.addAction(Actions.moveTo(0, 120, 0.5f, Interpolation.pow5Out));

        musicOn.addAction(Actions.moveTo(0, 760, 0.5f, Interpolation.pow5Out));
        musicOff.addAction(Actions.moveTo(0, 760, 0.5f, Interpolation.pow5Out));

        soundOn.addAction(Actions.moveTo(0, 440, 0.5f, Interpolation.pow5Out));
        soundOff.addAction(Actions.moveTo(0, 440, 0.5f, Interpolation.pow5Out));

        if (game.gameServices != null) {
            if (game.gameServices.isSignedIn()) {
                leaders.addAction(Actions.moveTo(261, 155, 0.5f));
                achievements.addAction(Actions.moveTo(434, 155, 0.5f));
            }
        }
    }

    // Slides the menu away; without a follow-up action the exit confirmation is shown instead
    static void hideMenu(final MainMenuScreen menu, final Runnable onHidden) {
        // The controls slide back to the exact positions show first gives them: x -270, -318 or
        // -159 on the left, and 1920 for exit.
        menu.exit.addAction(Actions.moveTo(1920, 760, 0.5f, Interpolation.pow5Out));

        menu.login.addAction(Actions.moveTo(-270, 120, 0.5f, Interpolation.pow5Out));
        menu.logout.addAction(Actions.moveTo(-270, 120, 0.5f, Interpolation.pow5Out));

        menu.musicOn.addAction(Actions.moveTo(-270, 760, 0.5f, Interpolation.pow5Out));
        menu.musicOff.addAction(Actions.moveTo(-270, 760, 0.5f, Interpolation.pow5Out));

        menu.soundOn.addAction(Actions.moveTo(-270, 440, 0.5f, Interpolation.pow5Out));
        menu.soundOff.addAction(Actions.moveTo(-270, 440, 0.5f, Interpolation.pow5Out));

        // When not signed in, leaders and achievements are already at these left positions from
        // show or setSignedIn(false).
        if (menu.game.gameServices != null) {
            if (menu.game.gameServices.isSignedIn()) {
                menu.leaders.addAction(Actions.moveTo(-318, 155, 0.5f));
                menu.achievements.addAction(Actions.moveTo(-159, 155, 0.5f));
            }
        }

        if (onHidden == null) {
            menu.play.addAction(Actions.fadeOut(0.5f, Interpolation.pow5Out));

            menu.exitCenter.addAction(Actions.fadeIn(0.5f, Interpolation.pow5Out));

            // Yes slides in from -270 to 0 and no from 1920 to 1650, the reverse of what showMenu
            // does.
            menu.yes.addAction(Actions.moveTo(0, 435, 0.5f, Interpolation.pow5Out));
            menu.no.addAction(Actions.moveTo(1650, 435, 0.5f, Interpolation.pow5Out));
        } else {
            // With a follow-up action the banner is hidden and more-apps fades out.
            if (menu.game.platformServices != null) {
                menu.game.platformServices.hideBanner();
            }

            menu.moreApps.addAction(Actions.fadeOut(0.5f));

            // onHidden runs only after play's 0.5 s fade completes, so the screen change waits for
            // the animation.
            if (menu.game.settings.isHelpSeen()) {
                menu.play.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(onHidden)));
            } else {
                // When help has not been seen, onHidden is not run here. Instead the tiles fade
                // out and the help image becomes visible and clickable, and its click listener
                // decides the next step.
                menu.play.addAction(Actions.fadeOut(0.5f));

                // Assumes the 10x10 grid built in show.
                for (int i = 0; i < 10; ++i) {
                    for (int j = 0; j < 10; ++j) {
                        menu.tiles[i][j].addAction(Actions.fadeOut(0.5f));
                    }
                }

                // Touchable and visible take effect instantly at the start of the sequence, so the
                // image can be clicked while it is still fading in.
                menu.helpImage.addAction(Actions.sequence(Actions.touchable(Touchable.enabled), Actions.visible(true),
                        Actions.fadeIn(0.5f)));
            }
        }
    }

    /**
     * Swaps login and logout with a 1 s crossfade, moves leaders and achievements on or off
     * screen, and stores the state in settings. The button fading in is made visible at once
     * (parallel), while the one fading out is hidden only after its fade (sequence). Touchability
     * switches immediately, so the fading button cannot be clicked.
     */
    public final void setSignedIn(final boolean enableLogout) {
        if (enableLogout) {
            logout.addAction(Actions.parallel(Actions.fadeIn(1), Actions.visible(true)));
            login.addAction(Actions.sequence(Actions.fadeOut(1), Actions.visible(false)));
            logout.setTouchable(Touchable.enabled);
            login.setTouchable(Touchable.disabled);

            leaders.addAction(Actions.moveTo(261, 155, 0.5f));
            achievements.addAction(Actions.moveTo(434, 155, 0.5f));

            game.settings.setSignedIn(true);
        } else {
            login.addAction(Actions.parallel(Actions.fadeIn(1), Actions.visible(true)));
            logout.addAction(Actions.sequence(Actions.fadeOut(1), Actions.visible(false)));
            logout.setTouchable(Touchable.disabled);
            login.setTouchable(Touchable.enabled);

            leaders.addAction(Actions.moveTo(-318, 155, 0.5f));
            achievements.addAction(Actions.moveTo(-159, 155, 0.5f));

            game.settings.setSignedIn(false);
        }
    }

    /**
     * Requires show to have run, because both skins are created there.
     */
    @Override
    public final void dispose() {
        super.dispose();

        digitSkin.dispose();
        guiSkin.dispose();
    }

    /**
     * Scrolls each column by speed * delta and recycles the tiles that pass either end. The ten
     * tiles of a column are spaced 200 apart, so they form a 2000-tall loop with no gaps.
     */
    @Override
    public final void render(final float delta) {
        super.render(delta);

        for (int x = 0; x < 10; ++x) {
            for (int i = 0; i < 10; ++i) {
                tiles[x][i].setY(tiles[x][i].getY() + speeds[x] * delta);
            }

            // Tiles that leave the screen are moved to the other end of their column
            if (speeds[x] > 0) {
                // The check order 9 down to 0 matters. Each recycled tile is placed 200 below a
                // row that was checked just before it and is by then the lowest tile. For example,
                // row 9 at 1701 with row 0 at -99 moves row 9 to -299.
                if (tiles[x][9].getY() > 1700) {
                    tiles[x][9].setY(tiles[x][0].getY() - 200);
                }
                if (tiles[x][8].getY() > 1700) {
                    tiles[x][8].setY(tiles[x][9].getY() - 200);
                }
                if (tiles[x][7].getY() > 1700) {
                    tiles[x][7].setY(tiles[x][8].getY() - 200);
                }
                if (tiles[x][6].getY() > 1700) {
                    tiles[x][6].setY(tiles[x][7].getY() - 200);
                }
                if (tiles[x][5].getY() > 1700) {
                    tiles[x][5].setY(tiles[x][6].getY() - 200);
                }
                if (tiles[x][4].getY() > 1700) {
                    tiles[x][4].setY(tiles[x][5].getY() - 200);
                }
                if (tiles[x][3].getY() > 1700) {
                    tiles[x][3].setY(tiles[x][4].getY() - 200);
                }
                if (tiles[x][2].getY() > 1700) {
                    tiles[x][2].setY(tiles[x][3].getY() - 200);
                }
                if (tiles[x][1].getY() > 1700) {
                    tiles[x][1].setY(tiles[x][2].getY() - 200);
                }
                if (tiles[x][0].getY() > 1700) {
                    tiles[x][0].setY(tiles[x][1].getY() - 200);
                }
            } else {
                // This is the mirror case for downward columns. Rows are checked from 0 to 9, and
                // a tile below -300 goes 200 above the current top. For example, row 0 at -301
                // with row 9 at 1499 moves row 0 to 1699.
                if (tiles[x][0].getY() < -300) {
                    tiles[x][0].setY(tiles[x][9].getY() + 200);
                }
                if (tiles[x][1].getY() < -300) {
                    tiles[x][1].setY(tiles[x][0].getY() + 200);
                }
                if (tiles[x][2].getY() < -300) {
                    tiles[x][2].setY(tiles[x][1].getY() + 200);
                }
                if (tiles[x][3].getY() < -300) {
                    tiles[x][3].setY(tiles[x][2].getY() + 200);
                }
                if (tiles[x][4].getY() < -300) {
                    tiles[x][4].setY(tiles[x][3].getY() + 200);
                }
                if (tiles[x][5].getY() < -300) {
                    tiles[x][5].setY(tiles[x][4].getY() + 200);
                }
                if (tiles[x][6].getY() < -300) {
                    tiles[x][6].setY(tiles[x][5].getY() + 200);
                }
                if (tiles[x][7].getY() < -300) {
                    tiles[x][7].setY(tiles[x][6].getY() + 200);
                }
                if (tiles[x][8].getY() < -300) {
                    tiles[x][8].setY(tiles[x][7].getY() + 200);
                }
                if (tiles[x][9].getY() < -300) {
                    tiles[x][9].setY(tiles[x][8].getY() + 200);
                }
            }
        }
    }

    @Override
    public final void show() {
        super.show();

        // The banner shows while on the menu; hideMenu hides it when leaving.
        if (game.platformServices != null)
            game.platformServices.showBanner();

        // When settings remember a signed-in state, sign-in is attempted again on each show, but
        // only if game services exist.
        if (game.gameServices != null)
            if (game.settings.isSignedIn())
                game.gameServices.signIn();

        // A shared pool that is refilled with 0 to 9 for each column and emptied by the draws
        // below, so each column gets every digit exactly once.
        final ArrayList<Integer> digits = new ArrayList<>();
        tiles = new LaneTile[10][10];

        digitSkin = new Skin(game.assets.get("digits.pack", TextureAtlas.class));
        // Only English uses gui.pack; every other language gets gui-rus.pack.
        guiSkin = new Skin(
                game.language == Language.ENGLISH ? game.assets.get("gui.pack",
                        TextureAtlas.class) : game.assets.get("gui-rus.pack", TextureAtlas.class));

        // count starts at -1 and is incremented before it is used, so it equals x. count % 3 + 1
        // cycles the drawable prefix through 1, 2 and 3 across the columns.
        int count = -1;

        for (int x = 0; x < 10; ++x) {
            ++count;

            // The magnitude is between 50 and 250 with a random sign, so some columns rise and
            // others fall.
            speeds[x] = MathUtils.random(50f, 250f) * MathUtils.randomSign();

            for (int i = 0; i < 10; ++i) {
                digits.add(i);
            }

            for (int i = 0; i < 10; ++i) {
                // Picks an index from what remains in the pool and removes it, which gives a
                // shuffle without repeats.
                final int random = MathUtils.random(0, digits.size() - 1);
                final int data = digits.get(random);
                digits.remove(random);

                // For example, column 4 with digit 7 gives prefix 4 % 3 + 1 = 2 and the name 2-7,
                // or 2-7w when the random draw is 0.75 or above (about 25% of the time).
                tiles[x][i] = new LaneTile(data, digitSkin.getDrawable((count % 3 + 1) + "-" + data
                        + (MathUtils.random() < 0.75f ? "" : "w")));
                tiles[x][i].setSize(200, 200);
                // Columns sit at x 0 to 1800 and rows at y -300 to 1500, 200 apart. The -300 start
                // matches render's lower wrap bound.
                tiles[x][i].setPosition(x * 200, i * 200 - 300);
                // Tiles stay faint at 10% alpha and ignore input, so clicks pass to the controls.
                tiles[x][i].addAction(Actions.alpha(0.1f));
                tiles[x][i].setTouchable(Touchable.disabled);
                stage.addActor(tiles[x][i]);
            }
        }

        // Play starts transparent, and showMenu fades it in.
        play = new ImageButton(guiSkin.getDrawable("play_up"), guiSkin.getDrawable("play_down"));
        play.setPosition(485, 320);
        play.addAction(Actions.alpha(0));
        play.addListener(new PlayButtonListener(this));

        // Exit starts at x 1920, the position hideMenu also sends it back to.
        exit = new ImageButton(guiSkin.getDrawable("exit_up"), guiSkin.getDrawable("exit_down"));
        exit.setPosition(1920, 760);
        exit.addListener(new ExitButtonListener(this));

        // exitCenter stays transparent and untouchable until hideMenu opens the exit confirmation.
        exitCenter = new Image(guiSkin.getDrawable("exit_center"));
        exitCenter.addAction(Actions.alpha(0));
        exitCenter.setPosition(785, 465);
        exitCenter.setTouchable(Touchable.disabled);

        yes = new ImageButton(guiSkin.getDrawable("yes_up"), guiSkin.getDrawable("yes_down"));
        // Yes and no start at the positions showMenu returns them to, and hideMenu slides them in
        // only for the exit confirmation.
        yes.setPosition(-270, 435);
        yes.addListener(new ConfirmExitClickListener(this));

        no = new ImageButton(guiSkin.getDrawable("no_up"), guiSkin.getDrawable("no_down"));
        no.setPosition(1920, 435);
        no.addListener(new BackClickListener(this));

        moreApps = new ImageButton(guiSkin.getDrawable("more_apps"));
        moreApps.setPosition(1500, 20);
        moreApps.addListener(new MoreAppsClickListener(this));

        login = new ImageButton(guiSkin.getDrawable("login_up"), guiSkin.getDrawable("login_down"));
        login.setPosition(-270, 120);
        login.addListener(new LoginClickListener(this));

        logout = new ImageButton(guiSkin.getDrawable("logout_up"), guiSkin.getDrawable("logout_down"));
        logout.setPosition(-270, 120);
        logout.addListener(new LogoutClickListener(this));

        musicOn = new ImageButton(guiSkin.getDrawable("music_on_up"), guiSkin.getDrawable("music_on_down"));
        musicOn.setPosition(-270, 760);
        musicOn.addListener(new MusicOffClickListener(this));

        musicOff = new ImageButton(guiSkin.getDrawable("music_off_up"), guiSkin.getDrawable("music_off_down"));
        musicOff.setPosition(-270, 760);
        musicOff.addListener(new MusicOnClickListener(this));

        // Only the button matching the stored music setting is shown and clickable; both buttons
        // share the spot at -270, 760.
        if (game.settings.isMusicEnabled()) {
            musicOff.setTouchable(Touchable.disabled);
            musicOff.setVisible(false);
        } else {
            musicOn.setTouchable(Touchable.disabled);
            musicOn.setVisible(false);
        }

        soundOn = new ImageButton(guiSkin.getDrawable("sound_on_up"), guiSkin.getDrawable("sound_on_down"));
        soundOn.setPosition(-270, 440);
        soundOn.addListener(new SoundOnButtonListener(this));

        soundOff = new ImageButton(guiSkin.getDrawable("sound_off_up"), guiSkin.getDrawable("sound_off_down"));
        soundOff.setPosition(-270, 440);
        soundOff.addListener(new SoundOffButtonListener(this));

        // The same show-one-of-two rule applies to the sound buttons at -270, 440.
        if (game.settings.isSoundEnabled()) {
            soundOff.setTouchable(Touchable.disabled);
            soundOff.setVisible(false);
        } else {
            soundOn.setTouchable(Touchable.disabled);
            soundOn.setVisible(false);
        }

        achievements = new ImageButton(guiSkin.getDrawable("achievements_up"), guiSkin.getDrawable("achievements_down"));
        achievements.addListener(new AchievementsButtonListener(this));

        leaders = new ImageButton(guiSkin.getDrawable("leaders_up"), guiSkin.getDrawable("leaders_down"));
        leaders.addListener(new LeadersButtonListener(this));

        // The signed-in state decides which of login and logout is visible and where leaders and
        // achievements start. The hidden button also gets alpha 0, so that setSignedIn can fade it
        // in later.
        if (game.gameServices != null && game.gameServices.isSignedIn()) {
            login.setVisible(false);
            login.addAction(Actions.alpha(0));
            login.setTouchable(Touchable.disabled);
            achievements.setPosition(434, 155);
            leaders.setPosition(261, 155);
        } else {
            achievements.setPosition(-159, 155);
            leaders.setPosition(-318, 155);
            logout.setVisible(false);
            logout.addAction(Actions.alpha(0));
            logout.setTouchable(Touchable.disabled);
        }

        // The top and bottom strips are added after the tiles, so they draw over the scrolling
        // grid.
        final Image topImage = new Image(
                game.assets.get("play_top.png", Texture.class));
        topImage.setPosition(0, 1010);
        topImage.setSize(1920, 90);

        final Image bottomImage = new Image(
                game.assets.get("play_bottom.png", Texture.class));
        bottomImage.setPosition(0, 0);
        bottomImage.setSize(1920, 90);

        // Later actors draw on top, so moreApps and the side controls sit above the tiles and
        // strips.
        stage.getActors().addAll(topImage, bottomImage, play, exitCenter, exit, yes, no, musicOn, musicOff, soundOn,
                soundOff, leaders, achievements, login, logout, moreApps);

        // helpImage exists only on this path. hideMenu's help branch uses it under the same
        // not-seen condition.
        if (!game.settings.isHelpSeen()) {
            // Any language other than Russian falls back to the English help image.
            final String imagePath = game.language == Language.RUSSIAN ? "help_rus.jpg" : "help_eng.jpg";

            helpImage = new Image(game.assets.get(imagePath, Texture.class));

            stage.addActor(helpImage);

            helpImage.setTouchable(Touchable.disabled);
            helpImage.setVisible(false);
            helpImage.addAction(Actions.alpha(0));

            helpImage.addListener(new FadeOutClickListener(this));
        }

        // Runs last, once every control exists, so that they animate from their start positions.
        showMenu();
    }
}
