/*
 * Screen with a trial message and two choices. Buy calls MainGame.requestExit with the
 * full-version product. Continue fades back to the main menu through onReset. On each entry the
 * page is shown and the trial message text is placed on it.
 */
package app.menu;

import animation.ScreenFade;
import app.ai.MainGame;
import app.billing.ProductId;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.MenuItem;
import app.ui.MenuPage;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class TrialMenu extends GameScreen {

    public final MenuItem buyItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            item.setKind(MenuItem.ItemKind.TICKED).setValues(new String[]{Translations.getText(TranslationKey.TRIAL_MENU_BUY)});
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
            // Hands the FULL_VERSION product id to MainGame.requestExit instead of posting a
            // screen action, so this screen does not navigate by itself.
            MainGame.requestExit(ProductId.FULL_VERSION);
        }
    });
    public final MenuItem continueItem = new MenuItem(new MenuItem.LayoutListener() {
        @Override
        public void onLayout(MenuItem item) {
            item.setKind(MenuItem.ItemKind.CROSSED).setValues(new String[]{Translations.getText(TranslationKey.TRIAL_MENU_CONTINUE)});
        }
    }, new MenuItem.ClickListener() {
        @Override
        public void onClick(MenuItem item) {
            onReset();
        }
    });

    /* Menu renderer - must be last */
    public final MenuPage menu = new MenuPage(TranslationKey.TRIAL_MENU_TITLE, null, new MenuItem[]{buyItem, continueItem});

    public TrialMenu() {
        super(Screen.TRIAL_MENU);
        update();
    }

    @Override
    public void onEnter() {
        menu.show();
        // The message is set again after show on every entry, not once at construction.
        menu.showText(Translations.getText(TranslationKey.TRIAL_MENU_MESSAGE));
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
