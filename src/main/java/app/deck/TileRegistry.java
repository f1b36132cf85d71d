package app.deck;

import app.board.Board;
import app.deck.Tile.Location;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import game.board.SceneNode;
import ixvara.Game;

import java.io.IOException;

/** Every tile in the game.
 */
public class TileRegistry {

  /**
   * Number of tiles that have left UNUSED since the last reset. Every scan below stops at this
   * count.
   */
  public static int getCount() {
    return count;
  }

  /**
   * Counts tiles in the bag, on any rack, swapped, or unused but below count.
   */
  public static int countInHand() {
    int n = 0;
    for (int i = 0; i < count; i++) {
      Tile t = tiles[i];
      if (!t.isAt(Location.BOARD) && !t.isAt(Location.RETIRED))
        n++;
    }
    return n;
  }

  /**
   * Get Tile corresponding to index
   * @param index tile index, or -1 if none
   * @return tile, or null if index out of range
   */
  public static Tile getTile(int index) {
    // Checks against TILE_COUNT rather than count, so tiles not yet in use can be returned.
    return MathUtils.isValidIndex(index, TILE_COUNT) ? tiles[index] : null;
  }

  /**
   * Look for Tile in a location with matching column
   * @param column column to match
   * @return first matching tile, or null if none
   */
  public static Tile findInLocation(Location location, int column) {

    for (int i = 0; i < count; i++) {
      Tile tile = tiles[i];
      if (tile.isAt(location) && tile.getColumn() == column)
        return tile;
    }
    return null;
  }

  /**
   * Find tile at given location
   * @param loc location to search for
   * @param col column
   * @param row row
   * @return Tile or null if not found
   */
  public static Tile findAt(Location loc, int col, int row) {
    // sanity check
    if (MathUtils.isValidIndex(col, Board.getBoardWidth())
        && MathUtils.isValidIndex(row, Board.boardHeight)) {
      for (int i = 0; i < count; i++) {
        Tile tile = tiles[i];
        if (tile.isAt(loc) && tile.getPosition().column == col
            && tile.getPosition().row == row)
          return tile;
      }
    }

    return null;
  }

  public static int countLetter(byte ch) {
    int result = 0;
    for (int i = 0; i < count; i++) {
      Tile tile = tiles[i];
      if (tile.getLetter() == ch) {
        result++;
      }
    }
    return result;
  }

  public static Tile findFirstIn(Location loc) {
    for (int i = 0; i < count; i++) {
      Tile tile = tiles[i];
      if (tile.isAt(loc)) {
        return tile;
      }
    }
    return null;
  }

  public static Tile findBySprite(SceneNode sp) {
    for (int i = 0; i < count; i++) {
      Tile tile = tiles[i];
      if (tile.getSprite() == sp) {
        return tile;
      }
    }

    return null;
  }

  /**
   * Count the number of tiles in a location
   * 
   * @param loc
   *          Location to search for
   * @return number of Tiles
   */
  public static int countIn(Location loc) {
    // RACK counts only the current player's tiles, through TileRack.
    if (loc == Location.RACK)
      return TileRack.countTilesMatching(Game.getCurrentIndex());
    int cnt = 0;
    for (int i = 0; i < count; i++) {
      Tile tile = tiles[i];
      if (tile.isAt(loc)) {
        cnt++;
      }
    }
    return cnt;
  }

  public static void incrementCount() {
    count++;
  }

  /**
   * Read state from JSON
   */
  public static void readAll(JsonReader j) throws IOException {
    // Resetting sets count to 0. Each tile read then leaves UNUSED through setLocation, which
    // rebuilds count and Deal.size. Tiles fill indices 0 to total-1.
    resetAll();
    j.findObject("<TILES>");
    int cnt = j.readNamedInt("total");
    j.beginNamedArray("array");

    for (int i = 0; i < cnt; i++) {
      tiles[i].readState(j);
    }
  }

  /**
   * Mark all tiles as unused
   */
  public static void resetAll() {
    for (int i = 0; i < TILE_COUNT; i++) {
      tiles[i].reset();
    }
    count = 0;
    // No tile is in the bag after a reset, so the deal is emptied to match.
    Deal.size = 0;
  }

  public static void clear() {
    resetAll();
  }

  public static void writeAll(JsonWriter j) {
    j.beginObject("<TILES>")
        .property("total", count)
        .beginArray("array");
    // Only the first count tiles are saved; the rest are UNUSED.
    for (int i = 0; i < count; i++) {
      tiles[i].writeState(j);
    }
    j.endArray();
    j.endObject();
  }

  // ------------------------------------------------------------------------------------
  // Variables
  // ------------------------------------------------------------------------------------

  public static final int TILE_COUNT = 203;

  public static int count;

  public static final Tile[] tiles = new Tile[TILE_COUNT];
  static {
    for (int i = 0; i < TILE_COUNT; i++) {
      tiles[i] = new Tile(i);
    }
  }

}
