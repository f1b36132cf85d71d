/*
 * Wraps a public libGDX Polygon; the default constructor uses an empty one, while setShape and the
 * Polygon constructor store the given object by reference.
 */
package scene;

import com.badlogic.gdx.math.Polygon;
import entity.BaseNode;

/**
 * Node for shape geometry
 */
public class ShapeNode extends BaseNode
{
	public Polygon shape;

	public ShapeNode()
	{
		this(new Polygon());
	}

	public Polygon getShape()
	{
		return shape;
	}

	public void setShape (Polygon shape)
	{
		this.shape = shape;
	}



	public ShapeNode(float[] points)
	{
		this.shape = new Polygon(points);
	}

	public ShapeNode (Polygon shape)
	{
		this.shape = shape;
	}

}
