/*
 * Computes a running CRC-32 one byte at a time from a 256-entry table built once in the static
 * block; update folds bytes into value, getValue inverts it, and reset starts a new sum.
 */
package util.checksum;

public class Crc32 {
    public static int[] TABLE = new int[256];
    /**
     * The register starts with all bits set, and reset restores that state.
     */
    public int value = -1;

    // Builds the lookup table for the reflected polynomial 0xEDB88320.
    static {
        int z;
        int a;
        for (z = 0; z < 256; ++z) {
            a = z;
            int b = 0;
            while (b < 8) {
                if ((a & 1) != 0) {
                    a = a >>> 1 ^ -306674912;
                } else {
                    a >>>= 1;
                }
                ++b;
            }
            TABLE[z] = a;
        }
    }

    /**
     * Returns the bitwise complement of the register.
     */
    public int getValue() {
        return (int)(this.value ^ 0xFFFFFFFFL);
    }

    public void reset() {
        this.value = -1;
    }

    public void update(byte[] b) {
        int len = b.length;
        for (int i = 0; i < len; ++i) {
            this.value = TABLE[(int) ((this.value ^ b[i]) & 0xFFL)] ^ this.value >>> 8;
        }
    }

    public void update(byte[] b, int pos, int len) {
        for (int i = 0; i < len; ++i) {
            this.value = TABLE[(int) ((this.value ^ b[pos + i]) & 0xFFL)] ^ this.value >>> 8;
        }
    }

    /**
     * Only the low 8 bits of b count because of the mask, so 0x141 updates the same as 0x41.
     */
    public void update(int b) {
        this.value = TABLE[(int) ((this.value ^ b) & 0xFFL)] ^ this.value >>> 8;
    }
}
