/*
 * Places and fills the tile-bag card in the footer strip. layoutBag derives bagBounds from
 * PlayerPanel.panelBounds and OverlayLayout.bounds, so it must run after both are laid out. It
 * then builds the BAG_DISPLAY banner with one label and fills it through showCount, which may be
 * called again at any later time.
 */
package app.ui.overlays;

import com.badlogic.gdx.utils.Align;
import animation.Banner;
import animation.Rect;
import app.anim.Frame;
import app.board.BoardStyle;
import app.deck.Deal;
import game.board.BoardPart;

/**
 * ## Animator
 *
 * The tile-bag display (BoardPart.BAG_DISPLAY): a card beside the player card showing how many
 * tiles are left in the bag. A tap on it opens the tile info.
 */
public class Animator {
    /**
     * Tap area of the tile bag; empty (never selected) while no bag is shown.
     */
    public static final Rect bagBounds = new Rect();

    /**
     * ## layoutBag
     *
     * Build the bag card between the player card and the buttons, its count on the card's upper
     * row (the clock, when there is one, shows below it).
     */
    public static void layoutBag() {
        // The card starts 6/1024 of the footer width to the right of the player panel and is
        // 86/1024 wide, sharing the panel's bottom and height; at a width of 1024 that is a 6-unit
        // gap and an 86-unit card.
        bagBounds.setFromBottomLeft(PlayerPanel.panelBounds.right + 6 * OverlayLayout.bounds.width / 1024.f,
                PlayerPanel.panelBounds.bottom, 86 * OverlayLayout.bounds.width / 1024.f, PlayerPanel.panelBounds.height);
        Banner.buildBannerAt(Frame.FOOTER_DISPLAY.clip, BoardStyle.current().lightMid, bagBounds.width, BoardPart.BAG_DISPLAY,
                bagBounds.centerX, bagBounds.centerY, 701)
                .createLabels(1, 4)
                .getFirstLabel()
                .setColorObject(BoardStyle.current().textColor)
                .setAlignAndOffsetDetached(Align.center, bagBounds.centerX, PlayerPanel.markerY(0));
        // The count is written as soon as the label exists, so the card never shows empty.
        showCount();
    }

    /**
     * ## showCount
     *
     * Show the bag's count afresh, as a turn ends or a new deal is made.
     */
    public static void showCount() {
        // Nothing is written while the card is not built, as when OverlayManager laid out the
        // teacher footer instead.
        if (BoardPart.BAG_DISPLAY.first().isActive()) {
            BoardPart.BAG_DISPLAY.first().getFirstLabel().setTextInt(Deal.size);
        }
    }
}
