/*
 * Checks the main menu's items, footer and feedback dialogs on a Robolectric device. Items that
 * open screens are visited and left with BACK, and links are checked through device.opened. A link
 * that finishes the activity needs a restart before the next part can run.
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

import app.billing.ProductId;
import device.Device;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	private Device device;

	@After
	public void stop()
	{
		device.stop();
	}

	private void start()
	{
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		device.settle();
	}

	/** Taps the text and checks the screen it leads to, then BACK to the main menu. */
	private void visit(String text, Screen screen)
	{
		device.tap(text);
		assertTrue(device.waitUntil(() -> device.screen() == screen, 5));
		device.sleep(1.2);
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 5));
		device.settle();
	}

	/** The round button left of the footer: the mirror of the language button on the right. */
	private void tapFeedback()
	{
		Device.Label language = device.find("EN");
		// The language button is mirrored across the 320-pixel width: a button at x = 290 gives a
		// tap at x = 30.
		device.tap(320 - language.x, language.y);
		assertTrue(device.shows("Are you enjoying the game?", 3));
		device.settle();
	}

	private void closesOpening(String uri)
	{
		// The app closes after its fade (the game loop stops), then the link opens.
		device.sleep(1.5);
		assertTrue(device.activity.isFinishing());
		assertTrue(device.opened.toString(), device.opened.contains(uri));
	}

	@Test
	public void itemsLeadToTheirScreensAndHelpOpensItsLink()
	{
		device = Device.start();
		start();

		// With no saved game, Resume shows its hint and stays.
		device.tap("Resume game");
		assertNotNull(device.find("No game to resume"));
		assertEquals(Screen.MAIN_MENU, device.screen());

		// Help opens its link while the main menu stays on screen, unlike the privacy and feedback
		// links below.
		device.tap("Help");
		device.settle();
		assertEquals(Screen.MAIN_MENU, device.screen());
		assertTrue(device.opened.toString(), device.opened.contains(ProductId.helpUrl));

		visit("Players", Screen.PLAYERS_MENU);
		visit("Options", Screen.OPTIONS_MENU);
		visit("EN", Screen.TRANSLATION_MENU);
	}

	@Test
	public void footerRowsCycleAndTheFeedbackEnquiryOpensTheMatchingLink()
	{
		device = Device.start();
		start();

		// The version row comes first, then the privacy row, which carries a link.
		assertNotNull(device.find(" v4.01"));
		assertTrue(device.shows("Privacy policy", 10));
		device.settle();
		device.tap("Privacy policy");
		// menuLinks[2][1] is the link this test expects the privacy row to open.
		closesOpening(MainMenu.menuLinks[2][1]);

		// Not happy: asked for feedback, and yes opens the feedback link.
		device.restart();
		start();
		tapFeedback();
		device.tap("No");
		assertTrue(device.shows("Would you like to tell us", 3));
		device.settle();
		device.tap("Yes");
		closesOpening(ProductId.FEEDBACK);

		// Happy: asked to rate, and yes opens the rating link.
		device.restart();
		start();
		tapFeedback();
		device.tap("Yes");
		assertTrue(device.shows("Would you like to rate", 3));
		device.settle();
		device.tap("Yes");
		closesOpening(ProductId.RATE_US);
	}
}
