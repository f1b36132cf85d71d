/*
 * Animates a fixed number of float channels from start to end values, timed by
 * GameClock.lastUpdateTime. A configure method stores the endpoints, easing, duration and repeat
 * settings, stamps the start time and marks the tween started. Each update call turns elapsed time
 * into progress, applies the easing curve and writes each channel's value, computed by lerp, into
 * currentValues. Repeats and reversed passes are handled in getProgress, and update stops the
 * tween once every repeat has elapsed. getValue and getValueAt only return what the last update
 * computed.
 */
package animation;

import app.geom.Debug;
import app.geom.GameClock;
import app.geom.MathUtils;
import util.Interpolation;

public class Tween {

    public enum Easing {BINARY, LINEAR, IN_QUAD, OUT_QUAD, IN_OUT_QUAD, OUT_BACK;

        public static Easing[] all() {
            return new Easing[]{BINARY, LINEAR, IN_QUAD, OUT_QUAD, IN_OUT_QUAD, OUT_BACK};
        }
    }

    /**
     * All three arrays have the constructor's length; configure2D and configure4D write indices up
     * to 1 and 3, so they need at least that many dimensions.
     */
    public final float[] startValues, endValues, currentValues;
    /**
     * Number of passes before the tween finishes; zero or a negative value means isFinished never
     * turns true and the progress keeps cycling.
     */
    public int repeatCount;
    public double duration;
    public boolean started, reverse, uniform;
    public double startTime;
    public Easing easing;

    public Tween(int dimensions) {
        startValues = new float[dimensions];
        endValues = new float[dimensions];
        currentValues = new float[dimensions];
        // A new tween stays unstarted until one of the configure methods runs.
        stop();
    }

    public static float lerp(float a, float b, float ratio) {
        return Interpolation.interpolate(b, a, ratio, a);
    }

    public Tween start() {
        started = true;
        return this;
    }

    public Tween linearTo(double duration, float from, float to) {
        return easeTo(Easing.LINEAR, duration, from, to);
    }

    public Tween linearTo2D(double duration, float fromX, float toX, float fromY, float toY) {
        return easeTo2D(Easing.LINEAR, duration, fromX, toX, fromY, toY);
    }

    public Tween linearTo4D(double duration, float fromX, float toX, float fromY, float toY, float fromZ, float toZ, float fromW, float toW) {
        return easeTo4D(Easing.LINEAR, duration, fromX, toX, fromY, toY, fromZ, toZ, fromW, toW);
    }

    /**
     * Runs a single pass (repeatCount 1) without reversing.
     */
    public Tween easeTo(Easing easing, double duration, float from, float to) {
        return configure1D(easing, 1, false, duration, from, to);
    }

    public Tween easeTo2D(Easing easing, double duration, float fromX, float toX, float fromY, float toY) {
        return configure2D(easing, 1, false, duration, fromX, toX, fromY, toY);
    }

    public Tween easeTo4D(Easing easing, double duration, float fromX, float toX, float fromY, float toY, float fromZ, float toZ, float fromW, float toW) {
        return configure4D(easing, 1, false, duration, fromX, toX, fromY, toY, fromZ, toZ, fromW, toW);
    }

    public final Tween configure(Easing easing, int repeatCount, boolean reverse, double duration) {
        // Flooring the duration at 0.0001 keeps the divisions in getProgress from dividing by
        // zero, and it also turns negative durations positive.
        duration = Math.max(duration, 0.0001f);
        this.easing = easing;
        this.repeatCount = repeatCount;
        this.reverse = reverse;
        this.duration = duration;
        // Progress counts from the clock's most recent update; a delay call made after this pushes
        // the start later.
        this.startTime = GameClock.lastUpdateTime;
        // uniform: every dimension shares the first one's start and end values, so only index 0 is computed
        this.uniform = true;
        for (int i = 1; i < startValues.length; i++) {
            if (startValues[i] != startValues[0] || endValues[i] != endValues[0]) {
                this.uniform = false;
                break;
            }
        }
        return start();
    }

    public Tween configure1D(Easing easing, int repeatCount, boolean reverse, double duration, float from, float to) {
        setValues(0, from, to);
        return configure(easing, repeatCount, reverse, duration);
    }

    public Tween configure2D(Easing easing, int repeatCount, boolean reverse, double duration, float fromX, float toX, float fromY, float toY) {
        setValues(0, fromX, toX);
        setValues(1, fromY, toY);
        return configure(easing, repeatCount, reverse, duration);
    }

    public Tween configure4D(Easing easing, int repeatCount, boolean reverse, double duration, float fromX, float toX, float fromY, float toY, float fromZ, float toZ, float fromW, float toW) {
        setValues(0, fromX, toX);
        setValues(1, fromY, toY);
        setValues(2, fromZ, toZ);
        setValues(3, fromW, toW);
        return configure(easing, repeatCount, reverse, duration);
    }

