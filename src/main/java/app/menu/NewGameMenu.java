/*
 * Builds the new-game setup screen as one menu page whose items each pair a layout listener with a
 * click listener. The layout listener reads the current state from ContestMode, WordListManager,
 * Game, Board and Accounts into the item, and the click listener writes the chosen value back. The
 * constructor creates every item first and only then the MenuPage, which takes the finished items;
 * onEnter shows the page and onIdle keeps calling its update. The begin item starts word loading
 * and restarts the contest, while cancel and onReset reload the saved contest and fade back to the
 * main menu.
 */
package app.menu;

import app.accounts.Accounts;
import app.ai.GameOptions;
import app.board.Board;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.sound.Sound;
import app.sound.SoundManager;
import app.ui.MenuItem;
import app.ui.MenuItem.ClickListener;
import app.ui.MenuItem.ItemKind;
import app.ui.MenuItem.LayoutListener;
import app.ui.MenuPage;
import animation.ScreenFade;
import app.audio.Audio;
import app.words.Language;
import app.words.WordListManager;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;
import ixvara.Game;

public class NewGameMenu extends GameScreen {

	public final MenuPage menuGroup;
	public final MenuItem beginItem;
	public final MenuItem layoutItem;
	public final MenuItem cancelItem;
	public final MenuItem languageItem;
	public final MenuItem clockItem;
	public final MenuItem hintsItem;
	public final MenuItem stackingItem;
	public final MenuItem playersItem;
	public final MenuItem playerTwoItem;

