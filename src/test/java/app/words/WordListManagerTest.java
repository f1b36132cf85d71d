/*
 * Checks that WordListManager ends up with only the language chosen last. word() builds a
 * SearchNode from text the way the board would and is shared with other tests. The game-thread
 * sequence sets a language, starts loading, cancels and switches language. The lists must hold
 * Spanish alone, and a new game then switches to Swedish. The test ends by calling reset and then
 * reloadLists.
 */
package app.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.SearchNode;
import app.wordlist.WordList;
import device.Device;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class WordListManagerTest
{
    private Device device;

    @After
    public void stop()
    {
        device.stop();
    }

    /** A word as the board would hand it to the lists. */
    public static SearchNode word(String text)
    {
        SearchNode node = new SearchNode(null);
        // Each letter is turned into its code and stored at position tileCount, which is then
        // incremented.
        for (char letter : text.toCharArray()) node.letters[node.tileCount++] = LetterCodes.toCode(letter);
        return node;
    }

    private List<String> loaded()
    {
        // Reads the file names on the game thread, where the lists are changed.
        return device.onGameThread(() -> WordListManager.getLists().stream().map(list -> list.fileName).collect(Collectors.toList()));
    }

    @Test
    public void loadsOnlyTheLastChosenLanguageAndTheContestStartsWithIt()
    {
        device = Device.start();
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
        // Another language is chosen while one loads, as New game's language item and Start do, only faster.
        device.onGameThread(() -> {
            WordListManager.setLanguage(Language.NORWEGIAN);
            WordListManager.startLoading();
            WordListManager.cancelLoading();
            WordListManager.setLanguage(Language.SPANISH);
            WordListManager.startLoading();
            return null;
        });
        assertTrue(device.waitUntil(WordListManager::isLoaded, 10));
        // Waits another second so any late work from the cancelled load would show up before the
        // lists are checked.
        device.sleep(1);
        assertEquals(List.of(WordListManager.SPANISH_COMMON_LIST, WordListManager.SPANISH_RARE_LIST, WordListManager.SPANISH_HUMAN_LIST), loaded());

        // In New game the next language after Spanish is Swedish, which also loads the Swedish base lists.
        device.tap("New game");
        device.settle();
        device.tap("Spanish");
        device.settle();
        device.tap("Start");
        device.settle();
        // A dialog may or may not come up, so OK is tapped only if it is on screen.
        if (device.find("OK") != null) device.tap("OK");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.CONTEST, 10));
        assertEquals(Language.SWEDISH, WordListManager.getLoadedLanguage());
        // The order is checked too: List.equals compares position by position.
        assertEquals(List.of("07746.lex", "30848.lex", "14990.lex", "32322.lex", "48679.lex", "45372.lex"), loaded());
        assertTrue(device.onGameThread(() -> WordListManager.isAccepted(word("KATT"))));
        // The word with a letter added is refused, so the lists hold exact words only.
        assertFalse(device.onGameThread(() -> WordListManager.isAccepted(word("KATTQ"))));
        // A worker that comes to its lists after a reset (a restart makes one) finds no language and adds none.
        assertEquals(0, (int) device.onGameThread(() -> {
            // reset clears the language; reloadLists then adds nothing to the list it is given.
            WordListManager.reset();
            ArrayList<WordList> lists = new ArrayList<>();
            WordListManager.reloadLists(lists);
            return lists.size();
        }));
    }
}
