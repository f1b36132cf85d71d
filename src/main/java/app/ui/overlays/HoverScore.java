package app.ui.overlays;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import animation.Tween.Easing;
import animation.Colors;
import animation.TextBox;
import game.board.SceneNode;
import game.board.BoardPart;
import app.anim.Frame;
import app.board.Board;
import app.board.BoardCell;
import app.ai.SearchNode;
import app.ai.GameOptions;
import app.geom.MathUtils;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.deck.TileRack;
import ixvara.Game;
import app.sound.Sound;
import ui.screen.GameScreen;

/**
 * HoverScore — animated score label shown for the word in the current rack.
 *
 * The label (HOVERSCORE_DIGITS) carries a bubble (HOVERSCORE_BUBBLE) and moves to
 * the word's start cell. When a word is submitted, effects scaled by score / 100
 * (clamped to 1) are played:
 *
 *   GLINT     — one rotating glint (always)
 *   STAR      — sparkles flying outward (always)
 *   SPIKE     — radial spikes (below PHASE_MID), plus streaks from PHASE_EARLY
 *   BEAM      — rotating beams (PHASE_MID and above)
 *   SHOCKWAVE — expanding ring pieces (PHASE_LATE and above)
 *
 * Effect nodes remove themselves with a KILL event when their animation ends.
 */
public class HoverScore {

    // ── Celebration thresholds (fraction of max score) ───────────────────────

    /** Score fraction at or above which streaks are added to the spikes. */
    public static final float PHASE_EARLY   = 0.15f;

    /** Score fraction below which spikes are used and at or above which beams are used. */
    public static final float PHASE_MID     = 0.30f;

    /** Score fraction at or above which the shockwave is emitted. */
    public static final float PHASE_LATE    = 0.50f;

    // ── Celebration quantity tunables ─────────────────────────────────────────

    /** Base term of countFor(). */
    public static final int BASE_COUNT_FOUR = 4;

    /** Number of shockwave pieces. */
    public static final int SHOCKWAVE_COUNT = 12;

    /** Number of spikes. */
    public static final int SPIKE_COUNT     = 8;

    /** Lower bound of STREAK_BEAM_POOL_SIZE. */
    public static final int MAX_BEAM_COUNT = 15;

    /**
     * Equal to SHOCKWAVE_COUNT, 12; this is also what countFor returns at q = 1.
     */
    public static final int STAR_COUNT  = SHOCKWAVE_COUNT;

    /**
     * Equal to SPIKE_COUNT, 8; this is the beam count at q = 0.30.
     */
    public static final int BEAM_COUNT  = SPIKE_COUNT;

    // ── Derived counts ────────────────────────────────────────────────────────

    /** Particle count for the PHASE_MID fraction, doubled. */
    public static final int BASE_COUNT   = countFor(PHASE_MID) * 2;

    /** Larger of SPIKE_COUNT and STAR_COUNT. */
    public static final int SPIKE_SHOCKWAVE_POOL_SIZE = Math.max(SPIKE_COUNT, STAR_COUNT);

    /** Larger of BASE_COUNT and MAX_BEAM_COUNT. */
    public static final int STREAK_BEAM_POOL_SIZE = Math.max(BASE_COUNT, MAX_BEAM_COUNT);

    // ── Animation timing constants ────────────────────────────────────────────

    /** Scale/fade time of the score label and of fadeOut(). */
    public static final double SHORT_DELAY = 0.2;

    /** Time before the score label expires. */
    public static final double LONG_DELAY = 2.0;

    public static final double FADE_DELAY = 0.2;

    public static final double SPIKE_DURATION  = 1.20;

    public static final double SHOCKWAVE_DURATION = 1.20;

    public static final double BEAM_DURATION   = 0.60;

    public static final double HOLD_DURATION   = 2.0;

    // ── State ─────────────────────────────────────────────────────────────────

    /** The SearchNode currently driving the score display. */
    public static SearchNode hoverTarget;

