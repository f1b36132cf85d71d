/*
 * Generic operations to interpolate, blend and measure values of type T.
 */
package app.geom2;

public interface Interpolator<T>
{
    T interpolate(T v, float alpha);

    T blend(T v, float alpha);

    float sizeOf(T v);

    float valueAt(int i);

    float lengthOf(T v);
}
