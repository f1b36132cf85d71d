/*
 * Wraps a public libGDX Color; the default constructor makes opaque blue, and getColor returns the
 * stored instance itself.
 */
package scene;

import com.badlogic.gdx.graphics.Color;
import entity.BaseNode;

/**
 * Node for color
 */
public class ColorNode extends BaseNode
{
	public Color color;

	public ColorNode()
	{
		this(0.0f, 0.0f, 1.0f, 1.0f);
	}

	public Color getColor()
	{
		return color;
	}



	public ColorNode(float r, float g, float b, float a)
	{
		this.color = new Color(r, g, b, a);
	}
}
