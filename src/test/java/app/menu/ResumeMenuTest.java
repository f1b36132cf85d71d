/*
 * Starts a contest with changed hints and turn timer, then restarts the app. It checks that the
 * resume menu shows the saved game's settings read-only and that its Resume item enters the
 * contest. tapWhenOn and value() find screens and row values by waiting for the screen and by
 * matching label positions.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.contest.ContestMode;
import device.Device;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class ResumeMenuTest
{
    private Device device;

    @After
    public void stop()
    {
        device.stop();
    }

    private void tapWhenOn(Screen screen, String text)
    {
        assertTrue(device.waitUntil(() -> device.screen() == screen, 10));
        device.settle();
        device.tap(text);
    }

    /** The value shown right of the row's label. */
    private String value(String row)
    {
        float y = device.find(row).y;
        // A value label is one right of x = 200 whose y is within 5 pixels of the row's label.
        return device.labels().stream().filter(label -> label.x > 200 && Math.abs(label.y - y) < 5).findFirst().get().text;
    }

    @Test
    public void showsTheSavedGamesSettingsAndResumeEntersIt()
    {
        // A game begun with 3 hints and a turn timer, left running.
        device = Device.start();
        tapWhenOn(Screen.MAIN_MENU, "New game");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.NEW_GAME_MENU, 5));
        device.settle();
        // One step each takes hints to 3 and the timer to 10 s, as the checks after the restart
        // expect.
        device.tap(280, device.find("Hints :").y);
        device.tap(280, device.find("Turn timer :").y);
        device.sleep(0.3);
        device.tap("Start");
        tapWhenOn(Screen.HELP_MENU, "OK");
        // The restart comes only once the contest can be resumed, so there is a saved game to
        // show.
        assertTrue(device.waitUntil(ContestMode::canResume, 15));
        device.restart();

        tapWhenOn(Screen.MAIN_MENU, "Resume game");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.RESUME_MENU, 5));
        device.settle();
        assertEquals("Guest", value("Player 1 :"));
        assertEquals("Computer 2", value("Player 2 :"));
        assertEquals("3", value("Hints :"));
        assertEquals("10 s", value("Turn timer :"));
        assertEquals("1", value("Board :"));
        // The settings can't be changed: a tap shows why.
        device.tap(280, device.find("Hints :").y);
        device.sleep(0.3);
        assertNotNull(device.find("Game in progress"));
        
        // BACK goes to the main menu; Resume enters the game.
        device.sleep(1);
        device.key(KeyEvent.KEYCODE_BACK);
        tapWhenOn(Screen.MAIN_MENU, "Resume game");
        // The resume menu has its own Resume game item, tapped after that screen is waited for
        // again.
        tapWhenOn(Screen.RESUME_MENU, "Resume game");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.CONTEST, 5));
    }
}
