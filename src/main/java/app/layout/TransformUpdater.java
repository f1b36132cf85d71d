/*
 * Pools Snapshot copies of one source Group. New ones copy the source and run init, and each
 * reset, on free or via push, clears the changed flag and recopies the joints when the source's x,
 * y or z moved.
 */
package app.layout;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class TransformUpdater extends Pool<TransformUpdater.Snapshot>
{
	public final Group source;
	
	public TransformUpdater(Group source, int initialCapacity, int max)
	{
		super(initialCapacity, max);
		this.source = source;
	}

	@Override
	public void reset(Snapshot snapshot) 
	{
		super.reset(snapshot);
		
		snapshot.setChanged(false);
		
		// Copy the source's joints only when its x, y or z differ from the snapshot's
		if (snapshot.x != source.x ||
			snapshot.y != source.y ||
			snapshot.z != source.z)
		{	
			// Joints are matched by index, so the source needs at least as many joints as the
			// snapshot.
			Array<Joint> snapshotJoints = snapshot.getJoints();
			Array<Joint> sourceJoints = source.getJoints();
			
			for (int i = 0; i < snapshotJoints.size; i++)
			{
				Joint snapshotJoint = snapshotJoints.get(i);
				Joint sourceJoint = sourceJoints.get(i);
				
				snapshotJoint.copyTransform(sourceJoint);
				snapshotJoint.copyState(sourceJoint);
			}
			
			// Storing the position makes later resets skip the copy until the source moves again.
			snapshot.x = source.x;
			snapshot.y = source.y;
			snapshot.z = source.z;
		}
	}		
	
	@Override
	public Snapshot newObject() 
	{
		Snapshot snapshot = new Snapshot(source);
		snapshot.init();
		return snapshot;
	}

	public class Snapshot extends Group
	{		
		public Snapshot(Group source) 
		{
			super(source);
		}
		
		/**
		 * Refreshes this snapshot in place without returning it to the pool.
		 */
		public void push()
		{
			TransformUpdater.this.reset(this);
		}
	}
}
