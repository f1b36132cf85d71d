/*
 * Checks the players screens on a Robolectric device. It covers naming a player with the on-screen
 * keyboard, the refusals for empty and taken names, and editing that resets stats and deletes only
 * custom accounts. It also covers the two-column statistics. Accounts are prepared and read on the
 * game thread, and a restart checks that accounts and stats are read back.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.accounts.Accounts;
import app.contest.ContestMode;
import device.Device;
import game.board.BoardPart;
import game.board.SceneNode;
import ixvara.Game;
import ui.screen.GameScreen;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class PlayersMenuTest
{
	private Device device;

	@After
	public void stop()
	{
		device.stop();
	}

	/** From the main menu through Players to the entry with the given label. */
	private void open(String entry, Screen screen)
	{
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		device.settle();
		device.tap("Players");
		assertTrue(device.waitUntil(() -> device.screen() == Screen.PLAYERS_MENU, 5));
		device.settle();
		device.tap(entry);
		assertTrue(device.waitUntil(() -> device.screen() == screen, 5));
		device.settle();
	}

	/** Taps keys of the on-screen keyboard (0-25 type A-Z, 26 is space, 27 backspace) where their tiles lie. */
	private void type(int... keys)
	{
		for (int id : keys)
		{
			// The key's scene position becomes a tap point by adding 160 to x and subtracting y
			// from 235, so a key at (-100, 35) is tapped at (60, 200).
			float[] at = device.onGameThread(() -> {
				SceneNode key = BoardPart.ALT_TILE.imp(id);
				return new float[] { key.getPosX() + 160, 235 - key.getPosY() };
			});
			device.tap(at[0], at[1]);
		}
	}

	private void back(Screen screen)
	{
		device.sleep(1);
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.waitUntil(() -> device.screen() == screen, 5));
		device.settle();
	}

	@Test
	public void aPlayerNamedOnTheKeyboardIsKeptAcrossARestart()
	{
		device = Device.start();
		open("New player", Screen.CREATE_PLAYER_MENU);

		// An empty name is refused with its hint.
		device.tap("OK");
		assertNotNull(device.find("Name empty or already taken"));
		// A leading space is refused, and of nine letters the first eight are kept.
		type(26, 0, 13, 13, 0, 1, 4, 11, 11, 4);
		assertEquals("ANNABELL", device.onGameThread(() -> ((CreatePlayerMenu) GameScreen.current).nameBuffer.toString()));
		device.sleep(0.5);
		device.tap("OK");
		assertTrue(device.waitUntil(() -> device.screen() == Screen.PLAYERS_MENU, 5));
		// With no game to resume, the new player plays the next contest.
		assertEquals("Annabell", device.onGameThread(() -> Game.getPlayer(0).getName()));

		// A taken name is refused with the same hint; BACK leaves for the players menu.
		device.settle();
		device.tap("New player");
		assertTrue(device.waitUntil(() -> device.screen() == Screen.CREATE_PLAYER_MENU, 5));
		device.settle();
		// The same eight letters give the same name, now taken.
		type(0, 13, 13, 0, 1, 4, 11, 11);
		device.tap("OK");
		assertNotNull(device.find("Name empty or already taken"));
		back(Screen.PLAYERS_MENU);
		back(Screen.MAIN_MENU);

		// The account and its stats are read back after a restart.
		device.onGameThread(() -> Accounts.findAccount("Annabell").addGame());
		device.restart();
		open("Edit players", Screen.EDIT_PLAYERS_MENU);
		assertNotNull(device.find("ANNABELL Games played : 1"));
	}

	@Test
	public void editingResetsStatsAndDeletesOnlyCustomPlayers()
	{
		device = Device.start();
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		device.onGameThread(() -> {
			Accounts.getOrCreateAccount("Ann").addGame();
			Accounts.getOrCreateAccount("Bob");
			// Ann plays the current contest, as after she was created with no game to resume.
			Game.getPlayer(0).setName("Ann");
			ContestMode.restartContest();
			return null;
		});
		open("Edit players", Screen.EDIT_PLAYERS_MENU);
		assertNotNull(device.find("ANN Games played : 1"));

		device.tap("Reset statistics");
		device.settle();
		// One reset brings Ann's games played from 1 to 0.
		assertNotNull(device.find("ANN Games played : 0"));
		// With no games left, a reset is refused with its hint.
		device.tap("Reset statistics");
		// The hint repeats the stat in capitals, which tells it apart from the list entry.
		assertNotNull(device.find("GAMES PLAYED : 0"));

		device.sleep(1.2);
		device.tap("Delete player");
		// The delete is waited for on the account state, after which the list shows Bob.
		assertTrue(device.waitUntil(() -> Accounts.findAccount("Ann") == null, 5));
		device.settle();
		assertNotNull(device.find("BOB Games played : 0"));
		// The contest Ann played goes on with an account that exists.
		assertFalse(device.onGameThread(() -> Game.getPlayer(0).getName().equals("Ann")));

		// A tap on the list's left half steps back to the strongest computer, which can't be deleted.
		Device.Label list = device.find("Player :");
		// The tap lands at the label's own x, left of the middle, which counts as the left half.
		device.tap(list.x, list.y);
		device.settle();
		assertNotNull(device.find("COMPUTER 10 Games played"));
		device.tap("Delete player");
		assertNotNull(device.find("This player can't be deleted"));
		assertEquals(12, (int) device.onGameThread(Accounts::countAccounts));
		back(Screen.PLAYERS_MENU);
	}

	@Test
	public void statsShowInTwoColumnsForTheChosenPlayer()
	{
		device = Device.start();
		assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
		// Ann has 2 games, 1 win, a score of 500 and 20 turns, which the columns show as 1 / 2
		// (50%) and, for 500 over two games, 250.
		device.onGameThread(() -> Accounts.getOrCreateAccount("Ann").addGame().addGame().addWin().addScore(500).addTurns(20));
		open("Statistics", Screen.STATS_MENU);

		// Names on the left, values on the right.
		Device.Label names = device.find("Wins :"), values = device.find("1 / 2 (50%)");
		// The names column holds only labels, so the 50% must come from the values label.
		assertFalse(names.text, names.text.contains("50%"));
		assertTrue(values.text, values.text.contains("Ann") && values.text.contains("250"));
		assertTrue(names.x < values.x);

		// A tap on the list's right half shows the next player.
		Device.Label list = device.find("Player :");
		// 320 − x mirrors the label's position into the right half of the 320-pixel screen.
		device.tap(320 - list.x, list.y);
		device.settle();
		// Guest has no games, and its rate shows 0% rather than failing on zero games.
		assertTrue(device.find("0 / 0 (0%)").text.contains("Guest"));
		back(Screen.PLAYERS_MENU);
		back(Screen.MAIN_MENU);
	}
}
