/*
 * Keeps one shared Rect for the footer strip, rewritten in place by update so every holder of
 * bounds sees the new values; anything that lays out from it must run after update.
 */
package app.ui.overlays;

import animation.Rect;
import app.ai.MainGame;

/**
 * ## Overlay Layout
 *
 * Bounds of the footer strip at the bottom of the play area, which holds the player panel (or the
 * teacher footer) and the contest buttons. The rack sits on its top.
 */
public class OverlayLayout {
    /**
     * Footer strip bounds, set by update().
     */
    public static final Rect bounds = new Rect();

    /**
     * ## update
     *
     * Recompute the strip from the play area: full HUD width, OverlayMetrics.getFooterHeight() tall.
     */
    public static void update() {
        // The strip's bottom is the HUD's bottom, so it grows upward as OverlayMetrics' height
        // grows.
        bounds.setFromBottomLeft(MainGame.hudBounds.left, MainGame.hudBounds.bottom,
                MainGame.hudBounds.width, OverlayMetrics.getFooterHeight());
    }
}
