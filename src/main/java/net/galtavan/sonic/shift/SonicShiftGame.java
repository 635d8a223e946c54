package net.galtavan.sonic.shift;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import net.galtavan.sonic.shift.game.Assets;
import net.galtavan.sonic.shift.game.Settings;
import net.galtavan.sonic.shift.game.SoundPlayer;
import net.galtavan.sonic.shift.game2.GameScreen;
import net.galtavan.sonic.shift.game2.LoadingScreen;
import net.galtavan.sonic.shift.game2.MainMenuScreen;
import net.galtavan.sonic.shift.lang.Language;
import net.galtavan.sonic.shift.platform.GameServices;
import net.galtavan.sonic.shift.platform.PlatformServices;

import java.util.Locale;

/**
 * Holds what every screen shares and opens the loading screen. Either platform service may be
 * null; every caller checks.
 */
public final class SonicShiftGame extends Game {

	public Assets assets;
	public Settings settings;
	public SoundPlayer soundPlayer;
	public GameServices gameServices;
	public PlatformServices platformServices;
	/**
	 * One 1920x1080 world shared by every stage.
	 */
	public Viewport viewport;
	public Language language;
	public BitmapFont smallFont;
	public BitmapFont mediumFont;
	public BitmapFont largeFont;
	public LoadingScreen loadingScreen;
	public MainMenuScreen menuScreen;
	public GameScreen gameScreen;
	/**
	 * Optional hook a platform launcher may set; it runs when the first-time help is closed.
	 */
	public Runnable callback;

	public SonicShiftGame(PlatformServices platformServices, GameServices gameServices) {
		this.platformServices = platformServices;
		this.gameServices = gameServices;
	}

	@Override
	public void create() {
		settings = new Settings();
		assets = new Assets();
		soundPlayer = new SoundPlayer(this);
		viewport = new FitViewport(1920, 1080);
		language = "ru".equals(Locale.getDefault().getLanguage()) ? Language.RUSSIAN : Language.ENGLISH;

		smallFont = newFont(3);
		mediumFont = newFont(5);
		largeFont = newFont(8);

		loadingScreen = new LoadingScreen(this);
		menuScreen = new MainMenuScreen(this);
		gameScreen = new GameScreen(this);
		setScreen(loadingScreen);
	}

	private static BitmapFont newFont(float scale) {
		BitmapFont font = new BitmapFont();
		font.getData().setScale(scale);
		return font;
	}

	/**
	 * Exits once the interstitial is done, or at once when there is no ad service.
	 */
	public void exitWithAd() {
		if (platformServices != null) platformServices.showInterstitial(new ExitRunnable());
		else Gdx.app.exit();
	}

}
