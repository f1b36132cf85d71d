/*
 * Checks each viewport type's update on an 800x480 window, covering the GL viewport, the screen
 * bounds and the camera's world size, then FitViewport's mapping between world and screen. The
 * Graphics proxy answers 800 to any method ending in Width and 480 to the rest. The GL proxy
 * copies the first four arguments of every call into glViewport.
 */
package viewport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class ViewportTest {
	final int[] glViewport = new int[4];

	/** Asserts screen bounds (x, y, width, height) and world size after update on an 800x480 window. */
	void check (Viewport viewport, int x, int y, int width, int height, float worldWidth, float worldHeight) {
		viewport.update(800, 480, true);
		assertArrayEquals(new int[] {x, y, width, height}, glViewport);
		assertArrayEquals(new int[] {x, y, width, height},
			new int[] {viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight()});
		assertEquals(worldWidth, viewport.camera.viewportWidth, 0.01f);
		assertEquals(worldHeight, viewport.camera.viewportHeight, 0.01f);
	}

	@Test
	public void updateSetsBoundsAndWorldAndMapsBetweenWorldAndScreen () {
		GdxNativesLoader.load();
		Gdx.graphics = (Graphics)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Graphics.class},
			(proxy, method, args) -> method.getName().endsWith("Width") ? 800 : 480);
		Gdx.gl = (GL20)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
			for (int i = 0; i < 4; i++)
				glViewport[i] = (Integer)args[i];
			return null;
		});
		// Fill scales by 2 to 800x800 and centers it, so y = (480 - 800) / 2 = -160.
		check(new FillViewport(400, 400), 0, -160, 800, 800, 400, 400);
		check(new StretchViewport(400, 400), 0, 0, 800, 480, 400, 400);
		// Extend keeps height 400 and widens to the screen's aspect: 400 * 800 / 480 = 666.67.
		check(new ExtendViewport(400, 400), 0, 0, 800, 480, 666.67f, 400);
		ScreenViewport screen = new ScreenViewport();
		screen.setZoom(0.5f);
		check(screen, 0, 0, 800, 480, 400, 240);
		FitViewport fit = new FitViewport(400, 400);
		// Fit scales by 1.2 to 480x480 and centers it, leaving (800 - 480) / 2 = 160 on each side.
		check(fit, 160, 0, 480, 480, 400, 400);
		assertEquals(160, fit.getRightGutterWidth());

		// Screen y runs down, so screen (160, 0) is the fitted area's top-left corner, which is
		// world (0, 400).
		assertEquals(new Vector2(0, 400), fit.unproject(new Vector2(160, 0)));
		assertEquals(new Vector2(160, 480), fit.project(new Vector2(0, 400)));
		assertEquals(new Vector2(160, 0), fit.toScreenCoordinates(new Vector2(0, 400), new Matrix4()));
		Ray ray = fit.getPickRay(400, 240);
		assertEquals(200, ray.origin.x, 0.01f);
		assertEquals(200, ray.origin.y, 0.01f);
		assertEquals(-1, ray.direction.z, 0.01f);
	}
}
