/*
 * Extends scene2d's Drawable with a draw that takes origin, scale and rotation, which TiledFill
 * implements.
 */
package app.render2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * TiledFill's implementation of this draw throws UnsupportedOperationException.
 */
public interface TileRenderer extends Drawable {
    void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);
}
