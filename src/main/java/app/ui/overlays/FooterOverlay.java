package app.ui.overlays;

import com.badlogic.gdx.utils.Align;
import animation.Banner;
import animation.Colors;
import animation.Rect;
import app.anim.Frame;
import app.board.BoardStyle;
import app.geom.MathUtils;
import app.ai.SearchNode;
import app.ai.TurnState;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;
import ixvara.Game;
import animation.TextBox;
import app.event.ActionDispatcher;
import app.event.ActionType;

/**
 * ## Footer Overlay
 *
 * Footer overlay logic that owns the footer messaging and the teacher review line.
 */
public class FooterOverlay {
    /**
     * Vertical height reserved for the footer banner.
     */
    public static final float FOOTER_HEIGHT = 120.0f;
    /**
     * Bounds used by the footer banner.
     */
    public static final Rect footerBounds = new Rect();

    /**
     * ## layoutFooter
     *
     * Apply the current layout rules to scene nodes or controls.
     */
    public static void layoutFooter() {
        // The footer is 28 zoom-scaled units narrower than the layout bounds and FOOTER_HEIGHT
        // tall, with its centerY offset by 6 units.
        footerBounds.setCenterSize(OverlayLayout.bounds.centerX,
                OverlayLayout.bounds.centerY - MathUtils.scaleByZoom(6.0f),
                OverlayLayout.bounds.width - MathUtils.scaleByZoom(28.0f), MathUtils.scaleByZoom(FOOTER_HEIGHT));

        // The banner is built as a PLAYERS_DISPLAY node at depth 701. showTeacherReview later
        // reads label 1 from the first PLAYERS_DISPLAY node.
        SceneNode footerNode = Banner
                .buildBannerAt(Frame.FOOTER_DISPLAY.clip,
                        BoardStyle.current().bannerColor, footerBounds.width, BoardPart.PLAYERS_DISPLAY,
                        footerBounds.centerX, footerBounds.centerY, 701);
        // Two labels are created: slot 0 holds the past turn and slot 1 holds the teacher's
        // alternative.
        footerNode.createLabels(2, 100);
        footerNode.getLabel(0)
                .setColorObject(Colors.WHITE)
                .setAlignAndOffsetDetached(Align.center, footerBounds.centerX, getSlotY(0))
                .setText(Translations.getTextWithStringInt(TranslationKey.TEACHER_PAST_X_Y,
                        TurnState.turnMessage, TurnState.turnScore));

        // This must run after createLabels, because it fetches label 1.
        showTeacherReview();
      }

    /**
     * ## getSlotY
     *
     * Vertical position of the footer label in the given slot.
     *
     * @param index Slot index; 0 is the upper label.
     */
    public static float getSlotY(int index) {
        // Slot 0 sits 27 zoom-scaled units above centerY, and any other index gets -27.
        return footerBounds.centerY + MathUtils.scaleByZoom(index == 0 ? 27.0f : -27.0f);
    }

    /**
     * ## showTeacherReview
     *
     * Show teacher review.
     */
    public static void showTeacherReview() {

        // Outside TEACHER_REVIEW, label 1 is not touched here.
        if (ActionDispatcher.isCurrent(ActionType.TEACHER_REVIEW)) {

            SearchNode currentRack = Game.getCurrentRack();
            TextBox altLabel = BoardPart.PLAYERS_DISPLAY.first().getLabel(1);
            altLabel.setColorObject(Colors.WHITE).setAlignAndOffsetDetached(Align.center, footerBounds.centerX,
                    getSlotY(1));
            // A rack without a word shows the nothing text instead of a word and score.
            if (currentRack.hasWord()) {
                String altText = Translations.getTextWithBuilderInt(TranslationKey.TEACHER_ALT_X_Y, currentRack.getWordText(), currentRack.getScore());
                altLabel.setText(altText);
            } else {
                altLabel.setText(Translations.getText(TranslationKey.TEACHER_NOTHING));
            }
        }
    }
}
