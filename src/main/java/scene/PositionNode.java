/*
 * Wraps a public libGDX Vector3; the default constructor starts at (0, 0, 1), and getPosition
 * returns the stored vector itself.
 */
package scene;

import com.badlogic.gdx.math.Vector3;
import entity.BaseNode;

/**
 * Node for position in 3D space
 */
public class PositionNode extends BaseNode
{
	public Vector3 position;

	public PositionNode()
	{
		this(0.0f, 0.0f, 1.0f);
	}

	public Vector3 getPosition()
	{
		return position;
	}



	public PositionNode(float x, float y, float z)
	{
		this.position = new Vector3(x, y, z);
	}

}
