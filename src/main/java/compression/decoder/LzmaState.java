/*
 * Holds the LZMA model constants and a twelve-value state machine that records what the last
 * decoded items were. States 0-6 follow a literal, and 7-11 follow a match, a long repeat or a
 * short repeat. The transition methods map a state to its successor after each kind of item, and
 * the decoder uses the state to pick its probability contexts.
 */
package compression.decoder;

/**
 * Constants and state transitions used by the LZMA decoder.
 */
public class LzmaState {
    public static final int MATCH_MAX_LEN = 273;
    public static final int NUM_REP_DISTANCES = 4;
    public static final int NUM_STATES = 12;
    public static final int NUM_POS_SLOT_BITS = 6;
    public static final int DICT_LOG_SIZE_MIN = 0;
    public static final int NUM_LEN_TO_POS_STATES_BITS = 2;
    public static final int NUM_LEN_TO_POS_STATES = 4;
    public static final int MATCH_MIN_LEN = 2;
    public static final int NUM_ALIGN_BITS = 4;
    public static final int ALIGN_TABLE_SIZE = 16;
    public static final int ALIGN_MASK = 15;
    public static final int START_POS_MODEL_INDEX = 4;
    public static final int END_POS_MODEL_INDEX = 14;
    public static final int NUM_POS_MODELS = 10;
    public static final int NUM_FULL_DISTANCES = 128;
    public static final int NUM_LIT_POS_STATES_BITS_ENCODING_MAX = 4;
    public static final int NUM_LIT_CONTEXT_BITS_MAX = 8;
    public static final int NUM_POS_STATES_BITS_MAX = 4;
    public static final int NUM_POS_STATES_MAX = 16;
    public static final int NUM_POS_STATES_BITS_ENCODING_MAX = 4;
    public static final int NUM_POS_STATES_ENCODING_MAX = 16;
    public static final int NUM_LOW_LEN_BITS = 3;
    public static final int NUM_MID_LEN_BITS = 3;
    public static final int NUM_HIGH_LEN_BITS = 8;
    public static final int NUM_LOW_LEN_SYMBOLS = 8;
    public static final int NUM_MID_LEN_SYMBOLS = 8;
    public static final int NUM_LEN_SYMBOLS = 272;

    /**
     * Maps a match length to the index of its position slot decoder.
     */
    public static final int lenToPosState(int len) {
        // Lengths 2, 3 and 4 map to 0, 1 and 2, and every longer length shares index 3.
        int lenToPosState = len - MATCH_MIN_LEN;
        if (lenToPosState < NUM_LEN_TO_POS_STATES)
            return lenToPosState;
        return NUM_LEN_TO_POS_STATES - 1;
    }

    public static final int initialState() {
        return 0;
    }

    public static final boolean isLiteralState(int state) {
        return state < 7;
    }

    /**
     * States 0-3 drop to 0, and any state from 7 maps into 4-6: 7 gives 4, 9 gives 6, 10 gives 4
     * and 11 gives 5.
     */
    public static final int stateAfterLiteral(int state) {
        if (state < 4)
            return 0;
        if (state < 10)
            return state - 3;
        return state - 6;
    }

    /**
     * A match after a literal state gives 7, and after a match or repeat state it gives 10.
     */
    public static final int stateAfterMatch(int state) {
        if (state >= 7)
            return 10;
        return 7;
    }

    public static final int stateAfterRepMatch(int state) {
        if (state < 7)
            return 8;
        return 11;
    }

    public static final int stateAfterRepShort(int state) {
        if (state < 7)
            return 9;
        return 11;
    }
}
