// Stands in for the ads SDK's IObjectWrapper: an object handed across a binder in a wrapper.
package dynamic;

/**
 * Keeps the object in a plain field, where the SDK's wrapper is a binder interface.
 */
public final class Wrapped {
    public final Object object;

    Wrapped(Object object) {
        this.object = object;
    }
}
