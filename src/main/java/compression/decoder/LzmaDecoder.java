/*
 * Decodes a raw LZMA stream into an output stream. setProperties (or setPropertyBits plus
 * setDictionarySize) must run first to size the literal coders, the length coders and the sliding
 * window. decode then binds both streams, resets every probability model and starts the range
 * decoder. Each loop step decodes an isMatch bit under the current state and position. A literal
 * goes through LiteralDecoder, while a match or repeat goes through the length and distance models
 * and is copied from the window. The state number, the four recent distances and the last byte
 * carry context from step to step, with transitions taken from LzmaState.
 */
package compression.decoder;

import static compression.decoder.LzmaState.*;

import com.badlogic.gdx.utils.compression.lz.OutWindow;
import com.badlogic.gdx.utils.compression.rangecoder.BitTreeDecoder;
import com.badlogic.gdx.utils.compression.rangecoder.Decoder;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes an LZMA stream.
 */
public class LzmaDecoder {
    public OutWindow outWindow = new OutWindow();
    public Decoder rangeDecoder = new Decoder();

    /**
     * One probability per pair of state and position state, indexed as (state << 4) + posState, so
     * 12 states times 16 slots; only the posMask low bits of the position are used.
     */
    public short[] isMatch = new short[NUM_STATES << NUM_POS_STATES_BITS_MAX];
    public short[] isRep = new short[NUM_STATES];
    public short[] isRepG0 = new short[NUM_STATES];
    public short[] isRepG1 = new short[NUM_STATES];
    public short[] isRepG2 = new short[NUM_STATES];
    public short[] isRep0Long = new short[NUM_STATES << NUM_POS_STATES_BITS_MAX];

    /**
     * One six-bit slot tree per length class from LzmaState.lenToPosState, so matches of length 2,
     * 3 and 4 each keep their own distance statistics.
     */
    public BitTreeDecoder[] posSlotDecoders = new BitTreeDecoder[NUM_LEN_TO_POS_STATES];
    public short[] posDecoders = new short[NUM_FULL_DISTANCES - END_POS_MODEL_INDEX];
    public BitTreeDecoder alignDecoder = new BitTreeDecoder(NUM_ALIGN_BITS);
    public LenDecoder matchLenDecoder = new LenDecoder();
    public LenDecoder repLenDecoder = new LenDecoder();
    public LiteralDecoder literalDecoder = new LiteralDecoder();

    /**
     * Mask of the pb low position bits, 2^pb - 1, set by setPropertyBits; pb = 2 gives 3.
     */
    public int posMask;
    /**
     * Last size given to setDictionarySize; it starts at -1 so the first valid call always creates
     * the window.
     */
    public int cachedDictSize = -1;
    public int dictSize = -1;
    public LzmaDecoder() {
        for (int i = 0; i < NUM_LEN_TO_POS_STATES; i++)
            posSlotDecoders[i] = new BitTreeDecoder(NUM_POS_SLOT_BITS);
    }
    /**
     * Decodes a match length minus MATCH_MIN_LEN in three ranges: 0-7 from a per-position low
     * tree, 8-15 from a per-position mid tree, and 16-271 from one shared eight-bit high tree.
     */
    public class LenDecoder {
        public short[] choice = new short[2];
        public BitTreeDecoder[] lowCoders = new BitTreeDecoder[NUM_POS_STATES_MAX];
        public BitTreeDecoder[] midCoders = new BitTreeDecoder[NUM_POS_STATES_MAX];
        public BitTreeDecoder highCoder = new BitTreeDecoder(NUM_HIGH_LEN_BITS);
        public int numPosStates = 0;

        /**
         * Only grows the tree arrays: existing trees are kept, and a smaller count leaves
         * numPosStates unchanged, so reset still initialises every tree created so far.
         */
        public void setNumPosStates(int numPosStates) {
            for (; this.numPosStates < numPosStates; this.numPosStates++) {
                lowCoders[this.numPosStates] = new BitTreeDecoder(NUM_LOW_LEN_BITS);
                midCoders[this.numPosStates] = new BitTreeDecoder(NUM_MID_LEN_BITS);
            }
        }

