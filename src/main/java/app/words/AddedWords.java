package app.words;

import app.ai.SearchNode;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.StringBuilderUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stores words that have been explicitly added to the dictionary on the fly.
 * These words are accepted in addition to the loaded word lists, unless
 * they are banned.
 *
 * <p>
 * Usage pattern:
 * <ol>
 *   <li>Add a word with {@link #addCurrentInput(SearchNode)} or {@link #addText(StringBuilder)}.</li>
 *   <li>If a word is added it is also removed from {@link BannedWords}
 *       so the two lists remain mutually exclusive.</li>
 *   <li>Use {@link #containsMatch(StringBuilder)} to check whether a word
 *       has been added.</li>
 * </ol>
 */
public class AddedWords {

    /**
     * Internal storage for the added words.
     */
    public static final ArrayList<String> ADDED_WORDS = new ArrayList<>( 20 );

    /**
     * Adds the text currently stored in the given search node to this list.
     *
     * @param node search node providing the current input text
     */
    public static void addCurrentInput( SearchNode node ) {
        addText( node.getWordText() );
    }

    /**
     * Adds a word (as a String) to the added list.
     * Also ensures it is removed from the banned list.
     *
     * @param word word to add
     */
    public static void addWord( String word ) {
        // No duplicate check is made, so adding a word already present stores a second copy.
        ADDED_WORDS.add( word );
        // Dropping the word from the banned list keeps the two lists disjoint. BannedWords.addWord
        // does the mirror step.
        BannedWords.removeWord( word );
    }

    /**
     * Adds a word (as StringBuilder) to the added list via conversion
     * into String and delegation to {@link #addWord(String)}.
     *
     * @param word word to add
     */
    public static void addText( StringBuilder word ) {
        addWord( word.toString() );
    }

    /**
     * Removes all stored added words.
     * After this call the list will be empty.
     */
    public static void clearWords() {
        ADDED_WORDS.clear();
    }

    /**
     * Removes a specific word from the added list, if present.
     *
     * @param word word to remove
     */
    public static void removeWord( String word ) {
        // Every copy is dropped, so a word stored twice is gone after one call. A word that is not
        // present leaves the list unchanged.
        ADDED_WORDS.removeIf( word::equals );
    }

    /**
     * Finds the index of a matching word in the added words list.
     * Searches from the end of the list to the beginning, so the most
     * recently added matching word is found first.
     *
     * @param word candidate word to search for
     * @return index of the match, or -1 if no match is found
     */
    public static int indexOfMatch( StringBuilder word ) {
        // Scanning from the end returns the highest index when a word is stored more than once. An
        // empty list skips the loop and yields -1.
        for( int i = ADDED_WORDS.size() - 1; i >= 0; i-- ) {
            String added = ADDED_WORDS.get( i );

            // Compare the builder's content with the stored string
            if( StringBuilderUtils.equalsString( word, added ) ) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Checks whether the given word exists in the added words list.
     *
     * @param word candidate word
     * @return {@code true} if the word is present, {@code false} otherwise
     */
    public static boolean containsMatch( StringBuilder word ) {
        return AddedWords.indexOfMatch( word ) != -1;
    }

    /**
     * Reads all added words from a {@link JsonReader}.
     *
     * <p>Reads the "&lt;ADDED&gt;" section: a "count" followed by an
     * "array" holding that many words.
     *
     * @param reader reader to load from
     * @throws IOException if reading fails
     */
    public static void readWords( JsonReader reader )
        throws IOException {
        // Clear before loading new words
        AddedWords.clearWords();
        // The list is already cleared at this point. If the section is missing and reading throws,
        // no added words remain.
        reader.findObject( "<ADDED>" );
        int count = reader.readNamedInt( "count" );
        reader.beginNamedArray( "array" );

        for( int i = 0; i < count; i++ ) {
            String word = reader.readString();
            // addWord also strips each loaded word from BannedWords. If both sections hold a word,
            // the section read last decides which list keeps it.
            AddedWords.addWord( word );
        }

        reader.endArray();
        reader.endObject();
    }

    /**
     * Writes all added words to a {@link JsonWriter}.
     *
     * <p>Writes the "&lt;ADDED&gt;" section: a "count" followed by an
     * "array" holding the words.
     *
     * @param writer writer to save to
     */
    public static void writeWords( JsonWriter writer ) {
        writer.beginObject( "<ADDED>" );
        // The count is written before the array because readWords reads exactly that many entries.
        writer.property( "count", ADDED_WORDS.size() );
        writer.beginArray( "array" );

        for( int i = 0; i < ADDED_WORDS.size(); i++ ) {
            writer.value( ADDED_WORDS.get( i ) );
        }

        writer.endArray();
        writer.endObject();
    }

}