    /** Tint of the star particles and of the beams/shockwave. */
    public static final Color STAR_COLOR = new Color(1.0F, 0.9607843F, 0.7019608F, 1.0F);
    /**
     * Alpha 0.75 keeps beams and shockwave partly transparent.
     */
    public static final Color BEAM_COLOR = new Color(0.68235296F, 0.94509804F, 1.0F, 0.75F);

    // ── Glint ─────────────────────────────────────────────────────────────────

    /**
     * Attach a rotating glint to the given node and fade it in.
     *
     * @param anchor node the glint is attached to
     * @param x      center x position
     * @param y      center y position
     * @param q      score fraction (0–1) setting the start angle
     */
    public static void addGlint(SceneNode anchor, float x, float y, float q) {
        double DURATION = 2.0;
        float angle = q * 360;
        // The start angle follows the score fraction; the glint then turns 270 degrees plus a
        // random amount under 90 over two seconds. Because it does not inherit alpha, it runs its
        // own fade instead of following the anchor's.
        anchor.addChild(BoardPart.HOVERSCORE_GLINT.first().activateAt(x,y,401,Frame.HOVERSCORE_GLINT.clip)
        .setScale(anchor.getAverageSize())
        .setRotation(angle)
        .rotateTo(angle+270+MathUtils.nextFloatBelow(90),DURATION)
        .setInheritsAlpha(false)
        .setAlphaRecursive(0)
        .fadeTo(1,1.0,Easing.OUT_QUAD,2,true))
        ;
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Show the hover score for the word in the current rack and move it
     * to the word's start cell.
     *
     * @return animation duration in seconds, or 0 when nothing is shown
     */
    public static double showScore() {
        // Nothing is shown outside contests or while a tile is being dragged; the return value is
        // then 0.
        if (GameScreen.isContest() && !TileRack.isHoldingTile()) {

            // refresh the header's score line
            HeaderBar.updateSecondLine();

            // nothing to show without a word in the current rack
            hoverTarget = Game.getCurrentRack();
            if (!hoverTarget.hasWord())
                return 0;
            // Computer players show the hover score only while submitting, but human players see it
            // at any time.
            if (Game.getCurrentPlayer().isComputer() && ActionDispatcher.getCurrent() != ActionType.SUBMIT_WORD)
                return 0;

            // score the word
            int score = hoverTarget.getScore();

            final int fontIndex;
            // fontIndex 0 (white digits, first bubble frame) marks a word that passed the spelling
            // precheck; otherwise the digits are yellow.
            if (GameOptions.isPrecheckSpelling() && hoverTarget.findUnknownWord() != null)
                fontIndex = 0;
            else
                fontIndex = 1;

            // horizontal digit offset from the leading digit
            final int leading = MathUtils.leadingDigit(score);
            // Scores whose leading digit is 1 or 4 are nudged left by 1 or 2 zoomed pixels.
            float offsetX = -MathUtils.scaleByZoom((leading == 1) ? 1 : (leading == 4) ? 2 : 0);

            // score
            SceneNode label = BoardPart.HOVERSCORE_DIGITS.first().activateAt(0,0,401,null).createLabels(1,4);
            final TextBox text = label.getFirstLabel()
            .setFontIndex(1)
            .setAnchoredAlignOffset(Align.center,offsetX,MathUtils.scaleByZoom(1))
            .followAnchor()
            .setFontScale(1)
            .enableAutoScale()
            .setColorObject((fontIndex==0)?Colors.WHITE : Colors.YELLOW)
            .enableInheritAlpha()
            .setTextInt(score);

            // bubble
            final float bubbleSize = (MathUtils.scaleByZoom(18) + MathUtils.hypot(text.getLayoutWidth(),text.getLayoutHeight())) * 1.2413793F;
            final SceneNode bubble = BoardPart.HOVERSCORE_BUBBLE.first();
            bubble.activate(0, 0, 400, Frame.HOVERSCORE_BUBBLE.clip,fontIndex,true)
            .setUniformWidth(bubbleSize);

            // The label pops from 10% to full size over SHORT_DELAY and expires after LONG_DELAY.
            label.addChild(bubble)
            .setScale(0.1f)
            .scaleTo(1, SHORT_DELAY, Easing.OUT_QUAD)
            .setAlphaRecursive(0)
            .fadeTo(1, 0.1)
            .sendEvent(ActionType.HOVERSCORE_EXPIRE, LONG_DELAY)
            ;

            // A zero duration snaps the label to the start cell at once, so the clamp below starts
            // from that position.
            moveToWordStart(0);

            // keep the label inside the board screen
            if (!Board.isBoardOversized()) {
                // The clamp keeps 70% of the bubble size between the label and the board's right
                // and bottom edges.
                float bubbleX = bubble.getPosX(), rightEdge = Board.screen.right;
                label.moveTo(
                    Math.min(bubbleX, rightEdge - bubbleSize * .7f),
                    Math.max(label.getPosY(), Board.screen.bottom + bubbleSize * .7f),
                    2.2);
            }

            if (ActionDispatcher.getCurrent() == ActionType.SUBMIT_WORD) {
                // The score is divided by 100 as a float; example: 45 gives 0.45 (beams, no
                // shockwave), and 250 is clamped to 1.
                animateScore(bubble,score/100f);
            }

            // This matches the clamp move's duration, even when the move is skipped.
            return 2.2;

        }

        return 0;
    }

    /** Clear all active effect nodes (digits, stars, glints, spikes, shockwave, streaks, beams). */
    public static void clearEffects() {
        // Only the digits are removed here; the bubble is a child of the digits node.
        BoardPart.HOVERSCORE_DIGITS.first().remove();
        BoardPart.HOVERSCORE_STAR.resetAll();
        BoardPart.HOVERSCORE_GLINT.resetAll();
        BoardPart.HOVERSCORE_SPIKE_SHOCKWAVE.resetAll();
        BoardPart.HOVERSCORE_STREAK_BEAM.resetAll();
    }

    /**
     * Play the celebration effects for the given score fraction, then the bingo
     * effect or the scoring sound.
     *
     * @param bubble bubble node the effects start from
     * @param q      score fraction, clamped to 1
     */
    public static void animateScore(SceneNode bubble, float q) {
        q = MathUtils.clampToMaxFloat(q, 1f);
        final float x = bubble.getPosX(), y = bubble.getPosY();

        // glint attached to the bubble
        addGlint(bubble, x,y,q);

        // stars bursting from the bubble center
        addStars(x,y,q);

        // score-specific celebrations
        if (q < PHASE_MID) {
            // Each branch uses only one of the two pools that spikes and shockwave share
            // (SPIKE_SHOCKWAVE) and that streaks and beams share (STREAK_BEAM), so the imp(i)
            // slots are never claimed twice in one call.
            float angle = addSpikes(x,y,q);
            if (q >= PHASE_EARLY)
                addStreaks(x,y,q,angle);

        } else {
            addStreakBeams(x,y,q);
            if (q >= PHASE_LATE)
                addShockwave(x,y);
        }

        // The kerching volume runs from 0.2 at q = 0 to 1.0 at q = 1.
        if (Game.getCurrentRack().isBingo()) BingoBanner.play(); else Sound.KERCHING.playWithVolume(0.2f + 0.8f*q);
    }

    /** Shrink and fade out an active node, then kill it. */
    public static void fadeOut(SceneNode node) {
        if (node.isActive()) {
            final float size = node.getAverageSize() * 0.5f;
            final Easing EASE_IN = Easing.IN_QUAD;
            node.scaleTo(size,SHORT_DELAY,EASE_IN)
            .fadeTo(0,SHORT_DELAY,EASE_IN)
            .sendEvent(ActionType.KILL,SHORT_DELAY);
        }
    }

    /** Particle count for score fraction q: BASE_COUNT_FOUR plus q times SPIKE_COUNT. */
    public static int countFor(float q) {
        // Over q in 0 to 1 this gives 4 to 12; example: q = 0.30 gives 4 + (int)2.4 = 6.
        // BASE_COUNT calls this during class initialization, which works only because both terms
        // are compile-time constants.
        return BASE_COUNT_FOUR + (int)(q * SPIKE_COUNT);
    }

    /**
     * Move the digit label to the start cell of the word in the rack.
     *
     * @param delay duration of the move in seconds
     * @return the given duration
     */
    public static double moveToWordStart(final double delay) {

        // move score
        SceneNode score = BoardPart.HOVERSCORE_DIGITS.first();
        if (score.isActive()) {
            // hoverTarget must be set (showScore sets it) and have a word, or getWordStart has
            // nothing to point at.
            float cellX = Board.columnX(hoverTarget.getStart().column);
            // The half-cell offset centers the label on the start cell rather than on its corner.
            float offset = BoardCell.getCellSize() * .5f;
            score.moveTo(
                MathUtils.snapToPixel(cellX + offset),
                MathUtils.snapToPixel(Board.rowY(hoverTarget.getStart().row) - offset),
                delay,
                Easing.IN_OUT_QUAD
                );
        }

        return delay;
    }

    /**
     * Emit rotating beams that grow and fade out.
     *
     * @param x center x position
     * @param y center y position
     * @param q score fraction (0–1) controlling beam count
     */
    public static void addStreakBeams(final float x, final float y, final float q) {
        final float TWIST = 25;
        final double DURATION = 2.0;

        // Only reached when q >= 0.30; q = 0.30 gives 8 beams, and the count grows by about 7
        // toward q = 1.
        int count = (int)((q - 0.30f) * (BEAM_COUNT-1) / 0.70f) + 8;

        float angle = 0;

        for (int i = 0; i < count; ++i, angle = (angle + 360f / count) % 360) {
            BoardPart.HOVERSCORE_STREAK_BEAM.imp(i).activateAt(x, y, 399, Frame.HOVERSCORE_BEAM.clip)
            .setScale(1f)
            .scaleTo(2.5f, DURATION, Easing.OUT_BACK)
            .setRotation(angle)
            .rotateTo(angle+TWIST,DURATION)
            .copyMoveFrom(BoardPart.HOVERSCORE_DIGITS.first())
            .setColor(BEAM_COLOR)
            .fadeTo(0, DURATION, Easing.IN_QUAD)
            .sendEvent(ActionType.KILL,DURATION);
        }

    }

    /**
     * Emit an expanding shockwave from the score center.
     * The pieces start small, grow and fade out.
     */
    public static void addShockwave(final float x, final float y) {
        final float SIZE = 1.5f;

        for (int i = 0; i < SHOCKWAVE_COUNT; ++i) {
            // The 12 pieces are spaced 30 degrees apart.
            final float degrees = (360f*i / SHOCKWAVE_COUNT) % 360;
            BoardPart.HOVERSCORE_SPIKE_SHOCKWAVE.imp(i).activateAt(x, y, 400, Frame.HOVERSCORE_SHOCKWAVE.clip)
            .setRotation(degrees)
            .setScale(0.05f)
            .scaleTo(SIZE,SHOCKWAVE_DURATION,Easing.OUT_QUAD)
            .setColor(BEAM_COLOR)
            .fadeTo(0,SHOCKWAVE_DURATION,Easing.OUT_QUAD)
            .sendEvent(ActionType.KILL,SHOCKWAVE_DURATION);
        }

    }


    /**
     * Emit radiating spikes from the center, starting at a random angle.
     * Odd spikes get 70% of the size and alpha and a shorter life.
     * @return the angle half a step past the last spike
     */
    public static float addSpikes(final float x, final float y, final float q) {
        float shortSpike = .7f;
        double duration = 0.60;
        float angleMin = 20;
        float angleMax = 60;
        int count = SPIKE_COUNT;
        float angle = 360f / count;
        // The start is random between 20 and 60 degrees, plus 90 half the time, so successive
        // bursts don't line up.
        float degrees = MathUtils.randomFloatBetween(angleMin,angleMax)+((MathUtils.nextIntBelow(2)*90));
        for (int i = 0; i < count; ++i) {
            // Only reached when q < 0.30, so the size runs from 0.6 at q = 0 toward 1.0.
            float size = 0.4f * q / 0.3f + 0.6f;
            float alpha = 1;
            double dur = duration;

            // Odd spikes are shorter and fainter and die at 0.54 s, while the rotation still runs
            // for the full 0.60 s.
            if (i % 2 == 1) {
                size *= shortSpike;
                alpha = 0.7f;
                dur = 0.54;
            }
            BoardPart.HOVERSCORE_SPIKE_SHOCKWAVE.imp(i).activateAt(x, y, 399, Frame.HOVERSCORE_SPIKE.clip)
            .copyMoveFrom(BoardPart.HOVERSCORE_DIGITS.first())
            .setSize(size, 2)
            .resizeTo(size*2,0.2f,dur)
            .setRotation(degrees)
            .rotateTo(degrees + 10, duration)
            .setAlphaRecursive(alpha)
            .fadeTo(0,dur)
            .sendEvent(ActionType.KILL,dur)
            ;
            degrees += angle;
        }

        // With 8 spikes the step is 45 degrees, so this lands 22.5 degrees past the last spike;
        // the streaks then fall between spikes.
        return degrees - angle*0.5f;
    }

    /**
     * Emit an outward sparkle burst from the score center.
     * Stars shrink and fade as they travel radially outward.
     *
     * @param x center x position
     * @param y center y position
     * @param q normalized quantity (0–1)
     */
    public static void addStars(final float x, final float y, final float q) {

        int count = countFor(q);
        float angle = 360f / count;
        float degrees = 45*q;
        // The duration is 1.2 s at q = 0 and 2.0 s at q = 1; travel distance scales with it.
        final double duration = (q * 0.4 + 0.6) * 2.0;
        float dist = MathUtils.scaleByZoom(300) * (float) duration;

        // Stars are killed at duration, before their 1.1× longer move ends, so they vanish short
        // of the full distance.
        for (int i = 0; i < count; ++i, degrees += angle) {
            float deg = MathUtils.nextFloatBelow(90f);
            BoardPart.HOVERSCORE_STAR.imp(i).activateAt(x, y, 400, Frame.HOVERSCORE_STAR.clip)
            .setScale(0.6f)
            .scaleTo(0.3f, duration, Easing.IN_QUAD)
            .setRotation(deg)
            .rotateTo(deg + 300, duration)
            .moveTo(x + MathUtils.polarX(degrees, dist), y + MathUtils.polarY(degrees, dist), duration*1.1f, Easing.OUT_QUAD)
            .setColor(STAR_COLOR)
            .fadeTo(0, duration, Easing.IN_QUAD)
            .sendEvent(ActionType.KILL,duration);
        }

    }

    /** Emit streaks flying outward, starting at the given angle. */
    public static void addStreaks(final float x, final float y, final float q, final float angle) {
        final int count = countFor(q);
        final float angleDelta = 360f / count;
        float degrees = angle;
        final float dist = MathUtils.scaleByZoom(400);

        for (int i = 0; i < count; ++i, degrees += angleDelta) {
            BoardPart.HOVERSCORE_STREAK_BEAM.imp(i).activateAt(x, y, 400, Frame.HOVERSCORE_STREAK.clip)
            .setScale(0.05f)
            .scaleTo(2.5f, 1.2, Easing.OUT_QUAD)
            .setRotation(degrees)
            .moveTo(x + MathUtils.polarX(degrees,dist),y + MathUtils.polarY(degrees,dist),1.2)
            .setAlphaRecursive(1)
            .fadeTo(0, 1.2, Easing.OUT_QUAD)
            .sendEvent(ActionType.KILL,1.2);
        }
    }
}
