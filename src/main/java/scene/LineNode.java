/*
 * Wraps a public libGDX Polyline; the default constructor uses an empty one, while setLine and the
 * Polyline constructor store the given object by reference.
 */
package scene;

import com.badlogic.gdx.math.Polyline;
import entity.BaseNode;

/**
 * Node for line geometry
 */
public class LineNode extends BaseNode
{
	public Polyline line;

	public LineNode()
	{
		this(new Polyline());
	}

	public Polyline getLine()
	{
		return line;
	}

	public void setLine (Polyline line)
	{
		this.line = line;
	}



	public LineNode(float[] points)
	{
		this.line = new Polyline(points);
	}

	public LineNode (Polyline line)
	{
		this.line = line;
	}

}
