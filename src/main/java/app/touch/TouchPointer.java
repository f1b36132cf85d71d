package app.touch;

import app.geom.GameClock;
import app.geom.MathUtils;

/**
* Tracks the state of a single touch point on the screen.
* 
* This class monitors a finger touch from initial contact
* through movement and release, and calculates various
* metrics including:
*  - position, 
*  - movement delta, 
*  - velocities, 
*  - distances, 
*  - and timings.
* 
* It provides touch gesture data 
* for input processing, including support for
* tap detection, drag operations, flinging motions,
* and inertia-based scrolling effects. It works
* in conjunction with TouchManager to implement
* gesture recognition.
*/
public class TouchPointer {

    /**
     * A value of 0 means no sample is pending. updateHistory promotes the pending sample into
     * prevX/prevY and lastTime.
     */
    public double sampleTime; // Time of the pending history sample
    public float prevX, prevY, sampleX, sampleY; // Finger Position history
    public float x, y; // Current on-going position (local coords)

    public float deltaX, deltaY; // Drag motions within cycle
    public float velocityX, velocityY; // For post-fling animation calculations

    public double lastTime; // Previously measured time
    public float downX, downY; // Finger position when initially touched
    public float endX, endY; // Finger position when finally released
    public double downTime; // Initial press time in seconds
    /**
     * Because this is 0 after a double tap, getPauseBeforePress and getElapsedTime for the next
     * press count from clock zero.
     */
    public double endTime; // Release time in seconds, 0 after a double tap

    // Touch state flags
    public boolean down; // Currently touching the screen
    /**
     * Set by press and cleared by clearResult, so its lifetime depends on when the frame is reset.
     */
    public boolean pressed; // Can be true for exactly one frame
    public boolean released; // Released, until cleared for the next frame

    public boolean clicked; // Held still past TAP_CLICK_LIMIT
    public boolean moved; // Held too long or moved too far for a tap
    public boolean dragged; // Set when the pointer first counts as moved
    public boolean clickDone; // Click already detected for this press
    public boolean doubleTapped; // Short tap starting soon after and near the previous release
    public boolean tapped; // Released near the down position within MAX_TAP_SPAN
    public boolean flinging; // User ended drag with velocity at release time

    /**
     * Samples are taken at least 0.1 s apart, so the release velocity spans roughly the last 0.1
     * to 0.2 s of movement.
     */
    final public static double SAMPLE_INTERVAL = 0.10d; // Min seconds between history samples
    /**
     * A fling lasts this many seconds before its velocity reaches zero.
     */
    final public static double FLING_DECAY = 1.20d; // for inertial scrolling

    
    

    public TouchPointer() {
        reset();
    }

    
    
    /**
     * Handles a press/touch event at the specified coordinates.
     * Initializes tracking for a new touch; a press while already
     * down releases the touch point instead.
     *
     * @param x The x-coordinate of the touch event
     * @param y The y-coordinate of the touch event
     * @return always true
     */
    public boolean press(float x, float y) {

        // Presses are ignored while the released flag is still set, that is until clearResult
        // runs. A press while already down is treated as a release.
        if (!released) {
            if (down) {
                release(x, y);
            }
            else {
                pressed = true;
                down = true;
                downTime = GameClock.now();

                lastTime = downTime;
                
                // Update positions for half-press:
                downX = this.x = prevX = Math.round(MathUtils.toLocalX(x));
                // Down, current and previous positions start equal, so the first velocity sample
                // is measured from the down point.
                downY = this.y = prevY = Math.round(MathUtils.toLocalY(y));
                
                // With sampleTime at 0 and lastTime at downTime, the first history sample is
                // recorded 0.1 s after the press.
                sampleTime = sampleX = sampleY = 0; // Reset Sample
                flinging = moved = clickDone = false; // Reset Flags
                velocityY = velocityX = deltaY = deltaX = 0; // Reset Velocities
            }
        }

        return true;
    }
    
    
    
    /**
     * Handles a move event at the specified coordinates.
     * Updates tracking for an existing touch point as it moves across the screen,
     * or starts a press if the touch point is not down.
     *
     * @param x The x-coordinate of the move event
     * @param y The y-coordinate of the move event
     * @return always true
     */
    public boolean move(float x, float y) {

        // Moves after a release are ignored until clearResult. A move while up starts a press at
        // that point instead.
        if (!released) {
            if (!down) {
                press(x, y);
            }
            else {
                // Update positions:
                float x0 = Math.round(MathUtils.toLocalX(x));
                float y0 = Math.round(MathUtils.toLocalY(y));

                // Calculate Drag as difference from previous position:
                deltaX += x0 - this.x;
                // Deltas add up over every move in a frame and are zeroed only by clearResult.
                deltaY += y0 - this.y;

                // Update current position:
                this.x = x0;
                this.y = y0;
            }
        }

        return true;
    }
    
    
    
