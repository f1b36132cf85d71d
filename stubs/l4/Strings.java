// Stands in for a string helper of the ads SDK that joins five parts.
package l4;

public final class Strings {
    public static StringBuilder concat(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
