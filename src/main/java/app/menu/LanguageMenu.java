/*
 * Screen for choosing the interface language: one multi-value item lists the translated language
 * names, and the OK item applies the choice. Selecting a value changes nothing by itself. onReset
 * maps the chosen index back to a language code, sets it, re-sorts the custom accounts and fades
 * to the main menu. The constructor calls update() only after the field initializers have built
 * the items and the page.
 */
package app.menu;

import animation.ScreenFade;
import app.accounts.Accounts;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.MenuItem;
import app.ui.MenuPage;
import translation.Language;
import translation.Translations;
import ui.screen.GameScreen;

public class LanguageMenu extends GameScreen {

    public final MenuItem languageChoice = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            final String[] translatedNames = Language.getTranslatedNames();
            // Preselects the active language by its position in the translated list, so
            // getTranslatedNames and getTranslatedIndex must use the same order.
            item.setValueIndex(Translations.getLanguage().getTranslatedIndex());
            item.setKind(MenuItem.ItemKind.MULTIVALUE).setValues(translatedNames);
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
        }
    });
    public final MenuItem okItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            item.setKind(MenuItem.ItemKind.TICKED).setValues(new String[]{"OK"});
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
            onReset();
        }
    });

    /* Menu renderer - must be last */
    public final MenuPage menu = new MenuPage(null, "LANGUAGE", new MenuItem[]{
            languageChoice, okItem});

    public LanguageMenu() {
        super(Screen.TRANSLATION_MENU);
        update();
    }

    @Override
    public void onEnter() {
        menu.show();
    }

    @Override
    public void onReset() {
        // Reads the index straight from the item, so fromTranslatedIndex must use the same
        // translated ordering as the layout.
        Translations.setLanguage(Language.fromTranslatedIndex(languageChoice.getValueIndex()).code);
        Accounts.sortCustomAccounts();
        ActionDispatcher.postAfter(ActionType.VIEW_MAIN_MENU, ScreenFade.fadeToBlack());
    }

    @Override
    public void onIdle() {
        menu.update();
    }
}
