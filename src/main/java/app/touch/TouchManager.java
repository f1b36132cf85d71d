package app.touch;

import android.view.KeyEvent;

import animation.Rect;
import app.ai.MainGame;
import app.geom.GameClock;
import app.geom.MathUtils;
import com.badlogic.gdx.Gdx;
import gamebuttons.ButtonBar;

/**
 * Advanced touch input handler for the game.
 * This class manages multi-touch input and detects various gestures
 * including taps, drags, pinches, and holds. It tracks touch points,
 * calculates velocities, and determines gesture states for use
 * throughout the game's user interface systems.
 */
public class TouchManager {


    // ======== FIELDS ========

    public final static double MAX_TAP_SPAN = 0.40; // Maximum time interval for a tap in seconds
    public final static double MAX_TARGET_PRESS = 2.0; // Maximum time from press for a release on target
    public final static double TAP_CLICK_LIMIT = 0.6; // Time limit used for taps and clicks
    public final static double DOUBLE_TAP_PAUSE = 0.6; // Maximum pause before a double tap's second press

    /**
     * Every slop below is in unscaled units and passes through MathUtils.scaleByDensity before it
     * is compared with a pixel distance.
     */
    final public static float TAP_SLOP = 5; // Minimum distance to consider as a move
    final public static float SWIPE_SLOP = 10; // Distance threshold for swipe detection
    final public static float PINCH_SLOP = 10;
    final public static float ROTATE_SLOP = 10;
    
    /**
     * Only two pointers are tracked. getPointer returns null for any other index, and the
     * forwarding methods then ignore that event.
     */
    final public static TouchPointer[] pointers = new TouchPointer[]{
            new TouchPointer(), new TouchPointer()
    };

    /**
     * These are aliases of the array entries, so resetting pointers[0] also resets primary.
     */
    final public static TouchPointer primary = pointers[0];
    final public static TouchPointer secondary = pointers[1];

    /**
     * reset() restores this default, so tracking turned on by enableTracking does not outlive a
     * reset.
     */
    public static boolean tracking = MainGame.IS_DESKTOP; // Whether pointer tracking is active
    /**
     * Caches the last isHoldRunning() result so updateFrame calls ButtonBar.updateButtons only
     * when that result changes.
     */
    public static boolean wasHolding = false;// when isHoldRunning() changes

    /**
     * An absolute time on the GameClock.lastUpdateTime scale, not a duration. A value of 0 means
     * no lock.
     */
    public static double holdTime = 0; // The time in seconds when the hold period ends
    public static float zoom = 0; // Current scroll/zoom amount


    // ======== PUBLIC API ========


    /**
     * Checks if the two held pointers moved closer together
     * by at least the swipe threshold.
     *
     * @param target The target rectangle that must contain the midpoint
     * @return true if the pointers contracted
     */
    public static boolean isPinchIn(Rect target) {
        return checkPinch(true, target);
    }


    /**
     * Checks if the two held pointers moved further apart
     * by at least the swipe threshold.
     * 
     * @param target The target rectangle that must contain the midpoint
     * @return true if the pointers expanded
     */
    public static boolean isPinchOut(Rect target) {
        return checkPinch(false, target);
    }



    /**
     * Returns whether the primary touch was released close to
     * where it went down, within the maximum tap span.
     * 
     * @return true if the primary touch is flagged as tapped
     */
    public static boolean isPrimaryTapped() {
        return primary.isTapped();
    }



    /**
     * Checks if the primary touch point went down in this frame.
     * 
     * @return true if the primary touch is pressed
     */
    public static boolean isPrimaryPressed() {
        return primary.isPressed();
    }

    /**
     * Returns whether the primary touch point was released (up).
     * 
     * This indicates that the user has lifted their finger/stylus
     * from the screen after a press, or tap gesture.
     * 
     * @return true if the primary touch is released
     */
    public static boolean isPrimaryReleased() {
        return primary.isReleased();
    }




    /**
     * Checks if the primary touch point is currently down.
     *
     * @return true if the primary touch is down, false otherwise
     */
    public static boolean isPrimaryDown() {
        return primary.isDown();
    }

