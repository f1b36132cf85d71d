// Stands in for the ads SDK's obfuscated AdSize, made from a width, a height and flags.
package i7;

public class a0_2 {
    public final int width;
    public final int height;
    public final int flags;

    public a0_2(int width, int height, int flags) {
        this.width = width;
        this.height = height;
        this.flags = flags;
    }
}
