/*
 * Drives the app on a Robolectric device through the ad break that comes before a new contest. It
 * checks how a missed ad is counted and when the net nag screen takes the ad's place. Each
 * scenario first seeds the miss count through Audio on the game thread. It then calls begin, which
 * goes from the main menu through New game, Start and the ad screen to the screen expected next.
 * device.restart between scenarios starts the app afresh, so the seeded or counted state must
 * carry over on its own.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.GameOptions;
import app.audio.Audio;
import app.billing.ProductId;
import app.menu.NetNagMenu;
import device.Device;
import ui.screen.GameScreen;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class MediaImporterTest
{
	/**
	 * Assigned by the test itself; stop releases it after the test.
	 */
	private Device device;

	@After
	public void stop()
	{
		device.stop();
	}

	private void waitFor(Screen screen, double seconds)
	{
		// waitUntil gives false on timeout, and the message then names the screen that was showing
		// instead.
		assertTrue("no " + screen + " but " + device.screen(), device.waitUntil(() -> device.screen() == screen, seconds));
	}

	/** Sets the misses counted so far, as earlier ad breaks would have left them. */
	private void misses(int failures)
	{
		// Audio's count lives on the game thread, so it is set there; the lambda returns null
		// because onGameThread is used as a value-returning call.
		device.onGameThread(() -> {
			Audio.setAdFailures(failures);
			return null;
		});
	}

	/** New game, then Start: the ad break comes before the contest. */
	private void begin(Screen after)
	{
		waitFor(Screen.MAIN_MENU, 10);
		device.settle();
		device.tap("New game");
		waitFor(Screen.NEW_GAME_MENU, 5);
		device.settle();
		device.tap("Start");
		// The ad screen must show first and within 3 seconds; only then is the screen that follows
		// it awaited, for up to 15 seconds.
		waitFor(Screen.INTERSTITIAL_AD, 3);
		waitFor(after, 15);
		device.settle();
	}

	@Test
	public void theAdScreenHandsOnAndAfterMissesTheNetNagCountsDownIntoTheContest()
	{
		device = Device.start();
		waitFor(Screen.MAIN_MENU, 10);
		// A game was begun before (so no help screen), and two misses short of the nag.
		device.onGameThread(GameOptions::nextGamesStarted);
		misses(Audio.MAX_AD_FAILURES - 2);

		// The stand-in network has no ad: the ad screen counts a miss and hands on to the contest.
		begin(Screen.CONTEST);
		// Worked count: seeded at MAX_AD_FAILURES - 2, one miss leaves MAX_AD_FAILURES - 1, one
		// short of the nag.
		assertEquals(Audio.MAX_AD_FAILURES - 1, (int) device.onGameThread(Audio::getAdFailures));

		// The count is kept with the options; the next miss brings the net nag, which counts down
		// (from 15; shortened once it is seen going) and then starts the contest.
		device.restart();
		begin(Screen.NET_NAG_MENU);
		// Seeing "14" within 2 seconds shows the countdown is running rather than standing still.
		assertTrue(device.shows("14", 2));
		// The cast holds only while the nag is the current screen, which begin has just waited
		// for; a countdown of 1 ends within the 5-second wait below.
		device.onGameThread(() -> ((NetNagMenu) GameScreen.current).nagCountdown = 1);
		waitFor(Screen.CONTEST, 5);

		// BACK on the nag goes to the main menu; Buy opens its link.
		device.restart();
		waitFor(Screen.MAIN_MENU, 10);
		// Seeded again so that the single miss in this run is the one that reaches the nag.
		misses(Audio.MAX_AD_FAILURES - 1);
		begin(Screen.NET_NAG_MENU);
		// Half a second so the nag is up and taking keys before BACK is sent.
		device.sleep(0.5);
		device.key(KeyEvent.KEYCODE_BACK);
		waitFor(Screen.MAIN_MENU, 5);
		misses(Audio.MAX_AD_FAILURES - 1);
		begin(Screen.NET_NAG_MENU);
		device.tap("Get the full version");
		device.sleep(1.5);
		// Tapping the buy item both finishes the activity and records the opened link on the
		// device.
		assertTrue(device.activity.isFinishing());
		assertTrue(device.opened.toString(), device.opened.contains(ProductId.buyUrl));
	}
}
