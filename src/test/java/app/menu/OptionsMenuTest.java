/*
 * Checks the options menu on a Robolectric device. One tap on each row of ROWS changes its option,
 * OK and BACK both write the options file, and a restart reads it back. Some rows are absent from
 * this build, and the style row opens the style editor. tapRow scrolls the list and records every
 * label it passes in seen, which the absence check reads.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.GameOptions;
import app.board.Board;
import app.board.BoardStyle;
import device.Device;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest
{
    /**
     * ROWS and options() must keep the same order, since their values are compared by index.
     */
    private static final String[] ROWS = { "Simple computer words?", "Allow unknown words?", "Pre-check words?", "Penalty :",
            "Hints show :", "Teacher mode?", "Tile draw :", "Rack order :", "Show opponent's tiles?", "Random style?",
            "Random board?", "Auto zoom?", "Sound effects :" };

    private Device device;
    /**
     * Every label text shown while rows were looked for; it grows across tapRow calls.
     */
    private final Set<String> seen = new HashSet<>();

    @After
    public void stop()
    {
        device.stop();
    }

    /** Every option a row sets, in the order of ROWS. */
    private List<Object> options()
    {
        return device.onGameThread(() -> List.of(GameOptions.avoidRareWords, GameOptions.vocabOverride, GameOptions.precheckSpelling,
                GameOptions.penalties, GameOptions.hintMode, GameOptions.teacher, GameOptions.allocationMethod, GameOptions.sortingType,
                GameOptions.showOpponentsRack, BoardStyle.isRandom(), Board.isLocked(), GameOptions.enableAutoZoom, GameOptions.volume));
    }

    /** Scrolls the list up until the row is on screen, then taps its right half. */
    private void tapRow(String text)
    {
        Device.Label row;
        // A row counts as reachable once it is found at y ≤ 430; otherwise the list is dragged up,
        // at most eight times before the assert fails.
        for (int i = 0; (row = device.find(text)) == null || row.y > 430; i++)
        {
            assertTrue(text, i < 8);
            device.labels().forEach(label -> seen.add(label.text));
            // The drag goes from y = 400 to y = 250 in 30-pixel steps, an upward drag of 150
            // pixels.
            device.touch(MotionEvent.ACTION_DOWN, 160, 400);
            for (int y = 370; y >= 250; y -= 30) device.touch(MotionEvent.ACTION_MOVE, 160, y);
            device.touch(MotionEvent.ACTION_UP, 160, 250);
            device.settle();
        }
        // Labels are also recorded once the row is found, so the last screen of the list is
        // counted.
        device.labels().forEach(label -> seen.add(label.text));
        device.tap(280, row.y);
        device.sleep(0.3);
    }

    @Test
    public void everyRowChangesItsOptionOkAndBackSaveThemAndAStartReadsThemBack() throws Exception
    {
        device = Device.start();
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
        device.tap("Options");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.OPTIONS_MENU, 5));
        device.settle();
        File file = new File(device.activity.getFilesDir(), GameOptions.optionsFile);
        // The file is deleted first, so that its existence after OK proves the menu wrote it.
        assertTrue(file.delete());

        List<Object> before = options();
        for (String row : ROWS) tapRow(row);
        List<Object> after = options();
        for (int i = 0; i < ROWS.length; i++) assertNotEquals(ROWS[i], before.get(i), after.get(i));
        // Rows this build leaves out: graphics (the host has the feature), ad volume and privacy (no ads).
        tapRow("OK");
        for (String gone : List.of("Graphics", "Portrait layout", "Ad volume", "Privacy", "Privacy choices")) assertFalse(gone, seen.contains(gone));
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 5));
        assertTrue(file.exists());

        device.restart();
        assertEquals(after, options());

        // BACK saves too.
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
        device.tap("Options");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.OPTIONS_MENU, 5));
        device.settle();
        tapRow("Teacher mode?");
        // The file is deleted again, so the file read below must have been written on BACK;
        // Teacher mode, tapped a second time, is back to its starting value and saved as false.
        assertTrue(file.delete());
        device.sleep(1);
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 5));
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("\"teacher\":false"));

        // The style row opens the style editor.
        device.settle();
        device.tap("Options");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.OPTIONS_MENU, 5));
        device.settle();
        tapRow("Style :");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.STYLE_EDITOR, 5));
    }
}
