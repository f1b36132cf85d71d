// Stands in for the Play-services Preconditions.
package t8;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }
}
