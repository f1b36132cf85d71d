/*
 * Plays a contest through the Contest harness, whose setup lambda sets the options for the game.
 * The person (player 0) starts, as the wait for HUMAN_THINK shows, and plays RTS, a word in no
 * list, with the spell check overridden and a ten-point penalty. Answering No to the add query
 * costs 10 points and hands the turn back. Answering Yes adds the word, clears its bans and plays
 * it. The final score is worked out from the scored turn in TurnHistory.
 */
package app.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import animation.Colors;
import app.ai.Contest;
import app.ai.GameOptions;
import app.ai.TurnHistory;
import app.event.ActionType;
import game.board.BoardPart;

@RunWith(RobolectricTestRunner.class)
public class AddedWordsTest
{
    private Contest contest;

    @After
    public void stop()
    {
        contest.device.stop();
    }

    @Test
    public void anUnknownWordIsPenalisedOnNoAndAddedAndPlayedOnYes()
    {
        contest = new Contest(() -> {
            GameOptions.starterBalance = 2;
            GameOptions.setVocabOverride(true);
            GameOptions.setPenalties(GameOptions.PenaltyMode.TEN_POINTS);
        });
        assertTrue(contest.waitFor(ActionType.ANNOUNCE_STARTER, 10));
        // Deals RETAINS, so R, T and S are in the rack for the placements below.
        contest.deal("RETAINS");
        assertTrue(contest.waitFor(ActionType.HUMAN_THINK, 10));
        // RTS was disallowed twice before; allowing it lifts both bans.
        contest.game(() -> {
            BannedWords.addWord("RTS");
            BannedWords.addWord("RTS");
            return null;
        });
        // Three tiles in a line: 6, 7 and 8 on the first coordinate, all at 7.
        contest.place('R', 6, 7);
        contest.place('T', 7, 7);
        contest.place('S', 8, 7);
        // With the spell check on, the score of a word no list holds shows in white.
        assertTrue(contest.game(() -> BoardPart.HOVERSCORE_DIGITS.first().getFirstLabel().textColor.equals(Colors.WHITE)));

        contest.press("Play");
        assertTrue(contest.waitFor(ActionType.ADD_QUERY, 5));
        assertEquals("RTS is not in the word list. Allow it?", contest.header());
        contest.press("No");
        assertTrue(contest.waitFor(ActionType.HUMAN_THINK, 5));
        assertEquals("Penalty: 10 points", contest.header());
        // Worked score: 0 minus the 10-point penalty leaves -10.
        assertEquals(-10, contest.score(0));

        contest.press("Play");
        assertTrue(contest.waitFor(ActionType.ADD_QUERY, 5));
        contest.press("Yes");
        assertTrue(contest.waitFor(ActionType.AI_THINK, 10));
        // Yes both adds RTS and lifts its bans, including the duplicate one.
        assertTrue(contest.game(() -> AddedWords.containsMatch(new StringBuilder("RTS"))
                && !BannedWords.containsMatch(new StringBuilder("RTS"))));
        String turn = contest.game(() -> TurnHistory.entries.get(0).toString());
        // The entry reads "RTS" followed by its score in brackets.
        assertTrue(turn, turn.matches("RTS \\(\\d+\\)"));
        // Worked score: for an entry "RTS (5)" the digits give 5, and 5 - 10 leaves -5, since the
        // earlier penalty still counts.
        assertEquals(Integer.parseInt(turn.replaceAll("\\D", "")) - 10, contest.score(0));
    }
}
