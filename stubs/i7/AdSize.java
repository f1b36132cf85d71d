// Stands in for the ads SDK's AdSize, made from a width, a height and flags.
package i7;

public class AdSize {
    public final int width;
    public final int height;
    public final int flags;

    public AdSize(int width, int height, int flags) {
        this.width = width;
        this.height = height;
        this.flags = flags;
    }
}
