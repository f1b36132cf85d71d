/*
 * Computes the footer strip height from BaseSkin's row scale and FooterOverlay.FOOTER_HEIGHT.
 */
package app.ui.overlays;

import app.geom.MathUtils;

/**
 * ## Overlay Metrics
 *
 * Heights of the HUD strips that are not part of the board.
 */
public class OverlayMetrics {
    /**
     * ## getFooterHeight
     *
     * Height of the footer strip below the rack: the player panel (FooterOverlay.FOOTER_HEIGHT)
     * with a 12-unit margin above and below, plus 38 units per BaseSkin row-scale unit, scaled
     * by zoom. The board gets what the header, the rack and this strip leave.
     */
    public static float getFooterHeight() {
        // Example: a row scale of 0.5 gives 19 + FOOTER_HEIGHT + 24 units before scaleByZoom.
        return MathUtils.scaleByZoom(BaseSkin.getRowScale() * 38 + FooterOverlay.FOOTER_HEIGHT + 24);
    }
}
