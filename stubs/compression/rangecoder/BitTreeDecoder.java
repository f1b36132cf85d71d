// Stands in for the LZMA SDK's bit-tree decoder (RangeCoder.BitTreeDecoder): decodes a numBits
// symbol bit by bit through a tree of probabilities, most or least significant bit first.
package compression.rangecoder;

import java.io.IOException;

public class BitTreeDecoder {
    public short[] probs;
    public int numBits;

    public BitTreeDecoder(int numBits) {
        this.numBits = numBits;
        probs = new short[1 << numBits];
    }

    public void reset() {
        RangeDecoder.resetProbs(probs);
    }

    public int decode(RangeDecoder rangeDecoder) throws IOException {
        int m = 1;
        for (int i = numBits; i != 0; i--)
            m = (m << 1) + rangeDecoder.decodeBit(probs, m);
        return m - (1 << numBits);
    }

    public int reverseDecode(RangeDecoder rangeDecoder) throws IOException {
        return reverseDecode(probs, 0, rangeDecoder, numBits);
    }

    public static int reverseDecode(short[] probs, int start, RangeDecoder rangeDecoder, int numBits)
            throws IOException {
        int m = 1;
        int symbol = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = rangeDecoder.decodeBit(probs, start + m);
            m = (m << 1) + bit;
            symbol |= bit << i;
        }
        return symbol;
    }
}
