/*
 * Adds the gap between two floats, scaled by alpha, to a base value; with alpha 0.5 between 2 and
 * 6 this gives 4.
 */
package util;

public class Interpolation {

    /**
     * Linear interpolation: base plus alpha times the distance from 'from' to 'to'. Callers pass
     * the start value as both from and base, so alpha 0 gives the start and alpha 1 gives 'to'.
     */
    public static float interpolate(float to, float from, float alpha, float base) {
        return base + (to - from) * alpha;
    }
}
