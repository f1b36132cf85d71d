package ui.colour;

import animation.Banner;
import animation.Colors;
import animation.Rect;
import app.anim.Frame;
import app.board.Board;
import app.board.BoardStyle;
import app.geom.MathUtils;
import com.badlogic.gdx.graphics.Color;
import game.board.BoardPart;
import app.style.Effects;

/**
 * Manages the popup colour editor panel.
 */
public class PopupPanel {
    /**
     * The saved dark, mid, wing and light colours of the current style, which
     * restoreColours puts back.
     */
    public static final Color
            savedDark = new Color(Colors.WHITE),
            savedMid = new Color(Colors.WHITE),
            savedWing = new Color(Colors.WHITE),
            savedLight = new Color(Colors.WHITE);
    /**
     * The background colour for the panel, a slightly darkened white.
     */
    public static final Color background =
            Colors.scaleRgb(Colors.newWhite(), 0.85f);
    /**
     * Defines the bounds on which the panel is displayed.
     */
    public static final Rect bounds = new Rect();

    /**
     * Copies the current style's colours to the saved colour fields,
     * so that restoreColours can put them back.
     */
    public static void captureColours()
    {
        savedDark.set(BoardStyle.current().dark);
        savedMid.set(BoardStyle.currentStyle.mid);
        savedWing.set(BoardStyle.currentStyle.wing);
        savedLight.set(BoardStyle.currentStyle.light);
    }

    /**
     * Optionally captures the current colours, then builds the panel
     * centred horizontally on the board's centre line, and the style
     * tabs on top of it.
     */
    public static void showPanel(boolean resetColours)
    {
        // Passing false keeps the earlier snapshot, so restoreColours returns to the colours from
        // the last capture.
        if (resetColours)
            captureColours();

        float w = MathUtils.scaleByZoom(974f);
        float h = MathUtils.scaleByZoom(566f);
        // Centred horizontally at x = 0 on the board's centre line.
        bounds.setCenterSize(0f, Board.board.centerY, w, h);
        Banner.buildRibbonAt(Frame.STYLE_PANEL.clip, background, bounds.height, BoardPart.POPUP_PANEL, bounds.centerX, bounds.centerY, 300);
        // Must follow setting bounds, because StyleTabs.build and the slider layout it triggers
        // read PopupPanel.bounds.
        StyleTabs.build();
    }

    /**
     * Removes the panel actor from the board graph, then hides
     * the style tabs and the three sliders.
     */
    public static void hidePanel()
    {
        BoardPart.POPUP_PANEL.first().remove();
        StyleTabs.hide();
        HsvSlider.clearAll();
    }

    /**
     * Handles touch input on the style tabs, then on the three
     * HSV sliders.
     */
    public static void updateControls()
    {
        // Tabs are handled first. A tab change lays the sliders out again and clears any drag
        // before the sliders read touch input.
        StyleTabs.handleClick();
        HsvSlider.updateAll();
    }

    /**
     * Sets the colours of the current style back to the values
     * saved by captureColours, applies them and refreshes the effects.
     */
    public static void restoreColours()
    {
        BoardStyle.current().dark.set(savedDark);
        BoardStyle.currentStyle.mid.set(savedMid);
        BoardStyle.currentStyle.wing.set(savedWing);
        BoardStyle.currentStyle.light.set(savedLight);
        // Applied once, after all four colours are set.
        BoardStyle.currentStyle.applyColors();
        Effects.refresh();
    }
}
