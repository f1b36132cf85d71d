/*
 * Draws particles as GL points, one vertex of fourteen floats per particle holding position, RGBA
 * colour, a four-float texture region, and a size plus two rotation values. The constructor
 * enables point-size GL state once for all instances, fills in default blending and depth
 * attributes, builds a render context with a points mesh and starts its shader. flush packs each
 * sprite's channel data into the interleaved array and uploads it. collect hands the context on
 * only when there is something to draw. save and load persist the texture under one shared key.
 */
package render.sprite;

import particles.Sprite;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.Mesh;

import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.graphics.g3d.Material;
import pipeline.RenderContext;

import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Array;

import effects.Listener;
import com.badlogic.gdx.graphics.g3d.particles.ResourceData;
import effects.SpriteData;

public class PointSpriteBatch extends SpriteBatch<Sprite> {
    public static boolean initialized;
    /**
     * A custom usage bit, distinct from the Position, ColorUnpacked and TextureCoordinates bits,
     * so findByUsage below can find the size-and-rotation attribute.
     */
    public static final int SIZE_AND_ROTATION_USAGE = 512;
    public static final Vector3 TMP_VECTOR = new Vector3();
    /**
     * Attributes are laid out in this order: 3 position, 4 colour, 4 region and 3 size-rotation
     * floats, 56 bytes per vertex.
     */
    public static final VertexAttributes VERTEX_ATTRIBUTES = new VertexAttributes(new VertexAttribute(Usage.Position, 3, "a_position", 0), new VertexAttribute(Usage.ColorUnpacked, 4, "a_color", 0), new VertexAttribute(Usage.TextureCoordinates, 4, "a_region", 0), new VertexAttribute(SIZE_AND_ROTATION_USAGE, 3, "a_sizeAndRotation", 0));
    /**
     * Stride and offsets are counted in floats, not bytes, hence the division by 4: stride 14,
     * with position at 0, colour at 3, region at 7 and size-rotation at 11.
     */
    public static final int VERTEX_STRIDE = (short) (VERTEX_ATTRIBUTES.vertexSize / 4);
    public static final int POSITION_OFFSET = (short) (VERTEX_ATTRIBUTES.findByUsage(Usage.Position).offset / 4);
    public static final int COLOR_OFFSET = (short) (VERTEX_ATTRIBUTES.findByUsage(Usage.ColorUnpacked).offset / 4);
    public static final int REGION_OFFSET = (short) (VERTEX_ATTRIBUTES.findByUsage(Usage.TextureCoordinates).offset / 4);
    public static final int SIZE_ROTATION_OFFSET = (short) (VERTEX_ATTRIBUTES.findByUsage(SIZE_AND_ROTATION_USAGE).offset / 4);

    /**
     * Interleaved vertex data sized by resize to one vertex per sprite; each flush overwrites the
     * slots it is given.
     */
    public float[] vertices;
    public RenderContext batchData;
    public BlendingAttribute blendFunc;
    public DepthTestAttribute depthFunc;

    public PointSpriteBatch() {
        this(1000);
    }

    public PointSpriteBatch(int maxSprites) {
        this(maxSprites, new Listener.Config(Listener.Mode.Point));
    }

    public PointSpriteBatch(int maxSprites, Listener.Config config) {
        this(maxSprites, config, null, null);
    }

    /**
     * A null blending or depth argument is replaced by a default before createBatchData reads both
     * into the material.
     */
    public PointSpriteBatch(int maxSprites, Listener.Config config, BlendingAttribute blendFunc, DepthTestAttribute depthFunc) {
        super(Sprite.class);
        // The flag is static, so once it is set every later constructor skips the GL setup.
        if (!initialized) {
            initialize();
        }
        this.blendFunc = blendFunc;
        this.depthFunc = depthFunc;
        if (blendFunc == null) {
            this.blendFunc = new BlendingAttribute(true, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA, 1f);
        }
        if (this.depthFunc == null) {
            // The default depth test passes on less-or-equal with the depth mask off, so points
            // are tested against depth but do not write it.
            this.depthFunc = new DepthTestAttribute(GL20.GL_LEQUAL, false);
        }
        // batchData must exist before the shader is built from it, and resize writes into its
        // meshPart.
        this.createBatchData();
        this.allocate(maxSprites);
        this.batchData.shader = new Listener(batchData, config);
        this.batchData.shader.start();
    }

