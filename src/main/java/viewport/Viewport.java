package viewport;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.collision.Ray;

/** Tohle je implementaci abstraktne viewport - ten ma camera, a bere ohled ze je na obrazovce (ramecek okna)... */
public abstract class Viewport {
	public Camera camera;
	/**
	 * Pixel bounds in the window, set by setScreenBounds and read by apply and the projection
	 * methods.
	 */
	public int screenX, screenY, screenWidth, screenHeight;
	/**
	 * Size of the camera's view in world units, copied into the camera on apply.
	 */
	public float worldWidth, worldHeight;
	/**
	 * Scratch vector shared by project, toScreenCoordinates and unproject; each call overwrites it.
	 */
	public final Vector3 tmp = new Vector3();

	/** Calls {@link #update(int, int, boolean)} with false. */
	public final void update (int screenWidth, int screenHeight) {
		update(screenWidth, screenHeight, false);
	}

	/** Updates the viewport's screen bounds using the specified window size. The left and bottom of the viewport will be a pixel
	 * offset from the left and bottom of the window.
	 * @param centerCamera If true, the camera position will be changed so that the entire viewport is in view, with the bottom
	 *           left corner of the viewport at the bottom left corner of the window. Seting this to true is necessary after the
	 *           window size changes. */
	public void update (int screenWidth, int screenHeight, boolean centerCamera) {
		// This version keeps the current bounds and world size; subclasses set them before calling
		// apply.
		apply(centerCamera);
	}

	/** Calls {@link #apply(boolean)} with false. */
	public void apply () {
		apply(false);
	}

	/** Configures the GL viewport from the screen bounds and the camera viewport from the world size, then updates the camera.
	 * @param centerCamera If true, the camera position will be set so that the entire virtual screen real estate is in view to
	 *           the app, with the bottom left corner of the viewport at the bottom left corner of the window. This can be used
	 *           for cameras that do not move or rotate, for example a HUD. In this case, after the window size changes, the
	 *           camera needs to be "reset" by making this call. */
	public void apply (boolean centerCamera) {
		// GL gets the pixel bounds and the camera gets the world size; camera.update must come
		// last so its matrices use the new size and position.
		HdpiUtils.glViewport(screenX, screenY, screenWidth, screenHeight);
		camera.viewportWidth = worldWidth;
		camera.viewportHeight = worldHeight;
		if (centerCamera) camera.position.set(worldWidth / 2, worldHeight / 2, 0);
		camera.update();
	}

	/** Transforms the specified point in world coordinates (taken at z = 1) to window coordinates. The y coordinate is not
	 * flipped. The viewport must have been {@link #apply() applied} at least once for the values to be valid.
	 * @param worldCoords Out: x -> screenX; y -> screenY.
	 * @see Camera#project(Vector3) */
	public Vector2 project (Vector2 worldCoords) {
		// The point is passed with z = 1; only x and y are copied back.
		tmp.set(worldCoords.x, worldCoords.y, 1);
		camera.project(tmp, screenX, screenY, screenWidth, screenHeight);
		worldCoords.set(tmp.x, tmp.y);
		return worldCoords;
	}

	/** Using the specified matrix, transforms the specified point in world coordinates to screen coordinates. If the coordinates
	 * represent a point on the viewport, then this will update the screen coordinates 1:1 with the viewport. The viewport must
	 * have been {@link #apply() applied} at least once for the values to be valid. The resulting screen coordinates are y-down,
	 * so screenY should be flipped before being used with OpenGL.
	 * @param worldCoords Out: x -> screenX; y -> screenY.
	 * @see Camera#project(Vector3) */
	public Vector2 toScreenCoordinates (Vector2 worldCoords, Matrix4 transformMatrix) {
		tmp.set(worldCoords.x, worldCoords.y, 0);
		// The matrix transforms the point first; the camera then projects the result.
		tmp.mul(transformMatrix);
		camera.project(tmp, screenX, screenY, screenWidth, screenHeight);
		// Flipped against the full window height, not the viewport height, giving y-down window
		// coordinates.
		tmp.y = Gdx.graphics.getHeight() - tmp.y;
		worldCoords.x = tmp.x;
		worldCoords.y = tmp.y;
		return worldCoords;
	}

	/** Transforms the specified x/y coordinates from world to window coordinates. If the coordinates represent a point on the
	 * viewport, then this will update the screen coordinates 1:1 with the viewport. The viewport must have been
	 * {@link #apply() applied} at least once for the values to be valid.
	 * @param vec Out: x -> screenX; y -> screenY; z ->screenZ.
	 * @return The vec parameter, now holding the viewport coordinates.
	 * @see Camera#project(Vector3) */
	public Vector3 project (Vector3 vec) {
		// Works in place on the given vector; tmp is not used.
		camera.project(vec, screenX, screenY, screenWidth, screenHeight);
		return vec;
	}

	/** Transforms the specified x/y coordinates from window to world coordinates. If the coordinates represent a point on the
	 * viewport, then this will update the world coordinates 1:1 with the viewport. The viewport must have been
	 * {@link #apply() applied} at least once for the values to be valid.
	 * @param screenCoords Out: x -> worldX; y -> worldY
	 * @see Camera#unproject(Vector3) */
	public Vector2 unproject (Vector2 screenCoords) {
		tmp.set(screenCoords.x, screenCoords.y, 1);
		camera.unproject(tmp, screenX, screenY, screenWidth, screenHeight);
		screenCoords.set(tmp.x, tmp.y);
		return screenCoords;
	}

