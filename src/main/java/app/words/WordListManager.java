package app.words;

import app.ai.SearchNode;
import app.deck.TileSet;
import app.wordlist.WordList;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Central manager for loading, activating, and accessing all word lists.
 */
public class WordListManager {

    // Swedish Base
    public static final String SWEDISH_BASE_RARE_LIST = "48679.lex";
    public static final String SWEDISH_BASE_HUMAN_LIST = "45372.lex";

    // Swedish
    public static final String SWEDISH_COMMON_LIST = "07746.lex";
    public static final String SWEDISH_RARE_LIST = "30848.lex";
    public static final String SWEDISH_HUMAN_LIST = "14990.lex";

    // English USA
    public static final String ENGLISH_USA_RARE_LIST = "37802.lex";
    public static final String ENGLISH_USA_HUMAN_LIST = "96169.lex";
    
    // Danish
    public static final String DANISH_COMMON_LIST = "09265.lex";
    public static final String DANISH_RARE_LIST = "12537.lex";
    public static final String DANISH_HUMAN_LIST = "44417.lex";
    
    // Dutch
    public static final String DUTCH_COMMON_LIST = "85271.lex";
    public static final String DUTCH_RARE_LIST = "90114.lex";
    public static final String DUTCH_HUMAN_LIST = "76288.lex";
    
    // English International
    public static final String ENGLISH_INTERNATIONAL_COMMON_LIST = "57963.lex";
    public static final String ENGLISH_INTERNATIONAL_RARE_LIST = "88195.lex";
    
    // French
    public static final String FRENCH_COMMON_LIST = "44913.lex";
    public static final String FRENCH_RARE_LIST = "72672.lex";
    public static final String FRENCH_HUMAN_LIST = "18698.lex";

    // German
    public static final String GERMAN_COMMON_LIST = "56120.lex";
    public static final String GERMAN_RARE_LIST = "62527.lex";
    public static final String GERMAN_HUMAN_LIST = "49836.lex";

    // English International (extra lists)
    public static final String ENGLISH_INTERNATIONAL_EXTRA_RARE_LIST = "14693.lex";
    public static final String ENGLISH_INTERNATIONAL_HUMAN_LIST = "82658.lex";

    // Italian
    public static final String ITALIAN_COMMON_LIST = "81996.lex";
    public static final String ITALIAN_RARE_LIST = "78939.lex";
    public static final String ITALIAN_HUMAN_LIST = "04939.lex";
    
    // Norwegian
    public static final String NORWEGIAN_COMMON_LIST = "55236.lex";
    public static final String NORWEGIAN_RARE_LIST = "59522.lex";
    public static final String NORWEGIAN_HUMAN_LIST = "93311.lex";

    // Spanish
    public static final String SPANISH_COMMON_LIST = "89142.lex";
    public static final String SPANISH_RARE_LIST = "22493.lex";
    public static final String SPANISH_HUMAN_LIST = "83264.lex";
    
    // Swedish Base
    public static final String SWEDISH_BASE_COMMON_LIST = "32322.lex";

    /**
     * The flag is set only while a background load runs. startLoading claims it atomically and the
     * completion step clears it.
     */
    public static final AtomicBoolean LOADING = new AtomicBoolean( false );
    public static final ArrayList<WordList> LISTS = new ArrayList<>();

    /**
     * Counts the loads started. A worker's completion step publishes its lists only while its load
     * is still the latest one.
     */
    public static int LOAD_ID = 0;

    /**
     * SELECTED_LANGUAGE is what was chosen, and LOADED_LANGUAGE is what the running or finished
     * load belongs to. isLoaded needs both to be equal.
     */
    public static Language SELECTED_LANGUAGE = null;
    public static Language LOADED_LANGUAGE = null;

    /**
     * Returns the list of active word lists.
     * 
     * @return the loaded list objects
     */
    public static ArrayList<WordList> getLists() {
        return LISTS;
    }

    /**
     * Returns the currently selected word list language. Note that this
     * may differ from {@link #getLoadedLanguage()}, if we are in the
     * process of loading a new language.
     * 
     * @return current word list language
     */
    public static Language getLanguage() {
        return SELECTED_LANGUAGE;
    }

    /**
     * Returns the language of the words that are loaded in memory.
     * It may differ from {@link #getLanguage()} if we are in the
     * process of loading a new language.
     * 
     * @return current word list language loaded into memory
     */
    public static Language getLoadedLanguage() {
        return LOADED_LANGUAGE;
    }

    /**
     * Sets the language of the values loaded in memory.
     */
    public static void setLoadedLanguage( Language lang ) {
        LOADED_LANGUAGE = lang;
    }

