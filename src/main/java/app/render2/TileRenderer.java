package app.render2;

import app.layout.RenderBatch;

/**
 * TiledFill's implementation of renderTiles throws UnsupportedOperationException.
 */
public interface TileRenderer extends Paintable {
    void renderTiles(RenderBatch batch, float x, float y, float width, float height, float tileWidth, float tileHeight, float u, float v, float u2);
}
