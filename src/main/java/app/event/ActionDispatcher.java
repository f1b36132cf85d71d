package app.event;

import game.board.BoardPart;

/**
 * Tracks the current activity and posts action events to the
 * activity layer.
 */
public class ActionDispatcher {

    /**
     * The current event is the focus of activity at a given
     * time.
     */
    public static ActionType current = ActionType.NONE;

    /**
     * Retrieves the current mode's focus.
     *
     * @return an action event
     */
    public static ActionType getCurrent() {
        return current;
    }

    /**
     * Is the current mode focused on the action requested?
     *
     * @param act the desired current action
     * @return is it so?
     */
    public static boolean isCurrent(ActionType act) {
        return current == act;
    }

    /**
     * Resets this class to pristine condition.
     */
    public static void reset() {
        current = ActionType.NONE;
    }

    /**
     * Dispatch the desired action event after the requested delay
     * to the activity layer.
     *
     * @param act      the action for which an event is building
     * @param forDelay the delay after which the event will occur.
     * @return the delay parameter
     */
    public static double postAfter(ActionType act, double forDelay) {
        BoardPart.ACTIVITY.ensureActive().sendEvent(act, forDelay);
        // Returning the delay lets callers add up the delays of successive posts.
        return forDelay;
    }

    /**
     * Clears the current action and posts the given action
     * with no delay.
     *
     * @param act the action to post.
     */
    public static void replaceAndPost(ActionType act) {
        // Until the posted event runs, current is NONE, so isCurrent returns false even for the
        // action just posted.
        current = ActionType.NONE;
        postAfter(act, 0);
    }

    /**
     * Posts an action to the activity layer.
     *
     * @param act the action to post.
     */
    public static void post(ActionType act) {
        BoardPart.ACTIVITY.ensureActive().sendEventDelayed(act);
    }

    /**
     * Manually replaces current action.
     *
     * @param act new current action
     */
    public static void setCurrent(ActionType act) {
        // ScheduledEvent.execute also assigns this whenever an activity event runs, overwriting
        // any value set here.
        current = act;
    }

    /**
     * Clears the current action and posts it again with no delay.
     */
    public static void reissue() {
        // The argument is read before replaceAndPost clears current, so the action re-posted is
        // the one that was current.
        replaceAndPost(current);
    }
}
