/*
 * Creates one FontDrawer per entry of SIZES over a fresh built-in BitmapFont and keeps them in
 * fonts by index. dispose releases them all. The shared registry is the one MainGame holds.
 */
package app.fonts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import app.ai.MainGame;

import fonts.FontDrawer;

/**
 * The game's fonts, by index: 0 for text, 1 for large digits (scores, slider values). Both are
 * libGDX's built-in font at different sizes.
 */
public class FontRegistry
{
	/**
	 * Size of each font on the 1024-wide layout, as a multiple of the built-in font.
	 */
	public static final float[] SIZES = { 2.5f, 3.5f };

	public final FontDrawer[] fonts = new FontDrawer[SIZES.length];

	public FontRegistry()
	{
		for (int i = 0; i < fonts.length; i++)
		{
			fonts[i] = new FontDrawer(new BitmapFont(), SIZES[i]);
		}
	}

	public static FontRegistry instance()
	{
		return MainGame.instance().fonts;
	}

	public void dispose()
	{
		for (int i = 0; i < fonts.length; i++)
		{
			fonts[i].dispose();
		}
	}
}
