package app.geom2;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

/**  <p>A plane with a normal and the distance from the origin along the normal.</p>
 * <p>The plane normal is assumed to be normalized.</p>
 * */
public class Plane implements Serializable
{
    public static final long serialVersionUID = -1240652082930747866L;

    /**
     * Specifies to which side of the plane a point lies.
     */
    public enum PlaneSide
    {
        OnPlane, Back, Front
    }

    /** The normal **/
    public final Vector3 normal = new Vector3();
    /** The distance from origin **/
    public float distance = 0f;

    /** Creates a new plane with a default normal and distance 0 */
    public Plane()
    {
    }

    /** Constructs a new plane by specifying the normal and distance from the origin. */
    public Plane(Vector3 normal, float distance)
    {
        this.normal.set(normal).nor();
        this.distance = distance;
    }

    /** Constructs a new plane from the normal and a point on the plane. The normal does not have to be normalized.*/
    public Plane(Vector3 normal, Vector3 point)
    {
        this.normal.set(normal).nor();
        // Chosen so that normal.dot(p) + distance is zero on the plane; normal (0,1,0) through
        // (0,5,0) gives distance -5.
        distance = -this.normal.dot(point);
    }

    /** Constructs a new plane from the three given points on the plane. */
    public Plane(Vector3 point1, Vector3 point2, Vector3 point3)
    {
        setFromPoints(point1, point2, point3);
    }

    /** Sets the plane normal and distance. */
    public void setNormalAndDistance(float x, float y, float z, float d)
    {
        // The normal is stored as given, not normalized, so signedDistance is only a true distance
        // for unit normals.
        normal.set(x, y, z);
        distance = d;
    }

    /** Set the plane to a plane going through a point and a normal **/
    public void setFromPointAndNormal(float px, float py, float pz, float normalX, float normalY, float normalZ)
    {
        normal.set(normalX, normalY, normalZ);
        distance = -(px * normalX + py * normalY + pz * normalZ);
    }

    public void copyFrom(Plane other)
    {
        normal.set(other.normal);
        distance = other.distance;
    }

    /** Set the plane to a plane going through a point and a normal **/
    public void setFromPointAndNormal(Vector3 point, Vector3 normal)
    {
        // The normal is not normalized here, unlike in the constructors.
        this.normal.set(normal);
        this.distance = -point.dot(normal);
    }

    /**
     * Calculates the plane from the 3 given points.
     */
    public void setFromPoints(Vector3 point1, Vector3 point2, Vector3 point3)
    {
        // Normal is (p1 - p2) x (p2 - p3), so the winding order of the points decides which side
        // is Front. Collinear points give a zero cross product.
        normal.set(point1).sub(point2).crs(point2.x - point3.x, point2.y - point3.y, point2.z - point3.z).nor();
        distance = -point1.dot(normal);
    }

    public PlaneSide sideOf(float x, float y, float z)
    {
        final float dot = normal.dot(x, y, z) + distance;

        // Exact float comparison: only a sum of exactly zero is OnPlane, and nearby points fall to
        // Back or Front.
        if (dot == 0)
            return PlaneSide.OnPlane;
        else if (dot < 0)
            return PlaneSide.Back;
        else
            return PlaneSide.Front;
    }

    /**
     * Returns on which side of the plane the point is.
     */
    public PlaneSide sideOf(Vector3 point)
    {
        final float dist = normal.dot(point) + distance;

        if (dist == 0)
            return PlaneSide.OnPlane;
        else if (dist < 0)
            return PlaneSide.Back;
        else
            return PlaneSide.Front;
    }

    /**
     * @return Whether the plane is facing away from the point given
     */
    public boolean isBehind(Vector3 point)
    {
        // Ignores distance, so this only tests the point's direction against the normal. A
        // perpendicular point counts as behind.
        return normal.dot(point) <= 0;
    }

    /**
     * @return The distance of the given point to the plane.
     */
    public float signedDistance(Vector3 point)
    {
        return normal.dot(point) + distance;
    }

    public Vector3 getNormal() {
        return normal;
    }

    public float getDistance() {
        return distance;
    }

    @Override
    public String toString()
    {
        return normal.toString() + ", " + distance;
    }
}
