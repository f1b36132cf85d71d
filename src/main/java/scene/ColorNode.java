package scene;

import geom2.Color4;
import entity.BaseNode;

/**
 * Node for color
 */
public class ColorNode extends BaseNode
{
	public Color4 color;

	/**
	 * Defaults to r=0, g=0, b=1, a=1, which is opaque blue.
	 */
	public ColorNode()
	{
		this(0.0f, 0.0f, 1.0f, 1.0f);
	}

	public Color4 getColor()
	{
		return color;
	}



	public ColorNode(float r, float g, float b, float a)
	{
		this.color = new Color4(r, g, b, a);
	}
}
