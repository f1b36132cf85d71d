/*
 * Lets the player pick a letter for a blank. showBlankChoice lays out one veil tile per enabled
 * letter, and choose reads the tapped tile's index back into the same table. close returns the
 * blank to the rack unchanged. Both ways out fade the tiles and then post HUMAN_THINK.
 */
package app.dictionary;

import app.deck.Tile;
import app.deck.TileRack;
import app.deck.TileSet;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.sound.Sound;
import app.ui.overlays.VeilFade;
import game.board.BoardPart;
import game.board.SceneNode;
import ixvara.Game;

/**
 * Letter choice for a blank laid on the board (CHOOSE_BLANK): the veil shows one tile for each
 * letter of the active table, and the tapped one becomes the blank's letter.
 */
public class BlankChooser {

    public static void showBlankChoice() {
        VeilFade.fadeVeilIn(false);

        // Tile i stands for the i-th enabled letter, which choose() maps back.
        int count = TileSet.countEnabledTypes();
        for (int i = 0; i < count; i++) {
            TileInfo.showTile(i, count, TileSet.enabledTileAt(i).letter);
        }
    }

    /**
     * Gives the blank the letter of the tapped tile and goes back to the player's turn. A tap
     * beside the tiles (null) changes nothing.
     *
     * @param node tapped ALT_TILE node, or null
     */
    public static void choose(SceneNode node) {
        Tile blank = TileRack.findSelectedTile();
        // The blank is the rack's selected tile; if none is selected, or no tile was tapped, the
        // veil stays open.
        if (node == null || blank == null) {
            return;
        }

        Sound.CLICK.play();
        // indexOf gives the tile's grid index i, so the enabled table must not change between
        // showing the tiles and choosing one.
        blank.setLetter(TileSet.enabledTileAt(BoardPart.ALT_TILE.indexOf(node)).letter).refreshSprite();
        Game.getCurrentPlayer().refillRack();

        ActionDispatcher.postAfter(ActionType.HUMAN_THINK, TileInfo.hideTiles());
    }

    /**
     * Leaves the choice without a letter: the blank goes back to the rack.
     */
    public static void close() {
        Tile blank = TileRack.findSelectedTile();
        if (blank != null) {
            blank.placeAtColumn(TileRack.firstEmptySlot());
        }

        double delay = TileInfo.hideTiles();
        // Waits for whichever ends later, the tile fade or the rack animation. For example, a 0.3
        // fade and a 0.4 rack animation put HUMAN_THINK after 0.4.
        ActionDispatcher.postAfter(ActionType.HUMAN_THINK, Math.max(delay, TileRack.animateRack(0.4, true)));
    }
}
