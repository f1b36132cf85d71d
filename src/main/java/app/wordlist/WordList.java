/*
 * Loads an lzma word file into one flat, sorted array of letter codes plus an offset table, and
 * reads it in two ways: accepts binary-searches for a single word, and search walks the sorted
 * words as an implicit trie, laying one letter per level through AiController. The constructor
 * decodes and calls setWords; on any failure it logs and keeps the empty defaults (count 0, starts
 * holding one 0), so accepts returns false and a search finds nothing. isActive decides whether a
 * list takes part at all.
 */
package app.wordlist;

import app.ai.AiController;
import app.ai.GameOptions;
import app.ai.SearchNode;
import app.board.Board;
import app.geom.GameLog;
import app.words.LetterCodes;
import com.badlogic.gdx.Gdx;
import compression.decoder.LzmaDecoder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * One word list file: the words in letter codes, sorted, for the dictionary test and the
 * computer's move search.
 *
 * <p>The file is in the lzma "alone" format (5 property bytes, the size as 8 little-endian bytes,
 * then the stream) and holds one word a line in the letters of {@link LetterCodes#ALPHABET}, so the
 * Spanish CH, LL and RR are their digraph letters c, l and r.</p>
 */
public class WordList {

    /**
     * How a list is used; see {@link #isActive(boolean)}.
     */
    public enum Kind {
        COMMON_WORDS,
        RARE_WORDS,
        HUMAN_ONLY_WORDS
    }

    /**
     * Asset folder of the word list files.
     */
    public static final String DIRECTORY = "words/";

    public final String fileName;
    public final Kind kind;

    /**
     * The letter codes of all words one after the other, in code order; word i runs from
     * starts[i] to starts[i + 1].
     */
    public byte[] codes = new byte[0];
    /**
     * Always count + 1 entries with starts[0] = 0; for example the words ab and abc give codes a b
     * a b c and starts 0, 2, 5.
     */
    public int[] starts = new int[1];
    public int count = 0;

    /**
     * Loads and decodes the file. This runs on the loader thread; a file that cannot be read
     * leaves the list empty.
     *
     * @param fileName file name in {@link #DIRECTORY}
     * @param kind     how the list is used
     */
    public WordList( String fileName, Kind kind ) {
        this.fileName = fileName;
        this.kind = kind;

        try( InputStream in = Gdx.files.internal( DIRECTORY + fileName ).read() ) {
            DataInputStream data = new DataInputStream( in );
            byte[] properties = new byte[5];
            data.readFully( properties );
            long size = 0;
            for( int i = 0; i < 8; i++ ) {
                // Little-endian: byte i is shifted left by 8 times i, so leading bytes 16 and 2
                // followed by zeros give 16 + 2 * 256 = 528.
                size |= ( long )data.readUnsignedByte() << ( 8 * i );
            }

            LzmaDecoder decoder = new LzmaDecoder();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A false from either step becomes an IOException, so it takes the same
            // log-and-stay-empty path as a missing file.
            if( !decoder.setProperties( properties ) || !decoder.decode( data, out, size ) ) {
                throw new IOException( "bad data" );
            }
            // Lines are split on newline alone; a trailing carriage return is removed by the trim
            // in setWords.
            setWords( out.toString( StandardCharsets.UTF_8 ).split( "\n" ) );
        }
        catch( IOException | RuntimeException e ) {
            GameLog.log( "Word list " + fileName + " not loaded: " + e );
        }
    }

    /**
     * Keeps the words in letter codes, sorted. Empty lines and lines with a character outside the
     * alphabet are left out.
     */
    public final void setWords( String[] lines ) {
        // Sized for every line, though only the first total slots are filled and sorted.
        byte[][] words = new byte[lines.length][];
        int total = 0, length = 0;
        for( String line : lines ) {
            String word = line.trim();
            byte[] letters = new byte[word.length()];
            for( int i = 0; i < letters.length; i++ ) {
                letters[i] = LetterCodes.toCode( word.charAt( i ) );
                if( letters[i] < 0 ) {
                    // A word with any code below zero is dropped whole, not just its bad letter.
                    letters = new byte[0];
                    break;
                }
            }
            if( letters.length > 0 ) {
                words[total++] = letters;
                length += letters.length;
            }
        }
        // Negative codes were rejected, so the signed compare follows code order; a prefix sorts
        // before its longer words, such as ca before cas before cb, which search relies on.
        // Duplicate lines are kept.
        Arrays.sort( words, 0, total, Arrays::compare );

        codes = new byte[length];
        starts = new int[total + 1];
        for( int i = 0; i < total; i++ ) {
            System.arraycopy( words[i], 0, codes, starts[i], words[i].length );
            starts[i + 1] = starts[i] + words[i].length;
        }
        count = total;
    }

    /**
     * Human checks pass true and the computer passes its rare-words setting. Common words always
     * count, human-only words only with rarePlus, and rare words with rarePlus or when the
     * computer is not told to avoid them.
     *
     * @param rarePlus including words of rare or higher rarity
     * @return true if the list takes part
     */
    public boolean isActive( boolean rarePlus ) {
        switch( kind ) {
            case COMMON_WORDS:
                return true;
            case RARE_WORDS:
                // With rarePlus false, rare words still take part unless GameOptions asks to avoid
                // them.
                return rarePlus || !GameOptions.isAvoidRareWords();
            default:
                return rarePlus;
        }
    }

    /**
     * Tests whether the list holds the word of the node, letter code for letter code.
     *
     * @param node word to look for
     * @return true if the word is in the list
     */
    public boolean accepts( SearchNode node ) {
        // Binary search over the sorted words; node.letters from 0 to node.size() must hold the
        // same letter codes.
        int lo = 0, hi = count;
        while( lo < hi ) {
            // The unsigned shift halves the sum without int overflow.
            int mid = ( lo + hi ) >>> 1;
            int order = Arrays.compare( codes, starts[mid], starts[mid + 1], node.letters, 0, node.size() );
            if( order == 0 ) {
                return true;
            }
            if( order < 0 ) {
                lo = mid + 1;
            }
            else {
                hi = mid;
            }
        }
        return false;
    }

    /**
     * The computer's move search over this list from the current start slot: lays the words
     * letter by letter through AiController.placeTile, skipping every word whose start cannot be
     * laid, and offers each complete word that ends from AiController.firstEnd to
     * AiController.limit to AiController.updateBest.
     */
    public void searchMoves() {
        search( 0, count, 0 );
    }

    /**
     * Walks the words from lo to hi, which share the depth letters laid so far.
     */
    public final void search( int lo, int hi, int depth ) {
        // Shorter words sort first, so a word ending here is at the start of the range.
        boolean ends = false;
        // For example at depth 2 over ca, cas, cat, the word ca is passed over and ends is set.
        while( lo < hi && starts[lo + 1] - starts[lo] == depth ) {
            ends = true;
            lo++;
        }
        // The laid word's last letter is at offset depth - 1; the word is reported only when that
        // offset reaches AiController.firstEnd.
        if( ends && depth - 1 >= AiController.firstEnd ) {
            AiController.updateBest();
        }
        // Stop going deeper once depth passes the limit or the next cell along the line cannot
        // take a tile; a word ending here was already reported above.
        if( depth > AiController.limit || !Board.resolveCellAlong( AiController.state.getStart(), depth, AiController.state.isHorizontal() ).isPlaceable() ) {
            return;
        }
        while( lo < hi ) {
            // Every word left in the range is longer than depth, so this index stays inside the
            // word, and the letters at depth ascend through the range.
            byte letter = codes[starts[lo] + depth];
            int end = lo + 1, top = hi;
            // first word after lo with a later letter at this depth
            while( end < top ) {
                int mid = ( end + top ) >>> 1;
                if( codes[starts[mid] + depth] == letter ) {
                    end = mid + 1;
                }
                else {
                    top = mid;
                }
            }
            // A letter the board refuses skips its whole run, such as every word with c at this
            // depth.
            if( AiController.placeTile( letter ) ) {
                search( lo, end, depth + 1 );
                // undoLast restores the laid prefix, so the next run starts from the same depth
                // letters.
                AiController.undoLast();
            }
            lo = end;
        }
    }
}
