/*
 * Static pool of twenty channels that queue delayed sounds. createChannels must run before any
 * other channel method, because the array starts filled with nulls. playOnChannel merges a request
 * into a matching entry, or else takes the first free slot. updateChannels plays and frees every
 * slot whose time has come.
 */
package app.sound;

public class SoundManager {
	public final static int CHANNEL_COUNT = 20;
	public final static SoundChannel[] channels = new SoundChannel[CHANNEL_COUNT];
	
	public static void resetAll() {
	    for (Sound sound : Sound.values()) {
	    	sound.stop();
	    }
	
	    for (int i = 0; i < CHANNEL_COUNT; i++) {
	    	channels[i].reset();
	    }
	}

	public static void releaseAll() {
		for (Sound sound : Sound.values()) {
			sound.release();
		}
		
		for (int i = 0; i < CHANNEL_COUNT; i++) {
	    	channels[i].reset();
	    }
	}
	
	public static boolean isBeepLoaded() {
		return Sound.BEEP.isLoaded();
	}
	
	/**
	 * Stops sounds and clears channels before loading, so no queued entry survives a reload.
	 */
	public static void loadAll() {
		resetAll();
		
		for (Sound sound : Sound.values()) {
			sound.load();
		}
	}

	public static void createChannels() {
		for (int i = 0; i < CHANNEL_COUNT; i++) {
			channels[i] = new SoundChannel();
		}
	}
	
	/**
	 * Example: a second POP due within 0.01 s merges with the first; with all twenty slots busy
	 * and no match, the request is dropped.
	 */
	public static void playOnChannel(Sound snd, float vol, double offset) {
		for (int i = 0; i < CHANNEL_COUNT; i++) {
			if (channels[i].tryMerge(snd, vol, offset)) {
				return;
			}
		}
		for (int i = 0; i < CHANNEL_COUNT; i++) {
			if (channels[i].tryStart(snd, vol, offset)) {
				return;
			}
		}
	}
	
	public static void updateChannels() {
		for (int i = 0; i < CHANNEL_COUNT; i++) {
			if (channels[i].isDue()) {
				channels[i].flush();
			}
		}
	}
}