    /**
     * Handles a release event at the specified coordinates.
     * Finalizes tracking for a touch point, determining whether
     * the interaction was a tap, double tap, or a drag.
     *
     * @param x The x-coordinate of the release event
     * @param y The y-coordinate of the release event
     * @return always true
     */
    public boolean release(float x, float y) {

        boolean result = true;
        if (!released) {

            // Update Button state
            move(x, y);
            // move runs first so the release point lands in x/y and the deltas. On a pointer that
            // was not down, that move triggers press, so a lone release still yields a press and
            // release at the same spot.
            released = true;
            down = false;
            
            // Update Press Time and position tracking for flinging:
            updateHistory();
            // This holds when the pointer ends within TAP_SLOP of its down point and the press
            // began at most 0.4 s ago.
            tapped = getDistanceFromDown() <= MathUtils.scaleByDensity(TouchManager.TAP_SLOP)
                    && getPressDuration() <= TouchManager.MAX_TAP_SPAN;  // Resting before releasing
            // endX/endY are assigned only below, so getStartDistance here measures from the new
            // down point to the previous release point. getPauseBeforePress is the gap since
            // the previous release.
            doubleTapped = tapped // Pressed soon after and near the previous release
                    && getPauseBeforePress() <= TouchManager.TAP_CLICK_LIMIT
                    && getStartDistance() <= MathUtils.scaleByDensity(TouchManager.SWIPE_SLOP);
            // A double tap stores 0 rather than the release time.
            endTime = !doubleTapped ? GameClock.now() : 0; // On actual move
            
            // Set initial fling velocity for flinged content
            endX = this.x;
            endY = this.y;
            
            // Only a pointer that counted as moved and was not a double tap gets a fling velocity.
            if (moved && !doubleTapped) {
                
                // Calculate the time since the last history sample:
                double interval = endTime - lastTime;
                // A zero or negative interval leaves the velocity at 0 and flinging unset.
                if (interval > 0) {

                    // Calculate the velocity in pixels per second:
                    velocityX = MathUtils.scaleByZoom(1) * (this.x - prevX) / (float)interval;
                    velocityY = MathUtils.scaleByZoom(1) * (this.y - prevY) / (float)interval;

                    flinging = true;
                }
            }
        }

        return result;
    }
    

    
    /**
     * Updates the movement history for the touch pointer.
     * Tracks the position and time at regular intervals to allow for velocity calculation
     * and distinction between taps and drags.
     */
    public final void updateHistory() {
        
        // History keeps updating during the release frame, so release() can capture the final
        // sample.
        if (down || released) {
            
            double current = GameClock.now();
            // The pending sample is promoted once it is at least 0.1 s old. The sampleTime >
            // downTime test skips the 0 that marks no sample.
            if (sampleTime > downTime && current - sampleTime >= SAMPLE_INTERVAL) {
                
                // Copy Previous Sample position:
                lastTime = sampleTime; // new lastTime set to end of old sampleTime
                prevX = sampleX;
                prevY = sampleY;

                // Reset Press Time and allow its recording:
                sampleTime = 0f;
            }

            // A new sample is recorded 0.1 s after the promoted one. Right after a promotion both
            // steps can run in the same call.
            if (lastTime > sampleTime && current - lastTime >= SAMPLE_INTERVAL) {

                // Record Current Sample position
                sampleTime = current;
                sampleX = x;
                sampleY = y;
            }
        }
    }
    
    
    // -------- Getters at the current state time------


    public float getDeltaX() {
        return deltaX;
    }

    public float getDeltaY() {
        return deltaY;
    }

    public float getStartDistance() {
        // This is only meaningful after a release, once endX/endY hold this touch's end point.
        return MathUtils.hypot(downX - endX, downY - endY);
    }

