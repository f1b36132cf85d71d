/*
 * Runs the short life of the BINGO text: play activates the BINGO_LETTER node and schedules
 * BINGO_EXPIRE on it, and expire, called with that node, fades it and schedules KILL. The label
 * inherits the node's alpha, so both fades act on the text.
 */
package app.ui.overlays;

import com.badlogic.gdx.utils.Align;
import animation.Colors;
import animation.Tween;
import app.board.Board;
import app.event.ActionType;
import app.geom.MathUtils;
import app.sound.Sound;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;

/**
 * ## Bingo Banner
 *
 * The bingo celebration: the BINGO text pops up over the board with its fanfare and goes on
 * BINGO_EXPIRE.
 */
public class BingoBanner {
    /**
     * Time the text stays up before BINGO_EXPIRE.
     */
    public static final double SHOW_TIME = 1.5;
    /**
     * Pop-in and fade-out time.
     */
    public static final double POP_TIME = 0.3;

    /**
     * ## play
     *
     * Pop the BINGO text in at the board centre, above the score effects, and play the fanfare.
     */
    public static void play() {
        final SceneNode banner = BoardPart.BINGO_LETTER.first();
        // The node starts at a tenth of its size and fully transparent, then grows with an
        // overshooting ease and fades in over POP_TIME; BINGO_EXPIRE is scheduled SHOW_TIME after
        // this call, so the text stays fully shown for about 1.2 seconds.
        banner.activateAt(Board.screen.centerX, Board.screen.centerY + MathUtils.scaleByZoom(120.0f), 600, null)
                .setScale(0.1f)
                .scaleTo(1.0f, POP_TIME, Tween.Easing.OUT_BACK)
                .setAlphaRecursive(0.0f)
                .fadeTo(1.0f, POP_TIME)
                .sendEvent(ActionType.BINGO_EXPIRE, SHOW_TIME)
                .createLabels(1, 20)
                .getFirstLabel()
                .setFollowAnchor(true)
                .setInheritAlpha(true)
                .setAnchoredAlignOffset(Align.center, 0.0f, 0.0f)
                .setFontScale(2.5f)
                .setColorObject(Colors.YELLOW)
                .setText(Translations.getText(TranslationKey.BINGO));
        Sound.BINGO.play();
    }

    /**
     * ## expire
     *
     * Fade the given banner node out and kill it.
     *
     * @param node The node that received BINGO_EXPIRE.
     */
    public static void expire(SceneNode node) {
        // KILL waits the same POP_TIME as the fade, so the node is removed just as it reaches zero
        // alpha, about 1.8 seconds after play.
        node.fadeTo(0.0f, POP_TIME).sendEvent(ActionType.KILL, POP_TIME);
    }
}
