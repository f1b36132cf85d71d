/*
 * Enumerates the game's sound effects, each with a file under sfx/, a base volume and a lazily
 * loaded clip. load and release manage the clip. playWithVolume plays it immediately, scaled by
 * base volume and the GameOptions volume. The two delayed methods queue the sound through
 * SoundManager's channels instead. startTime and volumeLevel record the last play, so a repeat
 * within about 0.01 s of game time is skipped unless it is louder.
 */
package app.sound;

import app.ai.GameOptions;
import app.geom.GameClock;
import app.geom.MathUtils;
import com.badlogic.gdx.Gdx;

public enum Sound {
	// Game Sounds
	BEEP("beep.ogg", 0.35f),
	BINGO("bingo.ogg", 0.35f),
	CLICK("click.ogg", 0.55f),
	CLOCK_SHORT("clockShort.ogg", 0.45f),
	CLOCK_LONG("clockLong.ogg", 0.45f),
	DROP("drop.ogg", 0.55f),
	GAMEOVER("gameover.ogg", 0.55f),
	KERCHING("kerching.ogg", 1f),
	POP("pop.ogg", 0.9f),
	SWIPE("swipe.ogg", 0.65f),
	WARNING("warning.ogg", 0.25f);
	
	public com.badlogic.gdx.audio.Sound clip;
	public final float baseVolume;
	public final String fileName;

	/**
	 * GameClock time of the last play; together with volumeLevel it suppresses duplicate plays in
	 * the same instant.
	 */
	public double startTime;
	public float volumeLevel;
	
	Sound(String fileName, float baseVolume) {
		this.clip = null;
		this.startTime = 0.0;
		this.volumeLevel = 0f;
		
		this.fileName = fileName;
		this.baseVolume = baseVolume;
	}

	/**
	 * Builds a new array on each call listing all eleven constants in declaration order.
	 */
	public static Sound[] all() {
		return new Sound[] {
			BEEP, BINGO, CLICK,
			CLOCK_SHORT, CLOCK_LONG,
			DROP, GAMEOVER, KERCHING,
			POP, SWIPE, WARNING
		};
	}

	/**
	 * Does nothing when nothing is loaded; otherwise disposes the clip and clears the
	 * duplicate-play state.
	 */
	public void release() {
		if (clip != null) {
			clip.dispose();
			clip = null;
			
			startTime = 0.0;
			volumeLevel = 0f;
		}
	}
	
	/**
	 * Seconds since the last play; after release or stop, startTime is 0, so this returns
	 * GameClock.lastUpdateTime itself.
	 */
	public double elapsed() {
		return GameClock.lastUpdateTime - startTime;
	}
	
	public boolean isLoaded() {
		return clip != null;
	}
	
	/**
	 * Calls release first, so reloading disposes any earlier clip instead of leaking it.
	 */
	public void load() {
		release();
		clip = Gdx.audio.newSound(Gdx.files.internal("sfx/" + fileName));
		
		startTime = 0.0;
		volumeLevel = 0f;
	}
	
	public void play() {
		playWithVolume(1f);
	}

	public void playWithVolume(float vol) {
		// Example: lastUpdateTime 5.000 and startTime 4.995 means 4.995 is not below 4.990, so the
		// sound plays only if vol exceeds volumeLevel.
		if (clip != null && 
			(startTime < GameClock.lastUpdateTime - 0.01 || volumeLevel < vol)) {
			
			// Example: KERCHING at vol 1 with option volume 0.8 gives 1 × 1 × 0.8 = 0.8 before
			// clampToMaxFloat with 1f.
			float gameVolume = baseVolume * vol;
			float playVolume = MathUtils.clampToMaxFloat(GameOptions.getVolume() * gameVolume, 1f);
			clip.play(playVolume);
			
			startTime = GameClock.lastUpdateTime;
			volumeLevel = vol;
		}
	}

	/**
	 * Spielt den Ton zeitverzögert ab.
	 */
	public void playDelayed(double offsetInSeconds) {
		// Queues at full volume; the sound plays when SoundManager.updateChannels finds it due.
		SoundManager.playOnChannel(this, 1f, offsetInSeconds);
	}
	
	/**
	 * Spielt den Ton zeitverzögert mit angegebener Lautstärke ab.
	 */
	public void playWith(float vol, double offsetInSeconds) {
		SoundManager.playOnChannel(this, vol, offsetInSeconds);
	}
	
	/**
	 * Resets the duplicate-play state, so the next play is not suppressed.
	 */
	public void stop() {
		if (clip != null) {
			clip.stop();
			startTime = 0.0;
			volumeLevel = 0f;
		}
	}
}
