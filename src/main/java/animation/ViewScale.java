/*
 * Keeps the orthographic camera and the scale values derived from HUD and screen size, all
 * recomputed by update, which returns early while the HUD has no area. pixelScale maps a 1024-wide
 * reference onto the HUD width, and baseSize is a tenth of an inch in pixels. compact marks
 * Android phones whose diagonal is under 21 inches.
 */
package animation;

import app.geom.MathUtils;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.ai.MainGame;

public class ViewScale
{
	public OrthographicCamera camera;
	public float pixelScale;
	public float inversePixelScale;
	public float baseSize;
	public float scaledBaseSize;
	public boolean compact;

	public ViewScale()
	{
		camera = new OrthographicCamera();
		pixelScale = 1;
		inversePixelScale = 1;
		baseSize = 1;
		scaledBaseSize = 1;
		compact = false;
	}

	public static ViewScale current()
	{
		return MainGame.instance().stage;
	}

	public void update()
	{
		if (MainGame.hudBounds.width <= 0 || MainGame.hudBounds.height <= 0)
		{
			return;
		}

		// A 2048-wide HUD gives pixelScale 2 and inversePixelScale 0.5.
		pixelScale = MainGame.hudBounds.width / 1024f;
		inversePixelScale = 1 / pixelScale;
		baseSize = Gdx.graphics.getPpiX() * 0.1f;
		scaledBaseSize = baseSize * inversePixelScale;
		Gdx.graphics.getPpiX();
		float screenHeightInches = MainGame.screenBounds.height / Gdx.graphics.getPpiY();
		float diag = MathUtils.hypot(MainGame.hudBounds.width / Gdx.graphics.getPpiX(), screenHeightInches);
		compact = MainGame.ANDROID_PLATFORM && !MainGame.platformHooks.isTablet() && !MainGame.platformHooks.isDesktop() && diag < 21;
		camera.setToOrtho(false, MainGame.screenBounds.width, MainGame.screenBounds.height);
		// Moves the camera to the origin, so world (0, 0) is the screen center.
		camera.position.set(0, 0, 0);
		camera.update();

		Batch batch = MainGame.instance().batch;
		if (batch != null) batch.setProjectionMatrix(camera.combined);
	}
}