    /**
     * Clears one-frame results such as pressed, released, tapped, clicked and the per-frame
     * deltas. A scroll sets zoom for one frame only, because it is zeroed here.
     */
    public static void resetFrame() {

        for (int i = 0; i < pointers.length; i++)
        {
            TouchPointer pointer = getPointer(i);
            pointer.clearResult();
        }

        zoom = 0f;
    }
    /**
     * Each pointer first refreshes its history, click, drag and fling state. The hold check then
     * runs against the already advanced pointers.
     */
    public static void updateFrame() {

        for (int i = 0; i < pointers.length; i++) {
            TouchPointer pointer = getPointer(i);
            pointer.updateState();
        }

        // Notify change in frame hold condition:
        if (wasHolding != isHoldRunning()) {

            // The new value is stored before the buttons are notified, so the next frame compares
            // against it.
            wasHolding = isHoldRunning();

            ButtonBar.updateButtons();
        }
    }



    public static void enableTracking() {
        tracking = true;
    }



    /**
     * Resets all touch tracking state to initial values.
     * Clears pointer timestamps and flags, hold state,
     * and zoom level.
     */
    public static void reset() {

        // Reset both primary and secondary touch points
        primary.reset();
        secondary.reset();

        // Clear all state values:
        tracking = MainGame.IS_DESKTOP;
        wasHolding = false;
        holdTime = 0;
        zoom = 0;
    }



    // ======== HELPERS ========


    public static TouchPointer getPointer(int index) {
        // A negative index or an index of 2 or more yields null instead of throwing.
        return MathUtils.isValidIndex(index, pointers.length)
                ? pointers[index]
                : null;
    }
    


    public static float getPrimaryDeltaX() {
        return primary.getDeltaX();
    }
    public static float getPrimaryDeltaY() {
        return primary.getDeltaY();
    }
    
    

    // -------- Raw touch data --------
    
    
    /**
     * Passes the flag to the input settings for the back key.
     * This method is only active when running on the Android platform.
     * 
     * @param catchBack the flag to pass on
     */
    public static void setCatchBackKey(boolean catchBack) {

        if (MainGame.ANDROID_PLATFORM) {
            // On other platforms the flag is dropped.
            Gdx.input.setCatchKey(KeyEvent.KEYCODE_BACK, catchBack);
        }
    }





    // -------- Flags and static getters for primary touch --------



    /**
     * Returns the total distance from the initial touch point 
     * to the release point.
     * 
     * @return Distance in pixels from start to end position
     */
    public static float getPrimaryDistance() {
        return primary.getStartDistance();
    }



    public static float getZoom() {
        return TouchManager.zoom;
    }

    /**
     * This always returns true, so TouchDelegate reports every scroll as handled.
     */
    public static boolean setZoom(float zoom) {
        TouchManager.zoom = zoom;
        return true;
    }

    /**
     * Returns the X-coordinate where the primary touch started.
     *
     * This is the initial screen position where the touch/press occurred,
     * which remains fixed until the next press.
     *
     * @return The starting X-coordinate of the primary touch in pixels
     */
    public static float getPrimaryDownX() {
        return primary.getDownX();
    }

    /**
     * Returns the Y-coordinate where the primary touch started.
     *
     * This is the initial screen position where the touch/press occurred,
     * which remains fixed until the next press.
     *
     * @return The starting Y-coordinate of the primary touch in pixels
     */
    public static float getPrimaryDownY() {
        return primary.getDownY();
    }


    /**
     * Returns the primary press time minus its last release time.
     * 
     * @return Difference in seconds
     */
    public static double getPrimaryPauseBeforePress() {
        return primary.getPauseBeforePress();
    }


    /**
     * Returns how many seconds have passed since the last
     * release time of the primary touch.
     * 
     * @return Elapsed time in seconds
     */
    public static double getPrimaryElapsed() {
        return primary.getElapsedTime();
    }


    /**
     * Returns the horizontal velocity at the time of release.
     * Used to calculate how far content should continue to move.
     * 
     * @return Horizontal velocity in pixels per second
     */
    public static float getPrimaryVelocityX() {
        return primary.getVelocityX();
    }

