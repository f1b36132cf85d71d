/*
 * Holds one game tile's state (location, letter, score, grid position, owner, turn number, swap
 * tag) and its optional sprite. The meaning of position depends on location: row -1 with a column
 * below TileRack.HAND_SIZE is a rack slot, in BAG the column is a Deal slot, and a rack tile whose
 * position lies on the board is hovering over it. setLocation keeps TileRegistry's count, Deal's
 * size, owner, tag and sprite in step with each move. Sprite work runs only on the contest screen,
 * with position, scale and z order taken from location.
 */
package app.deck;

import animation.Colors;
import animation.Tween;
import app.ai.GameOptions;
import app.anim.AnimationClip;
import app.anim.Frame;
import app.board.Board;
import app.board.BoardCell;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.GridPoint;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import app.words.LetterCodes;
import game.board.BoardPart;
import game.board.SceneNode;
import ui.screen.GameScreen;
import ixvara.Game;

import java.io.IOException;

public class Tile {

  public static final double LIFT_AMOUNT = 0.25;

  /**
   * Hidden takes precedence over lit; refreshSprite passes the hidden-computer-rack test as blank,
   * not whether the letter is blank.
   */
  public static AnimationClip chooseSprite(boolean lit, boolean blank) {
    if (blank)
      return Frame.TILE_WHITE_HIDDEN.clip;
    if (lit)
      return Frame.TILE_WHITE_LIT.clip;
    return Frame.TILE_WHITE.clip;
  }

  public enum Location {
    UNUSED, BAG, RACK, BOARD, RETIRED, SWAPPED,;

    public static Location[] allLocations() {
      return new Location[] { UNUSED, BAG, RACK, BOARD, RETIRED, SWAPPED,

      };
    }

  }

  public enum Flag {
    IN_SLOT, OVER_BOARD, BEING_DRAGGED, TAGGED,;
    public static Flag[] allFlags() {
      return new Flag[] { IN_SLOT, OVER_BOARD, BEING_DRAGGED, TAGGED,

      };
    }

  }

  /**
   * Set once; TileRegistry builds each tile with its own array index.
   */
  public final int index;
  public Location location;
  public byte letter;
  public int score;
  /**
   * Reset to (-1,-1); setColumn always forces row -1, which puts the tile in the slot row.
   */
  public final GridPoint position = new GridPoint();
  public int turnNumber;
  /**
   * -1 after reset and in the bag; set to the current player on entering RACK, kept for other
   * locations.
   */
  public int owner;

  public SceneNode sprite;

  public boolean tagged;

  /**
   * reset leaves the new tile UNUSED, ownerless, at (-1,-1) and with no sprite.
   */
  public Tile(int index) {
    this.index = index;
    reset();
  }

  public boolean isAt(Location loc) {
    return location == loc;
  }

  public boolean hasZeroScore() {
    return score == 0;
  }

  public boolean isOverBoard() {
    return isOnRack() && isInBoardArea();
  }

  public boolean isImprinted() {
    return isAt(Location.BOARD);
  }

  public boolean isBeingDragged() {
    return isOnRack() && !isInSlot() && !isOverBoard();
  }

  public boolean isInSlot() {
    return isOnRack() && isInSlotRow();
  }

  public boolean isInSlotRow() {
    return MathUtils.isValidIndex(position.column, TileRack.HAND_SIZE)
        && position.row == -1;
  }

  /**
   * && binds before ||: lit when hovering, or when on the board and placed this turn, or placed
   * the turn before while REVIEW_LAST_TURN is current. At turn 7, a tile with turnNumber 6 lights
   * only during that review.
   */
  public final boolean isLit() {
    return isOverBoard() || isImprinted() && (
        turnNumber == ContestMode.getTurnNum() ||
            ActionDispatcher.isCurrent(ActionType.REVIEW_LAST_TURN)
                && turnNumber == ContestMode.turnNum - 1);
  }

  /**
   * Only the current player's rack counts, so slot, hover, drag and tag tests are all false for
   * tiles on another player's rack; isOnRackOf checks any player.
   */
  public boolean isOnRack() {
    return isAt(Location.RACK) && owner == Game.getCurrentIndex();
  }

  public boolean isTaggedInRack() {
    return isOnRack() && tagged;
  }

  public boolean isBlankLetter() {
    return LetterCodes.isSpecialCode(letter);
  }