	/** Transforms the specified x/y/z coordinates from window to world coordinates. If the coordinates represent a point on the
	 * viewport, then this will update the world coordinates 1:1 with the viewport. The viewport must have been
	 * {@link #apply() applied} at least once for the values to be valid.
	 * @param screenCoords Out: x -> worldX; y -> worldY
	 * @see Camera#unproject(Vector3) */
	public Vector3 unproject (Vector3 screenCoords) {
		camera.unproject(screenCoords, screenX, screenY, screenWidth, screenHeight);
		return screenCoords;
	}

	/** Calculates the scissor rectangle in window pixels for an area in world coordinates, within the viewport's screen bounds.
	 * @param batchTransform The transform of the batch that draws the area.
	 * @param area The area in world coordinates.
	 * @param scissor Out: the scissor rectangle in window pixels. */
	public void calculateScissors (Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
		ScissorStack.calculateScissors(camera, screenX, screenY, screenWidth, screenHeight, batchTransform, area, scissor);
	}

	/** Returns a ray going from {@link #getCamera() camera} through the screen coordinates.
	 * Use {@link Camera#getPickRay(float, float, float, float, float, float)} for other screen bounds.
	 * @param screenX The x coordinate of the point to unproject into a ray.
	 * @param screenY The y coordinate of the point to unproject into a ray.
	 * @return The ray going from the camera through the screen coordinates. */
	public Ray getPickRay (float screenX, float screenY) {
		// The parameters shadow the fields; this.screenX and this.screenY are the viewport's
		// offset in the window.
		return camera.getPickRay(screenX, screenY, this.screenX, this.screenY, screenWidth, screenHeight);
	}

	/** Returns the width of the left gutter in screen coordinates. */
	public int getLeftGutterWidth () {
		// The bottom-left offset of the viewport is the left gutter width.
		return screenX;
	}

	/** Returns the width of the right gutter in screen coordinates. */
	public int getRightGutterWidth () {
		// Measured against the window width; negative when the bounds extend past the right edge
		// of the window.
		return Gdx.graphics.getWidth() - (screenX + screenWidth);
	}

	/** Returns the x coordinate in screen coordinates of the right gutter. */
	public int getRightGutterX () {
		return screenX + screenWidth;
	}

	/** Returns the screen height that is being used. */
	public int getScreenHeight () {
		return screenHeight;
	}

	/** Returns the screen width that is being used. */
	public int getScreenWidth () {
		return screenWidth;
	}

	/** Returns the height of the bottom gutter in screen coordinates. */
	public int getBottomGutterHeight () {
		// Same value as getScreenY, since y offsets count up from the window's bottom.
		return screenY;
	}

	/** Returns the x in screen coordinates of the screen viewport. */
	public int getScreenX () {
		return screenX;
	}

	/** Returns the y in screen coordinates of the screen viewport. */
	public int getScreenY () {
		return screenY;
	}

	/**
	 * Height of the band above the viewport, from the window height; negative when the viewport
	 * extends past the top.
	 */
	public int getTopGutterHeight () {
		return Gdx.graphics.getHeight() - (screenY + screenHeight);
	}

	public int getTopGutterY () {
		return screenY + screenHeight;
	}

	/** Sets the {@link Camera} used by the viewport. The viewport's world size is not changed, so the aspect ratio may be
	 * distorted. To keep the best fit and aspect ratio, call {@link #update(int, int)} with the current screen width and height
	 * after changing the camera. */
	public void setCamera (Camera camera) {
		// Only the reference changes; the new camera gets its viewport size on the next apply.
		this.camera = camera;
	}

	/** Sets the viewport's world width.
	 * <p>
	 * Note this does not update the viewport. You must call {@link #update(int, int, boolean)}. */
	public void setWorldWidth (float worldWidth) {
		this.worldWidth = worldWidth;
	}

	/** Sets the viewport's world height.
	 * <p>
	 * Note this does not update the viewport. You must call {@link #update(int, int, boolean)}. */
	public void setWorldHeight (float worldHeight) {
		this.worldHeight = worldHeight;
	}

	/** Sets the viewport's world width and height.
	 * <p>
	 * Note this does not update the viewport. You must call {@link #update(int, int, boolean)}. */
	public void setWorldSize (float worldWidth, float worldHeight) {
		// Neither GL nor the camera sees this until apply runs.
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
	}

	/** See {@link #setScreenBounds(int, int, int, int)}. */
	public void setScreenPosition (int x, int y) {
		this.screenX = x;
		this.screenY = y;
	}

	/** See {@link #setScreenBounds(int, int, int, int)}. */
	public void setScreenWidth (int width) {
		this.screenWidth = width;
	}

	/** See {@link #setScreenBounds(int, int, int, int)}. */
	public void setScreenHeight (int height) {
		screenHeight = height;
	}

	/** See {@link #setScreenBounds(int, int, int, int)}. */
	public void setScreenSize (int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	/** Sets the viewport's screen bounds.
	 * <p>
	 * Note this does not update the viewport. You must call {@link #update(int, int, boolean)} or {@link #apply(boolean)}. */
	public void setScreenBounds (int screenX, int screenY, int screenWidth, int screenHeight) {
		this.screenX = screenX;
		this.screenY = screenY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	/** The viewport's camera. */
	public Camera getCamera () {
		return camera;
	}

	/** See {@link #setWorldSize(float, float)}. */
	public float getWorldHeight () {
		return worldHeight;
	}

	/** See {@link #setWorldSize(float, float)}. */
	public float getWorldWidth () {
		return worldWidth;
	}

	/** See {@link #setScreenBounds(int, int, int, int)}. */
	public void setScreenX (int screenX) {
		this.screenX = screenX;
	}

	/** See {@link #setScreenBounds(int, int, int, int)}. */
	public void setScreenY (int screenY) {
		this.screenY = screenY;
	}
}
