package audio;

import com.badlogic.gdx.utils.Disposable;

// Interface for PCM writing
public interface PcmWriter extends Disposable
{

	/** Write signed PCM data **/
	void writeShorts (short [] pcmData, int offset, int frameCount);

	@Override
	void dispose();

}
