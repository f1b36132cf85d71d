package app.ui.overlays;

import game.board.BoardPart;

/**
 * ## Listener
 *
 * Keeps the word-score bubble in step with the rack: it goes when the rack's tiles start to move
 * and follows the word's start cell once the tiles are back in place.
 */
public class Listener {
    /**
     * ## clear
     *
     * Fade out the word-score bubble.
     */
    public static void clear() {
        HoverScore.fadeOut(BoardPart.HOVERSCORE_DIGITS.first());
    }

    /**
     * ## refresh
     *
     * Put a shown bubble back on the start cell of the rack's word at once.
     */
    public static void refresh() {
        HoverScore.moveToPlayer(0);
    }
}
