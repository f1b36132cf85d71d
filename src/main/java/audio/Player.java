/*
 * Declares a disposable playback handle with play, pause, stop, seek, range, looping and volume
 * controls, plus a nested listener type whose single callback receives the player.
 */
package audio;

import com.badlogic.gdx.utils.Disposable;

public interface Player extends Disposable
{


	boolean isLooping();

	float getVolume();

	void setRange (float startSec, float loopStartSec);

	@Override
	public void dispose();

	void pause();

	public void setListener (PlayerListener listener);

	public float getPosition();

	boolean isFinished();

	void setVolume (float ratio);

	void stop();

	public interface PlayerListener
	{
		void onReady (Player player);

	}

	void play();

	void setLooping (boolean isLooping);


	public void seek (float positionSecs);


}
