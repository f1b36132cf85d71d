/*
 * Plays a whole game between two computer players on the Robolectric device through Contest, then
 * reads the turn history on the game thread. It checks that a player with no possible move swaps.
 * It checks that every word played is in the accepted list and that both players score.
 */
package app.ai;

import static app.words.WordListManagerTest.word;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.board.Board;
import app.contest.ContestMode;
import app.event.ActionType;
import app.words.WordListManager;
import ixvara.Game;

@RunWith(RobolectricTestRunner.class)
public class AiControllerTest
{
    private Contest contest;

    /**
     * Each Contest starts its own device, which must be stopped after the test.
     */
    @After
    public void stop()
    {
        contest.device.stop();
    }

    @Test
    public void aComputerWithoutAMoveSwapsAndTwoComputersPlayAGameToItsEnd()
    {
        // Two computer players on the small board, player 1 first.
        contest = new Contest(() -> {
            Game.players[0].setName("5");
            Board.loadLayout(5);
            GameOptions.starterBalance = 2;
        });
        assertTrue(contest.waitFor(ActionType.ANNOUNCE_STARTER, 10));
        // This rack has no vowels, so no word can be played and the first history entry must be a
        // swap.
        contest.deal("BDGJQVW");
        // A full computer game can take long, so the wait allows up to 200 seconds for
        // ContestMode.finalized.
        assertTrue(contest.device.waitUntil(() -> ContestMode.finalized, 200));
        // TurnHistory is game state, so it is read on the game thread and copied into strings.
        List<String> turns = contest.game(() -> TurnHistory.entries.stream().map(StringBuilder::toString).collect(Collectors.toList()));
        assertEquals(turns.toString(), "+TURNINFO_SWAP", turns.get(0));
        // Word turns have the form "WORD (score)"; for example "CAT (12)" passes the pattern and
        // gives "CAT", the text before the space.
        List<String> words = turns.stream().filter(turn -> turn.matches("[A-Z]+ \\(\\d+\\)")).map(turn -> turn.substring(0, turn.indexOf(' '))).collect(Collectors.toList());
        assertTrue(turns.toString(), words.size() > 5);
        for (String played : words)
            assertTrue(played, contest.game(() -> WordListManager.isAccepted(word(played))));
        assertTrue(contest.score(0) > 0 && contest.score(1) > 0);
    }
}
