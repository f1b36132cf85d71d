package app.ui.overlays;

import animation.Rect;
import game.board.BoardPart;

/**
 * ## Animator
 *
 * The tile-bag display (BoardPart.BAG_DISPLAY) and its tap area, which opens the tile info.
 */
public class Animator {
    /**
     * Tap area of the tile bag; empty (never selected) while no bag is shown.
     */
    public static final Rect bagBounds = new Rect();

    /**
     * ## clearAll
     *
     * Remove the bag display, as a turn ends or a new deal is made.
     */
    public static void clearAll() {
        BoardPart.BAG_DISPLAY.resetAll();
    }
}
