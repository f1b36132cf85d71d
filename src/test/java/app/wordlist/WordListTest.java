package app.wordlist;

import static app.words.WordListManager.shouldReject;
import static app.words.WordListManager.shouldRejectChecked;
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
        GameOptions.setAvoidRareWords(true);
        assertTrue(shouldReject(word("CAT")) && shouldReject(word("DOG")) && shouldReject(word("ZAX")) && shouldReject(word("QI")));
        assertFalse(shouldReject(word("CA")) || shouldReject(word("CATS")) || shouldReject(word("ZA")));
        // The computer: with "simple words" on only the common words, with it off the rare ones too, never human-only ones.
        assertTrue(shouldRejectChecked(word("DOG"), false));
        assertFalse(shouldRejectChecked(word("ZAX"), false) || shouldRejectChecked(word("QI"), false));
        GameOptions.setAvoidRareWords(false);
        assertTrue(shouldRejectChecked(word("ZAX"), false));
        // An added word counts for a person only; a banned word for nobody, until it is added again.
        AddedWords.addWord("XYZ");
        BannedWords.addWord("CAT");
        assertTrue(shouldReject(word("XYZ")));
        assertFalse(shouldRejectChecked(word("XYZ"), false));
        assertFalse(shouldReject(word("CAT")) || shouldRejectChecked(word("CAT"), false));
        AddedWords.addWord("CAT");
        assertTrue(shouldReject(word("CAT")));
    }
}
