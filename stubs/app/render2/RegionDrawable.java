package app.render2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Stands in for libGDX's TextureRegionDrawable under its renamed name and members: the transform
 * draw (TransformDrawable's nine-float draw) is TileRenderer.renderTiles, and tint is withTint.
 */
public class RegionDrawable extends TextureRegionDrawable implements TileRenderer {

    public RegionDrawable() {}

    public RegionDrawable(RegionDrawable drawable) {
        super(drawable);
    }

    public RegionDrawable(TextureRegion region) {
        super(region);
    }

    @Override
    public void renderTiles(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        super.draw(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        renderTiles(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public Drawable withTint(Color tint) {
        return tint(tint);
    }
}
