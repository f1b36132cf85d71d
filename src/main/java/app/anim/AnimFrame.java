/*
 * Holds one animation frame: an atlas region plus its bounds relative to an alignment point, both
 * in atlas pixels and scaled by the current pixel scale. setFrame stores the region and computes
 * the unscaled bounds through applyAlignment. scaleBounds then derives the scaled copies, and draw
 * places the region using only the scaled region bounds. So scaleBounds must run after setFrame
 * and before drawing, and reset clears the region and returns all four rects to unit rects.
 */
package app.anim;

import animation.Colors;
import animation.Rect;
import animation.ViewScale;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AnimFrame
{
	/**
	 * Position of this frame in the registry's frame array, fixed at construction.
	 */
	public final int index;

	/**
	 * Packed image area, starting at the region's trim offset, relative to the alignment point in
	 * unscaled pixels.
	 */
	public final Rect regionBounds = new Rect();
	/**
	 * Untrimmed original image area relative to the same alignment point.
	 */
	public final Rect fullBounds = new Rect();
	public TextureAtlas.AtlasRegion region;

	public AnimFrame(int index)
	{
		this.index = index;
	}

	public void reset()
	{
		this.region = null;
		fullBounds.setToUnit();
		regionBounds.setToUnit();
		scaledFullBounds.setToUnit();
		scaledRegionBounds.setToUnit();
	}

	/**
	 * Pixel-scaled copies of the bounds, changed only by scaleBounds and reset.
	 */
	public final Rect scaledRegionBounds = new Rect();
	public final Rect scaledFullBounds = new Rect();

	public void draw(Batch spriteBatch, float x, float y)
	{
		draw(spriteBatch, x, y, 1, 1, 0.0f, Colors.WHITE);
	}

	/**
	 * Draws with the alignment point at (x, y). A flip factor of -1 negates both offset and size,
	 * which mirrors the image about that point. For rotation, the origin passed is minus the
	 * scaled left and bottom, measured from the drawn corner, so the frame also rotates about (x,
	 * y).
	 */
	public void draw(Batch spriteBatch, float x, float y, float hFlip, float vFlip, float rotation, Color colour)
	{
		// The colour stays set on the batch after this call returns.
		spriteBatch.setColor(colour);

		if ((hFlip != 1) || (vFlip != 1))
		{
			if (rotation == 0)
				spriteBatch.draw(region, x + (hFlip * scaledRegionBounds.left), y
						+ (vFlip * scaledRegionBounds.bottom), hFlip * scaledRegionBounds.width, vFlip
						* scaledRegionBounds.height);
			else
				spriteBatch.draw(region, x + (hFlip * scaledRegionBounds.left), y
						+ (vFlip * scaledRegionBounds.bottom), -hFlip * this.scaledRegionBounds.left, -vFlip * this.scaledRegionBounds.bottom, hFlip * scaledRegionBounds.width,
						vFlip * scaledRegionBounds.height, 1, 1, rotation);
		}
		else
		{
			if (rotation == 0)
				spriteBatch.draw(region, x + scaledRegionBounds.left, y + scaledRegionBounds.bottom, scaledRegionBounds.width, scaledRegionBounds.height);
			else
				spriteBatch.draw(region, x + scaledRegionBounds.left, y + scaledRegionBounds.bottom, -this.scaledRegionBounds.left,
						-this.scaledRegionBounds.bottom, scaledRegionBounds.width, scaledRegionBounds.height, 1, 1, rotation);
		}
	}

	public void scaleBounds()
	{
		// scale atlas regions by the pixel scale
		final float scale = ViewScale.current().pixelScale;

		// The unscaled bounds are left intact, so a later scale change recomputes from them rather
		// than compounding.
		scaledFullBounds.setFrom(fullBounds).scaleFromBottomLeft(scale);
		scaledRegionBounds.setFrom(regionBounds).scaleFromBottomLeft(scale);
	}

	public enum Alignment
	{
		BOTTOM_LEFT, BOTTOM_CENTRE, TOP_CENTRE, TOP_LEFT, CENTRE_LEFT, CENTRE_RIGHT, CENTRE;

		public static Alignment[] getAll()
		{
			return new Alignment[] { BOTTOM_LEFT, BOTTOM_CENTRE, TOP_CENTRE, TOP_LEFT, CENTRE_LEFT, CENTRE_RIGHT, CENTRE };
		}
	}

	/**
	 * atlasRegion must be non-null, because applyAlignment reads its sizes.
	 */
	public void setFrame(TextureAtlas.AtlasRegion atlasRegion, Alignment align, boolean even)
	{
		region = atlasRegion;

		applyAlignment(align, even);
	}

	// moves the bounds so the alignment point lies at the origin; with even set, odd sizes are rounded up first
	public final void applyAlignment(Alignment alignment, boolean even)
	{
		float xOffset = 0.0f, yOffset = 0.0f;

		// BOTTOM_LEFT has no case, so both offsets stay 0 and the origin is the image's
		// bottom-left corner.
		switch (alignment)
		{
			case BOTTOM_CENTRE:
				// Even rounding increments the AtlasRegion's own originalWidth, so the change
				// persists on the region. For example, width 15 becomes 16 and xOffset is 8, a
				// whole pixel, instead of 7.5.
				if (even && (region.originalWidth % 2 == 1))
					region.originalWidth++;
				xOffset = 0.5f * region.originalWidth;
				yOffset = 0.0f;
			break;
			case TOP_CENTRE:
				if (even && (region.originalWidth % 2 == 1))
					region.originalWidth++;
				xOffset = 0.5f * region.originalWidth;
				yOffset = region.originalHeight;
			break;
			case TOP_LEFT:
			{
				xOffset = 0.0f;
				yOffset = region.originalHeight;
			}
			break;
			case CENTRE_LEFT:
				if (even && (region.originalHeight % 2 == 1))
					region.originalHeight++;
				xOffset = 0.0f;
				yOffset = 0.5f * region.originalHeight;
			break;
			case CENTRE_RIGHT:
				if (even && (region.originalHeight % 2 == 1))
					region.originalHeight++;

				xOffset = region.originalWidth;
				yOffset = 0.5f * region.originalHeight;
			break;
			case CENTRE:
				if (even && (region.originalWidth % 2 == 1))
					region.originalWidth++;
				if (even && (region.originalHeight % 2 == 1))
					region.originalHeight++;
				xOffset = 0.5f * region.originalWidth;
				yOffset = 0.5f * region.originalHeight;
			break;
		}

		// Both rects are shifted by the same offset, so the packed area keeps its place inside the
		// full image.
		fullBounds.setFromBottomLeft(0f, 0f, region.originalWidth, region.originalHeight);
		regionBounds.setFromBottomLeft(region.offsetX, region.offsetY, region.packedWidth, region.packedHeight);

		fullBounds.translate(-xOffset, -yOffset);
		regionBounds.translate(-xOffset, -yOffset);
	}

}
