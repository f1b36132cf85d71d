package viewport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Scaling;

/**
 * Keeps the world at least minWorldWidth by minWorldHeight and lengthens it in one direction to cover
 * the window, up to the maximum if one is set.
 */
public class ExtendViewport extends Viewport {
	/**
	 * Minimum world size; update never makes the world smaller than this.
	 */
	public float minWorldWidth, minWorldHeight;
	/**
	 * A value of 0 or less means no limit in that direction, since only positive values are
	 * checked.
	 */
	public float maxWorldWidth, maxWorldHeight;

	public Scaling scaling = Scaling.fit;

	/** Creates a new viewport using a new default camera. */
	public ExtendViewport (float worldWidth, float worldHeight) {
		this(worldWidth, worldHeight, 0, 0, new OrthographicCamera());
	}

	/** Creates a new viewport using a new default camera. */
	public ExtendViewport (float worldWidth, float worldHeight, float maxWorldWidth, float maxWorldHeight) {
		this(worldWidth, worldHeight, maxWorldWidth, maxWorldHeight, new OrthographicCamera());
	}

	public ExtendViewport (float worldWidth, float worldHeight, Camera camera) {
		this(worldWidth, worldHeight, 0, 0, camera);
	}

	public ExtendViewport (float worldWidth, float worldHeight, float maxWorldWidth, float maxWorldHeight, Camera camera) {
		this.minWorldWidth = worldWidth;
		this.minWorldHeight = worldHeight;
		this.maxWorldWidth = maxWorldWidth;
		this.maxWorldHeight = maxWorldHeight;
		setCamera(camera);
	}

	@Override
	public void update (int screenWidth, int screenHeight, boolean centerCamera) {
		// Fit min size to the screen.
		float worldWidth = this.minWorldWidth;
		float worldHeight = this.minWorldHeight;
		// Scale the minimum world to the screen first; the extension below only fills what this
		// leaves uncovered.
		Vector2 scaled = scaling.apply(worldWidth, worldHeight, screenWidth, screenHeight);
		int viewportWidth = Math.round(scaled.x);
		int viewportHeight = Math.round(scaled.y);

		// Extend in the short direction.
		if (viewportWidth < screenWidth) {
			// Pixels per world unit, used to turn the added world width back into pixels. Example:
			// if scaling gives 800x480 for an 800x480 world on a 1000x480 screen, ratio is 1,
			// extendWorld is 200 and the world becomes 1000 wide; with maxWorldWidth 900 it stops
			// at 900, leaving 50-pixel bars on each side.
			float ratio = (float)viewportHeight / worldHeight;
			float extendWorld = screenWidth - viewportWidth;
			extendWorld *= worldHeight / viewportHeight;
			if (maxWorldWidth > 0) extendWorld = Math.min(extendWorld, maxWorldWidth - this.minWorldWidth);
			worldWidth += extendWorld;
			viewportWidth += Math.round(extendWorld * ratio);
		}
		// Reads the possibly extended worldWidth, so this branch must stay after the width branch.
		if (viewportHeight < screenHeight) {
			float ratio = (float)viewportWidth / worldWidth;
			float extendWorld = screenHeight - viewportHeight;
			extendWorld *= worldWidth / viewportWidth;
			if (maxWorldHeight > 0) extendWorld = Math.min(extendWorld, maxWorldHeight - this.minWorldHeight);
			worldHeight += extendWorld;
			viewportHeight += Math.round(extendWorld * ratio);
		}

		setWorldSize(worldWidth, worldHeight);
		// Integer division centers the viewport; an odd leftover pixel falls on the right or top.
		setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
		apply(centerCamera);
	}

	public float getMaxWorldHeight () {
		return maxWorldHeight;
	}

	public float getMaxWorldWidth () {
		return maxWorldWidth;
	}

	public float getMinWorldHeight () {
		return minWorldHeight;
	}

	public float getMinWorldWidth () {
		return minWorldWidth;
	}

	/** The largest allowed world height. Irrelevant if 0. */
	public void setMaxWorldHeight (float maxWorldHeight) {
		this.maxWorldHeight = maxWorldHeight;
	}

	/** The largest allowed world width. Irrelevant if 0. */
	public void setMaxWorldWidth (float maxWorldWidth) {
		this.maxWorldWidth = maxWorldWidth;
	}

	/** The smallest allowed world height. */
	public void setMinWorldHeight (float worldHeight) {
		this.minWorldHeight = worldHeight;
	}

	/** The smallest allowed world width. */
	public void setMinWorldWidth (float worldWidth) {
		this.minWorldWidth = worldWidth;
	}

	public void setScaling (Scaling scaling) {
		this.scaling = scaling;
	}
}
