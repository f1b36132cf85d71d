/*
 * Shows a help page of paragraphs separated by blank lines. OK starts the contest after a fade,
 * and reset goes back to the main menu. The definitions paragraph is included only for English or
 * French word lists; the shuffle, zoom and stats paragraphs always follow.
 */
package app.menu;

import animation.ScreenFade;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.MenuItem;
import app.ui.MenuPage;
import app.text.TextJoiner;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;
import app.words.Language;
import app.words.WordListManager;

public class HelpMenu extends GameScreen {

    public final MenuItem okButton = new MenuItem(
            new MenuItem.LayoutListener() {
                @Override
                public void onLayout(MenuItem item) {
                    item.setKind(MenuItem.ItemKind.TICKED);
                    item.setValues(new String[] { Translations.getText(TranslationKey.BUTTON_OK) });
                }
            },
            new MenuItem.ClickListener() {
                @Override
                public void onClick(MenuItem item) {
                    ActionDispatcher.postAfter(ActionType.BEGIN_CONTEST, ScreenFade.fadeToBlack());
                }
            });

    public final MenuPage menu;

    public HelpMenu() {
        super(Screen.HELP_MENU);

        menu = new MenuPage(TranslationKey.HELP_MENU_TITLE, null, new MenuItem[] {
                okButton
        });

        update();
    }

    @Override
    public void onEnter() {
        menu.show();

        // Starts empty, so the text opens with the shuffle paragraph when definitions are left
        // out.
        String helpText = "";

        // Definitions are only offered for English and French word lists
        if (WordListManager.isEnglish() || (WordListManager.SELECTED_LANGUAGE == Language.FRENCH)) {
            helpText = TextJoiner.join(Translations.getText(TranslationKey.HELP_MENU_DEFINITIONS), "\n\n");
        }

        helpText += Translations.getText(TranslationKey.HELP_MENU_SHUFFLE) + "\n\n"
                + Translations.getText(TranslationKey.HELP_MENU_ZOOM) + "\n\n"
                + Translations.getText(TranslationKey.HELP_MENU_STATS);

        menu.showText(helpText);
    }

    @Override
    public void onReset() {
        ActionDispatcher.postAfter(ActionType.VIEW_MAIN_MENU, ScreenFade.fadeToBlack());
    }

    @Override
    public void onIdle() {
        menu.update();
    }
}
