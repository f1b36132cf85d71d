/*
 * Thin bridge from rack events to HoverScore: clear fades the HOVERSCORE_DIGITS node out and
 * refresh asks HoverScore to show the current word's score again, so callers never touch
 * HoverScore directly.
 */
package app.ui.overlays;

import game.board.BoardPart;

/**
 * ## Listener
 *
 * Keeps the word-score bubble in step with the rack: it goes when the rack's tiles start to move
 * and is shown again on the word's start cell once the tiles are back in place (with its
 * celebration when the word has just been played).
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
     * Show the bubble of the rack's word again on its start cell.
     */
    public static void refresh() {
        HoverScore.showScore();
    }
}
