// Stands in for libGDX's Pool; current is its obtain.
package containers;

import com.badlogic.gdx.utils.Pool;

public abstract class Pipeline<T> extends Pool<T> {
    public T current() {
        return obtain();
    }
}
