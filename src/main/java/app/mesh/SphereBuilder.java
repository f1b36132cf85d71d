/*
 * Builds an ellipsoid, or a section of one bounded by angles around and from top to bottom, into a
 * MeshPartBuilder as vertices with position, normal and UV. Vertices are made row by row from the
 * starting vertical angle, with divisionsU + 1 vertices per row. A small ring buffer of recent
 * vertex indices lets each new vertex close a shape with the row above. When a section reaches a
 * pole, the rows touching the pole are joined with triangles instead of quads. The static scratch
 * objects are reused by every call, so calls must not overlap.
 */
package app.mesh;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BaseShapeBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ShortArray;

public class SphereBuilder extends BaseShapeBuilder {

	/**
	 * Ring buffer holding the indices of the previous row and of the current row so far.
	 */
	public static final ShortArray tmpIndices = new ShortArray();

	public static final Matrix3 tempMatrix = new Matrix3();

	public static void buildSphere(
			final MeshPartBuilder meshPartBuilder, final float width, final float height, final float depth, final int divisionsU, final int divisionsV) {
		// Full range: 0 to 360 degrees around, and 0 to 180 degrees from top to bottom.
		buildSphereSection(meshPartBuilder, width, height, depth, divisionsU, divisionsV, 0f, 360f, 0f, 180f);
	}

	public static void buildSphereSection(
			final MeshPartBuilder meshPartBuilder,
			final float width, final float height, final float depth,
			final int divisionsU, final int divisionsV,
			final float angleFrom, final float angleTo,
			final float angleVFrom, final float angleVTo) {
		// Passes an identity matrix from the base class, so positions stay in model space.
		buildSphereSectionWithTransform(meshPartBuilder, matTmp1.idt(), width, height, depth, divisionsU, divisionsV, angleFrom, angleTo, angleVFrom, angleVTo);
	}

	@Deprecated
	public static void buildSphereWithTransform(
			final MeshPartBuilder meshPartBuilder, final Matrix4 matrix, final float width, final float height, final float depth, final int divisionsU, final int divisionsV) {
		buildSphereSectionWithTransform(meshPartBuilder, matrix, width, height, depth, divisionsU, divisionsV, 0f, 360f, 0f, 180f);
	}

	@Deprecated
	public static void buildSphereSectionWithTransform(final MeshPartBuilder meshPartBuilder, final Matrix4 matrix,
			final float width, final float height, final float depth, final int divisionsU, final int divisionsV,
			final float angleUFrom, final float angleUTo,
			final float angleVFrom, final float angleVTo) {
		// A section that starts at 0 degrees or ends at 180 degrees touches a pole, where every
		// vertex of that row lies on the same point.
		boolean capTop = MathUtils.isEqual(angleVFrom, 0f);
		boolean capBottom = MathUtils.isEqual(angleVTo, 180f);
		final float hw = width * 0.5f;
		final float hh = height * 0.5f;
		final float hd = depth * 0.5f;
		final float anglesRangeU = (angleUTo - angleUFrom) * MathUtils.degreesToRadians;
		final float stepU = anglesRangeU / divisionsU;
		final float angleUFromRadians = angleUFrom * MathUtils.degreesToRadians;
		final float anglesRangeV = (angleVTo - angleVFrom) * MathUtils.degreesToRadians;
		final float stepV = anglesRangeV / divisionsV;
		final float angleVFromRadians = angleVFrom * MathUtils.degreesToRadians;
		final float du = (1f / divisionsU);
		final float dv = (1f / divisionsV);

		final MeshPartBuilder.VertexInfo curr1 = vertTmp3.set(null, null, null, null);
		curr1.hasPosition = true;
		curr1.hasNormal = true;
		curr1.hasUV = true;
		// Takes the upper 3x3 of the matrix, which transforms normals without the translation.
		tempMatrix.set(matrix);

		// vertex indices of the previous row, kept as a ring buffer
		final int vlength = divisionsU + 3; 
		tmpIndices.clear();
		tmpIndices.ensureCapacity(2 * divisionsU);
		// The size is set directly so that set(i, ...) can write any slot before it has been
		// filled.
		tmpIndices.size = vlength;
		final int s = divisionsU + 1; 
		meshPartBuilder.ensureVertices(s * (divisionsV + 1));
		meshPartBuilder.ensureRectangleIndices(divisionsU);

		int i = 0;
		for (int iv = 0; iv <= divisionsV; iv++) {
			final float angleV = iv * stepV + angleVFromRadians; 
			final float t = iv * dv; 

			final float sinv = MathUtils.sin(angleV);
			// y follows the cosine, so angle 0 lies at +hh, while x and z scale with the sine and
			// shrink to zero at the poles.
			final float y = MathUtils.cos(angleV) * hh;
			for (int iu = 0; iu <= divisionsU; iu++) {
				final float angleU = iu * stepU + angleUFromRadians; 
				final float u = iu * du; 
				float u2 = u;
				// Vertices in a pole row share one point, so their U is shifted back half a step,
				// which centres each pole vertex over its triangle's column.
				if ((iv == 0 && capTop) || (iv == divisionsV && capBottom) ) 
				 	u2 = ((iu - 0.5f) * du); 
				
				final float x = MathUtils.cos(angleU) * hw * sinv;
				final float z = MathUtils.sin(angleU) * hd * sinv;

				curr1.position.set(x, y, z);
				curr1.normal.set(curr1.position).mul(tempMatrix).nor();
				curr1.position.mul(matrix);
				curr1.uv.set(1f - u2, t);
				tmpIndices.set(i, meshPartBuilder.vertex(curr1));
				// o adds one buffer length so the subtractions below stay non-negative before the
				// modulo. For example, with divisionsU = 4, vlength is 7 and s is 5: o - 1 is the
				// left neighbour, o - 5 the vertex above, and o - 6 the one above and to the left.
				int o = (i + vlength); 
				if ( (iv > 0) && (iu > 0)) {
					// The first row below a top pole uses the current vertex, its left neighbour
					// and the vertex above, since the two above share the pole point. The bottom
					// pole row uses the current vertex, the one above and to the left, and the one
					// above. Every other row closes a quad of the current, left, above-left and
					// above vertices.
					if (iv == 1 && capTop) 
						meshPartBuilder.triangle(tmpIndices.get(i), tmpIndices.get((o - 1) % vlength), tmpIndices.get((o - s) % vlength) );
					else if (iv == divisionsV && capBottom)
						meshPartBuilder.triangle(tmpIndices.get(i), tmpIndices.get((o - (divisionsU + 2)) % vlength), tmpIndices.get((o - s) % vlength) );
					else
						meshPartBuilder.rect(tmpIndices.get(i), tmpIndices.get((o - 1) % vlength), tmpIndices.get((o - (divisionsU + 2))	% vlength), tmpIndices.get((o - s) % vlength) );
				}
				// Wraps the write position so it cycles through the buffer.
				i = (i + 1) % tmpIndices.size;
			}
		}
	}
}