        public int decode(Decoder rangeDecoder, int posState) throws IOException {
            if (rangeDecoder.DecodeBit(choice, 0) == 0)
                return lowCoders[posState].Decode(rangeDecoder);
            // Example: choice bits 1 then 0 with a mid tree result of 5 give 8 + 5 = 13, which the
            // caller turns into length 15.
            int symbol = NUM_LOW_LEN_SYMBOLS;
            if (rangeDecoder.DecodeBit(choice, 1) == 0)
                symbol += midCoders[posState].Decode(rangeDecoder);
            else
                symbol += NUM_MID_LEN_SYMBOLS + highCoder.Decode(rangeDecoder);
            return symbol;
        }

        public void reset() {
            Decoder.InitBitModels(choice);
            for (int i = 0; i < numPosStates; i++) {
                lowCoders[i].Init();
                midCoders[i].Init();
            }
            highCoder.Init();
        }
    }

    public class LiteralDecoder {
        public Decoder[] coders;
        public int prevByteBits;
        public int posBits;
        public int coderMask;

        /**
         * Rebuilds the coder table only when the bit counts change, so repeated calls with the
         * same lc and lp keep the existing coders; reset must still run before decoding.
         */
        public void init(int posBits, int prevByteBits) {
            if (coders != null && this.prevByteBits == prevByteBits && this.posBits == posBits)
                return;
            this.posBits = posBits;
            coderMask = (1 << posBits) - 1;
            this.prevByteBits = prevByteBits;
            // One coder per context: lc = 3 and lp = 0 give 8 coders.
            int size = 1 << (this.prevByteBits + this.posBits);
            coders = new Decoder[size];
            for (int i = 0; i < size; i++)
                coders[i] = new Decoder();
        }

        /**
         * The low posBits of the position go above the top prevByteBits of the previous byte; with
         * lc = 3, lp = 0 and previous byte 0xE5, 0xE5 >>> 5 = 7 selects coder 7.
         */
        public Decoder getCoder(int pos, byte prevByte) {
            return coders[((pos & coderMask) << prevByteBits) + ((prevByte & 0xFF) >>>
                    (8 - prevByteBits))];
        }

        public void reset() {
            int numStates = 1 << (prevByteBits + posBits);
            for (int i = 0; i < numStates; i++)
                coders[i].reset();
        }

        public class Decoder {
            /**
             * 768 probabilities: entries 1-255 for plain decoding, 0x100-0x1FF while the match bit
             * is 0 and 0x200-0x2FF while it is 1.
             */
            public short[] probs = new short[0x300];

            public byte decodeNormal(com.badlogic.gdx.utils.compression.rangecoder.Decoder rangeDecoder) throws IOException {
                // The leading 1 marks how many bits have been decoded; after eight bits symbol
                // lies in 0x100-0x1FF, and the byte cast drops that marker bit.
                int symbol = 1;
                do {
                    symbol = (symbol << 1) | rangeDecoder.DecodeBit(probs, symbol);
                } while (symbol < 0x100);
                return (byte) symbol;
            }

            public byte decodeMatched(com.badlogic.gdx.utils.compression.rangecoder.Decoder rangeDecoder, byte matchByte) throws IOException {
                int symbol = 1;
                do {
                    int matchBit = (matchByte >> 7) & 1;
                    matchByte <<= 1;
                    // Each bit is predicted from the matching bit of the byte at distance rep0,
                    // which selects one of the two upper probability blocks.
                    int bit = rangeDecoder.DecodeBit(probs, ((1 + matchBit) << 8) + symbol);
                    symbol = (symbol << 1) | bit;
                    // Once a decoded bit differs from the match byte, the remaining bits are
                    // decoded with the plain probabilities.
                    if (matchBit != bit) {
                        while (symbol < 0x100)
                            symbol = (symbol << 1) | rangeDecoder.DecodeBit(probs, symbol);
                        break;
                    }
                } while (symbol < 0x100);
                return (byte) symbol;
            }

            public void reset() {
                com.badlogic.gdx.utils.compression.rangecoder.Decoder.InitBitModels(probs);
            }
        }
    }