    /**
     * Returns the distance from the position of down press.
     * @return the distance, or 0 when the pointer is neither down nor released
     */
    public final float getDistanceFromDown() {

        float distance = 0f;
        if (down || released) {
            distance = MathUtils.hypot(x - downX, y - downY);
        }

        return distance;
    }


    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }
    
    
    /**
     * Returns the press time minus the last release time.
     * @return Difference in seconds
     */
    public double getPauseBeforePress() {
        // This is the gap from the previous release to this press, not the length of the current
        // press.
        return downTime - endTime;
    }


    /**
     * Returns how many seconds have passed since the last
     * release time.
     *
     * @return Elapsed time in seconds
     */
    public double getElapsedTime() {
        return GameClock.now() - endTime;
    }
    
    
    /**
     * Returns how many seconds has passed since the current press period started 
     *      (currently in progress or not).
     * Returns 0 if no press event is active
     * @return Time elapsed since touch press, or 0 when neither down nor released
     */
    public double getPressDuration() {
        double time = 0d;
        if (down || released) {
            time = GameClock.now() - downTime;
        }
        return time;
    }

    /**
     * Returns the horizontal velocity at the time of release.
     * Used to calculate how far content should continue to move.
     *
     * @return Horizontal velocity in pixels per second
     */
    public float getVelocityX() {
        return velocityX;
    }

    
    
    /**
     * Returns the vertical velocity at the time of release.
     * Used to calculate how far content should continue to move.
     * 
     * @return Vertical velocity in pixels per second
     */
    public float getVelocityY() {
        return velocityY;
    }


    
    /**
     * @return the x-coordinate of the pointer
     */
    public float getX() {
        return x;
    }

    
    
    /**
     * @return the y-coordinate of the pointer
     */
    public float getY() {
        return y;
    }


    
    /**
     * Resets the touch pointer to its initial state.
     * Clears timing information and flags.
     */
    public void reset() 
    {
        // Times:
        downTime = sampleTime = lastTime = endTime = 0d;
        
        // on-going gesture flags:
        flinging = doubleTapped = tapped = clickDone = false;
        clicked = moved = dragged = false;
        
        // on-going or final state flags:
        released = down = pressed = false;
    }




    // -------- Touch State Flags --------

    /**
     * @return true if the pointer was double tapped.
     */
    public boolean isDoubleTapped()  {
        return doubleTapped;
    }

    /**
     * @return true if the pointer is down and past the frame it was pressed in.
     */
    public boolean isHeld()  {
        // The pointer must be down and past the frame it was pressed in.
        return down && !pressed;
    }

    /**
     * @return true if the pointer requires animation.
     */
    public boolean isFlinging()  {
        return flinging;
    }

    /**
     * @return true if the pointer was flagged as dragged.
     */
    public boolean isDragged()  {
        return dragged;
    }

    /**
     * @return true if the pointer was clicked.
     */
    public boolean isClicked()  {
        return clicked;
    }

    /**
     * @return true if the pointer was flagged as tapped.
     */
    public boolean isTapped()  {
        return tapped;
    }

    /**
     * @return true if the pointer went down in this frame.
     */
    public boolean isPressed()  {
        return pressed;
    }

    /**
     * @return true if the pointer was released.
     */
    public boolean isReleased()  {
        return released;
    }


    /**
     * @return true while the pointer is down.
     */
    public boolean isDown()  {
        return down;
    }
    
    
    // -------- Flag Handling Methods --------

    /**
     * Clears flags resulting from move or release events.
     * This allows transitioning to the next stage of touch tracking.
     */
    public void clearResult() {
        // down and moved survive this call, so a held pointer keeps its drag state across frames.
        doubleTapped = tapped = clicked = dragged = false;
        released = pressed = false;
        deltaX = deltaY = 0;
    }
    
    
    
    /**
     * Updates the touch pointer state based on current timing and movement.
     * Checks for state changes such as click detection and fling animation.
     */
    public void updateState() {
        
        // History is refreshed first so the click and drag tests below see current timings.
        updateHistory();
            
        // Click stage detection (window ends at 0.66 seconds):
        if (down && !clickDone && getDistanceFromDown() <= MathUtils.scaleByDensity(TouchManager.SWIPE_SLOP)
                && MathUtils.isInRangeDouble(getPressDuration(), TouchManager.TAP_CLICK_LIMIT,
                0.66)) {
            // A click requires the pointer to stay within SWIPE_SLOP while its press duration is
            // between 0.6 and 0.66 s. clickDone stops a repeat for the same press. If no frame
            // lands in that 0.06 s window, no click is flagged.
            clickDone = clicked = true;
        }
        
        // Detect Drag event:
        if (down && !moved && (getPressDuration() > TouchManager.MAX_TAP_SPAN
                || getDistanceFromDown() > MathUtils.scaleByDensity(TouchManager.TAP_SLOP))) {
            // moved lasts until the next press, while dragged is cleared each frame, so dragged
            // marks only the first frame of a drag.
            moved = dragged = true;
        }
        
        // Fling/Inertial Scrolling Animation:
        if (flinging) {

            // As the time goes on, decay velocity:
            double releaseTime = GameClock.now() - endTime;
            // For example, 0.6 s after release, elapsed is 0.5 and decay is 0.5. The factor
            // multiplies the already decayed velocity each frame, so the slowdown compounds.
            float elapsed = (float)(MathUtils.clampToMaxDouble(releaseTime, FLING_DECAY) / FLING_DECAY);
            float decay = 1f - elapsed;

            velocityX *= decay;
            velocityY *= decay;

            // Only an exact zero ends the fling. That happens once the clamped release time
            // reaches FLING_DECAY.
            if (decay == 0f) {
                flinging = false;
            }
        }
    }
    
    

    // -------- MISC Methods --------
    
    /**
     * Stops any active flinging
     */
    public void clearFling() {
        flinging = false;
        // Velocities are zeroed as well, so getPrimaryVelocityX/Y read 0 afterwards.
        velocityY = velocityX = 0;
    }
}
