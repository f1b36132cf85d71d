/*
 * Checks Crc32 against the standard check value for "123456789", the known sum of the
 * quick-brown-fox sentence, and java.util.zip.CRC32 on bytes with the high bit set, resetting
 * between cases.
 */
package util.checksum;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class Crc32Test {
    @Test
    public void givesStandardCheckValues() {
        byte[] data = "x123456789".getBytes(StandardCharsets.US_ASCII);
        Crc32 crc = new Crc32();
        // Offset 1 and length 9 skip the leading x, so only the nine digits are summed.
        crc.update(data, 1, 9);
        assertEquals(0xCBF43926, crc.getValue());
        crc.reset();
        for (byte b : "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII))
            crc.update(b);
        assertEquals(0x414FA339, crc.getValue());
        crc.reset();
        crc.update(new byte[] {(byte) 0xFF, (byte) 0x80});
        java.util.zip.CRC32 reference = new java.util.zip.CRC32();
        reference.update(new byte[] {(byte) 0xFF, (byte) 0x80});
        assertEquals((int) reference.getValue(), crc.getValue());
    }
}
