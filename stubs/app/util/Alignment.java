package app.util;

import com.badlogic.gdx.utils.Align;

/**
 * Stands in for libGDX's Align under its renamed name; the isLeft, isRight, isTop, isBottom,
 * isCenterVertical and isCenterHorizontal checks are Align's own.
 */
public class Alignment extends Align {
}
