/*
 * Checks the new-game menu on a Robolectric device. Each row steps one setting, and the chosen
 * settings are the ones the started contest uses. After a restart, Cancel and BACK both leave the
 * saved game and its settings as they were. settings() reads the next contest's values on the game
 * thread so that lists can be compared before and after.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.accounts.Accounts;
import app.contest.ContestMode;
import app.words.Language;
import app.words.WordListManager;
import device.Device;
import ixvara.Game;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class NewGameMenuTest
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
		assertTrue(device.waitUntil(() -> device.screen() == screen, 15));
		device.settle();
	}

	private void back(Screen screen)
	{
		device.sleep(1.2);
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.waitUntil(() -> device.screen() == screen, 5));
		device.settle();
	}

	/** Taps the value side (the right half) of the row with the label: one step forward. */
	private void step(String label)
	{
		device.tap(264, device.find(label).y);
	}

	/** Stacking, clock, hints, word-list language and both players, as the next contest has them. */
	private List<Object> settings()
	{
		return device.onGameThread(() -> List.of(ContestMode.getStacking(), ContestMode.getClockSpan(), ContestMode.getMaxHints(),
				WordListManager.getSelectedLanguage(), Game.getPlayer(0).getName(), Game.getPlayer(1).getName()));
	}

	@Test
	public void eachSettingGoesIntoTheNextGameAndBeginStartsIt()
	{
		device = Device.start();
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		// Two named players, so that player 1 can be chosen.
		device.onGameThread(() -> Accounts.getOrCreateAccount("Ann") != null && Accounts.getOrCreateAccount("Bob") != null);
		device.settle();
		go("New game", Screen.NEW_GAME_MENU);
		List<Object> before = settings();
		assertNotNull(device.find("Guest"));

		// Each row is stepped once, so every expected value below is one step from its value
		// before.
		for (String label : new String[] { "Player 1 :", "Player 2 :", "Tile stacking?", "Turn timer :", "Hints :", "Language :" })
			step(label);
		List<Object> chosen = settings();
		assertEquals(!(Boolean) before.get(0), chosen.get(0));
		// One step of the turn timer gives a clock span of 10.
		assertEquals(10, chosen.get(1));
		assertEquals((Integer) before.get(2) + 1, chosen.get(2));
		// The word-list language moves to the next Language constant by ordinal.
		assertEquals(Language.values()[((Language) before.get(3)).ordinal() + 1], chosen.get(3));
		// Player 1 must change to one of the two new accounts; player 2 only has to differ from
		// before.
		assertTrue(chosen.toString(), List.of("Ann", "Bob").contains(chosen.get(4)) && !chosen.get(4).equals(before.get(4)));
		assertTrue(chosen.toString(), !chosen.get(5).equals(before.get(5)));

		// The board row leads to the layout screen and back.
		go("Board :", Screen.LAYOUT_MENU);
		back(Screen.NEW_GAME_MENU);

		// The first time, Begin shows the help, whose BACK goes to the main menu; then OK starts the contest.
		go("Start", Screen.HELP_MENU);
		back(Screen.MAIN_MENU);
		go("New game", Screen.NEW_GAME_MENU);
		// Help shows again on the second Start, and this time OK enters the contest.
		go("Start", Screen.HELP_MENU);
		go("OK", Screen.CONTEST);
		// The settings chosen before the detours are still the ones the contest uses.
		assertEquals(chosen, settings());
	}

	@Test
	public void cancelAndBackKeepTheSavedGame()
	{
		device = Device.start();
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		device.settle();
		go("New game", Screen.NEW_GAME_MENU);
		go("Start", Screen.HELP_MENU);
		go("OK", Screen.CONTEST);
		// Resumable once the starter has been announced.
		assertTrue(device.waitUntil(ContestMode::canResume, 10));
		// The contest id is kept to show later that neither Cancel nor BACK replaced the saved
		// contest.
		int contest = device.onGameThread(ContestMode::getContestId);

		// After the restart, the settings read come from the saved game.
		device.restart();
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		device.settle();
		List<Object> saved = settings();
		// With a saved game, Resume leads to its screen.
		go("Resume game", Screen.RESUME_MENU);
		back(Screen.MAIN_MENU);

		go("New game", Screen.NEW_GAME_MENU);
		step("Hints :");
		// Cancel drops the stepped hint count, so the settings equal the saved ones.
		go("Cancel", Screen.MAIN_MENU);
		assertEquals(saved, settings());
		go("New game", Screen.NEW_GAME_MENU);
		step("Hints :");
		back(Screen.MAIN_MENU);
		assertEquals(saved, settings());
		assertEquals(contest, (int) device.onGameThread(ContestMode::getContestId));
		assertTrue(device.onGameThread(ContestMode::canResume));
	}
}