    /**
     * Returns true after outSize bytes or, when outSize is negative, after an end marker. Returns
     * false for a distance outside the output so far or the dictionary, or for a negative distance
     * other than the end marker.
     */
    public boolean decode(InputStream inputStream, OutputStream outputStream, long outSize) throws IOException {
        rangeDecoder.SetStream(inputStream);
        outWindow.SetStream(outputStream);
        // Must follow SetStream, since initialising the range decoder reads its first bytes from
        // the input.
        resetState();

        byte prevByte = 0;
        int rep0 = 0;
        int rep1 = 0;
        int rep2 = 0;
        int rep3 = 0;
        int state = 0;
        for (long nowPos = 0; outSize < 0 || nowPos < outSize; ) {
            int posState = (int) nowPos & posMask;
            if (rangeDecoder.DecodeBit(isMatch, (state << NUM_POS_STATES_BITS_MAX) + posState) == 0) {
                LiteralDecoder.Decoder literalCoder = literalDecoder.getCoder((int) nowPos, prevByte);
                // After a match or repeat, the byte at distance rep0 serves as a prediction for
                // decodeMatched.
                if (!LzmaState.isLiteralState(state))
                    prevByte = literalCoder.decodeMatched(rangeDecoder, outWindow.GetByte(rep0));
                else
                    prevByte = literalCoder.decodeNormal(rangeDecoder);
                outWindow.PutByte(prevByte);
                state = LzmaState.stateAfterLiteral(state);
                nowPos++;
            } else {
                int len;
                // isRep 1 reuses one of the four recent distances; the chosen one moves to rep0
                // and the ones above it shift down a place.
                if (rangeDecoder.DecodeBit(isRep, state) == 1) {
                    len = 0;
                    if (rangeDecoder.DecodeBit(isRepG0, state) == 0) {
                        // isRep0Long 0 is a short repeat: one byte at distance rep0 with no length
                        // to decode.
                        if (rangeDecoder.DecodeBit(isRep0Long, (state << NUM_POS_STATES_BITS_MAX) +
                                posState) == 0) {
                            state = LzmaState.stateAfterRepShort(state);
                            len = 1;
                        }
                    } else {
                        int distance;
                        if (rangeDecoder.DecodeBit(isRepG1, state) == 0) {
                            distance = rep1;
                        } else {
                            if (rangeDecoder.DecodeBit(isRepG2, state) == 0) {
                                distance = rep2;
                            } else {
                                distance = rep3;
                                rep3 = rep2;
                            }
                            rep2 = rep1;
                        }
                        rep1 = rep0;
                        rep0 = distance;
                    }
                    // A len still at 0 means a long repeat, whose length of 2 to 273 comes from
                    // the repeat length decoder.
                    if (len == 0) {
                        len = repLenDecoder.decode(rangeDecoder, posState) + MATCH_MIN_LEN;
                        state = LzmaState.stateAfterRepMatch(state);
                    }
                } else {
                    // A new match pushes the recent distances down, dropping the old rep3; rep0 is
                    // replaced below.
                    rep3 = rep2;
                    rep2 = rep1;
                    rep1 = rep0;
                    len = MATCH_MIN_LEN + matchLenDecoder.decode(rangeDecoder, posState);
                    state = LzmaState.stateAfterMatch(state);
                    int posSlot = posSlotDecoders[LzmaState.lenToPosState(len)].Decode(rangeDecoder);
                    // Slots 0-3 are distances themselves; from slot 4 on, the slot gives the top
                    // two bits and the count of lower bits.
                    if (posSlot >= START_POS_MODEL_INDEX) {
                        int numDirectBits = (posSlot >> 1) - 1;
                        // Example: slot 9 gives numDirectBits 3 and base (2|1) << 3 = 24, so the
                        // three decoded bits give 24 to 31.
                        rep0 = ((2 | (posSlot & 1)) << numDirectBits);
                        if (posSlot < END_POS_MODEL_INDEX) {
                            // Slots 4-13 take their low bits from the shared reverse trees,
                            // starting at offset base - posSlot - 1, which is 14 for slot 9.
                            rep0 += BitTreeDecoder.ReverseDecode(posDecoders,
                                    rep0 - posSlot - 1, rangeDecoder, numDirectBits);
                        } else {
                            // Slots 14 and up take all but the low four bits as direct bits and
                            // the low four from the align tree.
                            rep0 += (rangeDecoder.DecodeDirectBits(
                                    numDirectBits - NUM_ALIGN_BITS) << NUM_ALIGN_BITS);
                            rep0 += alignDecoder.ReverseDecode(rangeDecoder);
                            // A distance whose int value is -1 (all bits set) is the end marker,
                            // which stops the loop and flushes; other negative values fail.
                            if (rep0 < 0) {
                                if (rep0 == -1)
                                    break;
                                return false;
                            }
                        }
                    } else
                        rep0 = posSlot;
                }
                // rep0 counts back from the last written byte, so it must be smaller than both the
                // count of bytes written so far and the dictionary size.
                if (rep0 >= nowPos || rep0 >= dictSize)
                    return false;
                outWindow.CopyBlock(rep0, len);
                nowPos += len;
                // The context byte for the next literal is read from GetByte(0) after the copy.
                prevByte = outWindow.GetByte(0);
            }
        }
        // Flush writes the window bytes still buffered to the output before both streams are
        // released.
        outWindow.Flush();
        outWindow.ReleaseStream();
        rangeDecoder.ReleaseStream();
        return true;
    }