    // Enables the GL capabilities needed for point sprites, once.
    public static void initialize() {
        Gdx.gl.glEnable(GL20.GL_VERTEX_PROGRAM_POINT_SIZE);
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            Gdx.gl.glEnable(34913);
        }
        initialized = true;
    }

    @Override
    public void resize(int maxSprites) {
        // One vertex per sprite, so 1000 sprites need 14000 floats.
        vertices = new float[maxSprites * VERTEX_STRIDE];
        Mesh mesh = batchData.meshPart.mesh;
        // The previous mesh is disposed before being replaced so its GL buffers are released; on
        // the first call there is none.
        if (mesh != null) {
            mesh.dispose();
        }
        // The mesh is non-indexed, with zero indices, since GL_POINTS draws each vertex as a
        // single point.
        batchData.meshPart.mesh = new Mesh(false, maxSprites, 0, VERTEX_ATTRIBUTES);
    }

    // Copies the channels of every sprite into the interleaved vertex array and uploads it.
    @Override
    public void flush(final int[] indices) {
        // i walks indices across all sprites in turn, so indices must give one vertex slot per
        // particle of every sprite, in this same order.
        int i = 0;
        int s;
        for (Sprite sprite : sprites) {
            SpriteData.Channel size = sprite.size;
            SpriteData.Channel region = sprite.region;
            SpriteData.Channel position = sprite.position;
            SpriteData.Channel color = sprite.color;
            SpriteData.Channel rotation = sprite.rotation;
            s = 0;
            while (s < sprite.source.data.count) {
                // A slot of 5 puts this particle's floats at 70, its colour at 73 to 76 and its
                // region at 77 to 80.
                int index = indices[i++] * VERTEX_STRIDE;
                int sr = region.stride * s;
                int sp = position.stride * s;
                int sc = color.stride * s;
                // Channel strides can differ, so each channel's start for particle s is computed
                // separately.
                int sz = rotation.stride * s;

                vertices[index + POSITION_OFFSET + 0] = position.data[sp + 0];
                vertices[index + POSITION_OFFSET + 1] = position.data[sp + 1];
                vertices[index + POSITION_OFFSET + 2] = position.data[sp + 2];

                vertices[index + COLOR_OFFSET + 0] = color.data[sc + 0];
                vertices[index + COLOR_OFFSET + 1] = color.data[sc + 1];
                vertices[index + COLOR_OFFSET + 2] = color.data[sc + 2];
                vertices[index + COLOR_OFFSET + 3] = color.data[sc + 3];

                // Only the first float of each size entry is used; rotation supplies the two
                // floats after it.
                vertices[index + SIZE_ROTATION_OFFSET + 0] = size.data[size.stride * s];
                vertices[index + SIZE_ROTATION_OFFSET + 1] = rotation.data[sz + 0];
                vertices[index + SIZE_ROTATION_OFFSET + 2] = rotation.data[sz + 1];

                vertices[index + REGION_OFFSET + 0] = region.data[sr + 0];
                vertices[index + REGION_OFFSET + 1] = region.data[sr + 1];
                vertices[index + REGION_OFFSET + 2] = region.data[sr + 2];
                vertices[index + REGION_OFFSET + 3] = region.data[sr + 3];
                s += 1;
            }
        }
        // count, from the base class, sets both how many points are drawn and how many floats are
        // uploaded, count times 14.
        batchData.meshPart.size = count;
        batchData.meshPart.mesh.setVertices(vertices, 0, count * VERTEX_STRIDE);
        batchData.meshPart.update();
    }

    @Override
    public void load(AssetManager manager, ResourceData resources) {
        ResourceData.SaveData entry = resources.getSaveData("pointSpriteBatch");
        if (entry != null) {
            // Without a saved entry the current texture is kept.
            setTexture((Texture) manager.get(entry.loadAsset()));
        }
    }

    public void createBatchData() {
        batchData = new RenderContext();
        batchData.meshPart.offset = 0;
        batchData.meshPart.primitiveType = GL20.GL_POINTS;
        // The diffuse texture starts as null, so getTexture returns null until setTexture or load
        // supplies one.
        batchData.material = new Material(blendFunc, depthFunc, TextureAttribute.createDiffuse((Texture) null));
    }

    public BlendingAttribute getBlendFunc() {
        return blendFunc;
    }

    public Texture getTexture() {
        // createBatchData stores the texture attribute under Diffuse; getTexture and setTexture both
        // cast it back.
        return ((TextureAttribute) batchData.material.get(TextureAttribute.Diffuse)).textureDescription.texture;
    }

    @Override
    public void save(AssetManager manager, ResourceData resources) {
        // Registers under the key load looks up, so the two strings must match.
        resources.createSaveData("pointSpriteBatch").saveAsset(manager.getAssetFileName(getTexture()), Texture.class);
    }

    /**
     * Changes the texture in place on the material's existing attribute rather than replacing the
     * attribute.
     */
    public void setTexture(Texture texture) {
        ((TextureAttribute) batchData.material.get(TextureAttribute.Diffuse)).textureDescription.texture = texture;
    }

    @Override
    public void collect(Array<RenderContext> layers, Pool<RenderContext> queue) {
        // An empty batch contributes nothing; otherwise a context from the pool is filled from
        // batchData through set and added to layers.
        if (count > 0) {
            layers.add(queue.obtain().set(batchData));
        }
    }
}
