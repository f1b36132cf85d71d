/*
 * Decodes an LZMA file written by xz and compares the result with the source text. The 13-byte
 * header is taken apart by hand: the first 5 bytes go to setProperties and the next 8 give the
 * size. One decoder is reused for every run.
 */
package compression.decoder;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import org.junit.Test;

public class LzmaDecoderTest {
    static byte[] read(String name) throws Exception {
        try (InputStream in = LzmaDecoderTest.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    /** words.txt.lzma was made by `xz --format=lzma`: 5 property bytes, 8-byte LE size, stream. */
    @Test
    public void decodesXzLzmaAloneFile() throws Exception {
        byte[] original = read("words.txt");
        byte[] file = read("words.txt.lzma");
        // Reads bytes 5 to 12 as a little-endian long.
        long size = ByteBuffer.wrap(file, 5, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        assertEquals(-1, size); // xz writes an unknown size and an end marker
        LzmaDecoder decoder = new LzmaDecoder();
        assertTrue(decoder.setProperties(Arrays.copyOf(file, 5)));
        // Decodes twice, once with the unknown size of -1 and once with the exact length, and both
        // must give the original bytes.
        for (long outSize : new long[] {size, original.length}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream starts after the 13-byte header, 5 property bytes plus 8 size bytes.
            assertTrue(decoder.decode(new ByteArrayInputStream(file, 13, file.length - 13), out, outSize));
            assertArrayEquals(original, out.toByteArray());
        }
        // Byte 600 lies inside the compressed stream; after it is changed, decode must report
        // false rather than return normally with bad output.
        file[600] ^= 0x55;
        assertFalse(decoder.decode(new ByteArrayInputStream(file, 13, file.length - 13),
                new ByteArrayOutputStream(), size));
    }
}
