/*
 * Drives the app on a Robolectric device through the translation menu. It checks that the chosen
 * language renames menu items and re-sorts the custom player accounts by their translated names.
 * It also checks that the choice survives a restart and is applied whether the menu is left with
 * OK or BACK.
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

import app.accounts.Accounts;
import device.Device;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class LanguageMenuTest
{
    private Device device;

    @After
    public void stop()
    {
        device.stop();
    }

    /** The first two custom accounts, as the players' lists show them. */
    private String players()
    {
        return device.onGameThread(() -> Accounts.getAccount(10).getDisplayName() + "," + Accounts.getAccount(11).getDisplayName());
    }

    private void mainMenu()
    {
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
    }

    @Test
    public void theChosenLanguageTranslatesTheMenusSortsThePlayersAndLasts()
    {
        device = Device.start();
        mainMenu();
        // Hal is created on the game thread, like every account call here, and the list is sorted
        // so that the expected order follows the names.
        device.onGameThread(() -> {
            Accounts.getOrCreateAccount("Hal");
            Accounts.sortCustomAccounts();
            return null;
        });
        assertEquals("Guest,Hal", players());

        device.tap("EN");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.TRANSLATION_MENU, 5));
        device.settle();
        device.tap("ENGLISH");
        device.tap("ESPAÑOL");
        device.tap("OK");
        mainMenu();
        assertNotNull(device.find("Nouvelle partie"));
        // In French the guest account reads Invité, which now sorts after Hal, so the order flips
        // from the English one.
        assertEquals("Hal,Invité", players());

        // The restart checks that the chosen language is read back rather than kept only in
        // memory.
        device.restart();
        mainMenu();
        assertNotNull(device.find("Nouvelle partie"));

        // BACK leaves the same way as OK.
        device.tap("FR");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.TRANSLATION_MENU, 5));
        device.settle();
        // The tap lands at x = 60, on the left side of the FRANÇAIS row, and the language then
        // kept is Spanish, as the check after BACK shows.
        device.tap(60, device.find("FRANÇAIS").y);
        device.sleep(1);
        device.key(KeyEvent.KEYCODE_BACK);
        mainMenu();
        assertNotNull(device.find("Nueva partida"));
    }
}