    /**
     * Fills the given list with the word lists for the selected language.
     */
    public static void reloadLists( ArrayList<WordList> lists ) {
        WordListManager.populateLists( lists );
    }

    /**
     * Returns the currently selected language (English USA, Spanish, etc).
     * 
     * @return selected language
     */
    public static Language getSelectedLanguage() {
        return SELECTED_LANGUAGE;
    }

    /**
     * Runs the computer's move search over all word lists that are active for the given setting.
     * 
     * @param rarePlus true if we are including rare words
     */
    public static void searchLists( boolean rarePlus ) {
        for( WordList list : LISTS ) {
            // Only lists active for the given setting are searched. The rest are left untouched.
            if( list.isActive( rarePlus ) ) {
                list.searchMoves();
            }
        }
    }

    /**
     * Returns whether the language is English (International or USA).
     *
     * @return true if English, false otherwise
     */
    public static boolean isEnglish() {
        Language lang = WordListManager.getLanguage();
        return ( ( lang == Language.ENGLISH_INTERNATIONAL ) || ( lang == Language.ENGLISH_USA ) );
    }

    /**
     * Returns whether the word lists are fully loaded and ready for use.
     * 
     * @return true if loaded
     */
    public static boolean isLoaded() {
        // All three conditions must hold: the load has finished, a language is recorded for it,
        // and the selection has not changed since it started.
        return ( LOADING.get() == false ) &&
               ( WordListManager.LOADED_LANGUAGE != null ) &&
               ( WordListManager.SELECTED_LANGUAGE == WordListManager.LOADED_LANGUAGE );
    }

