/*
 * Declares a disposable PCM output that takes float or short sample arrays with offset and count,
 * plus pause, resume and volume controls.
 */
package audio;

import com.badlogic.gdx.utils.Disposable;

/// Streaming PCM audio output
public interface PcmStream extends Disposable
{
	int getBufferedCount();

	boolean isPlaying();

	void pause();

	@Override
	void dispose();

	void resume();

	void fillFloats (float [] pcmData, int offset, int count);

	void fillShorts (short [] pcmData, int offset, int count);

	void setVolume (float value);

}
