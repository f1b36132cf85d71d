// Stands in for the Play-services Preconditions (obfuscated); r is checkNotNull.
package t8;

public final class z_2 {
    public static <T> T r(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }
}
