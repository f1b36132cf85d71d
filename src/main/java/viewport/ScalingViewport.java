/*
 * Scales the stored world size by a Scaling mode to fit the window, then centers the result there.
 * Each update recomputes the pixel bounds from the mode, world size and camera, so a new mode set
 * with setScaling only takes effect on the next update.
 */
package viewport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;

public class ScalingViewport extends Viewport {
	public Scaling scaling;

	/** Creates a new viewport using a new default camera. */
	public ScalingViewport (Scaling scaling, float worldWidth, float worldHeight) {
		this(scaling, worldWidth, worldHeight, new OrthographicCamera());
	}

	/** Creates a new viewport using the provided camera. */
	public ScalingViewport (Scaling scaling, float worldWidth, float worldHeight, Camera camera) {
		this.scaling = scaling;

		setWorldSize(worldWidth, worldHeight);
		setCamera(camera);
	}

	@Override
	public void update (int screenWidth, int screenHeight, boolean centerCamera) {
		// With Scaling.fit, an 800x480 world in a 1000x1000 window scales by 1.25 to 1000x600, so
		// the viewport sits at (0, 200).
		Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), screenWidth, screenHeight);
		int viewportWidth = Math.round(scaled.x);
		int viewportHeight = Math.round(scaled.y);
		// Center.
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
		apply(centerCamera);
	}

	public Scaling getScaling () {
		return scaling;
	}

	public void setScaling (Scaling scaling) {
		this.scaling = scaling;
	}
}
