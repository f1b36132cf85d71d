/*
 * Screen that shows statistics for one account chosen from a list of all accounts. Changing the
 * player calls refreshStats, which renders that account's stats. Entering the screen shows the
 * page and renders stats for the current selection. Exit fades back to the players menu.
 */
package app.menu;

import animation.ScreenFade;
import animation.TextBox;
import app.accounts.Accounts;
import app.accounts.PlayerStats;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.MenuItem;
import app.ui.MenuPage;
import game.board.BoardPart;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class StatsMenu extends GameScreen {

    /**
     * Static bridge so the anonymous click listener can reach showStats on the enclosing instance.
     */
    public static void refreshStats(StatsMenu statsMenu) {
        statsMenu.showStats();
    }

    public final MenuItem playersItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            item.setLabel(Translations.getText(TranslationKey.STATS_MENU_PLAYER));
            int count = Accounts.countAccounts();
            String[] accountNames = new String[count];
            // Names follow the order of Accounts.getAccount, so value index i maps to account i.
            for (int i = 0; i < count; ++i) {
                accountNames[i] = Accounts.getAccount(i).getDisplayName();
            }
            // Starts at index 10 when any custom account exists, otherwise at 0; showStats later
            // fetches the account at this index.
            item.setValues(accountNames).setValueIndex(Accounts.countCustomAccounts() != 0 ? 10 : 0);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
            refreshStats(StatsMenu.this);
        }
    });
    public final MenuItem exitItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            item.setKind(MenuItem.ItemKind.CROSSED).setValues(new String[]{Translations.getText(TranslationKey.STATS_MENU_EXIT)});
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
            onReset();
        }
    });

    /* Menu renderer - must be last */
    public final MenuPage menu = new MenuPage(TranslationKey.STATS_MENU_TITLE, null, new MenuItem[]{
            playersItem, exitItem});

    public StatsMenu() {
        super(Screen.STATS_MENU);
        update();
    }

    @Override
    public void onEnter() {
        menu.show();
        showStats();
    }

    @Override
    public void onReset() {
        ActionDispatcher.postAfter(ActionType.VIEW_PLAYERS_MENU, ScreenFade.fadeToBlack());
    }

    @Override
    public void onIdle() {
        menu.update();
    }

    public final void showStats() {
        final PlayerStats playerStats = Accounts.getAccount(playersItem.getValueIndex());
        // The text starts with two blank lines, then the player line, then the account's own stats
        // text.
        final String text = "\n\n" + Translations.getText(TranslationKey.STATS_MENU_PLAYER) + " : " + playerStats.getDisplayName() + '\n' + playerStats.getStatsText();
        final BoardPart part = BoardPart.RACK_TYPE;
        // Tries to lay the text out over the first two labels of the first rack-type board part;
        // only if that returns false is it shown as plain menu text.
        if (!TextBox.layoutPairs(text, part.first().getLabel(0), part.first().getLabel(1))) {
            menu.showText(text);
        }
    }
}
