/*
 * One slot for a pending delayed sound, holding the Sound, the GameClock time it is due and its
 * volume; a null sound marks the slot free.
 */
package app.sound;

import app.geom.GameClock;

public class SoundChannel {
	public Sound sound;
	public double time;
	public float volume;
	
	public SoundChannel() {
		reset();
	}
	public void reset() {
		sound = null;
		time = 0.0;
		volume = 0f;
	}
	
	public boolean isDue() {
		return 
			sound != null && 
			time <= GameClock.lastUpdateTime;
	}
	
	/**
	 * Example: existing entry due at 3.000 with 0.3 volume, new request due at 3.005 with 0.5
	 * volume; they merge to 0.5 at 3.000.
	 */
	public boolean tryMerge(Sound snd, float vol, double offset) {
		double time = GameClock.lastUpdateTime + offset;
		
		if (sound == snd && Math.abs(this.time - time) < 0.01) {
			this.volume = Math.max(volume, vol);
			this.time = Math.min(this.time, time);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Caller must check isDue first; on a free slot, sound is null.
	 */
	public void flush() {
		sound.playWithVolume(volume);
		reset();
	}
	
	public boolean tryStart(Sound snd, float vol, double offset) {
		if (sound == null) {
			sound = snd;
			time = GameClock.lastUpdateTime + offset;
			volume = vol;
			return true;
		}
		
		return false;
	}
}
