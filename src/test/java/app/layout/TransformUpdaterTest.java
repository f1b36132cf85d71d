/*
 * Checks the pooled snapshots of a TransformUpdater: a snapshot obtained from the source group
 * keeps its joint copy through push. It catches up with the source's position and joints only when
 * it is freed back to the pool.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.math.Vector3;
import org.junit.Test;

public class TransformUpdaterTest {
    @Test
    public void snapshotCopiesJointsOnlyAfterSourceMoves() {
        Group source = new Group();
        Joint joint = new Joint();
        joint.state = 1;
        source.getJoints().add(joint);
        TransformUpdater updater = new TransformUpdater(source, 1, 4);
        TransformUpdater.Snapshot snapshot = updater.obtain();

        joint.state = 2;
        joint.transform.setToTranslation(5, 0, 0);
        snapshot.setChanged(true);
        // push clears the changed flag set just before, yet the joint copy still holds state 1
        // from obtain, although the source joint now holds 2.
        snapshot.push();
        assertFalse(snapshot.changed);
        assertEquals(1, snapshot.getJoints().first().state);

        // Freeing the snapshot to the pool brings it up to date with the moved source.
        source.x = 3;
        updater.free(snapshot);
        assertEquals(3f, snapshot.x, 0f);
        assertEquals(2, snapshot.getJoints().first().state);
        assertEquals(5f, snapshot.getJoints().first().transform.getTranslation(new Vector3()).x, 0f);
    }
}
