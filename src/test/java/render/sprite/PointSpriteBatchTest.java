/*
 * Tests PointSpriteBatch, which writes particle channels into a point mesh, with one vertex per
 * particle in the order flush is given. Sprites with per-particle channels are added and flushed.
 * The uploaded vertices are read back, and collect is checked to hand out one RenderContext
 * pointing at the batch's mesh. save and load are then shown to carry the texture through
 * ResourceData and an AssetManager. GL is a proxy that draws nothing, so only the buffered data is
 * checked.
 */
package render.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ResourceData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import effects.SpriteData;
import java.io.File;
import java.lang.reflect.Proxy;
import org.junit.Test;
import particles.Sprite;
import pipeline.RenderContext;

public class PointSpriteBatchTest {
    /**
     * stride is the number of floats per particle in data.
     */
    static SpriteData.Channel channel(int stride, float... data) {
        SpriteData.Channel channel = new SpriteData.Channel();
        channel.stride = stride;
        channel.data = data;
        return channel;
    }

    @Test
    public void flushesParticlesCollectsAndSavesTexture() throws Exception {
        // The headless application sets up Gdx and its file access; GL is replaced right after.
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() {});
        // A GL that draws nothing: ids 1, everything else 0/false/null.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null);
        PointSpriteBatch batch = new PointSpriteBatch(4);
        // A capacity of 4 gives a mesh of 4 vertices, one for each particle.
        assertEquals(4, batch.batchData.meshPart.mesh.getMaxVertices());
        Pool<RenderContext> pool = new Pool<RenderContext>() {
            protected RenderContext newObject() {
                return new RenderContext();
            }
        };
        Array<RenderContext> layers = new Array<>();
        // Nothing has been flushed yet, so collect adds no layer.
        batch.collect(layers, pool);
        assertEquals(0, layers.size);

        Sprite sprite = new Sprite();
        sprite.source = new Sprite.Controller();
        sprite.source.data = new SpriteData();
        // Two particles. The strides are 3 for position, 4 for colour, 4 for region, 1 for size
        // and 2 for rotation.
        sprite.source.data.count = 2;
        sprite.position = channel(3, 1, 2, 3, 4, 5, 6);
        sprite.color = channel(4, .1f, .2f, .3f, .4f, .5f, .6f, .7f, .8f);
        sprite.region = channel(4, 0, 0, 1, 1, 0, 0, .5f, .5f);
        sprite.size = channel(1, 8, 9);
        sprite.rotation = channel(2, 1, 0, 0, 1);
        batch.sprites.add(sprite);
        // Set by hand, with the sprite added directly, so that flush has two particles to write.
        batch.count = 2;
        // The second particle goes to the first vertex.
        batch.flush(new int[] {1, 0});
        // 28 floats: 2 vertices of 14 each (3 + 4 + 4 + 1 + 2).
        float[] uploaded = new float[28];
        batch.batchData.meshPart.mesh.getVertices(uploaded);
        // The first vertex carries particle 1: position 4, 5, 6, its colour, region 0, 0, 0.5,
        // 0.5, size 9 and rotation 0, 1. Particle 0 follows.
        assertArrayEquals(new float[] {4, 5, 6, .5f, .6f, .7f, .8f, 0, 0, .5f, .5f, 9, 0, 1,
                1, 2, 3, .1f, .2f, .3f, .4f, 0, 0, 1, 1, 8, 1, 0}, uploaded, 0);
        batch.collect(layers, pool);
        // The part draws the 2 flushed vertices.
        assertEquals(2, layers.first().meshPart.size);
        // The layer shares the batch's own mesh.
        assertSame(batch.batchData.meshPart.mesh, layers.first().meshPart.mesh);

        File png = File.createTempFile("sprite", ".png");
        png.deleteOnExit();
        // A real 1 x 1 PNG gives the AssetManager a texture to load.
        PixmapIO.writePNG(new FileHandle(png), new Pixmap(1, 1, Pixmap.Format.RGBA8888));
        AssetManager assets = new AssetManager();
        assets.load(png.getPath(), Texture.class);
        assets.finishLoading();
        batch.setTexture(assets.get(png.getPath()));
        ResourceData skin = new ResourceData();
        batch.save(assets, skin);
        PointSpriteBatch loaded = new PointSpriteBatch();
        // The new batch resolves the texture saved in skin through the same assets, so it gets
        // back the very same instance.
        loaded.load(assets, skin);
        assertSame(batch.getTexture(), loaded.getTexture());
        // Shuts the headless application down.
        app.exit();
    }
}
