package viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;

/** Maintains the aspect ratio of the current world width and height by scaling the world to fit the screen (black bars on two
 * sides or black bands above and below). */
public class FitViewport extends ScalingViewport {
	/** Creates a new viewport using a new default camera. */
	public FitViewport (float worldWidth, float worldHeight) {
		// The world size stays fixed; update only resizes the screen bounds and centers them in
		// the window.
		super(Scaling.fit, worldWidth, worldHeight);
	}

	/** Creates a new viewport using the provided camera. */
	public FitViewport (float worldWidth, float worldHeight, Camera camera) {
		super(Scaling.fit, worldWidth, worldHeight, camera);
	}
}
