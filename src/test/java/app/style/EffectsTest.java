/*
 * Walks through the style editor end to end on a Robolectric device. The test goes from the main
 * menu into Options, opens the editor and steps through styles. It recolours the background and
 * the dashboard by dragging the HSV sliders, and checks what Cancel, OK, Reset and Done do, ending
 * with the saved options file. shown() reads the two colours on the game thread and returns
 * copies, so before-and-after snapshots can be compared. tap and drag settle the device after
 * input, so that each check sees the screen as it stands after the step.
 */
package app.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Color;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.GameOptions;
import app.board.BoardStyle;
import app.ui.overlays.HeaderBar;
import device.Device;
import game.board.BoardPart;
import ui.colour.HsvSlider;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest
{
    private Device device;

    @After
    public void stop()
    {
        device.stop();
    }

    /** The colours the board shows: its wings (the background) and the header (the dashboard). */
    private Color[] shown()
    {
        // new Color copies each colour, so later edits on the game thread cannot change a snapshot
        // already taken.
        return device.onGameThread(() -> new Color[] {new Color(BoardPart.BOARD_WING.imp(0).getColor()),
                new Color(HeaderBar.headerSprite.getColor())});
    }

    private void tap(String text)
    {
        device.tap(text);
        device.settle();
    }

    /** Drags along the slider (0 hue, 1 saturation, 2 brightness) of the colour panel. */
    private void drag(int slider, float fromX, float toX)
    {
        // The touch y is taken from the slider's bounds, so the drag runs along the middle of that
        // bar.
        float y = device.onGameThread(() -> 235 - HsvSlider.sliders[slider].bounds.centerY);
        // Down, a single move and up make one drag from fromX to toX.
        device.touch(MotionEvent.ACTION_DOWN, fromX, y);
        device.touch(MotionEvent.ACTION_MOVE, toX, y);
        device.touch(MotionEvent.ACTION_UP, toX, y);
        device.settle();
    }

    @Test
    public void theStyleEditorStepsThroughFreeStylesAndEditsSavesAndResetsTheirColours() throws Exception
    {
        device = Device.start();
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
        tap("Options");
        // Drags up the options screen from y 440 in moves to 350, 250 and 150 before tapping the
        // Style item.
        device.touch(MotionEvent.ACTION_DOWN, 160, 440);
        for (int y = 350; y >= 150; y -= 100)
            device.touch(MotionEvent.ACTION_MOVE, 160, y);
        device.touch(MotionEvent.ACTION_UP, 160, 150);
        device.settle();
        tap("Style :");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.STYLE_EDITOR, 5));
        device.settle();
        // The editor opens on the current style, Vibrant.
        assertNotNull(device.find("Style : 'Vibrant'"));

        // NEXT wraps from the last style past the two locked ones at the start; PREVIOUS comes back.
        tap("Next");
        assertNotNull(device.find("Style : 'X-Ray'"));
        tap("Next");
        assertNotNull(device.find("Style : 'Blotty'"));
        tap("Previous");
        assertNotNull(device.find("Style : 'X-Ray'"));
        Color[] before = shown();
        // X-Ray's wing colour shows on the board as soon as the style is selected.
        assertEquals(BoardStyle.XRAY.wing, before[0]);

        // The first tab edits the background: a drag on the hue bar recolours the wings at once.
        tap("Edit");
        assertNotNull(device.find("Background"));
        // Drags the hue bar left, from x 100 to 60.
        drag(0, 100, 60);
        Color[] edited = shown();
        assertNotEquals(before[0], edited[0]);
        // A background edit leaves the dashboard colour untouched.
        assertEquals(before[1], edited[1]);
        // The second tab edits the dashboard: the brightness bar recolours the header.
        // A tap right of the tab's middle goes to the next tab.
        device.tap(220, device.find("Background").y);
        device.settle();
        assertNotNull(device.find("Dashboard"));
        // Drags the brightness bar left, from x 250 to 120.
        drag(2, 250, 120);
        edited = shown();
        assertNotEquals(before[1], edited[1]);
        // CANCEL puts both back.
        tap("Cancel");
        assertEquals(before[0], shown()[0]);
        assertEquals(before[1], shown()[1]);
        // After Cancel there is no Reset button, since no edit is being kept.
        assertNull(device.find("Reset"));

        // OK keeps an edit, RESET undoes it.
        tap("Edit");
        drag(2, 250, 120);
        tap("OK");
        // OK keeps the dashboard edit, so the header stays changed.
        assertNotEquals(before[1], shown()[1]);
        tap("Reset");
        assertEquals(before[1], shown()[1]);

        // DONE returns to the options and saves the edited style with them.
        tap("Edit");
        drag(2, 250, 120);
        tap("OK");
        tap("Done");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.OPTIONS_MENU, 5));
        // The options file sits in the app's files directory and is read as text.
        String saved = new String(Files.readAllBytes(new File(device.activity.getFilesDir(), GameOptions.optionsFile).toPath()));
        // Both the chosen board style and the style entry are saved as XRAY.
        assertTrue(saved, saved.contains("\"boardStyle\":\"XRAY\"") && saved.contains("\"styleEnum\":\"XRAY\""));
    }
}
