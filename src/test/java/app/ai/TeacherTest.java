/*
 * Turns teacher mode on, plays AT from a dealt RETAINS rack, and checks that the review names a
 * longer, higher-scoring best move while the game keeps the person's own move.
 */
package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.ActionType;
import device.Device.Label;
import ixvara.Game;

@RunWith(RobolectricTestRunner.class)
public class TeacherTest
{
    private Contest contest;

    @After
    public void stop()
    {
        contest.device.stop();
    }

    @Test
    public void afterAPersonsMoveTheTeacherShowsABetterOneAndTheGameGoesOn()
    {
        contest = new Contest(() -> {
            GameOptions.starterBalance = 2;
            GameOptions.setTeacher(true);
        });
        // Dealt before the turn begins, the rack is also the one the teacher looks at.
        assertTrue(contest.waitFor(ActionType.ANNOUNCE_STARTER, 10));
        contest.deal("RETAINS");
        assertTrue(contest.waitFor(ActionType.HUMAN_THINK, 10));
        contest.place('A', 7, 7);
        contest.place('T', 8, 7);
        contest.press("Play");
        assertTrue(contest.waitFor(ActionType.TEACHER_REVIEW, 15));
        contest.device.settle();
        assertEquals("TEACHER MODE", contest.header());
        Label played = contest.device.find("You played: AT (");
        Matcher better = Pattern.compile("Best move: ([A-Z]+) \\((\\d+)\\)").matcher(contest.device.find("Best move:").text);
        assertNotNull(played);
        assertTrue(better.matches());
        // Every non-digit is stripped from the label, so "You played: AT (n)" leaves n.
        int score = Integer.parseInt(played.text.replaceAll("\\D", ""));
        // Group 2 is the best move's score and group 1 its word; both must beat AT.
        assertTrue(Integer.parseInt(better.group(2)) > score);
        assertTrue(better.group(1).length() > 2);

        // A tap ends the review: the person's own move stands and the computer plays next.
        contest.device.tap(160, 300);
        assertTrue(contest.waitFor(ActionType.AI_THINK, 10));
        // The review changes nothing: player 0 keeps AT's own score, the history's first entry is
        // AT, and the turn has passed to player 1, the computer.
        assertEquals(score, contest.score(0));
        assertEquals("AT (" + score + ")", contest.game(() -> TurnHistory.entries.get(0).toString()));
        assertEquals(1, (int) contest.game(Game::getCurrentIndex));
    }
}
