/*
 * A scene2d drawable that fills a rectangle with repeated copies of one texture region at a chosen
 * scale instead of stretching it. draw multiplies the tint into the batch color and calls
 * drawTiled. drawTiled counts the whole tiles that fit each way and places the leftover strips
 * opposite the alignment, or splits them when centring. It draws the partial strips by cropping
 * texture coordinates, so the pattern continues across the edges. The transformed draw is not
 * supported.
 */
package app.render2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public class TiledFill extends TextureRegionDrawable implements TileRenderer {

    /**
     * Multiplies the region's pixel size; at 1, each tile is drawn at the region's own size.
     */
    public float scale = 1f;
    /**
     * The Align flags passed to drawTiled.
     */
    public int align = Align.bottomLeft;
    /**
     * Multiplied into the batch color on each draw. getTint returns this same object, so changing
     * it affects later draws.
     */
    public final Color tint = new Color(1f, 1f, 1f, 1f);

    public TiledFill() {}

    public TiledFill(TextureRegionDrawable other) {
        super(other);
    }

    public TiledFill(TextureRegion region) {
        super(region);
    }

    /**
     * Lays tiles out from the bottom-left corner (x, y) with y growing upward. It draws a partial
     * left column, then the centre grid with partial rows below and above it, then a partial right
     * column.
     */
    public static void drawTiled(Batch batch, TextureRegion region, float x, float y,
                                 float dx, float dy, float s, int align) {
        // Scaled tile dimensions
        float w = region.getRegionWidth() * s;
        float h = region.getRegionHeight() * s;

        // Scaled texture dimensions
        Texture texture = region.getTexture();
        // Dividing a pixel pad by these gives its span in texture coordinates; for example, a
        // 5-pixel pad on a 256-pixel texture at scale 1 spans 5/256 in u.
        float pw = texture.getWidth() * s;
        float ph = texture.getHeight() * s;

        float u = region.getU();
        float v = region.getV();
        float u2 = region.getU2();
        float v2 = region.getV2();

        // Compute horizontal tile count and borders
        float fx = dx / w;
        int nx = (int) fx;
        float padx0;
        float padx1;

        // Left alignment puts the leftover on the right, and right alignment puts it on the left.
        // When centring, an even count drops by one so the leftover splits evenly: with dx 130 and
        // w 30, nx goes from 4 to 3 and each side gets 20.
        if (Align.isLeft(align)) {
            padx1 = dx - nx * w;
            padx0 = 0f;
        } else if (Align.isRight(align)) {
            padx0 = dx - nx * w;
            padx1 = 0f;
        } else if (nx != 0) {
            if (nx % 2 != 1) {
                --nx;
            }

            padx0 = (dx - nx * w) * 0.5f;
            padx1 = padx0;
        } else {
            // When no whole tile fits and the alignment is neither left nor right, both pads stay
            // 0 and a single cropped middle slice drawn later covers dx.
            padx0 = 0f;
            padx1 = 0f;
        }

        // Compute vertical tile count and borders
        float fy = dy / h;
        int ny = (int) fy;
        float pady0;
        float pady1;
        // Top alignment puts the partial row at the bottom edge y and bottom alignment puts it at
        // the top, so whole tiles sit flush with the aligned edge.
        if (Align.isTop(align)) {
            pady0 = dy - ny * h;
            pady1 = 0f;
        } else if (Align.isBottom(align)) {
            pady1 = dy - ny * h;
            pady0 = 0f;
        } else if (ny != 0) {
            if (ny % 2 != 1) {
                --ny;
            }

            pady0 = (dy - ny * h) * 0.5f;
            pady1 = pady0;
        } else {
            pady0 = 0f;
            pady1 = 0f;
        }

        // Render the first column
        float cy;
        // The left column shows the right-hand padx0 of the region (cu to u2), so it reads as the
        // end of a tile continuing to the left.
        if (padx0 > 0f) {
            float cu = u2 - padx0 / pw;
            if (pady0 > 0f) {
                // The bottom-left corner takes the top pady0 of the region, since v is the
                // region's top edge.
                batch.draw(texture, x, y, padx0, pady0, cu, pady0 / ph + v, u2, v);
                cy = y + pady0;
            } else {
                cy = y;
            }

            // When no whole tile fits vertically and alignment is centred vertically, one piece of
            // height dy takes the middle fraction fy of the region. For example, fy 0.5 gives lv a
            // quarter of the region's height, so the middle half is shown at its true size.
            if (ny == 0 && Align.isCenterVertical(align)) {
                float lv = (1f - fy) * ((v2 - v) * 0.5f);
                batch.draw(texture, x, cy, padx0, dy, cu, v2 - lv, u2, v + lv);
                cy += dy;
            } else {
                for (int iy = 0; iy < ny; ++iy) {
                    batch.draw(texture, x, cy, padx0, h, cu, v2, u2, v);
                    cy += h;
                }
            }

            if (pady1 > 0f) {
                batch.draw(texture, x, cy, padx0, pady1, cu, v2, u2, v2 - pady1 / ph);
            }
        } else {
            cy = y;
        }

        // Render the first row between the columns
        if (pady0 > 0f) {
            // The bottom row uses the top pady0 slice of the region for each whole column, or one
            // horizontally cropped strip in the centred case with no whole tile.
            float rowX = x + padx0;
            float cv = pady0 / ph + v;
            if (nx == 0 && Align.isCenterHorizontal(align)) {
                float lu = (1f - fx) * ((u2 - u) * 0.5f);
                batch.draw(texture, rowX, y, dx, pady0, u + lu, cv, u2 - lu, v);
            } else {
                for (int ix = 0; ix < nx; ++ix) {
                    batch.draw(texture, rowX, y, w, pady0, u, cv, u2, v);
                    rowX += w;
                }
            }
            cy = y;
        }

        // Render center tiles
        float cx = x + padx0;
        float wt;
        float stretchUStart;
        float stretchUEnd;
        int tnx;
        if (nx == 0 && Align.isCenterHorizontal(align)) {
            float lu = (1f - fx) * ((u2 - u) * 0.5f);
            wt = dx;
            stretchUStart = u + lu;
            stretchUEnd = u2 - lu;
            tnx = 1;
        } else {
            tnx = nx;
            stretchUStart = u;
            stretchUEnd = u2;
            wt = w;
        }

        float vt;
        float stretchVStart;
        float stretchVEnd;
        int tny;
        if (ny == 0 && Align.isCenterVertical(align)) {
            float lv = (1f - fy) * ((v2 - v) * 0.5f);
            vt = dy;
            stretchVStart = v2 - lv;
            stretchVEnd = v + lv;
            tny = 1;
        } else {
            vt = h;
            tny = ny;
            stretchVEnd = v;
            stretchVStart = v2;
        }

        float tx = cx;
        for (int ix = 0; ix < tnx; ++ix) {
            // Each column restarts at the top of the bottom pad, so after the loop cy is the
            // grid's top edge, where the last row goes.
            cy = y + pady0;

            for (int iy = 0; iy < tny; ++iy) {
                batch.draw(texture, tx, cy, wt, vt, stretchUStart, stretchVStart, stretchUEnd, stretchVEnd);
                cy += vt;
            }

            tx += wt;
        }

        // Render the last row between the columns
        if (pady1 > 0f) {
            // The top row takes the bottom pady1 slice of the region; in both branches cx ends at
            // the left edge of the right column.
            float cv = v2 - pady1 / ph;
            if (nx == 0 && Align.isCenterHorizontal(align)) {
                float lu = (1f - fx) * ((u2 - u) * 0.5f);
                batch.draw(texture, cx, cy, dx, pady1, u + lu, v2, u2 - lu, cv);
                cx += dx;
            } else {
                for (int ix = 0; ix < nx; ++ix) {
                    batch.draw(texture, cx, cy, w, pady1, u, v2, u2, cv);
                    cx += w;
                }
            }
        } else {
            cx = tx;
        }

        // Render the last column
        if (padx1 > 0f) {
            // Mirrors the left column using the left-hand padx1 of the region (u to cu2), and
            // reuses the y parameter as the running row position.
            float cu2 = padx1 / pw + u;
            if (pady0 > 0f) {
                batch.draw(texture, cx, y, padx1, pady0, u, pady0 / ph + v, cu2, v);
                y += pady0;
            }

            if (ny == 0 && Align.isCenterVertical(align)) {
                float lv = (1f - fy) * ((v2 - v) * 0.5f);
                batch.draw(texture, cx, y, padx1, dy, u, v2 - lv, cu2, v + lv);
                y += dy;
            } else {
                for (int iy = 0; iy < ny; ++iy) {
                    batch.draw(texture, cx, y, padx1, h, u, v2, cu2, v);
                    y += h;
                }
            }

            if (pady1 > 0f) {
                batch.draw(texture, cx, y, padx1, pady1, u, v2, cu2, v2 - pady1 / ph);
            }
        }
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        // This drawable renders only through draw. The transform draw is not supported.
        throw new UnsupportedOperationException();
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // The packed color is saved first because mul modifies the Color it is called on;
        // setPackedColor restores the batch color after drawing.
        float value = batch.getPackedColor();
        Color color = batch.getColor();
        batch.setColor(color.mul(tint));
        drawTiled(batch, getRegion(), x, y, width, height, scale, align);
        batch.setPackedColor(value);
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public TiledFill tint(Color tint) {
        // The copy gets its own tint, and this instance's tint is left unchanged. Scale and
        // alignment are kept.
        final TiledFill drawable = new TiledFill(this);
        drawable.tint.set(tint);
        drawable.setScale(scale);
        drawable.setAlign(align);
        // Border widths are copied explicitly along with scale and align.
        drawable.setLeftWidth(getLeftWidth());
        drawable.setRightWidth(getRightWidth());
        drawable.setTopHeight(getTopHeight());
        drawable.setBottomHeight(getBottomHeight());
        return drawable;
    }

    public Color getTint() {
        return tint;
    }

}
