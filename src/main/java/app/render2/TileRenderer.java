package app.render2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * TiledFill's implementation of renderTiles throws UnsupportedOperationException.
 */
public interface TileRenderer extends Drawable {
    void renderTiles(Batch batch, float x, float y, float width, float height, float tileWidth, float tileHeight, float u, float v, float u2);
}
