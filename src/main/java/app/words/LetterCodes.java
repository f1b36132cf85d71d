package app.words;

import app.geom.MathUtils;
import app.geom.StringBuilderUtils;

/**
 * Provides encoding and decoding logic for single-character letter codes.
 *
 * <p>Characters are mapped to numeric byte codes by their position in
 * {@link #ALPHABET}. Indices 0–25 correspond to the letters A–Z, followed
 * by language-specific letters, the digraph markers "c", "l", "r" and
 * the wildcard "?".</p>
 *
 * <p>All methods in this class are stateless.</p>
 */
public class LetterCodes {

    public static final byte CODE_A = 0; // A
    public static final byte CODE_E = 4; // E
    public static final byte CODE_I = 8; // I
    public static final byte CODE_O = 14; // O
    public static final byte CODE_U = 20; // U
    public static final byte CODE_Z = 25; // Z

    public static final byte CODE_AE = 26; // Æ
    public static final byte CODE_O_SLASH = 27; // Ø
    public static final byte CODE_A_UMLAUT = 28; // Ä
    public static final byte CODE_O_UMLAUT = 29; // Ö
    public static final byte CODE_U_UMLAUT = 30; // Ü
    public static final byte CODE_A_RING = 31; // Å
    public static final byte CODE_N_TILDE = 32; // Ñ
    public static final byte CODE_C_CEDILLA = 33; // Ç
    public static final byte CODE_CH = 34; // c digraph (CH)
    public static final byte CODE_LL = 35; // l digraph (LL)
    public static final byte CODE_RR = 36; // r digraph (RR)

    public static final byte CODE_BLANK = 37; // ?
    /**
     * This equals ALPHABET.length(), so codes 0 to 37 each index one of its characters.
     */
    public static final int CODE_COUNT = 38; // Number of codes

    // The lowercase "c", "l" and "r" stand for the digraphs CH, LL and RR
    // (see expandDigraphs).
    public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZÆØÄÖÜÅÑÇclr?";

    /**
     * Converts a letter character to its numeric internal code.
     *
     * @param letter the character to encode
     * @return numeric code (0–37), or -1 if the character is unknown
     */
    public static byte toCode( char letter ) {
        // String.indexOf returns -1 for a character not in ALPHABET, and the cast keeps it -1.
        // Matching is case-sensitive, so lowercase letters other than c, l and r are unknown.
        return ( byte )ALPHABET.indexOf( letter );
    }

    /**
     * Converts an internal code to its base floating-point value.
     * Codes beyond Z map to the value of a related plain letter plus a fraction.
     *
     * @param code the internal numeric code
     * @return float number representing the base value of the letter
     */
    public static float toBaseValue( byte code ) {
        switch( code ) {
            case CODE_AE: return 65.6f; // Æ
            case CODE_O_SLASH: return 79.4f; // Ø
            case CODE_A_UMLAUT: return 65.2f; // Ä
            case CODE_O_UMLAUT: return 79.2f; // Ö
            case CODE_U_UMLAUT: return 85.2f; // Ü
            case CODE_A_RING: return 65.4f; // Å

            case CODE_N_TILDE: return 78.2f; // Ñ
            case CODE_C_CEDILLA: return 67.2f; // Ç

            case CODE_CH: return 67.4f; // c (CH)
            case CODE_LL: return 76.2f; // l (LL)
            case CODE_RR: return 82.2f; // r (RR)

            case CODE_BLANK: return 90.2f; // ?
            // Plain letters map to their ASCII code point. For example, code 2 gives 65 + 2 = 67,
            // the value of 'C'.
            default: return 65 + code; // A==0+65, B==1+65, ..., Z == 25+65
        }
    }

    /**
     * Returns the base value of the code, offset by 1000 for codes
     * accepted by {@link #isConsonantCode(byte)}, so vowels sort first.
     *
     * @param code the internal numeric code
     * @return the sort value
     */
    public static float toVowelsFirstValue( byte code ) {
        float value = LetterCodes.toBaseValue( code );

        // Codes outside the vowel group and the wildcard get the offset. Code 1 gives 1000 + 66 =
        // 1066, while vowel code 0 stays 65 and wildcard code 37 stays 90.2.
        if( LetterCodes.isConsonantCode( code ) ) {
            value = 1000.0f + value;
        }

        return value;
    }

    /**
     * Converts a numeric internal code back to a character.
     *
     * @param code internal code
     * @return the corresponding char
     */
    public static char toChar( byte code ) {
        return MathUtils.charAtSafe( ALPHABET, code );
    }

    /**
     * Determines whether the given code is the wildcard "?".
     *
     * @param code the code to test
     * @return true if the code is CODE_BLANK, else false
     */
    public static boolean isSpecialCode( byte code ) {
        return ( code == CODE_BLANK );
    }

    /**
     * Determines whether the given code is neither one of the codes of
     * {@link #isVowelCode(byte)} nor the wildcard.
     *
     * @param code the code to test
     * @return true if the code is in neither group, else false
     */
    public static boolean isConsonantCode( byte code ) {
        // Range is not checked here, so -1 and values above 37 also return true.
        return ( !LetterCodes.isVowelCode( code ) && !LetterCodes.isSpecialCode( code ) );
    }

    /**
     * Checks whether a code is a valid index below {@link #CODE_COUNT}.
     *
     * @param code the code to test
     * @return true if the code is within range
     */
    public static boolean isValidCode( byte code ) {
        // CODE_COUNT is the number of characters in ALPHABET, so this is the range check that
        // isConsonantCode leaves out.
        return MathUtils.isValidIndex( code, CODE_COUNT );
    }

    /**
     * Determines whether a code is one of A, E, I, O, U, Æ, Ø, Ä, Ö, Ü or Å.
     *
     * @param code the code to test
     * @return true if it is one of these codes
     */
    public static boolean isVowelCode( byte code ) {
        return ( code == CODE_A ||
                 code == CODE_E ||
                 code == CODE_I ||
                 code == CODE_O ||
                 code == CODE_U ||

                 code == CODE_AE ||
                 code == CODE_O_SLASH ||
                 code == CODE_A_UMLAUT ||
                 code == CODE_O_UMLAUT ||
                 code == CODE_U_UMLAUT ||
                 code == CODE_A_RING );
    }

    /**
     * Expands the digraph markers "c", "l", and "r" in the given word
     * to their uppercase letter pairs.
     *
     * <ul>
     *     <li>"c" -> "CH"</li>
     *     <li>"l" -> "LL"</li>
     *     <li>"r" -> "RR"</li>
     * </ul>
     *
     * @param word the builder to update
     * @return the result of the last replacement
     */
    public static StringBuilder expandDigraphs( StringBuilder word ) {
        // Each replacement inserts only uppercase letters, so a later step never rewrites text an
        // earlier one produced. The three calls give the same result in any order.
        StringBuilderUtils.replaceAll( word, "c", "CH" );
        StringBuilderUtils.replaceAll( word, "l", "LL" );
        return StringBuilderUtils.replaceAll( word, "r", "RR" );
    }
}
