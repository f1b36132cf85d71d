// Stands in for the LZMA SDK's range decoder (RangeCoder.Decoder): decodes bits against 11-bit
// adaptive probabilities, and direct bits, from the compressed stream.
package compression.rangecoder;

import java.io.IOException;
import java.io.InputStream;

public class RangeDecoder {
    public static final int TOP_MASK = ~((1 << 24) - 1);
    public static final int NUM_BIT_MODEL_TOTAL_BITS = 11;
    public static final int BIT_MODEL_TOTAL = 1 << NUM_BIT_MODEL_TOTAL_BITS;
    public static final int NUM_MOVE_BITS = 5;

    public int range;
    public int code;
    public InputStream stream;

    public void init(InputStream stream) {
        this.stream = stream;
    }

    public void finish() {
        stream = null;
    }

    public void reset() throws IOException {
        code = 0;
        range = -1;
        for (int i = 0; i < 5; i++)
            code = (code << 8) | stream.read();
    }

    public int decodeDirectBits(int numTotalBits) throws IOException {
        int result = 0;
        for (int i = numTotalBits; i != 0; i--) {
            range >>>= 1;
            int t = (code - range) >>> 31;
            code -= range & (t - 1);
            result = (result << 1) | (1 - t);
            if ((range & TOP_MASK) == 0) {
                code = (code << 8) | stream.read();
                range <<= 8;
            }
        }
        return result;
    }

    public int decodeBit(short[] probs, int index) throws IOException {
        int prob = probs[index];
        int newBound = (range >>> NUM_BIT_MODEL_TOTAL_BITS) * prob;
        int bit;
        // Unsigned comparison of code and newBound.
        if ((code ^ 0x80000000) < (newBound ^ 0x80000000)) {
            range = newBound;
            probs[index] = (short) (prob + ((BIT_MODEL_TOTAL - prob) >>> NUM_MOVE_BITS));
            bit = 0;
        } else {
            range -= newBound;
            code -= newBound;
            probs[index] = (short) (prob - (prob >>> NUM_MOVE_BITS));
            bit = 1;
        }
        if ((range & TOP_MASK) == 0) {
            code = (code << 8) | stream.read();
            range <<= 8;
        }
        return bit;
    }

    public static void resetProbs(short[] probs) {
        for (int i = 0; i < probs.length; i++)
            probs[i] = BIT_MODEL_TOTAL >>> 1;
    }
}
