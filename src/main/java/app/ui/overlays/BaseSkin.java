/*
 * Holds the two size rules the header and footer share; both read live values from MainGame, so
 * their results follow the current play area.
 */
package app.ui.overlays;

import app.ai.MainGame;

/**
 * ## Base Skin
 *
 * Size rules shared by the header and footer rows of the contest HUD.
 */
public class BaseSkin {
    /**
     * ## getRowScale
     *
     * Extra row height from 0 to 1: 0 on a play area at the full layout ratio, rising toward 1 as
     * the play area gets narrower than half its height, where the rows have room to grow.
     */
    public static float getRowScale() {
        // OverlayMetrics and OverlayTimer both multiply this by 38, which keeps the footer height
        // and the button rise in step.
        return MainGame.scaleRatio(0.5f);
    }

    /**
     * ## getWidth
     *
     * Width of the header and footer rows: the play area's width.
     */
    public static float getWidth() {
        return MainGame.hudBounds.width;
    }
}
