// Stands in for libGDX's ScissorStack.calculateScissors under the name the viewports use
// (drawBorders).
package app.render2;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class BorderRenderer {
	/** Calculates the scissor rectangle in window pixels for the area given in world coordinates, within the given viewport. */
	public static void drawBorders (Camera camera, int viewportX, int viewportY, int viewportWidth, int viewportHeight,
		Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
		ScissorStack.calculateScissors(camera, viewportX, viewportY, viewportWidth, viewportHeight, batchTransform, area, scissor);
	}
}