	public NewGameMenu() {
		super(Screen.NEW_GAME_MENU);

		beginItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setKind(ItemKind.TICKED);
				item.setValue(Translations.getText(TranslationKey.NEW_GAME_MENU_BEGIN));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				// Loading restarts here because the language item's layout listener cancels any
				// load whenever it lays out, so play needs a fresh load for the language chosen on
				// this page.
				WordListManager.startLoading();
				ContestMode.restartContest();

				// When no game has been started yet (count 0), the help screen is posted after a
				// fade to black; otherwise this listener only starts music and posts no screen
				// change itself.
				if (GameOptions.getGamesStarted() == 0) {
					ActionDispatcher.postAfter(ActionType.VIEW_HELP_MENU, ScreenFade.fadeToBlack());
				} else {
					Audio.playMusic();
				}
			}
		});

		languageItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.NEW_GAME_MENU_LANGUAGE));
				// The selected language's ordinal is the value index, so the value list must
				// follow Language declaration order for Language.fromOrdinal in the click handler
				// to map back to the same language.
				item.setValueIndex(WordListManager.getSelectedLanguage().ordinal());
				item.setValues(MenuItem.collectStrings(TranslationKey.NEW_GAME_MENU_LANGUAGE_X,
						Language.values().length));

				// Runs on every layout of this item, so opening the page stops a word-list load in
				// progress; begin and onReset start loading again.
				WordListManager.cancelLoading();
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				WordListManager.setLanguage(Language.fromOrdinal(item.getValueIndex()));
			}
		});

		playersItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// Re-apply the first player's current type
				if (Game.getPlayer(0).isHuman()) {
					Game.players[0].makeHuman();
				} else {
					Game.players[0].makeComputer();
				}

				item.setLabel(Translations.getTextWithInt(TranslationKey.PLAYER_X, 1));
				// The account index doubles as the value index because playerNames() lists
				// accounts in index order, which lets the click handler fetch the same account
				// with Accounts.getAccount.
				item.setValueIndex(Game.players[0].getProfile().getIndex());
				item.setValueRange(10, Accounts.countAccounts() - 1);
				// Selectable only while more than one custom account exists; the NO_OTHERS hint is
				// appended on every layout whatever the enabled state.
				item.setEnabled(Accounts.countCustomAccounts() > 1);
				item.appendHint(Translations.getText(TranslationKey.NO_OTHERS));
				item.setValues(playerNames());
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				// Copies the account's name, not the display name shown in the list, onto the
				// first player.
				Game.getPlayer(0).setName(Accounts.getAccount(item.getValueIndex()).getName());
			}
		});

		playerTwoItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// The second player is forced to computer on every layout, unlike the first, whose
				// existing type is kept.
				Game.getPlayer(1).makeComputer();

				item.setLabel(Translations.getTextWithInt(TranslationKey.PLAYER_X, 2));
				item.setValueIndex(Game.players[1].getProfile().getIndex());
				item.setValues(playerNames());
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				Game.getPlayer(1).setName(Accounts.getAccount(item.getValueIndex()).getName());
			}
		});

		layoutItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.LAYOUT_MENU_BOARD));
				// The layout index is zero-based and shown one-based, so index 0 displays as "1".
				item.setValue(Integer.toString(Board.getLayoutIndex() + 1));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ActionDispatcher.postAfter(ActionType.VIEW_LAYOUT_MENU, ScreenFade.fadeToBlack());
			}
		});

		stackingItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// A switch stores on as value index 1 and off as 0; the click handler reads index
				// == 1 back into ContestMode.
				item.asSwitch(Translations.getText(TranslationKey.NEW_GAME_MENU_STACKING))
						.setKind(ItemKind.BOOLSWITCH).setValueIndex(ContestMode.getStacking() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ContestMode.setStacking(item.getValueIndex() == 1);
			}
		});

		clockItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.NEW_GAME_MENU_CLOCK));
				// The span maps to an index by integer division: a span of 30 gives index 3, and
				// 35 also gives 3, so a click would then store 30.
				item.setValueIndex(ContestMode.getClockSpan() / 10);

				// Eleven entries cover spans 0 to 100 in steps of 10, the entry at index i showing
				// i × 10.
				String[] values = new String[11];
				for (int index = 0; index < values.length; ++index) {
					values[index] = Translations.getTextWithInt(TranslationKey.NEW_GAME_MENU_CLOCK_X, index * 10);
				}

				item.setValues(values);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ContestMode.setClockSpan(item.getValueIndex() * 10);
				// After the new span is stored, all sounds are reset and a click is played.
				SoundManager.resetAll();
				Sound.CLICK.play();
			}
		});

		hintsItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.NEW_GAME_MENU_HINTS));
				// The max-hints count is the index itself into twelve labels, so it is expected to
				// lie between 0 and 11.
				item.setValueIndex(ContestMode.getMaxHints());
				item.setValues(MenuItem.collectStrings(TranslationKey.NEW_GAME_MENU_HINTS_X, 12));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ContestMode.setMaxHints(item.getValueIndex());
			}
		});

		cancelItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setKind(ItemKind.CROSSED);
				item.setValue(Translations.getText(TranslationKey.BUTTON_CANCEL));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				// Cancel goes through the same onReset path as resetting the screen.
				onReset();
			}
		});

		menuGroup = new MenuPage(TranslationKey.NEW_GAME_MENU_TITLE, null, beginItem, playersItem, playerTwoItem,
				layoutItem, stackingItem, clockItem, hintsItem, languageItem, cancelItem);
		// Called only after menuGroup is assigned, so the page already exists when update runs.
		update();
	}

	@Override
	public void onEnter() {
		menuGroup.show();
	}

	@Override
	public void onReset() {
		// Reloads the saved contest settings and restarts word loading before the fade to the main
		// menu is posted.
		ContestMode.loadSavedContest();
		WordListManager.startLoading();
		ActionDispatcher.postAfter(ActionType.VIEW_MAIN_MENU, ScreenFade.fadeToBlack());
	}

	@Override
	public void onIdle() {
		menuGroup.update();
	}

	/**
	 * Lists every account's display name in account index order; the array length equals
	 * countAccounts(), so no accounts gives an empty array.
	 */
	public final String[] playerNames() {
		final int count = Accounts.countAccounts();
		String[] values = new String[count];
		for (int index = 0; index < count; ++index) {
			values[index] = Accounts.getAccount(index).getDisplayName();
		}

		return values;
	}
}
