// Stands in for libGDX's HdpiUtils.glViewport under the name the viewports use (set).
package gl;

import com.badlogic.gdx.graphics.glutils.HdpiUtils;

public class GlViewport {
	/** Sets the GL viewport, given in logical pixels. */
	public static void set (int x, int y, int width, int height) {
		HdpiUtils.glViewport(x, y, width, height);
	}
}
