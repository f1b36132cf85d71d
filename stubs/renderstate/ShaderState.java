// Stands in for libGDX's g3d TextureAttribute: create -> createDiffuse, SHADER_KEY -> Diffuse,
// sampler -> textureDescription.
package renderstate;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.TextureDescriptor;

public class ShaderState extends TextureAttribute {
    public static final long SHADER_KEY = Diffuse;
    public final TextureDescriptor<Texture> sampler = textureDescription;

    public ShaderState(Texture texture) {
        super(Diffuse, texture);
    }

    public static ShaderState create(Texture texture) {
        return new ShaderState(texture);
    }
}
