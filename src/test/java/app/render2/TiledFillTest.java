/*
 * Tests TiledFill, which covers a rectangle with repeats of a texture region and crops the tiles
 * at the far edges. It also tests KeyChecks, which reads modifier keys and mouse buttons from
 * Gdx.input. Both GL and the Batch are proxies. The Batch proxy records the coordinates of each
 * draw and keeps a packed colour, so the test can check tile placement, UVs and whether the batch
 * colour is put back. The second test swaps Gdx.input for a proxy with a fixed set of pressed
 * keys.
 */
package app.render2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class TiledFillTest {
    @Test
    public void tilesRegionWithPartialEdgeTiles() {
        Gdx.graphics = new MockGraphics();
        // Answers 1 to every int call so the texture below gets a handle.
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
            (p, m, a) -> m.getReturnType() == int.class ? 1 : null);
        // Only the size, 64 x 32, matters: a 16 x 16 region spans u 0..0.25 and v 0..0.5.
        Texture texture = new Texture(new GLOnlyTextureData(64, 32, 0, GL20.GL_RGBA, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE));
        // Records the draws; the batch colour starts white and its packed form is 7.
        List<float[]> draws = new ArrayList<>();
        Color color = new Color(Color.WHITE);
        float[] packed = {7f};
        // A draw arrives as the texture followed by x, y, width, height, u, v, u2 and v2. a[0] is
        // skipped and the eight floats are kept.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getColor": return color;
                case "getPackedColor": return packed[0];
                case "setPackedColor": packed[0] = (Float) a[0]; return null;
                // setColor overwrites the packed value, so a packed value of 7 after drawing shows
                // the fill put the batch colour back.
                case "setColor": packed[0] = ((Color) a[0]).toFloatBits(); return null;
                case "draw": float[] d = new float[8];
                    for (int i = 0; i < 8; i++) d[i] = (Float) a[i + 1];
                    draws.add(d);
                    return null;
                default: return null;
            }
        });
        // A 16 x 16 region of a 64 x 32 texture, tiled bottom-left (align 12) over 40 x 24 at (10, 20).
        TiledFill fill = new TiledFill(new TextureRegion(texture, 0, 0, 16, 16)).tint(new Color(0.5f, 1f, 1f, 1f));
        // Worked layout: width 40 = 16 + 16 + 8 and height 24 = 16 + 8. Full tiles start at x 10
        // and 26 and y 20, and the leftover strip starts at 42 and at 36.
        fill.draw(batch, 10, 20, 40, 24);
        // The full columns come first, row by row, then the cropped column. Each tile draws v =
        // 0.5 to v2 = 0, so v is flipped. A tile cropped to 8 keeps half the region: u2 = 0.125,
        // or v2 = 0.25.
        float[][] expected = {
            {10, 20, 16, 16, 0, 0.5f, 0.25f, 0}, {26, 20, 16, 16, 0, 0.5f, 0.25f, 0},
            {10, 36, 16, 8, 0, 0.5f, 0.25f, 0.25f}, {26, 36, 16, 8, 0, 0.5f, 0.25f, 0.25f},
            {42, 20, 8, 16, 0, 0.5f, 0.125f, 0}, {42, 36, 8, 8, 0, 0.5f, 0.125f, 0.25f}};
        assertEquals(expected.length, draws.size());
        for (int i = 0; i < expected.length; i++) assertArrayEquals(expected[i], draws.get(i), 1e-6f);
        // The tint lands in the Color object that getColor returned: white times 0.5 red gives r =
        // 0.5.
        assertEquals(0.5f, color.r, 1e-6f);
        assertEquals(7f, packed[0], 0f);
        // A tinted copy lays the tiles as its original, at the original's scale and alignment.
        TiledFill large = new TiledFill(new TextureRegion(texture, 0, 0, 16, 16));
        // At scale 2 each tile is 32 x 32; align 1 is libGDX's centre.
        large.setScale(2f);
        large.setAlign(1);
        draws.clear();
        large.draw(batch, 10, 20, 40, 24);
        // Copies the list of arrays so the clear below leaves the first run's draws intact.
        List<float[]> original = new ArrayList<>(draws);
        draws.clear();
        // A copy tinted white must reproduce every draw exactly.
        large.tint(Color.WHITE).draw(batch, 10, 20, 40, 24);
        assertEquals(original.size(), draws.size());
        for (int i = 0; i < original.size(); i++) assertArrayEquals(original.get(i), draws.get(i), 1e-6f);
        // TiledFill does not support the transform draw.
        assertThrows(UnsupportedOperationException.class, () -> fill.draw(batch, 0, 0, 0, 0, 1, 1, 1, 1, 0));
    }

    @Test
    public void readsModifierKeysAndButtons() {
        Set<Integer> keys = Set.of(Input.Keys.SHIFT_RIGHT, Input.Keys.CONTROL_LEFT);
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
            (p, m, a) -> m.getName().equals("isKeyPressed") ? keys.contains(a[0]) : (Integer) a[0] == Input.Buttons.RIGHT);
        // isMac is static, so it is set explicitly instead of relying on what another test left
        // behind.
        KeyChecks.isMac = false;
        assertTrue(KeyChecks.isShiftPressed() && KeyChecks.isCtrlPressed() && KeyChecks.isRightButtonPressed());
        assertFalse(KeyChecks.isAltPressed() || KeyChecks.isLeftButtonPressed() || KeyChecks.isMiddleButtonPressed());
        // With the Mac flag, SYM is the control key instead of CONTROL_LEFT/RIGHT.
        KeyChecks.isMac = true;
        // CONTROL_LEFT is still held but SYM is not, so control reads as not pressed.
        assertFalse(KeyChecks.isCtrlPressed());
    }
}
