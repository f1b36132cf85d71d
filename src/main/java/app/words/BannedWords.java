package app.words;

import app.ai.SearchNode;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.StringBuilderUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This class maintains a list of words that the player has explicitly banned.
 *
 * <p>
 * Words stored here are not accepted during word-list validation,
 * until the word is removed (e.g. by adding the word explicitly).
 */
public class BannedWords {

    /**
     * Internal storage for the banned words.
     */
    public static final ArrayList<String> BANNED_WORDS = new ArrayList<>( 20 );

    /**
     * Adds the text currently held in the given search node to the banned list.
     *
     * @param node search node providing the current word buffer
     */
    public static void addCurrentInput( SearchNode node ) {
        addText( node.getWordText() );
    }

    /**
     * Adds a word (as a String) to the banned list.
     *
     * <p>
     * When a word is banned, it is also removed from the added words list
     * to ensure the two lists remain mutually exclusive.
     *
     * @param word the word to ban
     */
    public static void addWord( String word ) {
        // Duplicates are not filtered, so banning the same word twice stores it twice.
        BANNED_WORDS.add( word );
        // Removing the word from AddedWords keeps the lists disjoint, so a banned word cannot also
        // count as added.
        AddedWords.removeWord( word );
    }

    /**
     * Bans the given word represented as a StringBuilder.
     * Converts it to a String and delegates to {@link #addWord(String)}.
     *
     * @param word the word (as builder) to ban
     */
    public static void addText( StringBuilder word ) {
        addWord( word.toString() );
    }

    /**
     * Clears the entire banned-words list.
     */
    public static void clearWords() {
        BANNED_WORDS.clear();
    }

    /**
     * Removes a specific banned word, if present.
     *
     * @param word word to remove from the banned list
     */
    public static void removeWord( String word ) {
        // Every equal entry is removed. An absent word leaves the list unchanged.
        BANNED_WORDS.removeIf( word::equals );
    }

    /**
     * Searches the banned list for a match against the specified StringBuilder
     * content.
     *
     * <p>
     * Iteration order is reverse so that the most recently added matching word
     * is returned first.
     *
     * @param word the word to test
     * @return index of matching word, or -1 if not found
     */
    public static int indexOfMatch( StringBuilder word ) {
        // The reverse scan returns the highest index when a word is stored more than once. An
        // empty list yields -1.
        for( int i = BANNED_WORDS.size() - 1; i >= 0; i-- ) {
            String banned = BANNED_WORDS.get( i );

            // Compare the builder's content with the stored string
            if( StringBuilderUtils.equalsString( word, banned ) ) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Checks whether the banned list contains a match for the given word.
     *
     * @param word the word to check
     * @return {@code true} if banned, {@code false} otherwise
     */
    public static boolean containsMatch( StringBuilder word ) {
        return BannedWords.indexOfMatch( word ) != -1;
    }

    /**
     * Loads banned words from a JSON reader, populating the internal list.
     *
     * <p>
     * Reads the "&lt;BANNED&gt;" section: a "count" followed by an
     * "array" holding that many words.
     *
     * @param reader the JSON reader to load from
     * @throws IOException if reading fails
     */
    public static void readWords( JsonReader reader )
        throws IOException {
        // Remove existing data before repopulating
        BannedWords.clearWords();
        // Clearing happened first, so a failed lookup leaves the banned list empty rather than
        // stale.
        reader.findObject( "<BANNED>" );
        int count = reader.readNamedInt( "count" );
        reader.beginNamedArray( "array" );

        for( int i = 0; i < count; i++ ) {
            String word = reader.readString();
            // Each loaded word is also removed from AddedWords. The load order of the two sections
            // therefore decides which list keeps a word present in both.
            BannedWords.addWord( word );
        }

        reader.endArray();
        reader.endObject();
    }

    /**
     * Writes all banned words into a JSON writer.
     *
     * <p>
     * Writes the "&lt;BANNED&gt;" section: a "count" followed by an
     * "array" holding the words.
     *
     * @param writer the JSON writer
     */
    public static void writeWords( JsonWriter writer ) {
        writer.beginObject( "<BANNED>" );
        // readWords relies on this count to know how many array values follow.
        writer.property( "count", BANNED_WORDS.size() );
        writer.beginArray( "array" );

        for( int i = 0; i < BANNED_WORDS.size(); i++ ) {
            writer.value( BANNED_WORDS.get( i ) );
        }

        writer.endArray();
        writer.endObject();
    }
}
