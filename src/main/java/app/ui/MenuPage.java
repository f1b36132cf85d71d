/*
 * Holds one page of menu items and the static current page that MenuItem reads layout bounds from.
 * show() makes the page current, lays out the title, sets contentBounds and titleBounds for the
 * active screen in layoutItems(), derives spacing, places each item at itemY, and sets up the
 * background node whose labels carry the page text. update() is called each frame: it refreshes
 * items when the hint timer has expired, returns the first item whose activate() succeeds, and
 * otherwise scrolls long pages by drag or fling and pulls them back within bounds. Both spacing
 * and item positions come from heightUpTo, which sums item weight times button height times
 * spacing.
 */
package app.ui;

import com.badlogic.gdx.utils.Align;
import animation.Rect;
import animation.Tween;
import app.anim.Frame;
import app.ai.MainGame;
import app.geom.GameClock;
import app.geom.MathUtils;
import app.menu.MainMenu;
import game.board.BoardPart;
import game.board.SceneNode;
import util.Interpolation;
import translation.TranslationKey;
import translation.Translations;
import app.touch.TouchManager;
import ui.screen.GameScreen;

public class MenuPage {

    /**
     * Set only by show(), so getInstance() returns null until a page has been shown.
     */
    public static MenuPage current;

    public final TranslationKey menuType;
    public MenuItem[] items;
    /**
     * Clock time at which update() refreshes all items; -1 means no refresh is pending.
     */
    public double timer;
    public final String title;
    public final Rect
        contentBounds = new Rect(), //layouting rectangle of the menu items
        titleBounds = new Rect(); //layouting rectangle of the title labels
    /**
     * Set by updateSpacing(): 0 for at most one item, 1.5 for scrolling pages, otherwise fitted to
     * the content height.
     */
    public float spacing = 1; //spacing between items in multiples of itemHeight

    public static MenuPage getInstance() {
        return current;
    }

    public MenuPage(TranslationKey menuTKey, MenuItem[] items) {
        this(menuTKey, null, items);
    }

    public MenuPage(String title, MenuItem[] items) {
        this(null, title, items);
    }

    /**
     * In show(), a non-null menuTKey takes precedence over title.
     */
    public MenuPage(TranslationKey menuTKey, String title, MenuItem... items) {
        this.menuType = menuTKey;
        this.title = title;
        this.items = items;
    }

    public final void layoutItems() {
        final float buttonW = MenuItem.getButtonWidth(), buttonH = MenuItem.getButtonHeight();

        //default => fit to bottom above footer
        final Rect btns = contentBounds.setFromTopCenter(0, MenuTitle.titleGroup.bottom - buttonH * 0.7f, buttonW, 1);
        btns.stretchBottomTo(MainGame.screenBounds.bottom + buttonH);

        // Marks titleBounds unset, so every case that does not set it gets the default after the
        // switch.
        titleBounds.setNegativeUnit();
        switch (GameScreen.getCurrent().screen) {
            case EDIT_PLAYERS_MENU:
                // Six button heights tall, with its bottom 1.4 button heights above the screen
                // bottom.
                contentBounds.setFromBottomCenter(0, MainGame.screenBounds.bottom + 1.4f * buttonH, buttonW, 6 * buttonH);
                break;
            case MAIN_MENU:
                contentBounds.stretchBottomTo(2 * buttonH + MainMenu.footerY());
                break;
            case AD_CHOICE_MENU:
                contentBounds.translateY(MathUtils.scaleByZoom(50));
                // The only case that sets titleBounds itself; the title is centred on the shifted
                // content.
                titleBounds.setCenterSize(0, contentBounds.centerY, MainGame.hudBounds.width, MainGame.hudBounds.height * 2);
                break;
            case CREATE_PLAYER_MENU:
            case NET_NAG_MENU:
                contentBounds.setFromBottomCenter(0, MainGame.screenBounds.bottom + 1.2f * buttonH, buttonW, 1.8f * buttonH);
                break;
            case EXPIRED_MENU:
            case HELP_MENU:
            case REGISTRATION_MENU:
                contentBounds.setFromBottomCenter(0, MainGame.screenBounds.bottom + 1.4f * buttonH, buttonW, 0);
                break;
            case TRIAL_MENU:
            case STATS_MENU:
                contentBounds.setFromBottomCenter(0, MainGame.screenBounds.bottom + 1.4f * buttonH, buttonW, 2 * buttonH);
                break;
            case LAYOUT_MENU:
                final float contentBottom = Interpolation.interpolate(buttonH, 0.8f, 1 + 0.8f * MainGame.scaleRatio(0.5f), MainGame.screenBounds.bottom);
                final float heightScale = 1 + 0.6f * MainGame.scaleRatio(0.55f);
                contentBounds.setFromBottomCenter(0, contentBottom, buttonW, buttonH * 1.3f * heightScale);
                break;
            default:
                // isScrollable() here uses the spacing left by the previous updateSpacing() call,
                // or the initial 1.
                if (!isScrollable()) {
                    contentBounds.setBottom(MainGame.screenBounds.bottom + 1.4f * buttonH);
                }
                break;
        }
        if (titleBounds.isNegative()) {
            //default title bound
            titleBounds.setFromTopCenter(0, MenuTitle.shadowGroup.bottom, MainGame.hudBounds.width, MenuTitle.shadowGroup.bottom - contentBounds.top - buttonH);
        }
        // Spacing comes last because it depends on the final contentBounds.
        updateSpacing();
    }

