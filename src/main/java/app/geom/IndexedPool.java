package app.geom;

import java.util.ArrayList;

/**
 * Maintains a pool of items, both assigned and free. Done by matching allocated items with indexes
 * within the pool.
 */
public class IndexedPool<T>
{
	public final PoolFactory<T> factory;
	public final ArrayList<T> items;
	public int count;

	public IndexedPool( PoolFactory<T> factoryFunc, int poolSize )
	{
		factory = factoryFunc;
		items = new ArrayList<>();		
		count = 0;		
		// The pre-created items are all free; count starts at 0.
		for ( int q = 0; q < poolSize; q++ ) {
			items.add( factory.create() );
		}
	}
	
	public void releaseAll()
	{
		while ( count > 0 ) {
			release();
		}
	}
	
	public void release()
	{
		releaseAt( count-1 );
	}

	public void releaseAt( int releasePos )
	{
		T releasedItem;
		
		if ( MathUtils.isInvalidIndex( releasePos, count ) ) {
			return; // nothing to do
		}
		releasedItem = acquireAt( releasePos );
		// Shifts later items down to keep assigned items contiguous in [0, count). Example: with
		// count 3 holding a, b, c, releaseAt(0) leaves b, c, then the reset a, and count 2.
		while ( releasePos < count-1 ) {
			items.set( releasePos, acquireAt( releasePos+1 ) );
			releasePos++;
		}
		items.set( releasePos, factory.reset( releasedItem ) );
		count--;
	}

	/**
	 * Acquires an item from the pool, setting it to be the next added item.
	 *
	 * @return
	 *  New or recycled item.
	 */
	public T acquire()
	{
		return acquireAt( count );
	}

	/**
	 * Returns the item at the given position; at the end of the assigned items, a free
	 * item is reset and assigned.
	 */
	public T acquireAt( int newPos )
	{
		T newItem;
		
		// Only newPos == count assigns an item; smaller positions return an assigned item
		// unchanged.
		if ( newPos == count ) {
			if ( newPos >= items.size() ) {
				// no available (unused) items, so allocate a new one
				items.add( factory.create() );
			}
			newItem = items.get( newPos );
			// reset must work in place: its return value is ignored here, though releaseAt stores
			// it.
			factory.reset( newItem );
			count++;
		}
		return items.get( newPos );
	}

	public int size()
	{
		return count;
	}

	public interface PoolFactory<T>
	{
		public T create();
		public T reset( T recycledItem );
	}
}
