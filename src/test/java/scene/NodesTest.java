/*
 * Checks that line and shape nodes built with no points have empty vertex arrays, that both give
 * back the points they were built with, and that a color node holds its four components.
 */
package scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import org.junit.Test;

public class NodesTest
{
	@Test
	public void emptyShapesBuildAndGivenValuesAreHeld()
	{
		assertEquals(0, new LineNode().getLine().getVertices().length);
		assertEquals(0, new ShapeNode().getShape().getVertices().length);

		float[] points = {0, 0, 1, 0, 1, 1};
		assertArrayEquals(points, new LineNode(points).getLine().getVertices(), 0);
		assertArrayEquals(points, new ShapeNode(points).getShape().getVertices(), 0);
		assertEquals(new Color(0.1f, 0.2f, 0.3f, 0.4f), new ColorNode(0.1f, 0.2f, 0.3f, 0.4f).getColor());
	}
}
