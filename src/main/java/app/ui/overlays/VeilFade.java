package app.ui.overlays;

import animation.Colors;
import animation.Rect;
import app.anim.Frame;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.touch.TouchManager;
import game.board.BoardPart;
import game.board.SceneNode;
import app.ai.MainGame;

/**
 * ## Veil Fade
 *
 * Veil fade animation helpers that expose veil state to the rest of the board.
 */
public class VeilFade {
    /**
     * Duration of a veil fade.
     */
    public static final double FADE_TIME = 0.4;
    /**
     * Number of labels created on the veil.
     */
    public static final int TILE_COUNT = 38;
    /**
     * Veil overlay node.
     */
    public static final SceneNode veilView = BoardPart.VEIL.first();
    /**
     * Last computed veil bounds.
     */
    public static final Rect veilRect = new Rect();

    /**
     * ## isVeilShown
     *
     * Return whether the veil is visible.
     */
    public static boolean isVeilShown() {
        return veilView.isActive();
    }

    /**
     * ## fadeVeilIn
     *
     * Fade the veil in if it is not shown yet and return the fade duration.
     *
     * @param drawHud Whether to use the taller veil bounds.
     */
    public static double fadeVeilIn(boolean drawHud) {

        float targetVeilAlpha;
        // This stays 0 when the veil is already shown, so callers wait no time.
        double veilFadeDuration = 0;

        // Bounds, alpha, color and labels are set up only when the veil is first shown. Repeat
        // calls only reset the labels and the ALT_TILE nodes.
        if (!isVeilShown()) {

            HeaderBar.refreshMessage();

            // With drawHud the veil is 150 zoom-scaled units taller than without it.
            if (drawHud) {
                veilRect.setFromTopLeft(MainGame.screenBounds.left, MainGame.hudBounds.top - HeaderBar.wingBounds.height,
                        MainGame.screenBounds.width,
                        MainGame.hudBounds.height - HeaderBar.wingBounds.height
                        - OverlayLayout.bounds.height);
            } else {
                veilRect.setFromTopLeft(MainGame.screenBounds.left, MainGame.hudBounds.top - HeaderBar.wingBounds.height,
                        MainGame.screenBounds.width,
                        MainGame.hudBounds.height - HeaderBar.wingBounds.height
                        - OverlayLayout.bounds.height - MathUtils.scaleByZoom(150.0f));
            }

            // The veil is fully opaque only in a contest with a clock, with the HUD drawn, while the
            // contest is not over by the rules. Otherwise it uses DEEP_NAVY's own alpha.
            // isVeilOpaque depends on the exact 1.0 target.
            targetVeilAlpha = Flow.isFlowActive() && drawHud && !ContestMode.isGameOverByRules() ? 1.0f : Colors.DEEP_NAVY.a;

            veilFadeDuration = FADE_TIME;
            // The veil starts fully transparent at depth 800 and tweens to the target over 0.4 s.
            // TILE_COUNT (38) labels are created here.
            veilView.activate(800, Frame.BLOCK.clip)
                    .setSizeAndPosition(veilRect)
                    .setColorAlpha(Colors.DEEP_NAVY, 0.0f)
                    .fadeTo(targetVeilAlpha, FADE_TIME)
                    .createLabels(TILE_COUNT, 50);

            TouchManager.setHoldTime(veilFadeDuration);
        }

        // This runs on every call, so the labels must already exist from an earlier first show.
        for (int i = 0; i < TILE_COUNT; i++) {
            veilView.getLabel(i).reset().setInheritAlpha(true);
        }

        BoardPart.ALT_TILE.resetAll();

        return veilFadeDuration;
    }

    /**
     * ## fadeVeilOut
     *
     * Fade the veil out if it is shown and return the fade duration.
     */
    public static double fadeVeilOut() {

        double veilFadeDuration;
        // On the end board, veilRect is recomputed from the screen bounds rather than the HUD
        // bounds.
        if (ActionDispatcher.isCurrent(ActionType.VIEW_END_BOARD)) {
            veilRect.setFromTopLeft(MainGame.screenBounds.left, MainGame.screenBounds.top - HeaderBar.wingBounds.height,
                    MainGame.screenBounds.width,
                    MainGame.screenBounds.height - HeaderBar.wingBounds.height
                    - OverlayLayout.bounds.height - MathUtils.scaleByZoom(150.0f));
        }

        // When the veil is not shown, the method returns 0 and holds no input.
        if (isVeilShown()) {
            veilFadeDuration = FADE_TIME;
            // The color is reset to DEEP_NAVY and faded to 0 over 0.4 s, and the node is killed as
            // the fade ends.
            veilView.setColor(Colors.DEEP_NAVY)
                    .fadeTo(0.0f, FADE_TIME)
                    .sendEvent(ActionType.KILL, FADE_TIME);

            TouchManager.setHoldTime(veilFadeDuration);

        } else {
            veilFadeDuration = 0;
        }

        return veilFadeDuration;
    }

    /**
     * ## isVeilFading
     *
     * Return whether the veil is active and its color is animating.
     */
    public static boolean isVeilFading() {
        // This is true only while a color tween runs on an active veil, such as during either 0.4
        // s fade.
        return veilView.isActive() && veilView.isColorAnimating();
    }

    /**
     * ## isVeilOpaque
     *
     * Return whether the veil is fully opaque.
     */
    public static boolean isVeilOpaque() {
        // Exact float equality means this is true only once the veil has reached exactly 1.0.
        return veilView.isActive() && veilView.getAlpha() == 1.0f;
    }
}