    /**
     * Needs literalDecoder.init to have run, through setProperties or setPropertyBits, because
     * literalDecoder.reset walks its coder table.
     */
    public void resetState() throws IOException {
        outWindow.Init(false);

        Decoder.InitBitModels(isMatch);
        Decoder.InitBitModels(isRep0Long);
        Decoder.InitBitModels(isRep);
        Decoder.InitBitModels(isRepG0);
        Decoder.InitBitModels(isRepG1);
        Decoder.InitBitModels(isRepG2);
        Decoder.InitBitModels(posDecoders);

        literalDecoder.reset();
        for (int i = 0; i < NUM_LEN_TO_POS_STATES; i++)
            posSlotDecoders[i].Init();
        matchLenDecoder.reset();
        repLenDecoder.reset();
        alignDecoder.Init();

        rangeDecoder.Init();
    }

    /**
     * Reads the five-byte properties header: one byte packing lc, lp and pb as (pb * 5 + lp) * 9 +
     * lc, then a little-endian 32-bit dictionary size.
     */
    public boolean setProperties(byte[] properties) {
        if (properties.length < 5)
            return false;
        int val = properties[0] & 0xFF;
        // Example: 0x5D = 93 gives lc = 93 % 9 = 3 and remainder 10, so lp = 0 and pb = 2.
        int lc = val % 9;
        int remainder = val / 9;
        int lp = remainder % 5;
        int pb = remainder / 5;
        int dictionarySize = 0;
        for (int i = 0; i < 4; i++)
            dictionarySize += (properties[1 + i] & 0xFF) << (i * 8);
        if (!setPropertyBits(lc, lp, pb))
            return false;
        return setDictionarySize(dictionarySize);
    }

    public boolean setDictionarySize(int dictSize) {
        if (dictSize < 0)
            return false;
        // The window is only recreated when the size changes; the stored size is at least 1 and
        // the window at least 4096 bytes.
        if (cachedDictSize != dictSize) {
            cachedDictSize = dictSize;
            this.dictSize = Math.max(cachedDictSize, 1);
            outWindow.Create(Math.max(this.dictSize, 1 << 12));
        }
        return true;
    }

    public boolean setPropertyBits(int lc, int lp, int pb) {
        // Accepts lc up to 8 and lp and pb up to 4; lp becomes the literal position bits and lc
        // the previous-byte bits.
        if (lc > NUM_LIT_CONTEXT_BITS_MAX || lp > NUM_LIT_POS_STATES_BITS_ENCODING_MAX || pb > NUM_POS_STATES_BITS_MAX)
            return false;
        literalDecoder.init(lp, lc);
        int numPosStates = 1 << pb;
        matchLenDecoder.setNumPosStates(numPosStates);
        repLenDecoder.setNumPosStates(numPosStates);
        posMask = numPosStates - 1;
        return true;
    }
}
