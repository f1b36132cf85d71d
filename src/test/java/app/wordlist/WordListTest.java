/*
 * Checks which words WordListManager.isAccepted lets through. The one-argument form is for a
 * person and the form taking false is for the computer. The test fills the manager's static LISTS
 * with small in-memory lists, one of each kind, then flips the avoid-rare-words option and adds
 * and bans words to see each rule win. The static state is cleared first because it lives for the
 * whole test JVM.
 */
package app.wordlist;

import static app.words.WordListManager.isAccepted;
import static app.words.WordListManagerTest.word;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.GameOptions;
import app.words.AddedWords;
import app.words.BannedWords;
import app.words.WordListManager;

@RunWith(RobolectricTestRunner.class)
public class WordListTest
{
    private static WordList list(WordList.Kind kind, String... words)
    {
        // There is no such asset, so the list starts empty.
        WordList list = new WordList("none.lex", kind);
        // setWords supplies the list's contents directly.
        list.setWords(words);
        return list;
    }

    @Test
    public void aPersonHasEveryListTheComputerTheSimpleOnesAndAddedAndBannedWordsOverrideThem()
    {
        // Earlier tests in this JVM may have left lists and words behind.
        WordListManager.LISTS.clear();
        AddedWords.clearWords();
        BannedWords.clearWords();
        WordListManager.LISTS.addAll(List.of(list(WordList.Kind.COMMON_WORDS, "DOG", "CAT"),
                list(WordList.Kind.RARE_WORDS, "ZAX"), list(WordList.Kind.HUMAN_ONLY_WORDS, "QI")));
        // The setting is on, yet a person below is still offered every kind of list.
        GameOptions.setAvoidRareWords(true);
        assertTrue(isAccepted(word("CAT")) && isAccepted(word("DOG")) && isAccepted(word("ZAX")) && isAccepted(word("QI")));
        // Only whole entries count: the prefixes CA and ZA and the longer CATS are all refused.
        assertFalse(isAccepted(word("CA")) || isAccepted(word("CATS")) || isAccepted(word("ZA")));
        // The computer: with "simple words" on only the common words, with it off the rare ones too, never human-only ones.
        assertTrue(isAccepted(word("DOG"), false));
        assertFalse(isAccepted(word("ZAX"), false) || isAccepted(word("QI"), false));
        GameOptions.setAvoidRareWords(false);
        assertTrue(isAccepted(word("ZAX"), false));
        // An added word counts for a person only; a banned word for nobody, until it is added again.
        AddedWords.addWord("XYZ");
        BannedWords.addWord("CAT");
        assertTrue(isAccepted(word("XYZ")));
        // An added word does not count for the computer.
        assertFalse(isAccepted(word("XYZ"), false));
        assertFalse(isAccepted(word("CAT")) || isAccepted(word("CAT"), false));
        AddedWords.addWord("CAT");
        // Only the person's side is checked after the word is added again.
        assertTrue(isAccepted(word("CAT")));
    }
}
