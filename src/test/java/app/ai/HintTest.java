/*
 * Plays a person-against-computer game through Contest and checks the Hint button. A rack with no
 * move costs no hint, word mode lays a valid word for one hint, and position mode marks the word's
 * squares for the last hint. All game state is read through contest.game, which runs on the game
 * thread.
 */
package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.board.Board;
import app.board.BoardCell;
import app.deck.TileRack;
import app.event.ActionType;
import app.words.WordListManager;
import game.board.BoardPart;
import ixvara.Game;

@RunWith(RobolectricTestRunner.class)
public class HintTest
{
    private Contest contest;

    @After
    public void stop()
    {
        contest.device.stop();
    }

    private int hints()
    {
        // players[0] is the person, who plays first here.
        return contest.game(() -> Game.players[0].hintsRemaining);
    }

    private void hint(ActionType until)
    {
        contest.press("Hint");
        // The action must first leave HUMAN_THINK because the awaited action may itself be
        // HUMAN_THINK; without this wait the next one would pass at once, before the hint ran.
        // When no move exists the action never leaves HUMAN_THINK, and this wait simply times out
        // after 3 seconds.
        contest.device.waitUntil(() -> contest.device.action() != ActionType.HUMAN_THINK, 3);
        assertTrue(contest.waitFor(until, 10));
        contest.device.settle();
    }

    @Test
    public void aHintShowsTheWordOrItsSquaresAndUsesAHintUntilNoneAreLeft()
    {
        // A person against the computer, the person first, with two hints.
        contest = new Contest(() -> GameOptions.starterBalance = 2);
        assertTrue(contest.waitFor(ActionType.HUMAN_THINK, 10));
        contest.deal("BDGJQVW");
        hint(ActionType.HUMAN_THINK);
        assertEquals("No move found", contest.header());
        assertEquals(2, hints());

        // Shown as the word: its tiles go onto the board, where they make a word of the lists.
        contest.deal("RETAINS");
        hint(ActionType.HUMAN_THINK);
        assertEquals(1, hints());
        assertTrue(contest.game(() -> TileRack.countTilesOverBoard() > 1 && Game.getCurrentRack().validate(0)
                && WordListManager.isAccepted(Game.getCurrentRack())));
        contest.press("Recall");
        contest.device.settle();

        // Shown as squares, then the word on a YES, which takes another hint: here none is left.
        contest.game(() -> {
            GameOptions.setHintMode(HintHelper.HintMode.SHOW_POSITION_WORD);
            return null;
        });
        // SHOW_POSITION_WORD stops at PREVIEW_HINT and spends the last hint.
        hint(ActionType.PREVIEW_HINT);
        assertEquals(0, hints());
        assertEquals("No hints left", contest.header());
        Set<String> marked = contest.game(() -> {
            Set<String> cells = new HashSet<>();
            // marked holds the screen position of every active ALT_TILE imp as an "x,y" string, so
            // it compares as a set with the word's squares.
            for (int i = 0; i < BoardPart.ALT_TILE.getImpCount(); i++)
                if (BoardPart.ALT_TILE.imp(i).isActive()) cells.add(BoardPart.ALT_TILE.imp(i).getPosX() + "," + BoardPart.ALT_TILE.imp(i).getPosY());
            return cells;
        });
        Set<String> squares = contest.game(() -> {
            Set<String> cells = new HashSet<>();
            SearchNode word = HintHelper.hintState;
            for (int i = 0; i < word.size(); i++)
            {
                // Each square is found by stepping i cells from the word's start along its
                // direction; the sets match only if no square is missing or extra.
                BoardCell cell = Board.resolveCellAlong(word.getStart(), i, word.isHorizontal());
                cells.add(cell.getScreenX() + "," + cell.getScreenY());
            }
            return cells;
        });
        assertTrue(squares.size() > 1);
        assertEquals(squares, marked);
        contest.press("Yes");
        assertTrue(contest.waitFor(ActionType.HUMAN_THINK, 3));
        contest.device.settle();
        // With no hint left, the YES lays nothing.
        assertEquals(0, (int) contest.game(TileRack::countTilesOverBoard));
        assertEquals(0, hints());

        contest.press("Hint");
        contest.device.settle();
        assertEquals("No hints left", contest.header());
        assertEquals(ActionType.HUMAN_THINK, contest.device.action());
        assertEquals(0, hints());
    }
}
