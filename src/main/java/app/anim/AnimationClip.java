/*
 * Describes a timed sequence of frames stored contiguously in the shared registry from frameOffset
 * on, and maps elapsed time to one of them. At load time it assigns each atlas region to its
 * frame, with an alignment chosen from the clip name. buildFrames writes through getFrame, so
 * frameOffset must be set first.
 */
package app.anim;

import app.anim.AnimFrame.Alignment;
import app.geom.Debug;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class AnimationClip
{
	public final String name;
	public final int frameCount;
	public final double frameDuration;
	public final boolean looping;

	public int frameOffset;

	public AnimationClip(String name, int frameCount, int fps, boolean looping)
	{
		this.name = name;
		this.frameCount = frameCount;
		// The integer fps divides as a double; for example, 10 fps gives 0.1 s per frame.
		this.frameDuration = 1.0 / fps;
		this.looping = looping;
	}

	public void setFrameOffset(int frameOffset)
	{
		this.frameOffset = frameOffset;
	}

	public double getDuration()
	{
		return frameDuration * frameCount;
	}

	/**
	 * @return The animation frame to be drawn for the given state time
	 */
	public AnimFrame getKeyFrame(double stateTime)
	{
		return getFrame(getFrameIndex(stateTime));
	}

	public AnimFrame getFrame(int index)
	{
		// The clip-local index becomes a registry index, and an out-of-range result gives null.
		return AnimationRegistry.getInstance().getFrame(frameOffset + index);
	}

	public int getFrameIndex(double stateTime)
	{
		// For example, 0.25 s at 0.1 s per frame gives index 2. Looping clips wrap by frameCount,
		// while others hold the last frame.
		final int frameIndex = (int)(stateTime / frameDuration);
		return looping ? frameIndex % frameCount : Math.min(frameCount - 1, frameIndex);
	}

	public boolean isFinished(double stateTime)
	{
		if (looping)
			return false;

		final int frame = (int)(stateTime / frameDuration);
		// True only once the index passes the last frame; for example, 3 frames at 2 fps finish at
		// 1.5 s, where the index reaches 3.
		return frameCount - 1 < frame;
	}

	public void buildFrames(TextureAtlas atlas)
	{
		final Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(name);
		if (regions.size == 0)
		{
			Debug.fatal("Animation not found: '" + name + "'");
		}

		if (regions.size != frameCount)
			Debug.fatal("Unexpected number of frames: " + name + " " + regions.size + " " + frameCount);

		for (int i = 0; i < regions.size; i++)
		{
			Alignment align = Alignment.CENTRE;
			boolean even = true;

			// The name's first character selects the alignment. A leading '3' instead picks per
			// frame from the second character: 'h' gives right, centre, then left for frame 2
			// onward, and anything else gives bottom, centre, then top.
			char key = name.charAt(0);
			if (key == '3')
			{
				key = name.charAt(1) == 'h' ? (i == 0 ? 'r' : i == 1 ? 'c' : 'l') : (i == 0 ? 'b' : i == 1 ? 'c' : 't');
			}
			//@formatter:off
			switch(key)
			{
				case 'C': align = Alignment.CENTRE; break;
				case 'c': even = false; break; // centre without even rounding

				case 'R': align = Alignment.CENTRE_RIGHT; break;
				case 'r': even = false; align= Alignment.CENTRE_RIGHT; break;

				// Lowercase keys clear even, then fall through to the uppercase case below for the
				// alignment.
				case 'u': even = false;
				case 'U': align = Alignment.TOP_CENTRE; break;

				case 't': even = false;
				case 'T': align = Alignment.TOP_LEFT; break;

				case 'b': even = false;
				case 'B': align = Alignment.BOTTOM_CENTRE; break;

				case 'D': align = Alignment.BOTTOM_LEFT; break;

				case 'l': even = false;
				case 'L': align = Alignment.CENTRE_LEFT; break;

				default: Debug.fatal("Invalid anim name: " + name); break;
			}
			//@formatter:on
			getFrame(i).setFrame(regions.get(i), align, even);
		}
	}
}
