// Stands in for libGDX's com.badlogic.gdx.utils.Scaling under the name the viewports use, with
// uppercase constants; each one delegates to libGDX's fit, fill or stretch.
package utils;

import com.badlogic.gdx.math.Vector2;

public class Scaling {
	public static final Scaling FIT = new Scaling(com.badlogic.gdx.utils.Scaling.fit);
	public static final Scaling FILL = new Scaling(com.badlogic.gdx.utils.Scaling.fill);
	public static final Scaling STRETCH = new Scaling(com.badlogic.gdx.utils.Scaling.stretch);

	private final com.badlogic.gdx.utils.Scaling scaling;

	private Scaling (com.badlogic.gdx.utils.Scaling scaling) {
		this.scaling = scaling;
	}

	/** Returns the size of the source scaled to the target. The returned vector is reused by later calls. */
	public Vector2 apply (float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
		return scaling.apply(sourceWidth, sourceHeight, targetWidth, targetHeight);
	}
}
