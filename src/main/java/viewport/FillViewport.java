package viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;

/** Maintains the source aspect ratio by filling the screen in one direction and cropping the other direction. */
public class FillViewport extends ScalingViewport {
	/** Creates a new viewport using a new default camera. */
	public FillViewport (float worldWidth, float worldHeight) {
		// The scaled size can be larger than the window, so the screen bounds may start at a
		// negative x or y.
		super(Scaling.fill, worldWidth, worldHeight);
	}

	/** Creates a new viewport using the provided camera. */
	public FillViewport (float worldWidth, float worldHeight, Camera camera) {
		super(Scaling.fill, worldWidth, worldHeight, camera);
	}
}
