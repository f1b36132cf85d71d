package ui.popup;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Stands in for libGDX's TooltipManager, which takes only libGDX Tooltips: this one shows and hides
 * TargetPopup windows, at once rather than after a delay. The layout fields keep libGDX's defaults.
 */
public class OverlayManager {

    private static OverlayManager instance;

    public float maxWidth = Integer.MAX_VALUE, offsetX = 15, offsetY = 19, edgeDistance = 7;

    public static OverlayManager getInstance() {
        if (instance == null) instance = new OverlayManager();
        return instance;
    }

    public void enter(TargetPopup<?> popup) {
        Stage stage = popup.target == null ? null : popup.target.getStage();
        if (stage != null) stage.addActor(popup.window);
    }

    public void hide(TargetPopup<?> popup) {
        popup.window.remove();
    }

    /**
     * Only hides; libGDX's touchDown also schedules the tooltip to show again after its delay.
     */
    public void touchDown(TargetPopup<?> popup) {
        hide(popup);
    }
}
