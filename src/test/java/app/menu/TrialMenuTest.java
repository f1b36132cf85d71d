/*
 * Checks the trial menu on a Robolectric device. Upgrade opens it with its text, and Not now and
 * BACK both return to the main menu. Get the full version finishes the activity and opens the
 * full-version link.
 */
package app.menu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.ProductId;
import device.Device;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class TrialMenuTest
{
	private Device device;

	@After
	public void stop()
	{
		device.stop();
	}

	private void go(String text, Screen screen)
	{
		device.tap(text);
		assertTrue(device.waitUntil(() -> device.screen() == screen, 5));
		device.settle();
	}

	@Test
	public void upgradeShowsItsTextReturnsAndBuyOpensTheFullVersionLink()
	{
		device = Device.start();
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		device.settle();

		go("Upgrade", Screen.TRIAL_MENU);
		assertNotNull(device.find("The full version has no ads"));
		go("Not now", Screen.MAIN_MENU);
		go("Upgrade", Screen.TRIAL_MENU);
		device.sleep(1);
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 5));
		device.settle();

		// Buy only opens the link (the app closes for it); nothing is bought.
		go("Upgrade", Screen.TRIAL_MENU);
		device.tap("Get the full version");
		// The 1.5-second wait covers the fade before the activity finishes and the link is
		// recorded in device.opened.
		device.sleep(1.5);
		assertTrue(device.activity.isFinishing());
		assertTrue(device.opened.toString(), device.opened.contains(ProductId.FULL_VERSION));
	}
}
