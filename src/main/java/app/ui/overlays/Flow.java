/*
 * Runs a per-turn countdown driven by the clock node's own delayed events. refresh, called each
 * frame, keeps one TICK_CLOCK pending on clockView while isOpen holds, and each delivered tick
 * calls tick, which takes a second off clockTime and refreshes the label. clockTime is the shared
 * state: resetClock and clearFlow refill it, and the getter and setter let it be saved and
 * restored. layout must run first, since refresh does nothing while the node is inactive.
 */
package app.ui.overlays;

import com.badlogic.gdx.utils.Align;
import animation.Colors;
import app.contest.ContestMode;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.sound.Sound;
import game.board.BoardPart;
import game.board.SceneNode;
import java.util.EnumSet;
import ui.screen.GameScreen;

/**
 * ## Flow
 *
 * The contest clock. ContestMode.getClockSpan() gives the seconds each turn may take (0 means no
 * clock). While a person can act on their turn (HUMAN_THINK, HUMAN_DRAG, REVIEW_LAST_TURN,
 * SWAP_QUERY or PREVIEW_HINT) the clock counts down once a second through TICK_CLOCK events on its
 * node, ticks through the last WARNING_TIME seconds, and at zero the tiles laid on the board (and a
 * tile still held) go back to the rack as RECALL sends them and the turn is passed as the PASS button
 * does. It stands still while the computer plays and while the next person's rack is hidden. The
 * seconds left show in the footer strip between the player panel and the buttons, below the bag's
 * count; they are saved with the contest.
 */
public class Flow {
    /**
     * Seconds left at or below which every tick sounds and the time shows in yellow.
     */
    public static final int WARNING_TIME = 10;
    /**
     * The clock's node; its label shows the seconds left.
     */
    public static final SceneNode clockView = BoardPart.CLOCK.first();
    /**
     * Seconds left in the current turn.
     */
    public static int clockTime = 0;
    /**
     * Value on the label, so it is only laid out again when the time changes.
     */
    public static int shownTime = -1;

    /**
     * ## isFlowActive
     *
     * True in a contest played with a clock.
     */
    public static boolean isFlowActive() {
        return GameScreen.isContest() && ContestMode.getClockSpan() > 0;
    }

    /**
     * Actions in which a person can act on their turn.
     */
    public static final EnumSet<ActionType> TURN_ACTIONS = EnumSet.of(ActionType.HUMAN_THINK, ActionType.HUMAN_DRAG,
            ActionType.REVIEW_LAST_TURN, ActionType.SWAP_QUERY, ActionType.PREVIEW_HINT);

    /**
     * ## isOpen
     *
     * True while the clock runs: a person can act on their turn and time is left.
     */
    public static boolean isOpen() {
        // All three must hold; as soon as one fails no new tick is scheduled, which is how the
        // clock stands still between turns.
        return isFlowActive() && clockTime > 0 && TURN_ACTIONS.contains(ActionDispatcher.getCurrent());
    }

    /**
     * ## isFinished
     *
     * True once the current turn's time is used up.
     */
    public static boolean isFinished() {
        // Unlike isOpen this ignores the current action, so a turn whose time ran out stays
        // finished until resetClock.
        return isFlowActive() && clockTime <= 0;
    }

    public static int getClockTime() {
        return clockTime;
    }

    public static void setClockTime(int time) {
        clockTime = time;
    }

    /**
     * ## resetClock
     *
     * Give the turn the full clock span.
     */
    public static void resetClock() {
        clockTime = ContestMode.getClockSpan();
    }

    /**
     * ## clearFlow
     *
     * A turn ends: the next one starts with the full span.
     */
    public static void clearFlow() {
        resetClock();
        refresh();
    }

    /**
     * ## layout
     *
     * Build the clock label in the footer strip, in a contest played with a clock.
     */
    public static void layout() {
        // Removing first keeps a repeated layout from stacking a second clock; without a clock
        // span the node stays removed and refresh does nothing.
        clockView.remove();
        if (isFlowActive()) {
            clockView.activateAt(OverlayLayout.bounds.left + 455 * OverlayLayout.bounds.width / 1024.f,
                    OverlayLayout.bounds.centerY - MathUtils.scaleByZoom(27), 702, null)
                    .createLabels(1, 4)
                    .getFirstLabel()
                    .setFontIndex(1)
                    .setFollowAnchor(true)
                    .setAnchoredAlignOffset(Align.center, 0.0f, MathUtils.scaleByZoom(2.0f));
            // Setting shownTime to -1 makes the fresh label get its text and colour on the refresh
            // below.
            shownTime = -1;
            refresh();
        }
    }

    /**
     * ## refresh
     *
     * Runs every frame: keeps a tick pending while the clock runs and shows the time left.
     */
    public static void refresh() {
        if (!clockView.isActive()) {
            return;
        }
        // The pending check keeps ticks from piling up; without it every frame would add another
        // one-second event and the clock would run many times too fast.
        if (isOpen() && !clockView.hasPendingEvent(ActionType.TICK_CLOCK)) {
            clockView.sendEvent(ActionType.TICK_CLOCK, 1.0);
        }
        // The label is rewritten only when the count changed, for example from 11 to 10, which is
        // also when the colour turns yellow.
        if (shownTime != clockTime) {
            shownTime = clockTime;
            clockView.getFirstLabel()
                    .setColorObject(clockTime <= WARNING_TIME ? Colors.YELLOW : Colors.WHITE)
                    .setTextInt(clockTime);
        }
    }

    /**
     * ## tick
     *
     * One second of a running clock. At zero the laid tiles are recalled and the turn is passed.
     */
    public static void tick() {
        // A tick delivered after the action left TURN_ACTIONS or the count reached zero is
        // dropped.
        if (!isOpen()) {
            return;
        }
        clockTime--;
        // Example: at 11 the count drops to 10 and the short sound plays; at 1 it drops to 0 and
        // the branch below recalls the tiles and passes.
        if (clockTime > 0) {
            if (clockTime <= WARNING_TIME) {
                Sound.CLOCK_SHORT.play();
            }
        } else {
            Sound.CLOCK_LONG.play();
            if (TileRack.isHoldingTile()) {
                // A tile still held goes back to the rack with the tiles laid on the board.
                TileRack.heldTile.placeAtColumn(TileRack.firstEmptySlot());
                TileRack.heldTile = null;
                BoardPart.SQUARE_CURSOR.first().remove();
            }
            TileRack.recallTiles();
            // FILL_RACK waits for the longer of the rack animation and the swap marking.
            ActionDispatcher.postAfter(ActionType.FILL_RACK, Math.max(TileRack.animateRack(1, false), TileRack.markSwappedTiles()));
        }
        refresh();
    }
}
