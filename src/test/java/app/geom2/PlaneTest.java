/*
 * Builds planes from three points and from a normal and a point, then checks which side given
 * points fall on and how far a point lies from a plane.
 */
package app.geom2;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector3;
import org.junit.Test;

public class PlaneTest {
    @Test
    public void placesPointsOnTheirSide() {
        // Counter-clockwise seen from +z: the normal is +z.
        Plane plane = new Plane(new Vector3(0, 0, 0), new Vector3(1, 0, 0), new Vector3(0, 1, 0));
        assertEquals(Plane.PlaneSide.Front, plane.sideOf(3, 4, 5));
        assertEquals(Plane.PlaneSide.Back, plane.sideOf(new Vector3(3, 4, -1)));
        assertEquals(Plane.PlaneSide.OnPlane, plane.sideOf(7, -2, 0));
        // With (0, 2, 0) as the normal, scaled to (0, 1, 0), and the plane through y = 5, the
        // point at y = 7 lies 7 − 5 = 2 in front.
        Plane raised = new Plane(new Vector3(0, 2, 0), new Vector3(0, 5, 0));
        assertEquals(2f, raised.signedDistance(new Vector3(1, 7, 1)), 1e-6f);
    }
}
