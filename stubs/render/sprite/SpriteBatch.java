// Stands in for libGDX's g3d BufferedParticleBatch under the names PointSpriteBatch uses:
// renderData -> sprites, bufferedParticlesCount -> count, ensureCapacity -> allocate,
// allocParticlesData -> resize, getRenderables -> collect.
package render.sprite;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.particles.ResourceData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import pipeline.RenderContext;

public abstract class SpriteBatch<T> {
    public final Array<T> sprites;
    public int count, capacity;

    public SpriteBatch(Class<T> type) {
        sprites = new Array<T>(false, 10, type);
    }

    // Grows the particle buffers to hold at least the given number of particles.
    public void allocate(int capacity) {
        // Grows only the particle buffers through resize, where libGDX's ensureCapacity also grows
        // its sorter.
        if (this.capacity >= capacity) return;
        resize(capacity);
        this.capacity = capacity;
    }

    public abstract void resize(int capacity);

    public abstract void flush(int[] indices);

    public abstract void load(AssetManager manager, ResourceData resources);

    public abstract void save(AssetManager manager, ResourceData resources);

    public abstract void collect(Array<RenderContext> layers, Pool<RenderContext> queue);
}
