/*
 * Walks from the main menu through New game to the layout screen and checks three controls. The
 * Board row steps the layout, and taps or a swipe on the board step the style. BACK returns to the
 * new-game menu with the chosen layout shown. board() and style() read state on the game thread so
 * that it can be compared between gestures.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.board.Board;
import app.board.BoardStyle;
import device.Device;
import game.board.BoardPart;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class LayoutMenuTest
{
    private Device device;

    @After
    public void stop()
    {
        device.stop();
    }

    /** The board's side in squares and the squares drawn. */
    private String board()
    {
        return device.onGameThread(() -> Board.getBoardWidth() + " " + BoardPart.SQUARE.countUsed());
    }

    private BoardStyle style()
    {
        return device.onGameThread(BoardStyle::current);
    }

    /** The style's name is shown under the board. */
    private void assertNamed(BoardStyle style)
    {
        assertNotNull(device.find(style.styleName.toUpperCase()));
    }

    @Test
    public void theItemChangesTheLayoutATapOrSwipeTheStyleAndBackLeaves()
    {
        device = Device.start();
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
        device.tap("New game");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.NEW_GAME_MENU, 5));
        device.settle();
        device.tap("Board :");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.LAYOUT_MENU, 5));
        device.settle();
        // The starting layout is 15 squares a side, and all 15 × 15 = 225 squares are drawn.
        assertEquals("15 225", board());

        // A tap on the value side of the Board row (x = 280) steps to layout 2, a 13-square board
        // with 13 × 13 = 169 squares.
        device.tap(280, device.find("Board :").y);
        device.settle();
        assertEquals("13 169", board());
        assertNotNull(device.find("2"));

        // The board lies between the title and the items; a tap on its right half or a swipe to
        // the right shows the next style, a tap on its left half the one before.
        BoardStyle first = style();
        // Both taps sit at y = 220, on the board; x = 250 is right of the middle and x = 70 left
        // of it, and each is followed by half a second before the style is read.
        device.tap(250, 220);
        device.sleep(0.5);
        BoardStyle second = style();
        assertNotEquals(first, second);
        assertNamed(second);
        device.tap(70, 220);
        device.sleep(0.5);
        assertEquals(first, style());
        assertNamed(first);
        // The swipe starts at x = 60 and moves right in 40-pixel steps to x = 260 before lifting,
        // a drag of 200 pixels.
        device.touch(MotionEvent.ACTION_DOWN, 60, 220);
        for (int x = 100; x <= 260; x += 40) device.touch(MotionEvent.ACTION_MOVE, x, 220);
        device.touch(MotionEvent.ACTION_UP, 260, 220);
        device.sleep(0.5);
        assertEquals(second, style());
        // Changing the style leaves the layout at 13 squares.
        assertEquals("13 169", board());

        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitUntil(() -> device.screen() == Screen.NEW_GAME_MENU, 5));
        device.settle();
        // After BACK, the value label right of the Board row (x > 200, within 5 pixels of its y)
        // still reads 2.
        assertEquals("2", device.labels().stream().filter(label -> Math.abs(label.y - device.find("Board :").y) < 5 && label.x > 200)
                .findFirst().get().text);
    }
}
