// Stands in for the backend's sound: a Sequencer over libGDX's Sound, under the names the game
// calls (beatsToTicks(volume) plays it, release() disposes it; ids are libGDX sound ids).
package audio;

import com.badlogic.gdx.audio.Sound;

public class SoundSequencer implements Sequencer {
    private final Sound sound;

    public SoundSequencer(Sound sound) {
        this.sound = sound;
    }

    @Override public void setVolumeAt(long startTime, float volume) { sound.setVolume(startTime, volume); }

    @Override public void seekTo(long pos) { sound.stop(pos); }

    @Override public long beatsToTicks(float beats) { return sound.play(beats); }

    @Override public void setRampAt(long startTime, float volume, float duration) { sound.setPan(startTime, volume, duration); }

    @Override public void cancelAt(long tick) { sound.pause(tick); }

    @Override public void setLoopAt(long startTime, boolean loop) { sound.setLooping(startTime, loop); }

    @Override public void setSpeedAt(long startTime, float speed) { sound.setPitch(startTime, speed); }

    @Override public void startAt(long tick) { sound.resume(tick); }

    @Override public long rangeToTicks(float min, float max, float range) { return sound.play(min, max, range); }

    @Override public void release() { sound.dispose(); }

    @Override public void pause() { sound.pause(); }

    @Override public void resume() { sound.resume(); }

    @Override public long secondsToTicks(float min) { return sound.loop(min); }

    @Override public long durationToTicks(float seconds, float ppq, float increment) { return sound.loop(seconds, ppq, increment); }

    @Override public long getTicks() { return sound.play(); }

    @Override public void stop() { sound.stop(); }

    @Override public long getCurrentTicks() { return sound.loop(); }
}
