/*
 * Owns the two texture atlases and one AnimFrame per frame slot, reached through the game
 * instance. loadAtlases builds every clip's frames, using the startup atlas only for ORT_LOGO,
 * then scales them. refreshFrames can be called again to rescale, and dispose resets the frames
 * and releases the atlases.
 */
package app.anim;

import app.ai.MainGame;
import app.geom.MathUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AnimationRegistry
{
	public static final String STARTUP_ATLAS = "gfx/start/pack.atlas";
	public static final String MAIN_ATLAS = "gfx/main/pack.atlas";

	public final AnimFrame[] frames = new AnimFrame[Frame.COUNT];

	public TextureAtlas startAtlas = null;
	public TextureAtlas mainAtlas = null;

	public AnimationRegistry()
	{
		for (int i = 0; i < frames.length; i++)
		{
			frames[i] = new AnimFrame(i);
		}
	}

	public static AnimationRegistry getInstance()
	{
		return MainGame.instance().graphics;
	}

	public void dispose()
	{
		for (int i = 0; i < frames.length; i++)
		{
			frames[i].reset();
		}

		if (null != startAtlas)
		{
			startAtlas.dispose();
			startAtlas = null;
		}
		if (null != mainAtlas)
		{
			mainAtlas.dispose();
			mainAtlas = null;
		}
	}

	public AnimFrame getFrame(int index)
	{
		// Returns null rather than throwing for an out-of-range index.
		return MathUtils.isValidIndex(index, frames.length) ? frames[index] : null;
	}

	public void loadAtlases()
	{
		startAtlas = new TextureAtlas(Gdx.files.internal(STARTUP_ATLAS));
		mainAtlas = new TextureAtlas(Gdx.files.internal(MAIN_ATLAS));

		for (final Frame type : Frame.values())
		{
			if (type == Frame.ORT_LOGO)
				type.clip.buildFrames(startAtlas);
			else
				type.clip.buildFrames(mainAtlas);
		}

		refreshFrames();
	}

	public void refreshFrames()
	{
		// Recomputes scaled bounds from the current ViewScale; unscaled bounds are untouched.
		for (int i = 0; i < frames.length; i++)
		{
			frames[i].scaleBounds();
		}
	}
}
