/*
 * Builds a sphere with a MeshBuilder and checks its vertex and index counts. It also checks that
 * each vertex lies on the unit sphere with its normal equal to its position, and that every
 * triangle winds counter-clockwise seen from outside.
 */
package app.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder;
import com.badlogic.gdx.math.Vector3;
import org.junit.Test;

public class SphereBuilderTest {
    @Test
    public void buildsClosedOutwardFacingSphere() {
        MeshBuilder builder = new MeshBuilder();
        builder.begin(Usage.Position | Usage.Normal | Usage.TextureCoordinates, GL20.GL_TRIANGLES);
        // Sizes of 2 on each axis give a radius of 1, which the length checks below require.
        SphereBuilder.buildSphere(builder, 2, 2, 2, 4, 3);
        // 4 rows of 5 vertices; the two cap rows are 4 triangles each, the middle band 4 quads.
        assertEquals(20, builder.getNumVertices());
        assertEquals(4 * 3 + 4 * 6 + 4 * 3, builder.getNumIndices());
        // Each vertex takes 8 floats: position, normal and two texture coordinates, in that order.
        float[] v = new float[20 * 8];
        short[] index = new short[48];
        builder.getVertices(v, 0);
        builder.getIndices(index, 0);
        // The first vertex is at the top, y = 1, and the last, index 19, is at the bottom.
        assertEquals(1f, v[1], 1e-6f);
        assertEquals(-1f, v[19 * 8 + 1], 1e-6f);
        for (int i = 0; i < 20; i++) {
            Vector3 p = new Vector3(v[i * 8], v[i * 8 + 1], v[i * 8 + 2]);
            assertEquals(1f, p.len(), 1e-5f);
            assertTrue(p.epsilonEquals(v[i * 8 + 3], v[i * 8 + 4], v[i * 8 + 5], 1e-5f));
        }
        for (int t = 0; t < 48; t += 3) {
            Vector3 a = position(v, index[t]), b = position(v, index[t + 1]), c = position(v, index[t + 2]);
            // The centre is summed before sub changes b and c in place; a positive dot product
            // means the face normal points away from the origin.
            Vector3 centre = new Vector3(a).add(b).add(c);
            assertTrue(b.sub(a).crs(c.sub(a)).dot(centre) > 0);
        }
    }

    private static Vector3 position(float[] v, int i) {
        return new Vector3(v[i * 8], v[i * 8 + 1], v[i * 8 + 2]);
    }
}
