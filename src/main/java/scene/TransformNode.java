/*
 * Holds 2D transform values as public fields with matching getters and setters: pivot, rotation,
 * scale, x, y and a Paint. Pivot, rotation and position start at zero and both scales at one, and
 * no method here combines these values.
 */
package scene;

import layout.Paint;
import entity.BaseNode;

/**
 * Transform node for rendering
 */
public class TransformNode extends BaseNode
{
	public float pivotX = 0.0f;
	public float pivotY = 0.0f;
	public float rotation = 0.0f;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public Paint paint;

	// Position data
	public float x = 0.0f;
	public float y = 0.0f;

	public TransformNode()
	{
		// Delegates with null, so paint stays null until setPaint is called and readers of
		// getPaint must allow for it.
		this(null);
	}

	public float getPivotX()
	{
		return pivotX;
	}

	public float getPivotY()
	{
		return pivotY;
	}

	public float getRotation()
	{
		return rotation;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public float getScaleY()
	{
		return scaleY;
	}

	public Paint getPaint()
	{
		return paint;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void setPivotX (float pivotX)
	{
		this.pivotX = pivotX;
	}

	public void setPivotY(float pivotY)
	{
		this.pivotY = pivotY;
	}

	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}

	public void setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
	}

	public void setPaint (Paint paint)
	{
		this.paint = paint;
	}

	public void setX (float x)
	{
		this.x = x;
	}
	public void setY(float y)
	{
		this.y = y;
	}

	public TransformNode(Paint paint)
	{
		this.paint = paint;
	}

}
