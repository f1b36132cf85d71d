// Stands in for the Play-services resource ids (R); the string id the analytics code reads is not
// in this app, so it is 0, and the package name falls back to the context's.
package n8;

public final class R {
    public static final class string {
        public static final int a = 0;
    }
}
