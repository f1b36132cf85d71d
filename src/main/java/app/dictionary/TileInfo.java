/*
 * Lays tiles on the veil in a grid COLUMNS wide, sized by getCellSize so every row fits, and pairs
 * each tile with a count label for the tile page. The blank chooser shares showTile. hideTiles
 * fades and removes every active ALT_TILE before fading the veil out, and returns that fade time
 * for the caller to wait on.
 */
package app.dictionary;

import animation.Colors;
import animation.Rect;
import app.anim.Frame;
import app.board.Board;
import app.deck.TileRack;
import app.deck.TileSet;
import app.event.ActionType;
import app.geom.MathUtils;
import app.ui.overlays.VeilFade;
import app.words.LetterCodes;
import com.badlogic.gdx.utils.Align;
import game.board.BoardPart;
import game.board.SceneNode;

/**
 * The tile page of the contest's info pages (VIEW_TILE_INFO): on the veil, one tile for each
 * letter of the bag's table with the number of its tiles not on the board yet.
 */
public class TileInfo {

    /** Tiles per row on the veil. */
    public static final int COLUMNS = 6;

    public static void showTileInfo() {
        VeilFade.fadeVeilIn(true);

        int count = TileSet.countSelectableTypes();
        for (int i = 0; i < count; i++) {
            byte letter = TileSet.selectableTileAt(i).letter;
            SceneNode tile = showTile(i, count, letter);

            // The count sits under its tile, in the veil's label of the same index.
            VeilFade.veilView.getLabel(i)
                    .setAlignAndOffsetDetached(Align.center, tile.getPosX(), tile.getPosY() - getCellSize(count) * 0.42f)
                    .setColorObject(Colors.WHITE)
                    .setText(Integer.toString(Board.countInBag(letter)));
        }
    }

    /**
     * Shows the letter as tile index of a grid of count tiles on the veil (ALT_TILE with its
     * letter in ALT_TILE_LETTER; the blank has none), fading in with the veil.
     */
    public static SceneNode showTile(int index, int count, byte letter) {
        Rect area = VeilFade.veilRect;
        float cell = getCellSize(count);
        // Columns are centred on the veil: index 7 is column 1, row 1, so x = centerX - 1.5 cell
        // and y = top - 1.5 cell.
        float x = area.centerX + (index % COLUMNS - (COLUMNS - 1) * 0.5f) * cell;
        float y = area.top - (index / COLUMNS + 0.5f) * cell;
        // Scales the tile art relative to the rack slot size at the current zoom, so a tile fills
        // 0.6 of a cell.
        float scale = cell * 0.6f / MathUtils.scaleByZoom(TileRack.TILE_SLOT_SIZE);

        SceneNode tile = BoardPart.ALT_TILE.imp(index)
                .activate(x, y, 1000, Frame.TILE_WHITE.clip, 0, true)
                .setScale(scale);
        // Depth 1000 for the tile and 1001 for its letter keeps the letter on top; special codes
        // such as the blank get no letter.
        if (!LetterCodes.isSpecialCode(letter)) {
            tile.addChild(BoardPart.ALT_TILE_LETTER.imp(index)
                    .activate(x, y, 1001, Frame.TILE_LETTER.clip, letter, true)
                    .setColor(Colors.BLACK)
                    .setScale(scale));
        }
        return tile.setAlphaRecursive(0f).fadeTo(1f, VeilFade.FADE_TIME);
    }

    /** Side of a grid cell: count tiles in rows of COLUMNS fill the veil's width or height. */
    public static float getCellSize(int count) {
        Rect area = VeilFade.veilRect;
        // Rows are rounded up: 27 tiles need (27 + 5) / 6 = 5 rows, and a 600 by 500 veil then
        // gives min(100, 100) = 100.
        return Math.min(area.width / COLUMNS, area.height / ((count + COLUMNS - 1) / COLUMNS));
    }

    /**
     * Closes the page: the tiles fade out with the veil.
     *
     * @return the fade time, after which the next action may follow
     */
    public static double hideTiles() {
        for (int i = 0; i < BoardPart.ALT_TILE.getImpCount(); i++) {
            SceneNode tile = BoardPart.ALT_TILE.imp(i);
            if (tile.isActive()) {
                // KILL is sent after the same time as the fade, so each tile is removed once it is
                // invisible.
                tile.fadeTo(0f, VeilFade.FADE_TIME).sendEvent(ActionType.KILL, VeilFade.FADE_TIME);
            }
        }
        return VeilFade.fadeVeilOut();
    }
}
