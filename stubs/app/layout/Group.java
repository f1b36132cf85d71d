package app.layout;

import com.badlogic.gdx.utils.Array;

/**
 * Stands in for the engine's jointed group, whose code is not in the project: a position (x, y, z),
 * a changed flag and a list of joints. The copy constructor copies the position and every joint.
 */
public class Group
{
	public float x, y, z;
	public boolean changed;
	private final Array<Joint> joints = new Array<Joint>();

	public Group()
	{
	}

	public Group(Group source)
	{
		x = source.x;
		y = source.y;
		z = source.z;
		for (Joint joint : source.joints)
		{
			Joint copy = new Joint();
			copy.copyTransform(joint);
			copy.copyState(joint);
			joints.add(copy);
		}
	}

	public Array<Joint> getJoints()
	{
		return joints;
	}

	public void setChanged(boolean changed)
	{
		this.changed = changed;
	}

	public void init()
	{
		// Nothing is left to set up: the copy constructor already copied the joints.
	}
}
