package viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Camera;

/** A viewport where world coordinates directly correspond to pixel coordinates, regardless of the actual size of the window. It's
 * possible to zoom in and out in the world and to scroll (move the camera). */
public class ScreenViewport extends Viewport {
	/**
	 * World units per pixel.
	 */
	public float zoom = 1f;

	/** Creates a new viewport using a new default camera. */
	public ScreenViewport () {
		this(new OrthographicCamera());
	}

	/** Creates a new viewport using the provided camera. */
	public ScreenViewport (Camera camera) {
		setCamera(camera);
	}

	@Override
	public void update (int screenWidth, int screenHeight, boolean centerCamera) {
		setScreenBounds(0, 0, screenWidth, screenHeight);
		// Example: a 1920x1080 window with zoom 0.5 gives a 960x540 world, so content appears
		// twice as large. A zoom of 0 gives a zero-size world.
		setWorldSize(screenWidth * zoom, screenHeight * zoom);
		apply(centerCamera);
	}

	/** Returns the number of world units per pixel. Default is 1. {@link #setZoom(float)} */
	public float getZoom () {
		return zoom;
	}

	/** Sets the number of world units per pixel. Default is 1. */
	public void setZoom (float zoom) {
		this.zoom = zoom;
	}
}