    /**
     * Returns the vertical velocity at the time of release.
     * Used to calculate how far content should continue to move.
     * 
     * @return Vertical velocity in pixels per second
     */
    public static float getPrimaryVelocityY() {
        return primary.getVelocityY();
    }

    /**
     * Returns the x-coordinate of the primary touch point.
     * 
     * @return The current x-coordinate of the primary touch in pixels
     */
    public static float getPrimaryX() {
        return primary.getX();
    }

    /**
     * Returns the y-coordinate of the primary touch point.
     * 
     *  @return The current y-coordinate of the primary touch in pixels
     */
    public static float getPrimaryY() {
        return primary.getY();
    }


    /**
     * Returns whether the user wants to close the modal or activity.
     * @return true if the ESCAPE key or BACK button is pressed
     */
    public static boolean isExitKeyDown() {
        // Either key counts, which covers desktop Escape and the Android back button.
        return Gdx.input.isKeyPressed(KeyEvent.KEYCODE_ESCAPE)
                || Gdx.input.isKeyPressed(KeyEvent.KEYCODE_BACK);
    }


    // Flags and getters for primary touch
    public static boolean isPrimaryOnTarget(Rect target) {

        boolean is = false;
        TouchPointer touch = primary;

        // This only holds in the frame of the release, and only if the press began no more than
        // MAX_TARGET_PRESS (2 s) earlier, because getPressDuration counts from downTime.
        if (touch.isReleased() && touch.getPressDuration() <= MAX_TARGET_PRESS) {

            // Check if primary tap occurred completely within the rectangle
            boolean startedInside = target.contains(touch.getDownX(), touch.getDownY());
            // Both the down point and the release point must lie in the target, so a drag into or
            // out of it does not count.
            boolean endedInside = target.contains(touch.getX(), touch.getY());
            is = startedInside && endedInside;
        }

        return  is;
    }

    public static boolean isPrimaryDoubleTap() {
        return primary.isDoubleTapped();
    }
    public static boolean isPrimaryHeld() {
        return primary.isHeld();
    }
    public static boolean isPrimaryApartFromLastRelease() {
        // The pause part is downTime minus the previous endTime. After a double tap endTime is 0,
        // so that part equals the raw press time.
        return getPrimaryPauseBeforePress() > DOUBLE_TAP_PAUSE
                || getPrimaryDistance() > MathUtils.scaleByDensity(SWIPE_SLOP);
    }
    public static boolean isPrimaryFlinging() {
        return primary.isFlinging();
    }
    public static boolean isPrimaryDragged() {
        return primary.isDragged();
    }
    public static boolean isPrimaryClicked() {
        return primary.isClicked();
    }



    /**
     * Clears the primary touch motion state.
     * <p>
     * Stops any active flinging for the primary touch point.
     * This is useful when you want to reset motion-related properties without
     * affecting the overall touch state.
     */
    public static void clearPrimaryMotion() {
        primary.clearFling();
    }


    /**
     * Ends the primary touch as consumed (a drag that just ended): its release in this frame no
     * longer counts as a release, tap or click for the checks that follow.
     */
    public static void releasePrimary() {
        primary.clearResult();
        primary.down = false;
    }


    /**
     * Resets or extends the touch cooldown timer.
     * 
     * @param duration Time in seconds before touch input is re-enabled
     * @return The duration value, negative values clamped to 0
     */
    public static double setHoldTime(double duration) {

        final boolean resetIfDone = false;
        return updateHoldTime(duration, resetIfDone);
    }


    /**
     * Updates the hold time for touch input locks.
     * 
     * @param duration Time in seconds to lock touch input
     * @param isForcedReset Whether to force reset ignoring current 
     *      timer state
     * @return The duration value, negative values clamped to 0
     */
    public static double updateHoldTime(
            double duration, boolean isForcedReset) {

        double value = duration < 0 ? 0 : duration;
        // A zero duration clears the timer only when forced or when the timer has already run out.
        // A running lock is never cut short by a plain setHoldTime(0).
        if (value == 0 && (isForcedReset || !isHoldRunning())) {
            holdTime = 0; // Reset or disable lock
        }
        else {
            // A 0.1 s margin is added. For example, lastUpdateTime 10.0 with duration 0.5 gives an
            // end time of 10.6.
            double end = GameClock.lastUpdateTime + value + 0.1;
            // Without a forced reset the lock can only be extended, never shortened.
            holdTime = isForcedReset ? end : Math.max(holdTime, end);
        }

        return value;
    }


