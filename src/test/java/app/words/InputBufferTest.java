/*
 * The person reviews the computer's moves, and the test checks the Disallow path, which asks
 * whether to ban the word just played. reviewed() waits for the review step and reads the word
 * from the first TurnHistory entry. Answering Yes undoes the move and bans the word, and the
 * computer moves again. Answering No bans nothing and passes the turn to the person.
 */
package app.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.Contest;
import app.ai.GameOptions;
import app.ai.TurnHistory;
import app.event.ActionType;

@RunWith(RobolectricTestRunner.class)
public class InputBufferTest
{
    private Contest contest;

    @After
    public void stop()
    {
        contest.device.stop();
    }

    /** The computer's move under review, once it has been made. */
    private String reviewed()
    {
        // Allows up to 20 seconds for the computer's search.
        assertTrue(contest.waitFor(ActionType.REVIEW_LAST_TURN, 20));
        contest.device.settle();
        String turn = contest.game(() -> TurnHistory.entries.get(0).toString());
        // The word is the entry's text before its first space.
        return turn.substring(0, turn.indexOf(' '));
    }

    @Test
    public void disallowAsksToBanTheComputersWordAndYesUndoesTheMoveAndBansIt()
    {
        // The computer moves first; a person reviews its move.
        contest = new Contest(() -> {
            GameOptions.starterBalance = -2;
            GameOptions.setVocabOverride(true);
        });
        String word = reviewed();
        contest.press("Disallow");
        assertTrue(contest.waitFor(ActionType.BAN_QUERY, 5));
        assertEquals("Ban the word " + word + "?", contest.header());
        contest.press("Yes");
        assertTrue(contest.waitFor(ActionType.AI_THINK, 10));
        assertTrue(contest.game(() -> BannedWords.containsMatch(new StringBuilder(word))));
        // The move is undone, so the computer's score (player 1) is back to 0.
        assertEquals(0, contest.score(1));

        // The computer moves again, with another word; NO on its only word bans nothing.
        String again = reviewed();
        // The banned word cannot come again, so the second move must use another word.
        assertNotEquals(word, again);
        contest.press("Disallow");
        assertTrue(contest.waitFor(ActionType.BAN_QUERY, 5));
        assertEquals("Ban the word " + again + "?", contest.header());
        contest.press("No");
        assertTrue(contest.waitFor(ActionType.HUMAN_THINK, 5));
        assertEquals("No word banned", contest.header());
        // Only the first ban exists, so BANNED_WORDS holds exactly one entry.
        assertTrue(contest.game(() -> !BannedWords.containsMatch(new StringBuilder(again)) && BannedWords.BANNED_WORDS.size() == 1));
    }
}