  public Tile releaseSprite() {
    if (hasSprite()) {
      sprite.remove();
    }
    return this;
  }

  /**
   * Fields are read in writeState's order. The current player is switched to the stored owner
   * while setLocation runs, because entering RACK takes the owner from Game.getCurrentIndex(), and
   * restored afterwards.
   */
  public void readState(JsonReader j) throws IOException {
    j.beginObject();
    int origOwner = Game.getCurrentIndex();
    int newOwner = j.readInt();
    owner = newOwner;
    if (newOwner != -1)
      Game.setCurrentPlayer(newOwner);
    setLocation(j.readEnum(Location.class));
    setLetter((byte) j.readInt());
    setScore(j.readInt());
    position.set(j.readInt(), j.readInt());
    turnNumber = j.readInt();
    tagged = j.readBoolean();
    Game.setCurrentPlayer(origOwner);
    j.endObject();
  }

  /**
   * Lifts and enlarges the sprite to 1.3 or 1.2 times the board sprite scale; returns 0.5 if a
   * sprite exists, else 0.
   */
  public double animateHover(boolean animatingScore) {
    if (hasSprite()) {
      sprite.setZOffset(200)
          .scaleTo(BoardCell.getSpriteScale() * (animatingScore ? 1.3f : 1.2f),
              LIFT_AMOUNT, Tween.Easing.OUT_QUAD, 2,
              true)
      ;
      return 0.5;
    }
    return 0;
  }

  /**
   * Drops the sprite reference without calling remove on it, unlike releaseSprite, which removes
   * it but keeps the field set.
   */
  public Tile reset() {
    location = Location.UNUSED;
    letter = 0;
    turnNumber = 0;
    score = 0;
    owner = -1;
    position.set(-1, -1);
    tagged = false;
    sprite = null;
    return this;
  }

  /**
   * setLocation grows Deal first, so the tile takes the new last slot and then swaps with a random
   * one: a bag of 10 grows to 11, the tile goes to column 10, then trades with slot 0..10.
   */
  public Tile moveToBag() {
    setLocation(Location.BAG);
    setColumn(Deal.size - 1);
    moveToRandomSlot();
    return this;
  }

  /**
   * Order must match readState's reads exactly.
   */
  public void writeState(JsonWriter j) {
    j.
        beginObject()
        .value(owner)
        .value(location)
        .value(letter)
        .value(score)
        .value(position.column)
        .value(position.row)
        .value(turnNumber)
        .value(tagged)
        .endObject();
  }

  public Tile setPosition(GridPoint newPosition) {
    position.setFrom(newPosition);
    refreshSprite();
    return this;
  }

  public Tile setLetter(byte letter) {
    this.letter = letter;
    return this;
  }

  public Tile setColumn(int column) {
    position.set(column, -1);
    return this;
  }

  public Tile setScore(int score) {
    this.score = score;
    return this;
  }

  /**
   * Same as setColumn, but redraws on the contest screen.
   */
  public Tile placeAtColumn(int col) {
    setColumn(col);
    if (GameScreen.isContest())
      refreshSprite();
    return this;
  }

  /**
   * No-op when the location is unchanged. Leaving UNUSED increments TileRegistry.count; entering
   * or leaving BAG grows or shrinks Deal. The tag is always cleared, and the sprite released
   * unless the move is to SWAPPED.
   */
  public Tile setLocation(Location loc) {
    if (location != loc) {
      if (isAt(Location.UNUSED))
        TileRegistry.incrementCount();
      if (loc == Location.BAG)
        Deal.grow();
      else if (isAt(Location.BAG))
        Deal.shrink();

      if (loc == Location.BAG) {
        owner = -1;
      } else if (loc == Location.RACK) {
        owner = Game.getCurrentIndex();
      }
      if (sprite != null
          && loc != Location.SWAPPED) {
        releaseSprite();
      }
      tagged = false;
      location = loc;
    }
    return this;
  }

  /**
   * Set whether this tile is tagged for swapping in the rack
   */
  public Tile setTagged(boolean enable) {
    tagged = enable;
    return this;
  }

  public Tile setTurnNumber(int turnNum) {
    turnNumber = turnNum;
    return this;
  }

  public Tile moveToRandomSlot() {
    return moveToSlot(MathUtils.nextIntBelow(Deal.size));
  }

