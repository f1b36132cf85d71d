package animation;

import app.geom.MathUtils;

import app.touch.TouchManager;

/**
 * An axis-aligned rectangle, kept as center, size and edges at once.
 *
 * Created with no arguments it is a unit square, centered at (0, 0)
 * and extending +/- 0.5 units everywhere.
 */

public class Rect
{
	/**
	 * Every mutator sets this, and only clearDirty resets it. A consumer can therefore skip work
	 * while the bounds are unchanged.
	 */
	public boolean dirty;
	
	/**
	 * The edge, center and size fields are stored separately and must agree. Change them through
	 * the setters, not by direct assignment.
	 */
	public float left;
	public float bottom;
	public float centerX;
	public float centerY;
	
	public float right;
	/**
	 * Y grows upward: top is always centerY + height/2 and bottom is below it.
	 */
	public float top;
	
	public float width;
	public float height;
		
	public Rect()
	{
		this.setToUnit();
	}
	
	public Rect setToUnit()
	{
		return this.setCenterSize(0, 0, 1, 1);
	}
	
	public Rect(float x, float y, float side)
	{
		this.setSquare(x, y, side);
	}
	
	public Rect setCenterX(float pixelX)
	{
		return this.translateX(pixelX - centerX);
	}

	public Rect setBottom(float newBottom)
	{
		return this.translateY(newBottom - bottom);
	}

	/**
	 * Keeps src's center and scales only the size. For example, a 100x40 src with scales 2 and 0.5
	 * gives 200x20 around the same center.
	 */
	public Rect setScaledFrom(Rect src, float scaleX, float scaleY)
	{
		float newW = src.width * scaleX;
		float newH = src.height * scaleY;
		return this.setCenterSize(src.centerX, src.centerY, newW, newH);
	}
	
	public Rect setFrom(Rect src)
	{
		return this.setCenterSize(src.centerX, src.centerY, src.width, src.height);
	}
	
	public Rect(Rect src)
	{
		this.setFrom(src);
	}
	
	/**
	 * Center x,y and set up both width and height
	 * 
	 * @param pixelX
	 * @param pixelY
	 * @param pixelD
	 * @return itself, for chaining
	 */
	public Rect setSquare(float pixelX, float pixelY, float pixelD)
	{
		return this.setCenterSize(pixelX, pixelY, pixelD, pixelD);
	}
	
	/**
	 * Center x, y and set up width, height
	 * 
	 * @param pixelX
	 * @param pixelY
	 * @param pixelW
	 * @param pixelH
	 */
	public Rect(float pixelX, float pixelY, float pixelW, float pixelH)
	{
		this.setCenterSize(pixelX, pixelY, pixelW, pixelH);
	}
	
	/**
	 * Center x, y and set size.
	 * 
	 * @param pixelX
	 * @param pixelY
	 * @param pixelW
	 * @param pixelH
	 * @return itself, for chaining
	 */
	public Rect setCenterSize(float pixelX, float pixelY, float pixelW, float pixelH)
	{
		this.width = pixelW;
		this.height = pixelH;
		centerX = pixelX;
		centerY = pixelY;
		// The edges are derived from the center. For example, center (10, 0) and size 4x2 give
		// left 8, right 12, top 1, bottom -1.
		left = pixelX - (width / 2);
		right = left + this.width;
		top = pixelY + (height / 2);
		bottom = top - this.height;
		dirty = true;
		return this;
	}
	
	/**
	 * Note: (x, y) is upper left here!!
	 * 
	 * @param pixelLeft
	 * @param pixelTop
	 * @param pixelW
	 * @param pixelH
	 * @return itself, for chaining
	 */
	public Rect setFromTopLeft(float pixelLeft, float pixelTop, float pixelW, float pixelH)
	{
		// Only the width and height written here are kept. The edges it derives from the old
		// center are all overwritten below.
		this.setSize(pixelW, pixelH);
		left = pixelLeft;
		// pixelTop is the larger y, so bottom and centerY are measured downward from it.
		top = pixelTop;
		right = pixelLeft + this.width;
		bottom = top - this.height;
		centerX = pixelLeft + this.width / 2;
		centerY = top - this.height / 2;
		dirty = true;
		return this;
	}
	
	/**
	 * Will translate both x and y
	 * 
	 * @param dx
	 * @param dy
	 * @return itself, for chaining
	 */
	public Rect translate(float dx, float dy)
	{
		left += dx;
		right += dx;
		centerX += dx;
		top += dy;
		bottom += dy;
		centerY += dy;
		dirty = true;
		return this;
	}
	
	public Rect scaleAroundCenter(float pixelScale)
	{
		// For example, scale 2 turns a 4x2 rect centered at (10, 0) into 8x4 centered at (10, 0).
		return this.setCenterSize(centerX, centerY, width * pixelScale, height * pixelScale);
	}
	
