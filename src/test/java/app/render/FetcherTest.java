/*
 * Exercises the two texture factories in Fetcher and the ordering of SamplerKey under headless
 * libGDX with a GL that does nothing. ConfigTextureFactory loads a file and applies the filters
 * and wraps it was built with. EngineTextureFactory hands back what an AssetManager has already
 * loaded. SamplerKey is checked for copying, equality, hash code and comparison by filter.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class FetcherTest {
    @Test
    public void loadsTexturesAndOrdersTheirKeys() {
        // Native code is needed to decode the PNG into pixels.
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        Gdx.graphics = new MockGraphics();
        // A GL that draws nothing and hands out texture handle 1.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
            (p, m, a) -> m.getReturnType() == int.class ? 1 : null);
        // The arguments run min filter, mag filter, u wrap, v wrap, then a boolean.
        Texture texture = new Fetcher.ConfigTextureFactory(TextureFilter.Nearest, TextureFilter.Linear,
            TextureWrap.ClampToEdge, TextureWrap.Repeat, false).load("app/render/tile.png");
        // The width of 2 comes from the image file; the GL proxy would answer 1 to any int query.
        assertEquals(2, texture.getWidth());
        assertEquals(TextureFilter.Nearest, texture.getMinFilter());
        assertEquals(TextureWrap.ClampToEdge, texture.getUWrap());

        AssetManager assets = new AssetManager();
        assets.load("app/render/tile.png", Texture.class);
        assets.finishLoading();
        // The factory returns the manager's own instance instead of loading the file a second
        // time.
        assertSame(assets.get("app/render/tile.png", Texture.class),
            new Fetcher.EngineTextureFactory(assets).load("app/render/tile.png"));

        SamplerKey<Texture> nearest = new SamplerKey<>(texture, texture.getMinFilter(), texture.getMagFilter(),
            texture.getUWrap(), texture.getVWrap());
        // Starts empty, so equality after copyFrom shows every field was copied.
        SamplerKey<Texture> copy = new SamplerKey<>();
        copy.copyFrom(nearest);
        assertEquals(nearest, copy);
        assertEquals(nearest.hashCode(), copy.hashCode());
        // GL_NEAREST (9728) sorts before GL_LINEAR (9729).
        copy.minFilter = TextureFilter.Linear;
        // The sign flips when the operands swap, which a sorted collection of keys needs.
        assertTrue(nearest.compareTo(copy) < 0 && copy.compareTo(nearest) > 0);
    }
}
