/*
 * Robolectric tests that drive the app's launcher through Device. The first test follows startup
 * from the logo to the main menu and checks the menu labels and the version line. The second test
 * pauses and resumes the app to check that options are saved and the current screen is rebuilt. It
 * then checks the two-step BACK behaviour from the options menu to the main menu and then out of
 * the app.
 */
package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.accounts.Accounts;
import app.contest.ContestMode;
import app.sound.SoundManager;
import device.Device;
import game.board.BoardPartRegistry;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest
{
    private Device device;

    @After
    public void stop()
    {
        device.stop();
    }

    @Test
    public void startsThroughTheLogoToTheMainMenu()
    {
        device = Device.start();

        // Right after start the logo is showing, yet accounts, snapshots, the beep sound, graphics
        // and fonts must already be loaded. This is checked on the game thread.
        assertEquals(Screen.LOGO, device.screen());
        assertTrue(device.onGameThread(() -> Accounts.isLoaded() && ContestMode.snapshots.isLoaded()
                && SoundManager.isBeepLoaded() && MainGame.instance().graphics != null && MainGame.instance().fonts != null));

        // A tap skips the rest of the logo's three seconds.
        device.tap(100, 100);
        // The wait of 1.5 seconds is shorter than the logo's own three seconds, so reaching the
        // main menu in time shows that the tap skipped it.
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 1.5));
        device.settle();
        List<String> texts = device.labels().stream().map(label -> label.text).collect(Collectors.toList());
        assertTrue(texts.toString(), texts.containsAll(List.of("New game", "Resume game", "Players", "Options", "Upgrade", "Help")));
        // The footer's first row is the version line.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("v" + MainGame.VERSION_NAME)));
    }

    @Test
    public void backOnTheMainMenuClosesTheAppAndAPauseSavesAndRebuildsTheScreen()
    {
        device = Device.start();
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
        device.tap("Options");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.OPTIONS_MENU, 5));

        // The options file is deleted first, so its existence after the pause proves that pausing
        // wrote it.
        File options = new File(device.activity.getFilesDir(), GameOptions.optionsFile);
        assertTrue(options.delete());
        // Pause and then stop, in the same order as the Android lifecycle.
        device.controller.pause().stop();
        assertTrue(options.exists());

        // Whatever the screen showed is gone while paused; resuming builds it again.
        device.onGameThread(() -> {
            // This runs on the game thread; afterwards no labels remain, so anything shown later
            // must have been rebuilt by the resume.
            BoardPartRegistry.removeAll();
            return null;
        });
        assertTrue(device.labels().isEmpty());
        // Start comes before resume, again in lifecycle order.
        device.controller.start().resume();
        device.settle();
        assertEquals(Screen.OPTIONS_MENU, device.screen());
        // Finding "Teacher mode" shows that the options screen's contents came back, not just its
        // screen id.
        assertNotNull(device.find("Teacher mode"));

        // BACK on the options goes to the main menu; there it is left to Android, which closes the app.
        // A screen takes BACK once it has been up for a second.
        device.sleep(1);
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 5));
        // The pause of 1.2 seconds lets the main menu pass its one-second hold before the next
        // BACK.
        device.sleep(1.2);
        // The first BACK was handled by the options screen alone, so the activity is not finishing
        // yet.
        assertFalse(device.activity.isFinishing());
        device.key(KeyEvent.KEYCODE_BACK);
        device.sleep(0.5);
        // The second BACK was left to Android, so the activity finishes while the screen stays on
        // the main menu.
        assertTrue(device.activity.isFinishing());
        assertEquals(Screen.MAIN_MENU, device.screen());
    }
}
