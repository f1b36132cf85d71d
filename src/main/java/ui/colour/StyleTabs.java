package ui.colour;

import animation.Banner;
import animation.Colors;
import animation.Tween;
import app.anim.Frame;
import app.board.BoardStyle;
import app.geom.Debug;
import app.geom.MathUtils;
import app.sound.Sound;
import app.touch.TouchManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;

/**
 * Defines and manages the tab bar that appears on the
 * colour editor panel, and allows switching between
 * the colours of the style being edited. The sliders
 * of the HsvSlider class are laid out again whenever
 * the tab changes.
 */
public class StyleTabs {
    /**
     * Names of the editable colours; the last three
     * are developer colours.
     */
    public static final String[] labels = {
            "BACKGROUND",
            "DASHBOARD",
            "DEV : BOARD-BORDER",
            "DEV : BOARD-GAPS",
            "DEV : BOARD-TILES"
    };
    /**
     * Defines the actor corresponding to the tab bar
     * at the top of the panel that allows
     * the user to switch between different colours.
     */
    public static final SceneNode tabBar = BoardPart.STYLE_COMPONENT.imp(0);

    /**
     * The number of tabs that can be selected.
     */
    public static final int
            TAB_COUNT = 2;

    /**
     * The index of the selected tab.
     */
    public static int selectedIndex = 0;

    /**
     * Builds the tab bar on the panel.
     * It will be snapped to the top of the panel graphic.
     */
    public static void build()
    {
        // The bar is narrower than the panel by one button-frame height and sits that far below
        // the panel top.
        float xy = Frame.STYLE_BUTTON.clip.getFrame(0).scaledFullBounds.height;
        Banner.buildBannerAt(
                Frame.STYLE_BUTTON.clip,
                Colors.WHITE,
                PopupPanel.bounds.width - xy,
                BoardPart.STYLE_COMPONENT,
                PopupPanel.bounds.centerX,
                PopupPanel.bounds.top - xy,
                800
        );
        tabBar
                .createLabels(1, 100)
                .getFirstLabel()
                .setInheritAlpha(true)
                .setFollowAnchor(true)
                .setAnchoredAlignOffset(Align.center, MathUtils.scaleByZoom(2f), 0f)
                .setColorObject(Colors.BLACK);
        // refresh lays out the sliders, so PopupPanel.bounds must already be set.
        refresh();
    }

    /**
     * Returns the colour of the current style that the selected tab edits.
     * @return the selected colour
     */
    public static Color getSelectedColour(){
        // Tab 0 (Background) edits wing, the board's wings around it, and tab 1 (Dashboard) edits
        // light, which tints the header, panels and rack. Any other index reaches Debug.fatal and
        // returns null, and the sliders' getValue and applyColour call this.
        switch(selectedIndex){
            case 0:
                return BoardStyle.current().wing;
            case 1:
                return BoardStyle.current().light;
            default:
                Debug.fatal("Invalid style component.");
                return null;
        }
    }

    /**
     * Returns true if the material tab is pointed to the second position.
     * This matters because on the second tab the brightness slider
     * cannot go below HsvSlider.MIN_BRIGHTNESS.
     * @return true if secondary tab is currently selected
     */
    public static boolean isSecondTab()
    {
        return selectedIndex == 1;
    }

    /**
     * Hides the tab bar by removing it from the board panel board graph.
     */
    public static void hide()
    {
        tabBar.remove();
    }

    /**
     * Decides whether touch input is left or right of the tab label,
     * then switches material colour accordingly, and updates the panel.
     */
    public static void handleClick()
    {
        // Ignored while the bar is still moving, so a press animation finishes before the tab can
        // switch again.
        if (tabBar.isClicked() && !tabBar.isMoving()) {
            // A touch right of the bar's x moves to the next tab and a touch left of it to the
            // previous one, wrapping around.
            if (TouchManager.getPrimaryX() > tabBar.getPosX())
                selectedIndex = MathUtils.floorMod(selectedIndex + 1, TAB_COUNT);
            else
                selectedIndex = MathUtils.floorMod(selectedIndex - 1, TAB_COUNT);
            // The sliders are laid out again from the newly selected colour.
            refresh();
            Sound.CLICK.play();
            // The bar moves 6 scaled units down over 0.1 seconds.
            tabBar.moveYTo(tabBar.getPosY() - MathUtils.scaleByZoom(6f), 0.1f, Tween.Easing.IN_OUT_QUAD, 2, true);
        }
    }

    /**
     * Updates the tab label, and lays out the sliders again using
     * the colour of the currently selected tab.
     */
    public static void refresh()
    {
        updateLabel();
        HsvSlider.layoutAll();
    }

    /**
     * Appends the correct panel name string to the arrow label.
     */
    public static void updateLabel()
    {
        tabBar
                .getFirstLabel()
                .setText(Translations.getTextWithInt(TranslationKey.STYLE_COMPONENT_X, selectedIndex));
    }
}
