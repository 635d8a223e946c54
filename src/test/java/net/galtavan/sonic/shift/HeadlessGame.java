/*
 * Gives each test a fresh game: startGame replaces the Gdx globals with mocks, clears the stored
 * settings and builds the game with spied local services. Tests then move time by hand: frame()
 * runs posted runnables and one render, and runUntil polls frames until a condition holds. Input
 * reaches whichever processor the current screen installed, through tap, click and key. Private
 * fields of screens are read by reflection through field().
 */
package net.galtavan.sonic.shift;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import net.galtavan.sonic.shift.platform.LocalGameServices;
import net.galtavan.sonic.shift.platform.LocalPlatformServices;
import org.junit.Before;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

/**
 * Runs the real game on the headless backend with a mocked GL, one 1920x1080 frame of 1/30 s per
 * call of frame(), with the stubs' services (spied) and a mocked sound per file.
 */
public abstract class HeadlessGame {

	protected HeadlessApplication app;
	protected SonicShiftGame game;
	protected LocalPlatformServices ads;
	protected LocalGameServices services;
	protected HashMap<String, Sound> sounds = new HashMap<>();
	protected Music music = mock(Music.class);
	private InputProcessor input;

	@Before
	public void startGame() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// The application runs an empty listener, so the game is created and rendered only by the
		// test's own calls.
		app = spy(new HeadlessApplication(new ApplicationAdapter() {}, config));
		// exit does nothing, so a test can call it without stopping the backend, and
		// verify(app).exit() still records the call.
		doNothing().when(app).exit();
		Gdx.app = app;

		GL20 gl = mock(GL20.class);
		// Shader creation and compile and link status all report success, so building the game's
		// sprite batches does not throw on the mocked GL.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(1920);
		when(graphics.getHeight()).thenReturn(1080);
		when(graphics.getBackBufferWidth()).thenReturn(1920);
		when(graphics.getBackBufferHeight()).thenReturn(1080);
		// A fixed 1/30 s delta, which matches the 30 frames per second that frames() counts.
		when(graphics.getDeltaTime()).thenReturn(1 / 30f);
		Gdx.graphics = graphics;

		Audio audio = mock(Audio.class);
		// One mock per file path, reused on every load, so a test can verify the same Sound object
		// the game plays, such as sounds.get("snd/win.mp3").
		when(audio.newSound(any())).thenAnswer(i -> sounds.computeIfAbsent(((FileHandle) i.getArgument(0)).path(), k -> mock(Sound.class)));
		// Every music file gives the same mock, so verify(music) sees all music calls.
		when(audio.newMusic(any())).thenReturn(music);
		Gdx.audio = audio;

		// Keeps whatever processor the current screen installs, so tap and key always reach the
		// screen on show.
		Gdx.input = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor processor) {
				input = processor;
			}
		};

		Preferences prefs = app.getPreferences("net.galtavan.sonic.shift");
		// Clearing and flushing removes values an earlier test stored; tests set their own values
		// after this.
		prefs.clear();
		prefs.flush();

		// Spies keep the real behaviour but let tests verify calls such as showInterstitial.
		ads = spy(new LocalPlatformServices());
		services = spy(new LocalGameServices());
		game = new SonicShiftGame(ads, services);
		// The back-reference is set before create, as in the desktop launcher.
		services.game = game;
		game.create();
	}

	protected void frame() {
		// Runnables posted to the app run first, then one render, so a follow-up posted in one
		// frame takes effect in the next.
		app.executeRunnables();
		game.render();
	}

	protected void frames(float seconds) {
		// frames(1) runs 30 frames; because the loop runs while i is below seconds*30, a
		// fractional count rounds up.
		for (int i = 0; i < seconds * 30; i++) frame();
	}

	protected void runUntil(BooleanSupplier done) {
		// Gives up after 3000 frames, which is 100 s of game time, and yields between frames.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			frame();
			Thread.yield();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Loads, waits for the menu and for its buttons to slide in.
	 */
	protected void toMenu() {
		runUntil(() -> game.getScreen() == game.menuScreen);
		frames(0.6f);
	}

	/**
	 * A tap at a point of the 1920x1080 world, through whatever the screen set as input.
	 */
	protected void tap(float x, float y) {
		// Touch y counts from the top, so world y is flipped: tap(120, 90) sends (120, 990). This
		// relies on the mocked 1920x1080 screen matching the viewport's world one to one.
		input.touchDown((int) x, (int) (1080 - y), 0, 0);
		input.touchUp((int) x, (int) (1080 - y), 0, 0);
	}

	protected void click(Actor actor) {
		// The actor's centre in stage coordinates: an actor at (100, 200) of size 300x100 gives
		// (250, 250).
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(centre.x, centre.y);
	}

	protected void key(int keycode) {
		// Sends only keyDown; no keyUp follows.
		input.keyDown(keycode);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

}
