// Stands in for libGDX's g3d Renderable as particle batches fill it: meshPart -> holder,
// material -> state, shader -> listener, set -> wrap.
package pipeline;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import effects.Listener;

public class RenderContext {
    public final Holder holder = new Holder();
    public Material state;
    public Listener listener;

    public RenderContext wrap(RenderContext context) {
        holder.set(context.holder);
        holder.indexOffset = context.holder.indexOffset;
        holder.count = context.holder.count;
        state = context.state;
        listener = context.listener;
        return this;
    }

    // libGDX's MeshPart with primitiveType -> indexOffset, size -> count, update -> clear.
    public static class Holder extends MeshPart {
        public int indexOffset, count;

        // Takes the primitive type and vertex count and updates the part's bounds from the mesh.
        public void clear() {
            primitiveType = indexOffset;
            size = count;
            update();
        }
    }
}
