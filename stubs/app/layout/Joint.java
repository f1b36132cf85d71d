package app.layout;

import com.badlogic.gdx.math.Matrix4;

/**
 * Stands in for the engine's joint of a Group, whose code is not in the project: a transform and a
 * state, each copied from another joint.
 */
public class Joint
{
	public final Matrix4 transform = new Matrix4();
	public int state;

	public void copyTransform(Joint other)
	{
		transform.set(other.transform);
	}

	public void copyState(Joint other)
	{
		state = other.state;
	}
}
