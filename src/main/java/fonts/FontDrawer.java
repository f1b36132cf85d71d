/*
 * Wraps one BitmapFont so text is measured by layout and then drawn by draw. Both go through
 * applyScale, which writes the font's shared scale on each call, so a GlyphLayout must be drawn
 * with the scale it was laid out at; a scale that works out to zero or less lays out nothing and
 * draws nothing.
 */
package fonts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

import animation.ViewScale;

import app.ai.MainGame;

/**
 * One of the game's fonts. It lays text out into a GlyphLayout and draws that layout with the
 * game's batch, anchored at a point by an Align value (x: left, right or centre; y: top, bottom
 * or centre of the text).
 */
public class FontDrawer
{
	public final BitmapFont font;
	/**
	 * Size of the font on the 1024-wide layout, as a multiple of its own size. The view's pixel
	 * scale and each text's scale are applied on top.
	 */
	public final float size;

	public FontDrawer(BitmapFont font, float size)
	{
		this.font = font;
		this.size = size;
	}

	/**
	 * Lays text out at the given scale, line spacing (1 = the font's own), colour and horizontal
	 * alignment. With wrap set, lines break at maxWidth; otherwise only at newlines.
	 *
	 * @return the width of the laid-out text
	 */
	public float layout(GlyphLayout layout, String text, float scale, float lineSpacing, Color colour, int align, float maxWidth, boolean wrap)
	{
		if (!applyScale(scale))
		{
			// A text scaled to nothing takes no room.
			layout.reset();
			return 0;
		}

		// The left bit wins over right and neither means centre; Align.topRight, for example,
		// gives right.
		final int halign = (align & Align.left) != 0 ? Align.left : (align & Align.right) != 0 ? Align.right : Align.center;
		final BitmapFont.BitmapFontData data = font.getData();
		final float down = data.down;
		data.down *= lineSpacing;
		layout.setText(font, text, colour, wrap ? maxWidth : 0, halign, wrap);
		data.down = down;

		// Unwrapped lines are aligned on x itself (target width 0); wrapped lines are aligned
		// within maxWidth, so they are shifted back to line up on x the same way.
		if (wrap && halign != Align.left)
		{
			// With maxWidth 200 a right-aligned run moves 200 left and a centred one 100 left.
			final float shift = halign == Align.right ? -maxWidth : -maxWidth / 2;
			for (GlyphLayout.GlyphRun run : layout.runs)
			{
				run.x += shift;
			}
		}
		return layout.width;
	}

	/**
	 * Draws a layout made by layout() with the same scale, at (x, y) by the vertical part of
	 * align.
	 */
	public void draw(GlyphLayout layout, float x, float y, int align, float scale)
	{
		if (!applyScale(scale))
		{
			return;
		}

		// The font draws down from y, so y is moved from the anchored edge to the text's top.
		if ((align & Align.bottom) != 0)
		{
			y += layout.height;
		}
		else if ((align & Align.top) == 0)
		{
			// Centre alignment: a layout 40 high adds 20 to y.
			y += layout.height / 2;
		}
		font.draw(MainGame.instance().batch, layout, x, y);
	}

	// Sets the font's scale for a text scale; false when the text would have no size.
	public final boolean applyScale(float scale)
	{
		// Example: text scale 1, size 0.5 and pixel scale 2 give a font scale of 1.
		final float fontScale = scale * size * ViewScale.current().pixelScale;
		if (fontScale <= 0)
		{
			return false;
		}
		font.getData().setScale(fontScale);
		return true;
	}

	public void dispose()
	{
		font.dispose();
	}
}
