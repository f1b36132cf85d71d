package app.ui.overlays;

/**
 * ## Button Raise
 *
 * How far the contest buttons are raised into the footer strip.
 */
public class ButtonRaise {
    /**
     * ## getProgress
     *
     * 0 to 1. It follows HudRows's row scale, which raises the player panel by the same 38 units
     * per unit, so the buttons and the panel stay level with each other.
     */
    public static float getProgress() {
        return HudRows.getRowScale();
    }
}