  /**
   * Exchanges columns with whatever Deal holds at toSlot, so every Deal slot must be occupied.
   */
  public Tile moveToSlot(int toSlot) {
    if (toSlot != getColumn()) {
      Tile oldOccupant = Deal.getCard(toSlot);
      oldOccupant.setColumn(getColumn());
      setColumn(toSlot);
    }
    return this;
  }

  public Tile clearPosition() {
    position.set(-1, -1);
    refreshSprite();
    return this;
  }

  /**
   * getSlot reads -1 for a tile outside the current rack's slot row, so such a tile passes column
   * -1 to the other.
   */
  public Tile swapSlotWith(Tile other) {
    if (other != this) {
      int mySlot = getSlot();
      setColumn(other.getSlot());
      other.setColumn(mySlot);
    }
    return this;
  }

  public boolean isOnCurrentRack() {
    return isOnRackOf(Game.getCurrentIndex());
  }

  /**
   * Needs a sprite; children are rebuilt on each call. Blank letters, and slot tiles on a hidden
   * computer rack, get no letter.
   */
  public Tile drawLabels() {
    sprite.removeAllChildren();
    float size = sprite.getAverageSize();
    if (!isBlankLetter()) {
      // The computer's rack may be hidden.
      if (isInSlot() && Game.getCurrentPlayer().isComputer()
          && GameOptions.isRackHidden()) {
        ; // don't show letters in rack
      } else {
        // draw letter
        SceneNode letterNode = BoardPart.TILE_LETTER.findFree();
        letterNode.activate(
            sprite.getPosX(),
            sprite.getPosY(),
            sprite.getZOrder() + 2,
            Frame.TILE_LETTER.clip,
            letter,
            true)
            .setColor(Colors.BLACK)
            .setScale(size)
        ;
        sprite.addChild(letterNode);

        if (score > 0) {
          // draw score
          SceneNode scoreNode = BoardPart.TILE_SCORE.findFree();
          scoreNode.activateAt(sprite.getPosX(), sprite.getPosY(),
              sprite.getZOrder() + 3);
          // Frames start at score 1: score 1 uses frame 0.
          scoreNode.setAnimation(Frame.TILE_SCORE.clip, score - 1, true);
          scoreNode.setScale(size);
          sprite.addChild(scoreNode);
        } else {
          // no score: draw a backing and shift and shrink the letter
          SceneNode backNode = BoardPart.TILE_SCORE.findFree();
          backNode.activateAt(sprite.getPosX(), sprite.getPosY(),
              sprite.getZOrder() + 1, Frame.TILE_BLANK.clip);
          backNode.setScale(size);
          sprite.addChild(backNode);

          letterNode
              .translate(MathUtils.scaleByZoom(10) * size,
                  MathUtils.scaleByZoom(3) * size)
              .setColor(Colors.WHITE)
              .setScale(size * 0.8f)
          ;
        }

      }
    }
    return this;
  }

  public boolean isOnRackOf(int playerNumber) {
    return location == Location.RACK && owner == playerNumber;
  }

  /**
   * Returns null outside the contest screen. An existing sprite lends its size, position and z so
   * the redraw stays put; otherwise they come from location via getScale, getX, getY and getZ.
   * Rack tiles take a free TILE node; others use their board cell's square actor.
   */
  public SceneNode refreshSprite() {
    if (!GameScreen.isContest())
      return null;
    float zoomScale;
    float x;
    float y;
    int z;
    if (hasSprite()) {
      zoomScale = sprite.getAverageSize();
      x = sprite.getPosX();
      y = sprite.getPosY();
      z = sprite.getZOrder();
      releaseSprite();
    } else {
      zoomScale = getScale();
      x = getX();
      y = getY();
      z = getZ();
    }
    SceneNode sp;

    if (isOnRack()) {
      sp = BoardPart.TILE.findFree();
    } else {
      BoardCell targetCell = Board.cellOf(position);
      sp = targetCell.getSquareActor();
    }
    if (sp == null && isOnRack() && isInSlot()) {
      sp.remove();
    }
    // Slot tiles of a computer player show the hidden frame when the rack is hidden.
    boolean tempBlankSprite = isInSlot()
        && Game.getCurrentPlayer().isComputer()
        && GameOptions.isRackHidden();

    sp.activateAt(x, y, z, chooseSprite(isLit(), tempBlankSprite))
        .setScale(zoomScale);
    sprite = sp;
    // A hovering sprite is attached as a child of the cell's square actor below it.
    if (isOverBoard()) {
      BoardCell targetCell = Board.cellOf(position);
      targetCell.getSquareActor().addChild(sprite);
    }

    drawLabels();
    return sprite;
  }

