/*
 * Screen for a game already under way: the first item resumes it, the running game's settings are
 * listed as disabled items with an in-progress hint, and cancel returns to the main menu. Each
 * item's layout listener reads live state (players, board layout, contest mode, word list
 * language), so the values match the current game whenever the items are laid out. The page array,
 * not the field order, sets what the user sees, so the language item comes after hints. Cancel and
 * onReset lead to the same fade to the main menu.
 */
package app.menu;

import animation.ScreenFade;
import app.audio.Audio;
import app.board.Board;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.MenuItem;
import app.ui.MenuPage;
import app.words.WordListManager;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;
import ixvara.Game;

public class ResumeMenu extends GameScreen {

    public final MenuItem resumeGameItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            item.setKind(MenuItem.ItemKind.TICKED).setValues(new String[]{Translations.getText(TranslationKey.MAIN_MENU_RESUME_GAME)});
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
            // Audio.resume posts BEGIN_CONTEST, after the ad break on the free build.
            Audio.resume();
        }
    });
    public final MenuItem player1Item = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // Shows player one's profile name from Game.getPlayer(0), disabled so it can only be
            // read, and its click listener does nothing.
            item.setLabel(Translations.getTextWithInt(TranslationKey.PLAYER_X, 1)).setValue(Game.getPlayer(0).getProfileName())
                    .appendHint(Translations.getText(TranslationKey.GAME_IN_PROGRESS)).setEnabled(false);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem player2Item = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // Same as player one, but reads index 1 for the second player.
            item.setLabel(Translations.getTextWithInt(TranslationKey.PLAYER_X, 2)).setValue(Game.getPlayer(1).getProfileName())
                    .appendHint(Translations.getText(TranslationKey.GAME_IN_PROGRESS)).setEnabled(false);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem boardSizeItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // The layout index is zero-based and is shown plus one, so index 0 displays as 1.
            item.setLabel(Translations.getText(TranslationKey.LAYOUT_MENU_BOARD)).setValue(Integer.toString(Board.getLayoutIndex() + 1))
                    .appendHint(Translations.getText(TranslationKey.GAME_IN_PROGRESS)).setEnabled(false);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem languageItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // Passes the enum ordinal of the selected word list language as the number in the
            // text, so reordering that enum changes what is shown.
            item.setLabel(Translations.getText(TranslationKey.NEW_GAME_MENU_LANGUAGE))
                    .setValue(Translations.getTextWithInt(TranslationKey.NEW_GAME_MENU_LANGUAGE_X, WordListManager.getSelectedLanguage().ordinal()))
                    .appendHint(Translations.getText(TranslationKey.GAME_IN_PROGRESS)).setEnabled(false);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem stackingItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // Shown as a boolean switch whose value index is 1 when stacking is on and 0 when it
            // is off.
            item.asSwitch(Translations.getText(TranslationKey.NEW_GAME_MENU_STACKING)).setKind(MenuItem.ItemKind.BOOLSWITCH).setValueIndex(ContestMode.getStacking() ? 1 : 0)
                    .appendHint(Translations.getText(TranslationKey.GAME_IN_PROGRESS)).setEnabled(false);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem clockItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // Inserts ContestMode.getClockSpan() unchanged into the translated clock text.
            item.setLabel(Translations.getText(TranslationKey.NEW_GAME_MENU_CLOCK)).setValue(Translations.getTextWithInt(TranslationKey.NEW_GAME_MENU_CLOCK_X, ContestMode.getClockSpan()))
                    .appendHint(Translations.getText(TranslationKey.GAME_IN_PROGRESS)).setEnabled(false);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem hintsItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // Inserts the maximum hint count into the translated hints text.
            item.setLabel(Translations.getText(TranslationKey.NEW_GAME_MENU_HINTS)).setValue(Translations.getTextWithInt(TranslationKey.NEW_GAME_MENU_HINTS_X, ContestMode.getMaxHints()))
                    .appendHint(Translations.getText(TranslationKey.GAME_IN_PROGRESS)).setEnabled(false);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem cancelItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            // Sets a single value with setValue rather than setValues; clicking it goes through
            // onReset.
            item.setKind(MenuItem.ItemKind.CROSSED).setValue(Translations.getText(TranslationKey.BUTTON_CANCEL));
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
            onReset();
        }
    });

    /* Menu renderer - must be last */
    public final MenuPage menu = new MenuPage(TranslationKey.RESUME_MENU_TITLE, null, new MenuItem[]{
            resumeGameItem, player1Item, player2Item, boardSizeItem, stackingItem, clockItem, hintsItem, languageItem, cancelItem});

    public ResumeMenu() {
        super(Screen.RESUME_MENU);
        // Field initializers have already run at this point, so every item and the menu exist when
        // update() is called.
        update();
    }

    @Override
    public void onEnter() {
        // Shows the page each time the screen is entered.
        menu.show();
    }

    @Override
    public void onReset() {
        // Posts VIEW_MAIN_MENU to run after a fade to black; nothing here touches the game itself.
        ActionDispatcher.postAfter(ActionType.VIEW_MAIN_MENU, ScreenFade.fadeToBlack());
    }

    @Override
    public void onIdle() {
        // Hands each idle tick to the menu page.
        menu.update();
    }
}