	public Rect scaleFromBottomLeft(float pixelScale)
	{
		// This scales the position as well as the size, which is a scale about (0, 0). For
		// example, left 10 with scale 2 moves to 20.
		return this.setFromBottomLeft(left * pixelScale, bottom * pixelScale, width * pixelScale, height * pixelScale);
	}
	
	/**
	 * Keeps the current center. The edges move out or in by half the change on each side.
	 */
	public Rect setSize(float pixelW, float pixelH)
	{
		this.width = pixelW;
		this.height = pixelH;
		left = centerX - this.width / 2;
		right = left + this.width;
		top = centerY + this.height / 2;
		bottom = top - this.height;
		dirty = true;
		return this;
	}
	
	public float getAspectRatio()
	{
		// Height over width. A 200x100 rect gives 0.5, and zero width gives 1 instead of dividing
		// by zero.
		return this.width == 0 ? 1 : this.height / this.width;
	}
	
	public float getWidthOverHeight()
	{
		// Width over height. A 200x100 rect gives 2, and zero height gives 1.
		return this.height == 0 ? 1 : this.width / this.height;
	}
	
	public float getMinDimension()
	{
		return this.width <= this.height ? this.width : this.height;
	}
	
	public float getMaxDimension()
	{
		return this.width >= this.height ? this.width : this.height;
	}
	
	public Rect setNegativeUnit()
	{
		// A negative size makes left > right and bottom > top, so contains() is false for every
		// point.
		return this.setCenterSize(0, 0, -1, -1);
	}
	
	public String describe()
	{
		return "<BOUNDARY: " + left + "," + bottom + " to " + right + "," + top + "; c="
		+ centerX + "," + centerY + "; d=" + width + "x" + height + ">";
	}

	/**
	 * Checks to see if a point lies within bounds. Includes edge points.
	 * 
	 * @param pixelX
	 * @param pixelY
	 * @return true if the point is contained, false otherwise
	 */
	public boolean contains (float pixelX, float pixelY)
	{
		// Edges count as inside. isOutside is the exact opposite test.
		return pixelX >= left && pixelX <= right
			&& pixelY <= top && pixelY >= bottom;
	}
	
	public boolean containsX(float pixelX)
	{
		return pixelX >= left && pixelX <= right;
	}
	
	public boolean containsY(float pixelY)
	{
		return pixelY <= top && pixelY >= bottom;
	}

