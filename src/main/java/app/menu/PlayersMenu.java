/*
 * Builds the players screen as one menu page with create, edit and stats entries, each fading to
 * its own screen, and an exit entry that returns to the main menu. Layout listeners enable create
 * only while Accounts is not full, and edit and stats only while at least one custom account
 * exists. The page is built after all four items, shown on enter and updated on idle.
 */
package app.menu;

import app.accounts.Accounts;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.MenuItem;
import app.ui.MenuItem.ClickListener;
import app.ui.MenuItem.ItemKind;
import app.ui.MenuItem.LayoutListener;
import app.ui.MenuPage;
import animation.ScreenFade;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class PlayersMenu extends GameScreen {

	public final MenuPage menuGroup;
	public final MenuItem exitItem;
	public final MenuItem editItem;
	public final MenuItem createItem;
	public final MenuItem statsItem;

	public PlayersMenu() {
		super(Screen.PLAYERS_MENU);

		createItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// The MAX_REACHED hint is appended on every layout; the item is disabled once
				// Accounts.isFull() is true.
				item.appendHint(Translations.getText(TranslationKey.MAX_REACHED)).setEnabled(!Accounts.isFull());
				item.setValue(Translations.getText(TranslationKey.PLAYERS_MENU_CREATE));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ActionDispatcher.postAfter(ActionType.VIEW_CREATE_PLAYER_MENU, ScreenFade.fadeToBlack());
			}
		});

		editItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// Editing needs at least one custom account; a count of 0 disables the item and
				// the NO_PLAYERS hint is appended regardless.
				item.appendHint(Translations.getText(TranslationKey.NO_PLAYERS)).setEnabled(
						Accounts.countCustomAccounts() > 0);
				item.setValue(Translations.getText(TranslationKey.PLAYERS_MENU_EDIT));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ActionDispatcher.postAfter(ActionType.VIEW_EDIT_PLAYERS_MENU, ScreenFade.fadeToBlack());
			}
		});

		statsItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// Stats use the same rule as editing: zero custom accounts disables the item.
				item.appendHint(Translations.getText(TranslationKey.NO_PLAYERS)).setEnabled(
						Accounts.countCustomAccounts() > 0);
				item.setValue(Translations.getText(TranslationKey.PLAYERS_MENU_STATS));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ActionDispatcher.postAfter(ActionType.VIEW_STATS_MENU, ScreenFade.fadeToBlack());
			}
		});

		exitItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setKind(ItemKind.CROSSED);
				item.setValue(Translations.getText(TranslationKey.PLAYERS_MENU_EXIT));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				// Exit reuses onReset, so leaving by the item and resetting the screen both fade
				// to the main menu.
				onReset();
			}
		});

		menuGroup = new MenuPage(TranslationKey.PLAYERS_MENU_TITLE, null, createItem, editItem, statsItem, exitItem);
		update();
	}

	@Override
	public void onEnter() {
		menuGroup.show();
	}

	@Override
	public void onReset() {
		ActionDispatcher.postAfter(ActionType.VIEW_MAIN_MENU, ScreenFade.fadeToBlack());
	}

	@Override
	public void onIdle() {
		menuGroup.update();
	}
}
