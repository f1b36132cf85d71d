/*
 * Splits HUD layout into two passes: updateBounds computes the rectangles only, and
 * refreshOverlays builds nodes from them, so the first must run before the second.
 */
package app.ui.overlays;

import app.ai.TurnState;
import app.deck.TileRack;

/**
 * ## Overlay Manager
 *
 * Lays out the contest HUD around the board: the header on top, the rack and the footer strip
 * (player panel or teacher footer, and the buttons) below.
 */
public class OverlayManager {

    /**
     * ## updateBounds
     *
     * Recompute the HUD bounds. Runs before Board.refreshBoard, which fits the board between the
     * header's wingBounds and the rack.
     */
    public static void updateBounds() {
        HeaderBar.updateLayout();
        // The footer strip is computed before the rack areas, which sit on top of it.
        OverlayLayout.update();
        TileRack.layoutAreas();
    }

    /**
     * ## refreshOverlays
     *
     * Build the HUD nodes from the bounds: header, then the teacher footer while a turn is shown
     * for review or the player panel otherwise (both use the PLAYERS_DISPLAY nodes, so only one of
     * them is laid out; the bag card goes beside the player panel), then the rack.
     */
    public static void refreshOverlays() {
        HeaderBar.layoutHeader();
        if (TurnState.turnShown) {
            FooterOverlay.layoutFooter();
        } else {
            PlayerPanel.layoutPanel();
            // Must follow layoutPanel, because the bag card is placed from
            // PlayerPanel.panelBounds.
            Animator.layoutBag();
        }
        TileRack.layoutRack();
    }
}
