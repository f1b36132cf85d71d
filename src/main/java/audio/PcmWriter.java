package audio;

import core.Fetcher;

// Interface for PCM writing
public interface PcmWriter extends Fetcher
{

	/** Write signed PCM data **/
	void writeShorts (short [] pcmData, int offset, int frameCount);

	@Override
	void release();

}