    /**
     * call this when new page appears
     */
    public void show() {
        // Must be set before place(), since MenuItem.rebuild reads the current page's bounds.
        MenuPage.current = this;
        timer = -1;
        MenuTitle.layoutTitle(menuType == null ? title : Translations.getText(menuType));

        layoutItems();

        for (int i = 0; i < items.length; i++) {
            // Items are placed in array order, and each slot equals its index.
            items[i].place(i, itemY(i));
        }

        //layout background
        final SceneNode node = BoardPart.RACK_TYPE.first();
        node.activateAt(MainGame.screenBounds.centerX, MainGame.screenBounds.top, 50, Frame.MENU_BACKGROUND.clip);
        if (MainGame.screenBounds.isWiderThanTall()) {
            node.setUniformWidth(MainGame.screenBounds.width);
        } else {
            node.setUniformHeight(MainGame.screenBounds.height);
        }
        // The background slowly grows to 1.1 times its average size by a tween.
        node.scaleTo(node.getAverageSize() * 1.1f, 6, Tween.Easing.IN_OUT_QUAD, 0, true);

        //layout title labels
        node.createLabels(2, 500);
        // Both background labels are centred on titleBounds; showTextScaled later rewrites label
        // 0.
        node.getLabel(0).setAlignAndOffsetDetached(Align.center, 0, titleBounds.centerY);
        node.getLabel(1).setAlignAndOffsetDetached(Align.center, 0, titleBounds.centerY);
    }

    public final void updateSpacing() {
        if (items.length <= 1) {
            spacing = 0;
        } else {
            // The scroll check here measures with spacing 1.5.
            spacing = 1.5f;
            if (!isScrollable()) {
                spacing = 1;
                // Spacing is reset to 1 so heightUpTo measures in plain button heights, then the
                // content height is divided by that span, capped at 2.25. For example, content
                // 600, button 100 and four weight-1 items: span 300, spacing 2.0.
                spacing = Math.min(2.25f, contentBounds.height / heightUpTo(items.length - 1));
            }
        }
    }

    //Y position of the item at the given index
    public final float itemY(int itemIndex) {
        if (isScrollable()) {
            // On scrolling pages the first item sits at the content top and each later item sits
            // lower by the summed heights above it.
            return contentBounds.top - heightUpTo(itemIndex);
        }
        // Otherwise the span from the first to the last item centre is centred on the content. For
        // example, with span 300 and centre 500, the first item sits at 650 and the last at 350.
        return contentBounds.centerY + 0.5f * (heightUpTo(items.length - 1)) - heightUpTo(itemIndex);
    }

    //summed height of the first itemCount items
    public final float heightUpTo(int itemCount) {
        float sum = 0;
        final float itemH = MenuItem.getButtonHeight() * spacing;
        for (int i = 0; i < itemCount; i++) {
            sum += items[i].getSpacingWeight() * itemH;
        }
        return sum;
    }