	public boolean isSameAs(Rect b)
	{
		if (b == null || b.centerX != centerX || b.centerY != centerY || b.width != width || b.height != height)
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks to see if a point lies outside bounds
	 *
	 * @param pixelX
	 * @param pixelY
	 * @return true if the point is outside, false otherwise
	 */
	public boolean isOutside (float pixelX, float pixelY)
	{
		// Edge points are not outside, matching contains().
		return pixelX < left || pixelX > right || pixelY > top || pixelY < bottom;
	}

	/**
	 * Align bottom edge at pixelY without changing center x, top, etc.
	 *
	 * @param pixelY the new y coordinate of bottom edge
	 * @return itself, for chaining
	 */
	public Rect stretchBottomTo(float pixelY)
	{
		// Keeps left, right and top, so the height and center Y change. The center X is unchanged.
		return this.setFromCorners(left, pixelY, right, top);
	}
	
	public Rect setFromCorners(float pixelLeftX, float pixelBottomY, float pixelRightX, float pixelTopY)
	{
		// The width and height come out negative if the corners are passed reversed.
		return this.setFromBottomLeft(pixelLeftX, pixelBottomY, (pixelRightX - pixelLeftX), (pixelTopY - pixelBottomY));
	}

	public Rect setSquareSize(float sideLength)
	{
		return this.setSize(sideLength, sideLength);
	}
	
	/**
	 * The growth is split evenly, so each edge moves byHowMuch/2. For example, grow(4) moves left
	 * 2 units out.
	 */
	public Rect grow(float byHowMuch)
	{
		return this.setSize(width + byHowMuch, height + byHowMuch);
	}
	
	public boolean isWiderThanTall()
	{
		// A square counts as wider than tall, while isTall is false for it.
		return this.width >= this.height;
	}

	public boolean isTall()
	{
		return width < height;
	}
	
	public boolean isNegative()
	{
		return (this.width < 0 || this.height < 0);
	}
	
	public boolean isDirty()
	{
		return dirty;
	}

	public Rect clearDirty()
	{
		dirty = false;
		return this;
	}

	public Rect setLeft(float pixelX)
	{
		return this.translateX(pixelX - left);
	}

	public Rect setRight(float pixelX)
	{
		return this.translateX(pixelX - right);
	}

	public Rect setTop(float pixelY)
	{
		return this.translateY(pixelY - top);
	}

	public Rect setCenterY(float pixelY)
	{
		return this.translateY(pixelY - centerY);
	}
	
	public Rect setCenter(float pixelX, float pixelY)
	{
		return this.translate(pixelX - centerX, pixelY - centerY);
	}
	
	public Rect setFromTopRight(float pixelX, float pixelY, float pixelW, float pixelH)
	{
		// Unlike setCenterSize, this subtracts half the size from pixelX and pixelY before using
		// them as the center.
		return this.setCenterSize(pixelX - pixelW / 2, pixelY - pixelH / 2, pixelW, pixelH);
	}
	
	public Rect setFromBottomCenter(float pixelX, float pixelY, float pixelW, float pixelH)
	{
		return this.setCenterSize(pixelX, pixelY + pixelH / 2, pixelW, pixelH);
	}

	public Rect setFromLeftEdge(float pixelX, float pixelY, float pixelW, float pixelH)
	{
		return this.setCenterSize(pixelX + pixelW / 2, pixelY, pixelW, pixelH);
	}

	public Rect setFromRightEdge(float pixelX, float pixelY, float pixelW, float pixelH)
	{
		return this.setCenterSize(pixelX - pixelW / 2, pixelY, pixelW, pixelH);
	}

	public Rect setFromTopCenter(float pixelX, float pixelY, float pixelW, float pixelH)
	{
		return this.setCenterSize(pixelX, pixelY - pixelH / 2, pixelW, pixelH);
	}
	
	public Rect setHeight(float pixelH)
	{
		return this.setSize(width, pixelH);
	}
	
	public Rect setWidth(float pixelW)
	{
		return this.setSize(pixelW, height);
	}

	public Rect translateX(float dx)
	{
		left += dx;
		right += dx;
		centerX += dx;
		dirty = true;
		return this;
	}

	public Rect translateY(float dy)
	{
		top += dy;
		bottom += dy;
		centerY += dy;
		dirty = true;
		return this;
	}

	public Rect setFromBottomRight(float pixelX, float pixelBottomY, float pixelW, float pixelH)
	{
		return this.setCenterSize(pixelX - pixelW / 2, pixelBottomY + pixelH / 2, pixelW, pixelH);
	}

	public Rect setFromBottomLeft(float pixelX, float pixelBottomY, float pixelW, float pixelH)
	{
		return this.setCenterSize(pixelX + pixelW / 2, pixelBottomY + pixelH / 2, pixelW, pixelH);
	}

	public boolean isReleased()
	{
		// Tests the point where the touch went down, not the current point.
		return TouchManager.isPrimaryReleased() && this.contains(TouchManager.getPrimaryDownX(), TouchManager.getPrimaryDownY());
	}

	public boolean isTapped()
	{
		return TouchManager.isPrimaryTapped() && this.contains(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
	}

	public boolean isLongPressed()
	{
		return TouchManager.isPrimaryClicked() && this.contains(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
	}

	public boolean isPressed()
	{
		return TouchManager.isPrimaryPressed() && this.contains(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
	}

	public boolean isFlinging()
	{
		return TouchManager.isPrimaryFlinging() && this.contains(TouchManager.getPrimaryDownX(), TouchManager.getPrimaryDownY());
	}

	public boolean isDragStarted()
	{
		return TouchManager.isPrimaryDragged() && this.contains(TouchManager.getPrimaryDownX(), TouchManager.getPrimaryDownY());
	}

	public boolean isDoubleTapped()
	{
		return TouchManager.isPrimaryDoubleTap() && this.contains(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
	}

	public boolean isHeld()
	{
		// Requires both the down point and the current point inside this rect.
		return TouchManager.isPrimaryHeld() && this.contains(TouchManager.getPrimaryDownX(), TouchManager.getPrimaryDownY()) && this.contains(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
	}

	public boolean isTouched()
	{
		return TouchManager.isPrimaryDown() && this.contains(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
	}

	public int getTouchSide()
	{

		// On a click, the side is taken from the current x against centerX, and x == centerX
		// counts as 1.
		if (this.isClicked())
		{
			if (TouchManager.getPrimaryX() >= centerX)
			{
				return 1;
			}
			if (TouchManager.getPrimaryX() < centerX)
			{
				return -1;
			}
			return 0;
		}
		else
		{
			// Otherwise a swipe is counted only after release, from the horizontal travel since
			// touch-down.
			if (!this.isReleased())
			{
				return 0;
			}
			float swipeDeltaX = TouchManager.getPrimaryX() - TouchManager.getPrimaryDownX();
			// The 15-unit threshold is passed through scaleByDensity. Travel to the left returns 1
			// and travel to the right returns -1.
			if (swipeDeltaX < MathUtils.scaleByDensity(-15))
			{
				return 1;
			}
			if (swipeDeltaX > MathUtils.scaleByDensity(15))
			{
				return -1;
			}
			return 0;
		}
	}

	public boolean isUnit()
	{
		// Exact float comparison. It matches only values set exactly, such as those from
		// setToUnit().
		return this.width == 1 && this.height == 1 && centerX == 0 && centerY == 0;
	}

	public boolean isClicked()
	{
		return TouchManager.isPrimaryOnTarget(this);
	}

	public boolean isPinchedIn()
	{
		return TouchManager.isPinchIn(this);
	}

	public boolean isPinchedOut()
	{
		return TouchManager.isPinchOut(this);
	}

}
