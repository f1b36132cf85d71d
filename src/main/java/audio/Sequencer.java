/*
 * Declares a disposable scheduler whose volume, ramp, loop, speed, start and cancel calls each
 * take a long tick position, with helpers converting beats, seconds or ranges into ticks and
 * transport pause, resume and stop.
 */
package audio;

import com.badlogic.gdx.utils.Disposable;

// Schedules playback changes at given tick positions
public interface Sequencer extends Disposable
{


	void setVolumeAt (long startTime, float volume);

	void seekTo (long pos);

	long beatsToTicks (float beats);

	void setRampAt (long startTime, float volume, float duration);

	void cancelAt (long tick);

	void setLoopAt (long startTime, boolean loop);

	void setSpeedAt (long startTime, float speed);

	void startAt (long tick);

	long rangeToTicks (float min, float max, float range);

	@Override
	void dispose();

	void pause();

	void resume();

	long secondsToTicks (float min);

	long durationToTicks (float seconds, float ppq, float increment);

	long getTicks();

	void stop();

	long getCurrentTicks();
}
