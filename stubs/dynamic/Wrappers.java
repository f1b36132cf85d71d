// Stands in for the ads SDK's ObjectWrapper.wrap.
package dynamic;

public final class Wrappers {
    public static Wrapped wrap(Object object) {
        return new Wrapped(object);
    }
}
