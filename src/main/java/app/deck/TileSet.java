/*
 * Holds one letter table of LetterScore entries per language, plus a shared static selection,
 * tiles, that all the counting and lookup methods read. loadTiles points tiles at the table for
 * the word-list language, and it must run before any method that reads tiles, since each of them
 * dereferences the field. Lookups walk tiles in position order and turn a rank or a weight into an
 * entry: among entries with enabled set, among those passing hasTiles(), or by cumulative
 * getTileCount(). fitScale tunes the shared scale until totalTileCount() reaches a target derived
 * from a width, and getScale exposes the result.
 */
package app.deck;

import app.ai.GameOptions;
import app.words.Language;
import app.words.WordListManager;
import translation.Translations;

/**
 * Every member is static, so the class carries no per-instance state and all callers share one
 * selection and one scale.
 */
public class TileSet {

    /**
     * Each of the nine language tables has 38 entries whose first constructor argument equals the
     * array position, so the tables line up position by position, and each ends with the same
     * entry at position 37. Being final fixes only the array reference; the slots themselves can
     * still be reassigned.
     */
    public static final LetterScore[] danishTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 7, 0.063993536f),
            new LetterScore(1, true, 3, 4, 4, 0.031391766f),
            new LetterScore(2, true, 8, 8, 2, 0.020007843f),
            new LetterScore(3, true, 2, 2, 5, 0.05405961f),
            new LetterScore(4, true, 1, 1, 9, 0.11381922f),
            new LetterScore(5, true, 3, 4, 3, 0.031471767f),
            new LetterScore(6, true, 3, 3, 3, 0.033061765f),
            new LetterScore(7, true, 4, 5, 2, 0.020607844f),
            new LetterScore(8, true, 3, 2, 4, 0.05411961f),
            new LetterScore(9, true, 4, 5, 2, 0.020317843f),
            new LetterScore(10, true, 3, 3, 4, 0.043085687f),
            new LetterScore(11, true, 2, 2, 5, 0.05417961f),
            new LetterScore(12, true, 3, 3, 3, 0.031981766f),
            new LetterScore(13, true, 1, 1, 6, 0.06664353f),
            new LetterScore(14, true, 2, 2, 5, 0.05269961f),
            new LetterScore(15, true, 4, 4, 2, 0.021597844f),
            new LetterScore(16, false, 0, 0, 0, 0.0f),
            new LetterScore(17, true, 1, 1, 6, 0.07765745f),
            new LetterScore(18, true, 2, 2, 5, 0.05882961f),
            new LetterScore(19, true, 2, 2, 5, 0.06541353f),
            new LetterScore(20, true, 3, 3, 3, 0.031821765f),
            new LetterScore(21, true, 3, 4, 3, 0.031391766f),
            new LetterScore(22, false, 0, 0, 0, 0.0f),
            new LetterScore(23, true, 8, 8, 1, 0.009833922f),
            new LetterScore(24, true, 4, 5, 2, 0.010783922f),
            new LetterScore(25, true, 8, 8, 1, 0.009853922f),
            new LetterScore(26, true, 4, 5, 2, 0.020967843f),
            new LetterScore(27, true, 4, 5, 2, 0.020817844f),
            new LetterScore(28, false, 0, 0, 0, 0.0f),
            new LetterScore(29, false, 0, 0, 0, 0.0f),
            new LetterScore(30, false, 0, 0, 0, 0.0f),
            new LetterScore(31, true, 4, 5, 2, 0.020187844f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
	/**
	 * Null until loadTiles runs, so every method below that reads it throws NullPointerException
	 * if called first. After loading it refers to the same array object as one of the tables here,
	 * not to a copy, so a write through tiles also changes that table.
	 */
	public static LetterScore[] tiles;
    public static final LetterScore[] dutchTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 6, 0.06684f),
            new LetterScore(1, true, 3, 4, 2, 0.02196f),
            new LetterScore(2, true, 5, 6, 2, 0.02175f),
            new LetterScore(3, true, 2, 2, 5, 0.05448f),
            new LetterScore(4, true, 1, 1, 18, 0.19744001f),
            new LetterScore(5, true, 4, 5, 2, 0.02128f),
            new LetterScore(6, true, 3, 2, 3, 0.03379f),
            new LetterScore(7, true, 4, 4, 2, 0.022009999f),
            new LetterScore(8, true, 1, 1, 4, 0.056069996f),
            new LetterScore(9, true, 4, 5, 2, 0.021019999f),
            new LetterScore(10, true, 3, 3, 3, 0.03308f),
            new LetterScore(11, true, 3, 2, 3, 0.0447f),
            new LetterScore(12, true, 3, 4, 3, 0.03224f),
            new LetterScore(13, true, 1, 1, 10, 0.097890005f),
            new LetterScore(14, true, 1, 1, 6, 0.06613f),
            new LetterScore(15, true, 3, 3, 2, 0.02245f),
            new LetterScore(16, true, 10, 10, 1, 0.01003f),
            new LetterScore(17, true, 2, 2, 5, 0.067760006f),
            new LetterScore(18, true, 2, 2, 5, 0.05552f),
            new LetterScore(19, true, 2, 2, 5, 0.066920005f),
            new LetterScore(20, true, 4, 3, 3, 0.03247f),
            new LetterScore(21, true, 4, 5, 2, 0.02187f),
            new LetterScore(22, true, 5, 6, 2, 0.021219999f),
            new LetterScore(23, true, 8, 8, 1, 0.01007f),
            new LetterScore(24, true, 8, 8, 1, 0.01011f),
            new LetterScore(25, true, 4, 5, 2, 0.0209f),
            new LetterScore(26, false, 0, 0, 0, 0.0f),
            new LetterScore(27, false, 0, 0, 0, 0.0f),
            new LetterScore(28, false, 0, 0, 0, 0.0f),
            new LetterScore(29, false, 0, 0, 0, 0.0f),
            new LetterScore(30, false, 0, 0, 0, 0.0f),
            new LetterScore(31, false, 0, 0, 0, 0.0f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    /**
     * Fallback table: both tilesForLanguage and tilesFor return it when no other language matches.
     */
    public static final LetterScore[] englishTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 9, 0.08937265f),
            new LetterScore(1, true, 3, 4, 2, 0.022258162f),
            new LetterScore(2, true, 3, 3, 2, 0.034632243f),
            new LetterScore(3, true, 2, 2, 4, 0.044166327f),
            new LetterScore(4, true, 1, 1, 12, 0.123534895f),
            new LetterScore(5, true, 4, 5, 2, 0.021598162f),
            new LetterScore(6, true, 2, 3, 3, 0.033402245f),
            new LetterScore(7, true, 4, 4, 2, 0.022898164f),
            new LetterScore(8, true, 1, 1, 9, 0.10087673f),
            new LetterScore(9, true, 8, 8, 1, 0.010374081f),
            new LetterScore(10, true, 5, 6, 1, 0.011124082f),
            new LetterScore(11, true, 1, 2, 4, 0.056260407f),
            new LetterScore(12, true, 3, 3, 2, 0.023308164f),
            new LetterScore(13, true, 1, 2, 6, 0.06792449f),
            new LetterScore(14, true, 1, 2, 8, 0.09846674f),
            new LetterScore(15, true, 3, 3, 2, 0.033612244f),
            new LetterScore(16, true, 10, 10, 1, 0.010374081f),
            new LetterScore(17, true, 1, 2, 6, 0.06821449f),
            new LetterScore(18, true, 1, 1, 4, 0.050436325f),
            new LetterScore(19, true, 1, 2, 6, 0.06775449f),
            new LetterScore(20, true, 1, 2, 4, 0.044126324f),
            new LetterScore(21, true, 4, 5, 2, 0.021328162f),
            new LetterScore(22, true, 4, 5, 2, 0.021168163f),
            new LetterScore(23, true, 8, 8, 1, 0.010484082f),
            new LetterScore(24, true, 4, 4, 2, 0.022038164f),
            new LetterScore(25, true, 10, 10, 1, 0.010684081f),
            new LetterScore(26, false, 0, 0, 0, 0.0f),
            new LetterScore(27, false, 0, 0, 0, 0.0f),
            new LetterScore(28, false, 0, 0, 0, 0.0f),
            new LetterScore(29, false, 0, 0, 0, 0.0f),
            new LetterScore(30, false, 0, 0, 0, 0.0f),
            new LetterScore(31, false, 0, 0, 0, 0.0f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    public static final LetterScore[] frenchTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 9, 0.09971f),
            new LetterScore(1, true, 3, 4, 2, 0.02145f),
            new LetterScore(2, true, 3, 3, 2, 0.03346f),
            new LetterScore(3, true, 2, 3, 3, 0.03233f),
            new LetterScore(4, true, 1, 1, 15, 0.15472001f),
            new LetterScore(5, true, 4, 5, 2, 0.0213f),
            new LetterScore(6, true, 2, 3, 2, 0.02166f),
            new LetterScore(7, true, 4, 5, 2, 0.02124f),
            new LetterScore(8, true, 1, 1, 8, 0.0994f),
            new LetterScore(9, true, 8, 8, 1, 0.01017f),
            new LetterScore(10, true, 10, 8, 1, 0.0101f),
            new LetterScore(11, true, 1, 2, 5, 0.054020002f),
            new LetterScore(12, true, 2, 3, 3, 0.03255f),
            new LetterScore(13, true, 1, 1, 6, 0.07724f),
            new LetterScore(14, true, 1, 2, 6, 0.06598f),
            new LetterScore(15, true, 3, 3, 2, 0.022359999f),
            new LetterScore(16, true, 8, 7, 1, 0.01053f),
            new LetterScore(17, true, 1, 1, 6, 0.078490004f),
            new LetterScore(18, true, 1, 1, 6, 0.08009f),
            new LetterScore(19, true, 1, 2, 6, 0.06683f),
            new LetterScore(20, true, 1, 2, 6, 0.053689998f),
            new LetterScore(21, true, 4, 5, 2, 0.010919999f),
            new LetterScore(22, true, 10, 8, 1, 0.01003f),
            new LetterScore(23, true, 10, 8, 1, 0.0102699995f),
            new LetterScore(24, true, 10, 8, 1, 0.01041f),
            new LetterScore(25, true, 10, 8, 1, 0.01105f),
            new LetterScore(26, false, 0, 0, 0, 0.0f),
            new LetterScore(27, false, 0, 0, 0, 0.0f),
            new LetterScore(28, false, 0, 0, 0, 0.0f),
            new LetterScore(29, false, 0, 0, 0, 0.0f),
            new LetterScore(30, false, 0, 0, 0, 0.0f),
            new LetterScore(31, false, 0, 0, 0, 0.0f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    public static final LetterScore[] germanTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 2, 5, 0.053489607f),
            new LetterScore(1, true, 3, 3, 2, 0.022067845f),
            new LetterScore(2, true, 4, 4, 2, 0.032961767f),
            new LetterScore(3, true, 1, 2, 4, 0.031861767f),
            new LetterScore(4, true, 1, 1, 15, 0.16495883f),
            new LetterScore(5, true, 4, 4, 2, 0.021687843f),
            new LetterScore(6, true, 2, 2, 3, 0.04366569f),
            new LetterScore(7, true, 2, 2, 4, 0.05436961f),
            new LetterScore(8, true, 1, 1, 6, 0.06462353f),
            new LetterScore(9, true, 6, 7, 1, 0.009923922f),
            new LetterScore(10, true, 4, 4, 2, 0.021357844f),
            new LetterScore(11, true, 2, 2, 3, 0.043905687f),
            new LetterScore(12, true, 3, 3, 4, 0.051199608f),
            new LetterScore(13, true, 1, 1, 9, 0.097775295f),
            new LetterScore(14, true, 2, 3, 3, 0.031261764f),
            new LetterScore(15, true, 4, 5, 1, 0.010773922f),
            new LetterScore(16, true, 10, 10, 1, 0.009833922f),
            new LetterScore(17, true, 1, 1, 6, 0.06624353f),
            new LetterScore(18, true, 1, 1, 7, 0.07486746f),
            new LetterScore(19, true, 1, 1, 6, 0.06631353f),
            new LetterScore(20, true, 1, 2, 6, 0.06212353f),
            new LetterScore(21, true, 6, 7, 1, 0.010803922f),
            new LetterScore(22, true, 3, 5, 1, 0.011053922f),
            new LetterScore(23, true, 8, 8, 1, 0.009823922f),
            new LetterScore(24, true, 10, 10, 1, 0.009843922f),
            new LetterScore(25, true, 3, 4, 1, 0.011023922f),
            new LetterScore(26, false, 0, 0, 0, 0.0f),
            new LetterScore(27, false, 0, 0, 0, 0.0f),
            new LetterScore(28, true, 6, 7, 1, 0.010733922f),
            new LetterScore(29, true, 8, 8, 1, 0.010213922f),
            new LetterScore(30, true, 6, 6, 1, 0.010863922f),
            new LetterScore(31, false, 0, 0, 0, 0.0f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    public static final LetterScore[] italianTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 14, 0.111490004f),
            new LetterScore(1, true, 5, 6, 3, 0.02689f),
            new LetterScore(2, true, 2, 2, 6, 0.05488f),
            new LetterScore(3, true, 5, 4, 3, 0.027350001f),
            new LetterScore(4, true, 1, 1, 11, 0.10231667f),
            new LetterScore(5, true, 5, 6, 3, 0.018056666f),
            new LetterScore(6, true, 8, 5, 2, 0.027510002f),
            new LetterScore(7, true, 8, 8, 2, 0.017446667f),
            new LetterScore(8, true, 1, 1, 12, 0.1123f),
            new LetterScore(9, true, 0, 0, 0, 0.0f),
            new LetterScore(10, true, 0, 0, 0, 0.0f),
            new LetterScore(11, true, 3, 3, 5, 0.036823336f),
            new LetterScore(12, true, 3, 3, 5, 0.04537667f),
            new LetterScore(13, true, 3, 2, 5, 0.056f),
            new LetterScore(14, true, 1, 1, 15, 0.09984667f),
            new LetterScore(15, true, 5, 5, 3, 0.027350001f),
            new LetterScore(16, true, 10, 10, 1, 0.008453334f),
            new LetterScore(17, true, 2, 2, 6, 0.066983335f),
            new LetterScore(18, true, 2, 2, 6, 0.064953335f),
            new LetterScore(19, true, 2, 2, 6, 0.06537333f),
            new LetterScore(20, true, 3, 4, 5, 0.035283335f),
            new LetterScore(21, true, 5, 5, 3, 0.027110001f),
            new LetterScore(22, true, 0, 0, 0, 0.0f),
            new LetterScore(23, true, 0, 0, 0, 0.0f),
            new LetterScore(24, true, 0, 0, 0, 0.0f),
            new LetterScore(25, true, 8, 8, 2, 0.018196668f),
            new LetterScore(26, false, 0, 0, 0, 0.0f),
            new LetterScore(27, false, 0, 0, 0, 0.0f),
            new LetterScore(28, false, 0, 0, 0, 0.0f),
            new LetterScore(29, false, 0, 0, 0, 0.0f),
            new LetterScore(30, false, 0, 0, 0, 0.0f),
            new LetterScore(31, false, 0, 0, 0, 0.0f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    public static final LetterScore[] norwegianTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 7, 0.07655f),
            new LetterScore(1, true, 4, 4, 3, 0.03196f),
            new LetterScore(2, true, 10, 10, 1, 0.0101499995f),
            new LetterScore(3, true, 1, 2, 5, 0.05325f),
            new LetterScore(4, true, 1, 1, 9, 0.12629f),
            new LetterScore(5, true, 2, 3, 4, 0.031889997f),
            new LetterScore(6, true, 2, 2, 4, 0.04374f),
            new LetterScore(7, true, 3, 4, 3, 0.02121f),
            new LetterScore(8, true, 1, 1, 5, 0.05534f),
            new LetterScore(9, true, 4, 5, 2, 0.021019999f),
            new LetterScore(10, true, 2, 2, 4, 0.044859998f),
            new LetterScore(11, true, 1, 1, 5, 0.05564f),
            new LetterScore(12, true, 2, 2, 3, 0.03256f),
            new LetterScore(13, true, 1, 1, 6, 0.07863f),
            new LetterScore(14, true, 2, 2, 4, 0.043509997f),
            new LetterScore(15, true, 4, 3, 2, 0.022319999f),
            new LetterScore(16, true, 0, 0, 0, 0.0f),
            new LetterScore(17, true, 1, 1, 6, 0.07851f),
            new LetterScore(18, true, 1, 1, 6, 0.0669f),
            new LetterScore(19, true, 1, 1, 6, 0.06729f),
            new LetterScore(20, true, 4, 4, 3, 0.03249f),
            new LetterScore(21, true, 4, 4, 3, 0.03222f),
            new LetterScore(22, true, 8, 8, 1, 0.01003f),
            new LetterScore(23, true, 0, 0, 0, 0.0f),
            new LetterScore(24, true, 6, 6, 1, 0.01121f),
            new LetterScore(25, true, 0, 0, 0, 0.0f),
            new LetterScore(26, true, 6, 6, 1, 0.01023f),
            new LetterScore(27, true, 5, 5, 1, 0.01135f),
            new LetterScore(28, true, 0, 0, 0, 0.0f),
            new LetterScore(29, true, 0, 0, 0, 0.0f),
            new LetterScore(30, true, 0, 0, 0, 0.0f),
            new LetterScore(31, true, 4, 5, 2, 0.020779999f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    public static final LetterScore[] spanishTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 12, 0.13681f),
            new LetterScore(1, true, 3, 3, 2, 0.02231f),
            new LetterScore(2, true, 3, 2, 4, 0.04386f),
            new LetterScore(3, true, 2, 2, 5, 0.05367f),
            new LetterScore(4, true, 1, 1, 12, 0.13187f),
            new LetterScore(5, true, 4, 4, 1, 0.01091f),
            new LetterScore(6, true, 2, 3, 2, 0.021429999f),
            new LetterScore(7, true, 4, 6, 2, 0.02035f),
            new LetterScore(8, true, 1, 1, 6, 0.07801f),
            new LetterScore(9, true, 8, 8, 1, 0.0106f),
            new LetterScore(10, false, 0, 0, 0, 0.0f),
            new LetterScore(11, true, 1, 2, 4, 0.052759998f),
            new LetterScore(12, true, 3, 3, 2, 0.03349f),
            new LetterScore(13, true, 1, 1, 5, 0.06609f),
            new LetterScore(14, true, 1, 1, 9, 0.086940005f),
            new LetterScore(15, true, 3, 3, 2, 0.02211f),
            new LetterScore(16, true, 5, 6, 1, 0.01038f),
            new LetterScore(17, true, 1, 1, 5, 0.06809001f),
            new LetterScore(18, true, 1, 1, 6, 0.06973f),
            new LetterScore(19, true, 1, 1, 4, 0.04412f),
            new LetterScore(20, true, 1, 2, 5, 0.05272f),
            new LetterScore(21, true, 4, 5, 1, 0.01079f),
            new LetterScore(22, false, 0, 0, 0, 0.0f),
            new LetterScore(23, true, 8, 8, 1, 0.01014f),
            new LetterScore(24, true, 4, 6, 1, 0.01014f),
            new LetterScore(25, true, 10, 10, 1, 0.01083f),
            new LetterScore(26, false, 0, 0, 0, 0.0f),
            new LetterScore(27, false, 0, 0, 0, 0.0f),
            new LetterScore(28, false, 0, 0, 0, 0.0f),
            new LetterScore(29, false, 0, 0, 0, 0.0f),
            new LetterScore(30, false, 0, 0, 0, 0.0f),
            new LetterScore(31, false, 0, 0, 0, 0.0f),
            new LetterScore(32, true, 8, 8, 1, 0.010249999f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, true, 5, 6, 1, 0.01046f),
            new LetterScore(35, true, 8, 7, 1, 0.01062f),
            new LetterScore(36, true, 8, 8, 1, 0.0105099995f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    /**
     * tilesFor returns this table for both SWEDISH and SWEDISH_BASE.
     */
    public static final LetterScore[] swedishTiles = new LetterScore[]{
            new LetterScore(0, true, 1, 1, 8, 0.08866f),
            new LetterScore(1, true, 4, 5, 2, 0.02207f),
            new LetterScore(2, true, 8, 8, 1, 0.01085f),
            new LetterScore(3, true, 1, 2, 5, 0.04387f),
            new LetterScore(4, true, 1, 1, 7, 0.07697f),
            new LetterScore(5, true, 3, 4, 2, 0.02213f),
            new LetterScore(6, true, 2, 2, 3, 0.04436f),
            new LetterScore(7, true, 2, 4, 2, 0.02142f),
            new LetterScore(8, true, 1, 2, 5, 0.066080004f),
            new LetterScore(9, true, 7, 8, 1, 0.01093f),
            new LetterScore(10, true, 2, 2, 3, 0.044999998f),
            new LetterScore(11, true, 1, 1, 5, 0.066250004f),
            new LetterScore(12, true, 2, 3, 3, 0.03299f),
            new LetterScore(13, true, 1, 1, 6, 0.07711f),
            new LetterScore(14, true, 2, 2, 5, 0.05411f),
            new LetterScore(15, true, 4, 3, 2, 0.02271f),
            new LetterScore(16, true, 0, 0, 0, 0.0f),
            new LetterScore(17, true, 1, 1, 8, 0.08835f),
            new LetterScore(18, true, 1, 1, 8, 0.08757f),
            new LetterScore(19, true, 1, 1, 8, 0.08754f),
            new LetterScore(20, true, 4, 4, 3, 0.0325f),
            new LetterScore(21, true, 3, 4, 2, 0.02234f),
            new LetterScore(22, true, 0, 0, 0, 0.0f),
            new LetterScore(23, true, 8, 8, 1, 0.01023f),
            new LetterScore(24, true, 7, 7, 1, 0.01101f),
            new LetterScore(25, true, 10, 10, 1, 0.01004f),
            new LetterScore(26, false, 0, 0, 0, 0.0f),
            new LetterScore(27, false, 0, 0, 0, 0.0f),
            new LetterScore(28, true, 3, 4, 2, 0.02223f),
            new LetterScore(29, true, 4, 5, 2, 0.02151f),
            new LetterScore(30, false, 0, 0, 0, 0.0f),
            new LetterScore(31, true, 4, 6, 2, 0.02116f),
            new LetterScore(32, false, 0, 0, 0, 0.0f),
            new LetterScore(33, false, 0, 0, 0, 0.0f),
            new LetterScore(34, false, 0, 0, 0, 0.0f),
            new LetterScore(35, false, 0, 0, 0, 0.0f),
            new LetterScore(36, false, 0, 0, 0, 0.0f),
            new LetterScore(37, false, 0, 0, 2, 1.0f)
    };
    /**
     * Starts at 1.0 and is overwritten by every fitScale call, which restarts from 0.5. Because
     * the field is public and non-final, other code can also set it directly, bypassing fitScale.
     */
    public static float scale = 1.0f;

    /**
     * Counts the entries of tiles whose enabled field is true, which gives the number of valid
     * ranks for enabledTileAt.
     */
    public static int countEnabledTypes() {
        int n = 0;
        // A byte counter limits this walk to tables of at most 127 entries; the 38-entry tables
        // stay well within that.
        byte i = 0;
        while (true) {
            if (i < tiles.length) {
                if (tiles[i].enabled) {
                    n++;
                }
                // The cast is needed because byte plus int yields an int in Java.
                i = (byte) (i + 1);
            } else {
                return n;
            }
        }
    }

    /**
     * Counts the entries passing hasTiles(); this is the exclusive upper bound for ranks given to
     * selectableTileAt. It uses the same byte counter and the same 127-entry limit as
     * countEnabledTypes.
     */
    public static int countSelectableTypes() {
        int count = 0;
        byte i = 0;
        while (true) {
            if (i < tiles.length) {
                if (tiles[i].hasTiles()) {
                    count++;
                }
                i = (byte) (i + 1);
            } else {
                return count;
            }
        }
    }

    /**
     * Chooses a table from the Translations language checks, tried in a fixed order so the first
     * true check wins, with English when none match. It neither reads nor sets tiles, and it
     * follows the Translations language rather than the WordListManager language that loadTiles
     * uses, so the two can return different tables.
     */
    public static LetterScore[] tilesForLanguage() {
        if (Translations.isDanish()) {
            return danishTiles;
        } else if (Translations.isDutch()) {
            return dutchTiles;
        } else if (Translations.isFrench()) {
            return frenchTiles;
        } else if (Translations.isGerman()) {
            return germanTiles;
        } else if (Translations.isItalian()) {
            return italianTiles;
        } else if (Translations.isNorwegian()) {
            return norwegianTiles;
        } else if (Translations.isSpanish()) {
            return spanishTiles;
        } else if (Translations.isSwedish()) {
            return swedishTiles;
        } else {
            return englishTiles;
        }
    }

    /**
     * Returns the entry of the given rank among entries with enabled true. The index is
     * decremented at each enabled entry and the entry is returned when it drops below zero.
     * Example: with enabled entries at positions 0, 2 and 3, index 1 becomes 0 at position 0 and
     * -1 at position 2, so position 2 is returned. A negative index returns the first enabled
     * entry, and an index of countEnabledTypes() or more returns null.
     */
    public static LetterScore enabledTileAt(int index) {
        int i = 0;
        while (i < tiles.length) {
            LetterScore tile = tiles[i];
            if (tile.enabled) {
                index--;
                if (index < 0) {
                    return tile;
                }
            }
            i++;
        }
        return null;
    }

    /**
     * Same walk as enabledTileAt but filtered by hasTiles(), so valid ranks run from 0 to
     * countSelectableTypes() minus one. Anything larger returns null, and a negative rank returns
     * the first selectable entry.
     */
    public static LetterScore selectableTileAt(int rank) {
        // Example: if only positions 4 and 9 pass hasTiles(), rank 1 becomes 0 at position 4 and
        // -1 at position 9, so position 9 is returned.
        int i = 0;
        while (i < tiles.length) {
            if (tiles[i].hasTiles()) {
                rank--;
                if (rank < 0) {
                    return tiles[i];
                }
            }
            i++;
        }
        return null;
    }

    // Picks a tile by walking the cumulative tile counts.
    public static LetterScore weightedTileAt(int depletedWeight) {
        // Each selectable entry weighs getTileCount(). With selectable weights 3 then 5, arguments 0
        // to 2 return the first entry, 3 to 7 the second, 8 or more return null, and a negative
        // argument returns the first.
        int i = 0;
        // Callers picking a random value should bound it by the sum of getTileCount() over entries
        // passing hasTiles(). totalTileCount() also adds entries that fail hasTiles(), so a value
        // below that total can run past the last selectable entry and give null whenever those
        // other entries report a nonzero count.
        while (i < tiles.length) {
            if (tiles[i].hasTiles()) {
                depletedWeight -= tiles[i].getTileCount();
                if (depletedWeight < 0) {
                    return tiles[i];
                }
            }
            i++;
        }
        return null;
    }

    /**
     * Returns the value last set by fitScale, or by direct assignment; 1.0 if neither has
     * happened.
     */
    public static float getScale() {
        return scale;
    }

    /**
     * Maps a word-list language to its table; unmatched constants fall to the default and get the
     * English table. The shared array itself is returned, and a null language makes the enum
     * switch throw NullPointerException.
     */
    public static LetterScore[] tilesFor(Language language) {
        switch (language) {
            case DANISH:
                return danishTiles;
            case DUTCH:
                return dutchTiles;
            case FRENCH:
                return frenchTiles;
            case GERMAN:
                return germanTiles;
            case ITALIAN:
                return italianTiles;
            case NORWEGIAN:
                return norwegianTiles;
            case SPANISH:
                return spanishTiles;
            case SWEDISH:
            case SWEDISH_BASE:
                return swedishTiles;
            default:
                return englishTiles;
        }
    }

    /**
     * Sums getTileCount() over every entry, not only those passing hasTiles() as weightedTileAt
     * does.
     */
    public static int totalTileCount() {
        // Example: if two entries report counts 3 and 5 and a third, failing hasTiles(), reports
        // 2, the total is 10 while weightedTileAt spans only 0 to 7.
        int i = 0;
        int total = 0;
        while (i < tiles.length) {
            total += tiles[i].getTileCount();
            i++;
        }
        return total;
    }

    /**
     * Selects the table for the current word-list language. Call it again after that language
     * changes so the counts and lookups use the new table.
     */
    public static void loadTiles() {
        tiles = tilesFor(WordListManager.getSelectedLanguage());
	}

    // Adjusts the scale in coarse, then fine steps until the total tile count fits the given size.
    public static void fitScale(int width) {
        // The caller's altMode is saved and cleared before the loops and put back afterwards, so
        // the fit is always computed with the option off, whatever the current setting.
        boolean altMode = GameOptions.altMode;
        GameOptions.altMode = false;
        // The target is width scaled by 104/225 and truncated. Example: width 450 gives 46800/225
        // = 208, and width 300 gives 31200/225 = 138.67, truncated to 138.
        int fitWidth = (int) ((width * 104.0f) / 225.0f);
        // Restarting from 0.5 on every call makes the result independent of any earlier scale.
        scale = 0.5f;
        // Coarse rise in steps of 0.25, for example 0.5, 0.75, 1.0, 1.25. Each loop ends only when
        // totalTileCount() changes as scale changes; if the total stays the same, a loop whose
        // condition holds never exits.
        while (totalTileCount() < fitWidth) {
            scale += 0.25f;
        }
        // Steps back down by 0.06 until the total is at or below the target, so the fine rise
        // starts from below or at it. If the coarse loop landed exactly on the target, neither
        // this loop nor the next runs.
        while (totalTileCount() > fitWidth) {
            scale -= 0.06f;
        }
        // Fine rise by 0.01 stops at the first scale whose total is at least the target, so the
        // result can overshoot when one step raises the total by more than one. Since 0.06 and
        // 0.01 are not exact in binary floating point, scale drifts slightly from round decimal
        // values.
        while (totalTileCount() < fitWidth) {
            scale += 0.01f;
        }
        // Restoring the saved flag means the rest of the program sees the same altMode it had
        // before the call.
        GameOptions.altMode = altMode;
    }
}
