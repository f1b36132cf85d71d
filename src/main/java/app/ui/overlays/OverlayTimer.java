/*
 * Returns BaseSkin's row scale unchanged as the button rise, which BarButton.getButtonY turns into
 * a 0 to 38 unit lift.
 */
package app.ui.overlays;

/**
 * ## Overlay Timer
 *
 * How far the contest buttons are raised into the footer strip.
 */
public class OverlayTimer {
    /**
     * ## getProgress
     *
     * 0 to 1. It follows BaseSkin's row scale, which raises the player panel by the same 38 units
     * per unit, so the buttons and the panel stay level with each other.
     */
    public static float getProgress() {
        return BaseSkin.getRowScale();
    }
}