    /**
     * Starts asynchronous loading of word lists based on the current selection.
     * If loading is already in progress, this method does nothing.
     */
    public static void startLoading() {
        // Prevent duplicate loading if already loaded or loading
        if( WordListManager.isLoaded() || WordListManager.SELECTED_LANGUAGE == null ) {
            // A null selection is rejected here, since it has no lists to load.
            return;
        }

        // getAndSet claims the flag atomically, so two callers cannot both start a worker thread.
        if( WordListManager.LOADING.getAndSet( true ) == true ) {
            return;
        }

        // The language is recorded before the worker starts so the completion step can detect a
        // selection change made during loading.
        WordListManager.LOADED_LANGUAGE = WordListManager.SELECTED_LANGUAGE;
        // Old lists are dropped here; the completion step publishes the new ones.
        WordListManager.LISTS.clear();
        final int loadId = ++WordListManager.LOAD_ID;

        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // populateLists reads SELECTED_LANGUAGE on the worker thread. If the selection
                // changes meanwhile, the check in the completion step discards the result. The
                // worker fills a list of its own, which only the completion step publishes.
                final ArrayList<WordList> lists = new ArrayList<>();
                WordListManager.reloadLists( lists );
                // Finish through the dispatcher
                Gdx.app.postRunnable( new Runnable() {
                    @Override
                    public void run() {
                        // A later load owns the state, so an earlier worker's lists are dropped.
                        if( loadId != WordListManager.LOAD_ID ) {
                            return;
                        }
                        // Verify that the selected language is still what
                        // we expect.
                        if( ( LOADING.get() == false ) || ( WordListManager.LOADED_LANGUAGE != WordListManager.SELECTED_LANGUAGE ) ) {
                            // This runs on the dispatcher. A cancel (LOADING already false) or a
                            // language change discards the lists, so isLoaded stays false until a
                            // new startLoading finishes.
                            WordListManager.LOADED_LANGUAGE = null;
                            WordListManager.LISTS.clear();

                        }
                        else {
                            WordListManager.LISTS.addAll( lists );
                        }
                        // LOADING is cleared last so isLoaded cannot report true before the lists
                        // have been checked.
                        LOADING.set( false );
                    }
                } );
            }
        };
        new Thread( loadTask ).start();
    }

    /**
     * Populates the lists of words with their starting states.
     */
    public static void populateLists( ArrayList<WordList> lists ) {
        // This method only appends, so calling it twice on one list duplicates every list. The
        // selection is read once: reset may clear it while a worker is here, and then no list is
        // added.
        final Language language = WordListManager.SELECTED_LANGUAGE;
        if( language == null ) {
            return;
        }
        switch( language ) {
            case DANISH:
                lists.add( new WordList( WordListManager.DANISH_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.DANISH_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.DANISH_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case DUTCH:
                lists.add( new WordList( WordListManager.DUTCH_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.DUTCH_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.DUTCH_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case ENGLISH_INTERNATIONAL:
                lists.add( new WordList( WordListManager.ENGLISH_INTERNATIONAL_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.ENGLISH_INTERNATIONAL_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.ENGLISH_INTERNATIONAL_EXTRA_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.ENGLISH_INTERNATIONAL_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case ENGLISH_USA:
                // English USA reuses the international common and rare lists, then adds its own
                // rare and human-only lists.
                lists.add( new WordList( WordListManager.ENGLISH_INTERNATIONAL_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.ENGLISH_INTERNATIONAL_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.ENGLISH_USA_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.ENGLISH_USA_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case FRENCH:
                lists.add( new WordList( WordListManager.FRENCH_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.FRENCH_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.FRENCH_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case GERMAN:
                lists.add( new WordList( WordListManager.GERMAN_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.GERMAN_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.GERMAN_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case ITALIAN:
                lists.add( new WordList( WordListManager.ITALIAN_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.ITALIAN_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.ITALIAN_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case NORWEGIAN:
                lists.add( new WordList( WordListManager.NORWEGIAN_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.NORWEGIAN_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.NORWEGIAN_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case SPANISH:
                lists.add( new WordList( WordListManager.SPANISH_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.SPANISH_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.SPANISH_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;

            case SWEDISH:
                lists.add( new WordList( WordListManager.SWEDISH_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.SWEDISH_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.SWEDISH_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                // Falls through: Swedish also adds the Swedish base lists

            case SWEDISH_BASE:
                // SWEDISH also reaches this case by fall-through, so Swedish ends with six lists
                // and Swedish base with three.
                lists.add( new WordList( WordListManager.SWEDISH_BASE_COMMON_LIST, WordList.Kind.COMMON_WORDS ) );
                lists.add( new WordList( WordListManager.SWEDISH_BASE_RARE_LIST, WordList.Kind.RARE_WORDS ) );
                lists.add( new WordList( WordListManager.SWEDISH_BASE_HUMAN_LIST, WordList.Kind.HUMAN_ONLY_WORDS ) );
                break;
        }
    }

    /**
     * Resets the state of the WordListManager, clearing the selected and
     * loaded languages, all word lists and the loading flag.
     */
    public static void reset() {
        // If a worker is still running, its completion step will see LOADING false and discard the
        // lists it built.
        WordListManager.LOADED_LANGUAGE = null;
        WordListManager.SELECTED_LANGUAGE = null;
        WordListManager.LISTS.clear();
        WordListManager.LOADING.set( false );
    }

    /**
     * Sets the active word list language and reloads the tile set accordingly.
     * This does not start word list loading - use {@link #startLoading()} after
     * this to load the word lists.
     * 
     * @param language language to set
     */
    public static void setLanguage( Language language ) {
        // LOADED_LANGUAGE is left unchanged, so after a language change isLoaded returns false
        // until startLoading completes for the new language.
        WordListManager.SELECTED_LANGUAGE = language;

        // Load tiles for this language
        TileSet.loadTiles();
    }

    /**
     * Cancels any pending or in-progress loading operation.
     */
    public static void cancelLoading() {
        // LOADED_LANGUAGE is cleared only if a load was actually running. That load's completion
        // step then sees LOADING false and discards its lists.
        if( WordListManager.LOADING.getAndSet( false ) ) {
            WordListManager.LOADED_LANGUAGE = null;
        }
    }

    /**
     * Same as {@link #isAccepted(SearchNode, boolean)} with
     * rare words included.
     * 
     * @param word word to look for
     * @return true if the word is accepted
     */
    public static boolean isAccepted( SearchNode word ) {
        // Rare words included: human-only and rare lists and the added words count.
        return isAccepted( word, true );
    }

    /**
     * Tests whether a word is accepted for the game.
     * 
     * <p>A word is accepted if it is not banned by BannedWords and either
     * <ol>
     *  <li>an active word list contains it, or</li>
     *  <li>rare words are included and it is in AddedWords.</li>
     * </ol>
     * 
     * @param word        word to look for
     * @param rarePlus    including playing words of rare or higher rarity
     * @return true if the word is accepted
     */
    public static boolean isAccepted( SearchNode word, boolean rarePlus ) {
        for( WordList list : WordListManager.LISTS ) {
            // A list is skipped when it is inactive for this setting or does not hold the word.
            if( ( list.isActive( rarePlus ) == false ) || ( list.accepts( word ) == false ) ) {
                // Not even worth consulting this list.
                continue;
            }

            // The first active list that holds the word decides the result, but a ban still
            // overrides it.
            return ( BannedWords.containsMatch( word.getWordText() ) == false );
        }

        // No active list contains the word; check the custom word list.
        if( rarePlus ) {
            // Added words count only when rarePlus is true. Without it, a word found in no active
            // list is rejected.
            if( AddedWords.containsMatch( word.getWordText() ) ) {
                // A banned word is still not accepted.
                return ( BannedWords.containsMatch( word.getWordText() ) == false );
            }
        }

        return false;
    }
}