    /**
     * Clears the current touch cooldown timer.
     * 
     * Removes any active touch input lock, immediately
     * enabling touch input regardless of hold time settings.
     */
    public static void clearHoldTime() {

        final boolean forceReset = true;
        updateHoldTime(0, forceReset);
    }


    /**
     * Checks if the hold timer is still running.
     * 
     * @return true while the hold time has not passed the last update time
     */
    public static boolean isHoldRunning() {
        // This returns true while the lock is still running, including the exact update time it
        // ends on. updateHoldTime and updateFrame depend on that meaning.
        return holdTime >= GameClock.lastUpdateTime;
    }



    // -------- Pointers Handling --------

    
    /**
     * Forwards a press of the specified pointer at the given coordinates.
     * 
     * @param pointer The pointer index to check
     * @param x The x-coordinate of the pointer
     * @param y The y-coordinate of the pointer
     * @return always true
     */
    public static boolean pressPointer(int pointer, float x, float y) {

        TouchPointer touch = getPointer(pointer);
        // An event for an untracked pointer is swallowed. press itself also always returns true.
        return touch == null || touch.press(x, y);
    }


    /**
     * Forwards a move of the specified pointer to the given coordinates.
     * @param pointer The pointer index to check
     * @param x the x-coordinate of the pointer
     * @param y the y-coordinate of the pointer
     * @return always true
     */
    public static boolean movePointer(int pointer, float x, float y) {

        TouchPointer touch = getPointer(pointer);
        return touch == null || touch.move(x, y);
    }


    /**
     * Forwards a release of the specified pointer at the given coordinates.
     * @param pointer The pointer index to check
     * @param x the x-coordinate of the pointer
     * @param y the y-coordinate of the pointer
     * @return always true
     */
    public static boolean releasePointer(int pointer, float x, float y) {

        TouchPointer touch = getPointer(pointer);
        return touch == null || touch.release(x, y);
    }


    /**
     * @return true if tracking is activated.
     */
    public static boolean isTracking() {
        return tracking;
    }



    /**
     * Checks if the distance between the two held touch points
     * contracted or expanded by at least the swipe threshold.
     * 
     * @param isIn true to check for contraction, false for expansion
     * @param target area that must contain the midpoint of both pointers
     * @return true on the requested distance change
     */
    public static boolean checkPinch(boolean isIn, Rect target) {

        boolean isDone = false;
        TouchPointer touch = primary;

        // Both pointers must be held past their press frame, so a pinch is not judged in the frame
        // its second finger lands.
        if (touch.isHeld() && secondary.isHeld()) {

            // Check if current pinch remains within target area
            float xc = (touch.getX() + secondary.getX()) * 0.5f;
            float yc = (touch.getY() + secondary.getY()) * 0.5f;
            if (target.contains(xc, yc)) {

                // Get initial hypotenuse
                float hypo1 = MathUtils.hypot(
                    touch.getDownX() - secondary.getDownX(),
                    touch.getDownY() - secondary.getDownY());

                // Get current hypotenuse
                float hypo2 = MathUtils.hypot(
                        touch.getX() - secondary.getX(),
                        touch.getY() - secondary.getY());
                // The change in distance is measured in slop units. With a scaled slop of 20, a
                // start gap of 200 and a current gap of 170 give -30 / 20 = -1.5.
                float ratio = (hypo2 - hypo1) / MathUtils.scaleByDensity(SWIPE_SLOP);
                // A ratio of at least one full slop in the requested direction is needed. Smaller
                // changes report neither direction.
                isDone = isIn ? ratio <= -1 : ratio >= 1;
            }
        }

        return isDone;
    }
}
