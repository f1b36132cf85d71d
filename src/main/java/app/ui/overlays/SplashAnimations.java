package app.ui.overlays;

import com.badlogic.gdx.utils.Align;
import animation.Colors;
import animation.Tween;
import app.ai.MainGame;
import app.anim.Frame;
import app.board.Board;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.sound.Sound;
import app.touch.TouchManager;
import game.board.BoardPart;

/**
 * ## Splash Animation Sequences
 *
 * Grouped methods that drive the splash banner and splash text tweens.
 */
public class SplashAnimations {

    /**
     * Half-second tween duration.
     */
    public static final double HALF_SECOND = 0.5;

    /**
     * ## playSplash
     *
     * Drive the splash banner sequence with animation.
     *
     * @param message Text shown on the splash.
     */
    public static double playSplash(String message) {
        // The entry delay is 0.5 s while the starter is being announced and 0.1 s otherwise. It
        // feeds both the reveal event and the input hold below.
        double entryDelay = ActionDispatcher.isCurrent(ActionType.ANNOUNCE_STARTER) ? HALF_SECOND : 0.1;

        // The banner starts invisible at screen center at depth 500. It is given the full screen
        // width and receives SPLASH_BANNER_REVEAL after the entry delay.
        BoardPart.SPLASH_BANNER.first()
            .activateAt(Board.screen.centerX, Board.screen.centerY, 500, Frame.SPLASH.clip)
            .setScale(1.0f)
            .setWidthRatioX(MainGame.screenBounds.width)
            .setAlphaRecursive(0.0f)
            .sendEvent(ActionType.SPLASH_BANNER_REVEAL, entryDelay);

        // The text sits one depth above the banner, 400 zoom-scaled units left of center. Its
        // single label inherits the node's alpha, so it stays hidden until the node fades in.
        BoardPart.SPLASH_TEXT.first()
            .activateAt(Board.screen.centerX - MathUtils.scaleByZoom(400.0f), Board.screen.centerY, 501, null)
            .setAlphaRecursive(0.0f)
            .createLabels(1, 50)
            .getFirstLabel()
            .setFollowAnchor(true)
            .setInheritAlpha(true)
            .setAnchoredAlignOffset(Align.center, 0.0f, 0.0f)
            .setFontScale(2.0f)
            .setColorObject(Colors.YELLOW)
            .setText(message);

        // Input is held for the banner delay plus the entry delay plus one second. For example,
        // during a starter announce that is not the end board, the hold is 2.0 + 0.5 + 1.0 = 3.5
        // s.
        return TouchManager.setHoldTime(getBannerDelay() + (entryDelay + 1.0));
    }

    /**
     * ## getBannerDelay
     *
     * Expose banner delay for other systems.
     */
    public static double getBannerDelay() {
        // The delay is 3 s on the end-board view and 2 s otherwise. Multiplying by 1.0 leaves the
        // value unchanged.
        return (ActionDispatcher.isCurrent(ActionType.VIEW_END_BOARD) ? 3.0 : 2.0) * 1.0;
    }

    /**
     * ## animateSplashOut
     *
     * Animate the splash banner and text out.
     */
    public static void animateSplashOut() {
        // The KILL event fires at 0.5 s, the same moment the half-second tween ends.
        BoardPart.SPLASH_BANNER.first().fadeTo(0.0f, HALF_SECOND).sendEvent(ActionType.KILL, HALF_SECOND);
        // The text slides to 800 zoom-scaled units right of center while the banner stays in
        // place.
        BoardPart.SPLASH_TEXT.first().moveTo(MathUtils.scaleByZoom(800.0f) + Board.screen.centerX, Board.screen.centerY, HALF_SECOND)
                .fadeTo(0.0f, HALF_SECOND).sendEvent(ActionType.KILL, HALF_SECOND);
        Sound.SWIPE.play();
    }

    /**
     * ## hideSplash
     *
     * Bring the splash banner and text to the screen center and schedule the banner hide event.
     */
    public static void hideSplash() {
        // SPLASH_BANNER_HIDE is sent 0.5 s after the banner delay, which leaves room for the
        // half-second move to finish first.
        BoardPart.SPLASH_BANNER.first()
                .moveTo(Board.screen.centerX, Board.screen.centerY, HALF_SECOND, Tween.Easing.OUT_BACK).fadeTo(1.0f, HALF_SECOND)
                .sendEvent(ActionType.SPLASH_BANNER_HIDE, getBannerDelay() + HALF_SECOND);
        BoardPart.SPLASH_TEXT.first().moveTo(Board.screen.centerX, Board.screen.centerY, HALF_SECOND, Tween.Easing.OUT_BACK)
                .fadeTo(1.0f, HALF_SECOND);

        if (ActionDispatcher.isCurrent(ActionType.VIEW_END_BOARD)) {
            Sound.GAMEOVER.play();
        } else {
            Sound.SWIPE.play();
        }
    }
}