    /**
     * The loop runs over this tween's length, so the source needs at least as many dimensions as
     * this tween.
     */
    public Tween copyFrom(Tween tween) {
        this.started = tween.started;
        this.easing = tween.easing;
        this.repeatCount = tween.repeatCount;
        this.reverse = tween.reverse;
        this.startTime = tween.startTime;
        this.duration = tween.duration;
        this.uniform = tween.uniform;
        for (int i = 0; i < startValues.length; i++) {
            startValues[i] = tween.startValues[i];
            endValues[i] = tween.endValues[i];
            currentValues[i] = tween.currentValues[i];
        }
        return this;
    }

    public Tween stop() {
        this.started = false;
        return this;
    }

    /**
     * Maps progress t through the chosen curve; OUT_BACK overshoots before it settles, e.g. t=0.8
     * gives 0.04*(2.70158*-0.2+1.70158)+1 ≈ 1.046.
     */
    public final float easedProgress() {
        float t = getProgress();
        switch (easing) {
            case LINEAR:
                return t;
            case BINARY:
                return t < 0.5f ? 0f : 1f;
            case IN_QUAD:
                return t * t;
            case OUT_QUAD:
                return -t * (t - 2f);
            case IN_OUT_QUAD:
                // Doubling t splits the curve at 0.5 into an ease-in half and an ease-out half;
                // e.g. t=0.75 becomes 1.5, then 0.5, giving -0.5*(0.5*-1.5-1)=0.875.
                if ((t *= 2f) < 1f) return 0.5f * t * t;
                --t;
                return -0.5f * (t * (t - 2f) - 1f);
            case OUT_BACK:
                t -= 1f;
                return t * t * (2.70158f * t + 1.70158f) + 1f;
        }
        Debug.fatal("Unknown easing function.");
        return 0f;
    }

    public double getStartTime() {
        return startTime;
    }

    public float getStartValue(int index) {
        return startValues[index];
    }

    public final float getProgress() {
        // Before startTime, for example during a delay, progress stays at 0.
        if (GameClock.lastUpdateTime < startTime) return 0f;
        // Counts the whole passes done so far; e.g. startTime 10, duration 2 and clock 15 give 2
        // passes, and the time left for the current pass is (15-14)/2=0.5.
        int replayCount = (int) ((GameClock.lastUpdateTime - startTime) / duration);
        if (0 < repeatCount) {
            replayCount = Math.min(replayCount, repeatCount);
            // all passes done: a reversing tween that ran an even number of passes ends back at the start
            if (replayCount == repeatCount) return reverse && replayCount % 2 == 0 ? 0f : 1f;
        }
        final float localProgress = MathUtils.clampToMaxFloat((float) ((GameClock.lastUpdateTime - (startTime + replayCount * duration)) / duration), 1f);
        // When reverse is set, odd-numbered passes run backwards, so the motion goes back and
        // forth.
        return reverse && replayCount % 2 == 1 ? 1f - localProgress : localProgress;
    }

    public float getValue() {
        return currentValues[0];
    }

    public float getValueAt(int index) {
        // When uniform is set only slot 0 is updated, so every index reads that slot.
        return currentValues[uniform ? 0 : index];
    }

    public boolean isFinished() {
        // Finishes only when repeatCount is positive and the clock has reached the end of the last
        // pass; e.g. start 10, duration 2 and repeatCount 3 finish at 16.
        return started && 0 < repeatCount && startTime + repeatCount * duration <= GameClock.lastUpdateTime;
    }

    public boolean isStarted() {
        return started;
    }

    public final void setValues(int index, float startValue, float endValue) {
        startValues[index] = startValue;
        endValues[index] = endValue;
    }

    public Tween delay(double delay) {
        // Moves only the start time; configure resets startTime, so call this after configure.
        startTime += delay;
        return this;
    }

    public Tween offset(int index, float offset) {
        // Shifts one channel's start, current and end values together without restarting the
        // animation.
        startValues[index] += offset;
        currentValues[index] += offset;
        endValues[index] += offset;
        return this;
    }

    public Tween update() {
        final float delta = easedProgress();
        // Computes only index 0 when uniform is set, because every channel shares the same
        // endpoints.
        for (int i = 0; i < (uniform ? 1 : currentValues.length); i++) {
            currentValues[i] = lerp(startValues[i], endValues[i], delta);
        }
        // Stopping after the final pass leaves currentValues at the last computed values, and
        // isStarted then reports false.
        if (isFinished()) stop();
        return this;
    }
}
