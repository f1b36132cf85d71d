/*
 * Lists every account by display name and acts on the selected one. The selected account's name
 * and completed-game count are shown as text; delete is enabled only when the account reports
 * isTopLevel, and reset only when it has games. The list's value index is used directly as the
 * Accounts index by refreshPlayerInfo and by the delete and reset clicks. Delete removes the
 * account, restarts the contest if that player was active, and reopens this screen's view after a
 * fade; exit returns to the players menu.
 */
package app.menu;

import animation.ScreenFade;
import app.accounts.Accounts;
import app.accounts.PlayerStats;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.MenuItem;
import app.ui.MenuPage;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class EditPlayersMenu extends GameScreen {

    /**
     * Builds the name list from Accounts on each layout, so its indices match Accounts.getAccount.
     */
    public final MenuItem playerList = new MenuItem(
            new MenuItem.LayoutListener() {
                @Override
                public void onLayout(MenuItem item) {
                    item.setLabel(Translations.getText(TranslationKey.STATS_MENU_PLAYER));
                    int accountCount = Accounts.countAccounts();

                    String[] summaries = new String[accountCount];
                    for (int accountIndex = 0; accountIndex < accountCount; ++accountIndex) {
                        summaries[accountIndex] = Accounts.getAccount(accountIndex).getDisplayName();
                    }

                    // Preselects index 10 when any custom account exists, and index 0 otherwise.
                    item.setValues(summaries).setValueIndex(Accounts.countCustomAccounts() != 0 ? 10 : 0);
                }
            },
            new MenuItem.ClickListener() {
                @Override
                public void onClick(MenuItem item) {
                    // Changing the selection refreshes the text and both button states.
                    EditPlayersMenu.this.refreshPlayerInfo();
                }
            });

    public final MenuItem deleteButton = new MenuItem(
            new MenuItem.LayoutListener() {
                @Override
                public void onLayout(MenuItem item) {
                    item.setValues(new String[] { Translations.getText(TranslationKey.EDIT_PLAYERS_MENU_DELETE) });
                    item.appendHint(Translations.getText(TranslationKey.IMMORTAL_PLAYER));
                }
            },
            new MenuItem.ClickListener() {
                @Override
                public void onClick(MenuItem item) {
                    // An active player's account is removed before the contest restarts, so the
                    // restarted contest falls back to an account that still exists.
                    PlayerStats stats = Accounts.getAccount(playerList.getValueIndex());
                    final boolean active = stats.isActivePlayer();

                    stats.removeFromAccounts();
                    if (active) {
                        ContestMode.restartContest();
                    }

                    // Queues this screen's own view behind the fade, not the players menu that
                    // exit goes to.
                    ActionDispatcher.postAfter(ActionType.VIEW_EDIT_PLAYERS_MENU, ScreenFade.fadeToBlack());
                }
            });

    public final MenuItem resetButton = new MenuItem(
            new MenuItem.LayoutListener() {
                @Override
                public void onLayout(MenuItem item) {
                    item.setValues(new String[] { Translations.getText(TranslationKey.EDIT_PLAYERS_MENU_RESET) });
                    // The hint is the completed-games label in upper case followed by " : 0".
                    item.appendHint(Translations.getText(TranslationKey.COMPLETED_GAMES).toUpperCase() + " : 0");
                }
            },
            new MenuItem.ClickListener() {
                @Override
                public void onClick(MenuItem item) {
                    Accounts.getAccount(playerList.getValueIndex()).reset();
                    // refreshPlayerInfo below sets the enabled state again from the account's game
                    // count.
                    item.disable();

                    EditPlayersMenu.this.refreshPlayerInfo();
                }
            });

    public final MenuItem exitButton = new MenuItem(
            new MenuItem.LayoutListener() {
                @Override
                public void onLayout(MenuItem item) {
                    item.setKind(MenuItem.ItemKind.CROSSED);
                    item.setValues(new String[] {Translations.getText(TranslationKey.EDIT_PLAYERS_MENU_EXIT)});
                }
            },
            new MenuItem.ClickListener() {
                @Override
                public void onClick(MenuItem item) {
                    EditPlayersMenu.this.onReset();
                }
            });

    public final MenuPage menu = new MenuPage(TranslationKey.EDIT_PLAYERS_MENU_TITLE, null, new MenuItem[] {
            playerList,
            deleteButton,
            resetButton,
            exitButton
    });

    public EditPlayersMenu() {
        super(Screen.EDIT_PLAYERS_MENU);
        update();
    }

    public static MenuItem getPlayerList(EditPlayersMenu screen) {
        return screen.playerList;
    }

    public static void refreshStatsFrom(EditPlayersMenu screen) {
        screen.refreshPlayerInfo();
    }

    @Override
    public void onEnter() {
        menu.show();
        refreshPlayerInfo();
    }

    @Override
    public void onReset() {
        ActionDispatcher.postAfter(ActionType.VIEW_PLAYERS_MENU, ScreenFade.fadeToBlack());
    }

    @Override
    public void onIdle() {
        menu.update();
    }

    /**
     * Shows a blank line, the upper-cased display name, and then the completed-games label with
     * the total at 1.2 text scale. It also derives both button states from the selected account.
     */
    public final void refreshPlayerInfo() {
        PlayerStats stats = Accounts.getAccount(playerList.getValueIndex());

        menu.showTextScaled("\n" + stats.getDisplayName().toUpperCase()
            + "\n" + Translations.getText(TranslationKey.COMPLETED_GAMES) + " : " + stats.getTotalGames(), 1.2f);
        deleteButton.setEnabled(stats.isTopLevel());
        resetButton.setEnabled(stats.getTotalGames() > 0);
    }
}
