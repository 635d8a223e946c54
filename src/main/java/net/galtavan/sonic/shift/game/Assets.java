package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Every file the menu and game screens fetch, loaded once while the loading screen shows.
 */
public final class Assets extends AssetManager {

	public void load() {
		load("digits.pack", TextureAtlas.class);
		load("gui.pack", TextureAtlas.class);
		load("gui-rus.pack", TextureAtlas.class);

		load("help_eng.jpg", Texture.class);
		load("help_rus.jpg", Texture.class);
		load("pause.png", Texture.class);
		load("play_top.png", Texture.class);
		load("play_bottom.png", Texture.class);

		load("snd/lane-move.mp3", Sound.class);
		load("snd/wrong.mp3", Sound.class);
		load("snd/button.mp3", Sound.class);
		load("snd/win.mp3", Sound.class);
		load("snd/tick.mp3", Sound.class);
		load("snd/ticking.mp3", Sound.class);
		load("snd/music.mp3", Music.class);
	}

	/**
	 * Loads a step further on each call; true once everything queued is loaded.
	 */
	public boolean isLoaded() {
		return update();
	}

}
