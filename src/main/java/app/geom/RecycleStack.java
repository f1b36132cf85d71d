/*
 * Hands out items from a last-in, first-out stack of recycled items and asks the factory for a new
 * one only when the stack is empty.
 */
package app.geom;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool that creates items only when no recycled item is available.
 */
public class RecycleStack<T>
{
	public final StackFactory<T> factory;
	public final List<T> items;

	public RecycleStack( StackFactory<T> factory, int itemsCapacity )
	{
		this.factory = factory;
		items = new ArrayList<T>( itemsCapacity );
	}

	public boolean contains( T item )
	{
		return items.contains( item );
	}

	/**
	 * No contains check is made, so an item recycled twice is obtained twice.
	 */
	public void recycle( T what )
	{
		items.add( what );
	}

	public T obtain()
	{
		if ( items.size() == 0 ) {
			return factory.create();
		} else {
			return items.remove( items.size()-1 );
		}
	}

	public int size()
	{
		return items.size();
	}

	public interface StackFactory<T>
	{
		public T create();
	}
}