  public Tile detachSprite() {
    this.sprite = null;
    return this;
  }

  public GridPoint getPosition() {
    return position;
  }

  public String describe() {
    char letterChar = LetterCodes.toChar(letter);
    return "Tile: "
        + letterChar
        + " index=" + index
        + " score=" + score
        + " " + location
        + " column=" + position.column
        + " row=" + position.row
        + " owner=" + owner
        + " boardImprinted=" + isImprinted()
        + " boardHovering=" + isOverBoard()
        + " inSlot=" + isInSlot()
        + " isTagged=" + isTaggedInRack()
        + " isDragged=" + isBeingDragged()
        + " turnNum=" + turnNumber
        + " hasImp=" + hasSprite()
        + (hasSprite() ? "" :
            " x=" + getX() + " y=" + getY() + " z=" + getZ()
                + " scale=" + getScale()

        )
    ;
  }

  public char getLetterChar() {
    return LetterCodes.toChar(letter);
  }

  public SceneNode getSprite() {
    return sprite;
  }

  public byte getLetter() {
    return letter;
  }

  /**
   * -1 unless the tile sits in the current player's slot row.
   */
  public int getSlot() {
    return isInSlot() ? getColumn() : -1;
  }

  /**
   * Three z units per place from TileRack.indexOfPlaced: place 2 gives 6, so a slot tile gets z
   * 606.
   */
  public int getSlotOffset() {
    return TileRack.indexOfPlaced(this) * 3;
  }

  public int getOwner() {
    return owner;
  }

  public int getColumn() {
    return position.column;
  }

  public float getScale() {
    return (isImprinted() || isOverBoard()) ? BoardCell.getSpriteScale() : 1;
  }

  public int getScore() {
    return score;
  }

  public int getTurnNumber() {
    return turnNumber;
  }

  /**
   * Board and hovering tiles use board coordinates, slot tiles their slot centre, others the
   * sprite's x, else -1.
   */
  public float getX() {
    if (isImprinted() || isOverBoard()) {
      return Board.columnX(position.column);
    }
    if (isInSlot()) {
      return TileRack.slotAreas[getColumn()].centerX;
    }
    if (hasSprite()) {
      return sprite.getPosX();
    }
    return -1;
  }

  /**
   * Every slot shares slotAreas[0]'s y; tagged slot tiles are raised to the swap target y instead.
   */
  public float getY() {
    if (isImprinted() || isOverBoard()) {
      return Board.rowY(position.row);
    }
    if (isInSlot()) {
      if (tagged)
        return TileRack.getSwapTargetY();
      return TileRack.slotAreas[0].centerY;
    }
    if (hasSprite()) {
      return sprite.getPosY();
    }
    return -1;
  }

  /**
   * Layers: board 100 below hovering 200+, slots 600+, dragged 1000+; -1 for other locations.
   */
  public int getZ() {
    if (isImprinted()) {
      return 100;
    }
    if (isOverBoard()) {
      return 200 + getSlotOffset();
    }
    if (isInSlot()) {
      return 600 + getSlotOffset();
    }
    if (isBeingDragged()) {
      return 1000 + getSlotOffset();
    }
    return -1;
  }

  public boolean isInBoardArea() {
    return position.isWithin(Board.getBoardWidth(), Board.boardHeight);
  }

  public boolean hasSprite() {
    return sprite != null;
  }

  /**
   * position must already name a board cell; a different tile on that cell is retired first.
   */
  public Tile moveToBoard() {
    BoardCell targetCell = Board.cellOf(getPosition());
    // retire any other tile already on this cell
    Tile oldTile = targetCell.getTile();
    if (oldTile != null && oldTile != this) {
      oldTile.setLocation(Location.RETIRED);
    }
    setLocation(Location.BOARD);
    targetCell.getSquareActor().activate();
    return this;
  }

  /**
   * Every flag is false for a tile off the current player's rack.
   */
  public boolean matchesFlag(Flag f) {
    if (isOnRack()) {
      switch (f) {
      case BEING_DRAGGED:
        return isBeingDragged();
      case IN_SLOT:
        return isInSlot();
      case OVER_BOARD:
        return isOverBoard();
      case TAGGED:
        return isTaggedInRack();
      }
    }
    return false;
  }
}