    public Rect getContentBounds() {return contentBounds;}

    public Rect getTitleBounds() {return titleBounds;}

    public boolean isScrollable() {
        // Needs more than 7 items and a span larger than the content height by over a scaled 1.
        return items.length > 7 && heightUpTo(items.length - 1) > contentBounds.height + MathUtils.scaleByZoom(1);
    }

    /**
     * @return item which was activated or null
     */
    public MenuItem update() {
        // Fires once, because the timer is reset to -1 after the refresh.
        if (timer >= 0 && timer <= GameClock.lastUpdateTime) {
            for (int i = 0; i < items.length; i++) {
                items[i].refresh();
            }
            timer = -1;
        }

        for (int i = 0; i < items.length; i++) {
            // Stops at the first activated item, so later items are not checked this frame.
            if (items[i].activate())
                return items[i];
        }

        //check if scrolling is needed
        if (isScrollable()) {
            final Rect sb = MainGame.screenBounds;
            if (sb.isHeld()) {
                // Dragging moves items by the pointer delta; a fling moves them by velocity times
                // frame time.
                scrollBy(TouchManager.getPrimaryDeltaY());
            } else if (sb.isFlinging()) {
                scrollBy((float) (TouchManager.getPrimaryVelocityY() * GameClock.frameDelta));
            }
            //clamp against upper and lower bound
            float scroll = Math.max(0, contentBounds.top - items[0].getYPos());
            scroll = Math.min(scroll, sb.bottom + MathUtils.scaleByZoom(180) - items[items.length - 1].getYPos());
            if (scroll != 0) {
                if (!sb.isHeld() && !sb.isFlinging()) {
                    // After release, larger overscroll is corrected by 15% per frame, and a
                    // remainder within a scaled 1 is applied in one step.
                    if (Math.abs(scroll) > MathUtils.scaleByZoom(1)) scroll *= 0.15f;
                } else { //apply sticky corner
                    // While touching, overscroll beyond a scaled 200 is cut back to 200 and the
                    // touch motion is cleared. For example, 250 of overscroll is corrected by 50.
                    // Smaller overscroll is damped during a fling and left alone while held.
                    final float topStickyBound = MathUtils.scaleByZoom(200);
                    if (scroll >= topStickyBound) {
                        scroll -= topStickyBound;
                        TouchManager.clearPrimaryMotion();
                    } else if (scroll <= -topStickyBound) {
                        scroll += topStickyBound;
                        TouchManager.clearPrimaryMotion();
                    } else if (sb.isFlinging()) {
                        scroll *= 0.15f;
                    } else {
                        scroll = 0;
                    }
                }
            }
            if (scroll != 0) {
                scrollBy(scroll);
            }
        }
        return null;
    }

    public final void scrollBy(float v) {
        for (int i = 0; i < items.length; i++) {
            items[i].shift(v);
        }
        // Title letters move with the items so the page scrolls as one.
        MenuTitle.setLettersY(v);
    }

    public MenuPage removeItem(MenuItem item) {
        // The new array is only adopted if the item was found. Positions are not re-laid out, so
        // call layoutItems or show to close the gap.
        final MenuItem[] n = new MenuItem[items.length - 1];
        int writeIndex = 0;
        boolean found = false;
        for (int i = 0; i < items.length; i++) {
            if (items[i] == item) {
                found = true;
            } else if (writeIndex < n.length) {
                n[writeIndex++] = items[i];
            }
        }
        if (found) {
            items = n;
        }
        return this;
    }

    public MenuItem getItem(int index) {return items[index];}

    public void setTimer(double delay) {
        // Turns a relative delay into the absolute clock time that update() compares against.
        timer = GameClock.lastUpdateTime + delay;
    }

    public void showText(String text) {
        showTextScaled(text, 1);
    }

    public void showTextScaled(String text, float scale) {
        // Writes into background label 0, the same label show() centres on titleBounds.
        BoardPart.RACK_TYPE.first().getLabel(0)
            .setAlignAndOffsetDetached(Align.center, 0, titleBounds.centerY)
            .setFontScale(scale)
            .setText(text);
    }
}
