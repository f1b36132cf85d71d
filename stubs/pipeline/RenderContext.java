// Stands in for libGDX's g3d Renderable as particle batches fill it (meshPart, material, shader
// and set), with the shader a Listener.
package pipeline;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import effects.Listener;

public class RenderContext {
    public final MeshPart meshPart = new MeshPart();
    public Material material;
    public Listener shader;

    /**
     * Copies only these three fields; libGDX's Renderable.set also copies worldTransform,
     * environment, bones and userData.
     */
    public RenderContext set(RenderContext context) {
        meshPart.set(context.meshPart);
        material = context.material;
        shader = context.shader;
        return this;
    }
}
