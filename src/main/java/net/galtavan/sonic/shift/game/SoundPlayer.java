/*
 * Plays the game's sound effects and background music, each gated by the sound or music flag in
 * game.settings. One effect is read straight from an internal file when the object is built, while
 * the rest come from game.assets in loadSounds, which must run before any other play method or
 * stopMusic, because until then those fields are null; isLoaded reports whether it has run.
 */
package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import net.galtavan.sonic.shift.SonicShiftGame;

public final class SoundPlayer implements Disposable {

	private SonicShiftGame game;

	private boolean loaded = false;
	
	/**
	 * Built from the internal file at construction rather than taken from game.assets, so
	 * playLoadingComplete works before loadSounds has run.
	 */
	private Sound loadingCompleteSound = Gdx.audio.newSound(Gdx.files.internal("snd/loading_complete.mp3"));
	
	private Sound laneMoveSound;
	private Sound wrongSound;
	private Sound buttonSound;
	private Sound winSound;
	private Sound tickSound;
	private Sound tickingSound;
	
	private Music music;

	public SoundPlayer(SonicShiftGame game) {
		this.game = game;
	}

	/**
	 * Every path fetched here must already have finished loading in game.assets.
	 */
	public void loadSounds() {
		laneMoveSound = game.assets.get("snd/lane-move.mp3", Sound.class);
		wrongSound = game.assets.get("snd/wrong.mp3", Sound.class);
		buttonSound = game.assets.get("snd/button.mp3", Sound.class);
		winSound = game.assets.get("snd/win.mp3", Sound.class);
		tickSound = game.assets.get("snd/tick.mp3", Sound.class);
		tickingSound = game.assets.get("snd/ticking.mp3", Sound.class);
		
		music = game.assets.get("snd/music.mp3", Music.class);
		music.setLooping(true);
		music.setVolume(0.5f);
		
		loaded = true;
	}
	
	public boolean isLoaded() {
		return loaded;
	}

	public void playLoadingComplete() {
		if (game.settings.isSoundEnabled()) {
			loadingCompleteSound.play();
		}
	}

	public void playLaneMove() {
		if (game.settings.isSoundEnabled()) {
			laneMoveSound.play();
		}
	}

	public void playWrong() {
		if (game.settings.isSoundEnabled()) {
			wrongSound.play();
		}
	}

	public void playTick() {
		if (game.settings.isSoundEnabled()) {
			// Plays at 0.7 volume, the only effect here not played at full volume.
			tickSound.play(0.7f);
		}
	}

	public void playTicking() {
		if (game.settings.isSoundEnabled()) {
			tickingSound.play();
		}
	}

	public void playWin() {
		if (game.settings.isSoundEnabled()) {
			winSound.play();
		}
	}

	public void playButton() {
		if (game.settings.isSoundEnabled()) {
			buttonSound.play();
		}
	}

	public void playMusic() {
		if (game.settings.isMusicEnabled()) {
			music.play();
		}
	}

	/**
	 * Stops regardless of the music setting.
	 */
	public void stopMusic() {
		music.stop();
	}

	@Override
	public void dispose() {
		music.dispose();
		loadingCompleteSound.dispose();
		wrongSound.dispose();
		buttonSound.dispose();
		winSound.dispose();
		tickSound.dispose();
		tickingSound.dispose();
	}
	
}
