package app.deck;

import app.ai.GameOptions;
import app.ai.HintHelper;
import app.ai.MainGame;
import app.ai.TurnHistory;
import app.ai.TurnState;
import app.anim.Frame;
import app.board.Board;
import app.board.BoardCell;
import app.board.BoardStyle;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.Debug;
import app.geom.GameClock;
import app.geom.GridPoint;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;
import app.words.LetterCodes;
import app.sound.Sound;
import app.touch.TouchManager;
import app.ui.overlays.Animator;
import app.ui.overlays.Flow;
import app.ui.overlays.HeaderBar;
import app.ui.overlays.Listener;
import app.ui.overlays.OverlayLayout;
import app.ui.overlays.VeilFade;
import animation.Rect;
import animation.ScreenFade;
import animation.Tween;
import animation.ViewScale;
import game.board.BoardPart;
import game.board.SceneNode;
import gamebuttons.ButtonBar;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;
import ixvara.Game;

/**
 * Manages the tile rack UI and tile interactions.
 */
public class TileRack {
  /** Maximum number of tiles in the rack. */
  public static final int HAND_SIZE = 7;

  public static final float RACK_WIDTH = 150;
  public static final float TILE_SPACING = 10;
  public static final float TILE_SLOT_SIZE = 143;

  public final static double HALF_DELAY = 0.5;
  public final static double SMALL_STEP = 0.04;
  public final static double SLIDE_SHARE = 0.3;
  public final static double TURN_DELAY = 0.74;
  public final static double SHORT_DELAY = 0.2;

  public static float tileWidth;
  public static double lastActionTime;
  public static float grabOffsetX;
  public static float grabOffsetY;
  public static Tile heldTile;

  public final static double SLIDE_DELAY = 0.25;

  public static final Rect boardArea = new Rect();
  public static final Rect rackArea = new Rect();
  public static final Rect trayArea = new Rect();
  public static final Rect[] slotAreas = {new Rect(), new Rect(), new Rect(), new Rect(), new Rect(), new Rect(), new Rect()};

  public static final Tile[] rackTiles = new Tile[HAND_SIZE];

  /**
   * Count swapped tiles.
   * @return swapped tile count
   */
  public static int countSwappedTiles() {
    return TileRegistry.countIn(Tile.Location.SWAPPED);
  }

  /**
   * Count tagged tiles.
   * @return tagged tile count
   */
  public static int countTaggedTiles() {
    return countTilesIn(Tile.Flag.TAGGED);
  }

  /**
   * Get the target y for tagged tiles: the slot row's centre y less 0.4 tile width.
   * @return the swap target y
   */
  public static float getSwapTargetY() {
    return slotAreas[0].centerY - tileWidth * 0.4f;
  }

  /**
   * Returns the standard tile width.
   * @return tile width
   */
  public static float getTileWidth() {
    return tileWidth;
  }

  /**
   * Counts tiles with a specific flag.
   * @param flag flag to match
   * @return count of matching tiles
   */
  public static int countTilesIn(Tile.Flag flag) {
    int count = 0;

    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      if (TileRegistry.getTile(i).matchesFlag(flag)) {
        count++;
      }
    }

    return count;
  }

  /**
   * Count tiles in the current rack.
   * @return rack tile count
   */
  public static int countRackTiles() {
    return TileRegistry.countIn(Tile.Location.RACK);
  }

  /** Counts tiles belonging to a specific player. */
  public static int countTilesMatching(final int player) {
    int count = 0;

    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      if (TileRegistry.getTile(i).isOnRackOf(player)) {
        count++;
      }
    }

    return count;
  }

  /** Counts current rack tiles whose letter is a vowel code. */
  public static int countVowels() {
    int count = 0;

    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile t = TileRegistry.getTile(i);

      if (t.isOnCurrentRack() && LetterCodes.isVowelCode(t.getLetter())) {
        count++;
      }
    }

    return count;
  }

  /** Restores a tile sprite's layer and alpha after it has moved. */
  public static void returnTile(SceneNode obj) {
    final Tile tile = TileRegistry.findBySprite(obj);

    obj.setZOffset(tile.getZ())
       .setAlphaRecursive(1);

    if (tile.isOverBoard()) {
      Board.cellOf(tile.getPosition()).getSquareActor().addChild(obj);
    }

    // rackTiles[0] is the farthest tile and gets the longest glide, so its return marks the end of
    // the rack animation. The rack and header are refreshed once, then.
    if (tile == rackTiles[0]) {
      Game.getCurrentPlayer().refillRack();
      HeaderBar.updateSecondLine();
    }
  }

  /** Animates the rack tiles. */
  public static double animateRack(double delaySeconds, boolean fast) {
    double animationLength = delaySeconds;

    HeaderBar.clearSecondLine();
    sortTilesByDistance();
    Listener.clear();

    final double resetTimeOffset;

    if (fast) {
      resetTimeOffset = animationLength;
    } else if (getDistanceFromSlot(rackTiles[0]) > 0) {
      // The glide length grows with the logarithm of the farthest tile's distance. At distance
      // 100, ln(2) ≈ 0.693 × 0.3 × delay, so a 1 s delay gives about 0.208 s. This branch runs
      // only when that distance is above zero, so the ratio below never divides by zero or by the
      // -1 returned for a missing tile.
      final double logOffset = 1 + getDistanceFromSlot(rackTiles[0]) * 0.01;

      resetTimeOffset = animationLength;
      animationLength = Math.log(logOffset) * (SLIDE_SHARE * animationLength);
    } else {
      fast = true;
      animationLength = 0;
      resetTimeOffset = 0;
    }

    for (int i = 0; i < HAND_SIZE; i++) {
      final Tile t = rackTiles[i];

      if (t == null) {
        continue;
      }

      final SceneNode o = t.getSprite();

      if (o == null) {
        continue;
      }

      final double resetDelay;

      if (fast) {
        resetDelay = resetTimeOffset;
      } else {
        final double distanceRatio = getDistanceFromSlot(rackTiles[i]) / getDistanceFromSlot(rackTiles[0]);

        // Later rack entries wait for a smaller share of the glide. The factor runs from 21/21 for
        // entry 0 down to 15/21 for entry 6. For example, a tile at half the farthest distance in
        // entry 3 with a 0.208 s length waits 0.5 × 0.208 × 18/21 ≈ 0.089 s.
        resetDelay = distanceRatio * animationLength * (HAND_SIZE * 3.0f - i) / (HAND_SIZE * 3.0);
      }

      final double tweenDelay;

      // Suppress small gaps.
      if (getDistanceFromSlot(rackTiles[i]) < 0.1f) {
        tweenDelay = 0;
      } else {
        tweenDelay = resetDelay;
      }

      final int z = o.getZOrder();

      if (z != t.getZ()) {
        // Layer the tiles by slot while they move.
        final int offset = (HAND_SIZE - i) * 3 + 21;
        o.setZOffset(offset + (z < 600 ? t.getZ() : 600));
      }

      // Glide the tile back to its slot.
      o.removeFromParent()
       .setAlphaRecursive(1)
       .moveTo(t.getX(), t.getY(), tweenDelay, Tween.Easing.IN_OUT_QUAD)
       .scaleTo(t.getScale(), tweenDelay, Tween.Easing.IN_OUT_QUAD)
       .sendEvent(ActionType.GLIDE_END, tweenDelay);

      if (tweenDelay > 0) {
        Sound.BEEP.playDelayed(tweenDelay);
      }
    }

    TouchManager.setHoldTime(animationLength);

    return animationLength;
  }

  /**
   * Fades out the rack tiles before the player changes.
   */
  public static void dropRackTiles() {
    Flow.clearFlow();

    for (int slot = HAND_SIZE - 1; slot >= 0; slot--) {
      final Tile tile = findTileInSlot(slot);

      if (tile != null) {
        final SceneNode tileNode = tile.getSprite();

        tileNode.fadeTo(0, 0.5f)
                .scaleTo(tile.getScale() * 0.9f, 0.5f)
                .sleep(SMALL_STEP * (HAND_SIZE - slot - 1), true)
                .sendEvent(ActionType.KILL, 0.5f);
      }
    }

    ActionDispatcher.postAfter(ActionType.CHANGE_PLAYER, TURN_DELAY);
  }

  /** Resets the tiles placed over the board. */
  public static void resetTiles() {
    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile tile = TileRegistry.getTile(i);

      if (tile.isOverBoard()) {
        tile.moveToBoard();
      }
    }

    Board.resetBoard();
    Listener.refresh();
  }

  public static boolean isHoldingTile() {
    return heldTile != null;
  }

  /** Determines if a swapped tile uses a specific letter. */
  public static boolean hasSwappedLetter(byte letter) {
    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile tile = TileRegistry.getTile(i);

      if (tile.isAt(Tile.Location.SWAPPED) && tile.getLetter() == letter) {
        return true;
      }
    }

    return false;
  }

  public static void resetRackTiles() {
    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile tile = TileRegistry.getTile(i);

      if (tile.isAt(Tile.Location.RACK)) {
        tile.releaseSprite();
      }
    }

    BoardPart.TILE.resetAll();
  }

  /** Picks up a tile from the rack. */
  public static void startDrag(SceneNode sprite) {
    if (sprite == null) {
      return;
    }

    heldTile = TileRegistry.findBySprite(sprite);

    // A zero-score tile gets a fixed letter code when lifted. placeOnSquare later posts
    // CHOOSE_BLANK for it.
    if (heldTile.hasZeroScore()) {
      heldTile.setLetter(LetterCodes.CODE_BLANK);
    }

    lastActionTime = GameClock.lastUpdateTime;

    heldTile.clearPosition();

    grabOffsetX = TouchManager.getPrimaryX() - sprite.getPosX();
    // The rack offset is added here and again in updateDrag, so the stored offset and the drawn
    // position stay consistent.
    grabOffsetY = TouchManager.getPrimaryY() + getRackOffset() - sprite.getPosY();

    sprite.removeFromParent()
          .scaleTo(heldTile.getScale(), SHORT_DELAY)
          .fadeTo(0.65f, SHORT_DELAY)
          .setZOffset(1000);

    // The click sound is throttled to at most once per HALF_DELAY.
    if (GameClock.lastUpdateTime - Sound.CLICK.startTime > HALF_DELAY) {
      Sound.CLICK.playWithVolume(0.2f);
    }

    Game.getCurrentRack().reset();

    Listener.clear();

    HeaderBar.clearSecondLine();

    ActionDispatcher.post(ActionType.HUMAN_DRAG);
  }

  public static boolean shiftTile(int slot, boolean movingRight) {
    final int delta = movingRight ? 1 : -1;

    if (MathUtils.isValidIndex(slot, HAND_SIZE)) {
      final Tile currentTile = findTileInSlot(slot);

      if (currentTile == null) {
        // An empty slot ends the chain and takes the pushed tile.
        return true;
      }

      final int target = slot + delta;

      // The recursion moves the farther tile first, so no two tiles ever share a slot. For
      // example, with slots 2 and 3 filled and slot 4 empty, shiftTile(2, true) moves 3 to 4 and
      // then 2 to 3. If the chain runs off either end of the rack, it returns false and nothing
      // moves.
      if (shiftTile(target, movingRight)) {
        currentTile.placeAtColumn(target);

        return true;
      }
    }

    return false;
  }

  /** Selects a random empty rack slot. */
  public static int pickEmptySlot() {
    // Starts at a random slot and wraps around. From slot 5 the order is 5, 6, 0, 1 and so on.
    // Returns -1 when the rack is full.
    final int startSlot = MathUtils.nextIntBelow(HAND_SIZE);

    for (int offset = 0; offset < HAND_SIZE; offset++) {
      final int slot = (startSlot + offset) % HAND_SIZE;

      if (findTileInSlot(slot) == null) {
        return slot;
      }
    }

    return -1;
  }

  /** Moves every tile on the board back into the rack. */
  public static void recall() {
    recallTiles();
    ActionDispatcher.postAfter(ActionType.HUMAN_THINK, animateRack(1, false));
  }

  /** Gives every tile on the board its rack slot again; animateRack glides them there. */
  public static void recallTiles() {
    for (int y = 0; y < Board.getBoardHeight(); y++) {
      for (int x = 0; x < Board.boardWidth; x++) {
        final Tile tile = findTileAt(x, y);

        if (tile != null) {
          if (tile.hasZeroScore()) {
            tile.setLetter(LetterCodes.CODE_BLANK);
          }

          // Each board tile takes the first empty slot in row-major board order.
          tile.placeAtColumn(firstEmptySlot());
        }
      }
    }
  }

  /** Shows the new player's rack tiles and moves on to the turn (REVEAL_RACK). */
  public static void revealRack() {
    ContestMode.getTurnNum();
    Game.getCurrentIndex();

    if (Board.isBoardOversized()) {
      Board.fitBoard();
    }

    Animator.showCount();

    Game.getCurrentPlayer().clearTurnPenalties();
    sortRack();
    resetRackTiles();

    for (int slot = 0; slot < HAND_SIZE; slot++) {
      final Tile tile = findTileInSlot(slot);

      if (tile != null) {
        // The tiles appear in slot order, SMALL_STEP apart. They start at 60% scale and overshoot
        // back to full over HALF_DELAY. Slot 6 finishes at 0.24 + 0.5 = 0.74 s, matching
        // TURN_DELAY.
        tile.setTurnNumber(ContestMode.turnNum)
            .refreshSprite()
            .setAlphaRecursive(0)
            .fadeTo(1, HALF_DELAY)
            .setScale(tile.getScale() * 0.6f)
            .scaleTo(tile.getScale(), HALF_DELAY, Tween.Easing.OUT_BACK)
            .sleep(SMALL_STEP * slot, false);
      }
    }

    final ActionType postDropEvent;

    if (Game.getCurrentPlayer().isHuman() && !TurnState.turnShown) {
      // A human player whose turn has not been shown gets a review of the last turn, except on
      // turn 0, where there is none yet.
      postDropEvent = ContestMode.turnNum > 0 ?
          ActionType.REVIEW_LAST_TURN : ActionType.HUMAN_THINK;
    } else {
      postDropEvent = ActionType.AI_BEGIN;
    }

    ActionDispatcher.postAfter(postDropEvent, TURN_DELAY);
  }

  /**
   * Shuffle the rack tiles.
   */
  public static void shuffleRack() {
    // With one tile or none, the order cannot change and the repeat loop below could not end.
    if (isHoldingTile() || countInSlots() <= 1) {
      return;
    }

    // Compacting first makes slots 0 to count-1 all filled, so the lookups below never return
    // null.
    compactRack();
    final int tilesCount = countInSlots();

    for (int i = 0; i < tilesCount; i++) {
      final Tile t = findTileInSlot(i);
      final float targetAngle = MathUtils.randomSignFloat(MathUtils.randomFloatBetween(8, 15f));

      t.getSprite()
       .stopScaleTween()
       .setScale(t.getScale())
       .rotateTo(targetAngle, SLIDE_SHARE, Tween.Easing.IN_OUT_QUAD, 2, true);

    }

    final String oldRackState = Game.getCurrentPlayer().getRackText();
    boolean oneLetter = true;
    for (int i = 1; i < tilesCount; i++) {
      oneLetter &= findTileInSlot(i).getLetter() == findTileInSlot(0).getLetter();
    }
    MathUtils.reseedFromClock();

    do {
      // Fisher–Yates over the filled slots. Each slot i swaps with a random slot from 0 to i.
      for (int i = tilesCount - 1; i > 0; i--) {
        final int targetSlot = MathUtils.nextIntBelow(i + 1);

        if (i != targetSlot) {
           final Tile sourceTile = findTileInSlot(i);
           final Tile targetTile = findTileInSlot(targetSlot);

           sourceTile.swapSlotWith(targetTile);
        }
      }

      // Repeat until the rack order has changed; a rack of one letter has no other order.
    } while (!oneLetter && MathUtils.equalStrings(oldRackState, Game.getCurrentPlayer().getRackText()));

    final ActionType postEvent =
        HintHelper.isHintActive() ? ActionType.PREVIEW_HINT : ActionType.HUMAN_THINK;

    ActionDispatcher.postAfter(postEvent, animateRack(0.6, true));
  }

  /** Optionally sorts tiles after a placement. */
  public static void sortRack() {
    if (GameOptions.getSortingType() == GameOptions.SortingType.NONE) {
      return;
    }

    // Compacting makes the slots contiguous, so the bubble sort sees no gaps.
    compactRack();

    final int slotCount = countInSlots();
    int unsortedCount = slotCount;
    boolean unordered;

    do {
      unordered = false;

      for (int i = 1; i < unsortedCount; i++) {
        final Tile previousTile = findTileInSlot(i - 1);
        final Tile currentTile = findTileInSlot(i);
        boolean outOfOrder = false;

        if (GameOptions.sortingType == GameOptions.SortingType.ALPHABETICAL) {
          if (LetterCodes.toBaseValue(previousTile.getLetter()) >
              LetterCodes.toBaseValue(currentTile.getLetter())) {
            outOfOrder = true;
          }
        } else if (GameOptions.sortingType == GameOptions.SortingType.CONSONANTS) {
          if (LetterCodes.toVowelsFirstValue(previousTile.getLetter()) >
              LetterCodes.toVowelsFirstValue(currentTile.getLetter())) {
            outOfOrder = true;
          }
        }

        if (outOfOrder) {
          previousTile.swapSlotWith(currentTile);
          unordered = true;
        }
      }

      // The last unsorted position is now in order.
      unsortedCount--;

      // Repeat if out of order.
    } while (unordered);
  }

  /**
   * Orders the rack tiles from farthest to nearest to their slots.
   */
  public static void sortTilesByDistance() {
    // Refills the array from the rack tiles in registry order. Entries past the rack count become
    // null.
    for (int i = 0; i < HAND_SIZE; i++) {
      rackTiles[i] = getPlacedTile(i);
    }

    int unsortedCount = HAND_SIZE;
    boolean unordered;

    do {
      unordered = false;

      for (int i = 1; i < unsortedCount; i++) {
        // Sorts farthest first. Null entries measure -1, so they sink to the end.
        if (getDistanceFromSlot(rackTiles[i - 1]) < getDistanceFromSlot(rackTiles[i])) {
           final Tile temp = rackTiles[i];
           rackTiles[i] = rackTiles[i - 1];
           rackTiles[i - 1] = temp;

           unordered = true;
        }
      }

      // The last unsorted position is now in order.
      unsortedCount--;

      // Repeat while swaps were made.
    } while (unordered);
  }

  /**
   * Slides the tagged tiles off the rack and marks them as swapped.
   * @return the delay before continuing
   */
  public static double markSwappedTiles() {
    int swappedCount = 0;

    for (int slot = 0; slot < HAND_SIZE; slot++) {
      final Tile tile = findTileInSlot(slot);

      if (tile != null && tile.isTaggedInRack()) {
        final SceneNode sprite = tile.getSprite();

        // Each tagged tile rises 140 scaled units and is killed after SLIDE_SHARE, staggered 0.1 s
        // per tile.
        sprite.moveYTo(sprite.getPosY() - MathUtils.scaleByZoom(140), SLIDE_SHARE, Tween.Easing.IN_OUT_QUAD)
              .sleep(0.1 * swappedCount, true)
              .sendEvent(ActionType.KILL, SLIDE_SHARE);

        tile.setLocation(Tile.Location.SWAPPED);

        swappedCount++;
      }
    }

    // For example, 3 swapped tiles give 0.1 × 3 + 0.3 = 0.6 s. A veil fade that takes longer
    // extends the wait.
    final double baseDelay = 0.1 * swappedCount + SLIDE_SHARE;

    return VeilFade.isVeilShown() ? Math.max(baseDelay, VeilFade.fadeVeilOut()) : baseDelay;
  }

  /** Toggles tile swap by tapping a rack tile. */
  public static void onRackTileTapped(final SceneNode sprite) {
    if (sprite != null) {
      final Tile tile = TileRegistry.findBySprite(sprite);

      if (tile.isTaggedInRack()) {
        returnToRack(tile);
      } else {
        // Once the tagged count reaches Deal.size, further tags are refused with a warning.
        if (countTaggedTiles() == Deal.size) {
          HeaderBar.showWarningTimed(Translations.getText(TranslationKey.SWAP_UNAVAILABLE));
        } else {
          tile.setTagged(true);
          sprite.moveYTo(getSwapTargetY(), SLIDE_DELAY, Tween.Easing.IN_OUT_QUAD);

          Sound.BEEP.playDelayed(SLIDE_DELAY);
        }
      }

      ButtonBar.updateButtons();
      ContestMode.refreshContestState();
    }
  }

  /**
   * Calculate the distance of a tile sprite from its rack slot.
   * @param tile tile to measure
   * @return distance from slot
   */
  public static float getDistanceFromSlot(final Tile tile) {
    if (tile != null) {
       final SceneNode s = tile.getSprite();

       if (s != null) {
          float value = MathUtils.scaleByFactor(MathUtils.hypot(s.getPosX() - tile.getX(), s.getPosY() - tile.getY()));

          value += Math.abs(s.getAverageSize() - tile.getScale());

          return value;
       }
    }

    return -1;
  }

  public static void layoutRack() {
     heldTile = null;

     BoardPart.RACK.first()
         .activate(500, Frame.RACK.clip)
         .setSizeAndPosition(trayArea)
         .setColor(BoardStyle.current().rackColor);

     tileWidth = Frame.TILE_WHITE.clip.getFrame(0).scaledFullBounds.width;

     for (int i = 0; i < HAND_SIZE; i++) {
        final Rect r = slotAreas[i];
        // Slot centres are spread around the board centre. Slot 3 sits at the centre, and slot 0
        // sits three slot widths to the left.
        final float x = MathUtils.snapToPixel((i + 0.5f - HAND_SIZE / 2.0f) * MathUtils.scaleByZoom(TILE_SLOT_SIZE) + boardArea.centerX);
        final float y = MathUtils.snapToPixel(MathUtils.scaleByZoom(73.0f) + boardArea.bottom);

        r.setSquare(x, y, MathUtils.scaleByZoom(TILE_SLOT_SIZE));
     }

     resetPlacedTiles();
     animateRack(0, true);
  }

  public static void returnToRack(Tile tile) {
    if (tile != null && tile.isInSlot()) {
      tile.setTagged(false);
      tile.getSprite()
                .moveYTo(slotAreas[0].centerY, SLIDE_DELAY, Tween.Easing.IN_OUT_QUAD);

      ButtonBar.updateButtons();
      Sound.BEEP.playDelayed(SLIDE_DELAY);
    }
  }

  public static void resetPlacedTiles() {
    // Applies only in contest mode, and never while the starter is announced, the player changes
    // or the rack is revealed.
    if (GameScreen.isContest() &&
        ActionDispatcher.getCurrent() != ActionType.ANNOUNCE_STARTER &&
        ActionDispatcher.current != ActionType.CHANGE_PLAYER &&
        ActionDispatcher.current != ActionType.REVEAL_RACK) {
      resetRackTiles();

      for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
        final Tile tile = TileRegistry.getTile(i);

        if (tile.isOnRack()) {
          tile.refreshSprite();
        }
      }
    }
  }

  /** Updates the board and rack area bounds for the current zoom.
   */
  public static void layoutAreas() {
    // boardArea must be set first, because rackArea depends on its top and trayArea depends on
    // rackArea.
    boardArea.setFromBottomLeft(
      MainGame.hudBounds.left,
      OverlayLayout.bounds.top,
      MainGame.hudBounds.width,
      getRackWidth()
    );

    rackArea.setFromBottomLeft(
      MainGame.screenBounds.left,
      MainGame.screenBounds.bottom,
      MainGame.screenBounds.width,
      boardArea.top - MainGame.screenBounds.bottom
    );

    trayArea.setFromBottomLeft(
      rackArea.left,
      rackArea.bottom,
      rackArea.width,
      rackArea.height + MathUtils.scaleByZoom(10)
    );
  }

  /** Returns tiles to their rack slots. */
  public static double returnAllTiles() {
    for (int i = 0; i < HAND_SIZE; i++) {
      returnToRack(findTileInSlot(i));
    }

    return VeilFade.fadeVeilOut();
  }

  /**
   * Compacts tiles in the rack to the first slots.
   */
  public static void compactRack() {
    for (int currentSlot = 0, targetSlot = 0; currentSlot < HAND_SIZE; currentSlot++) {
      final Tile tile = findTileInSlot(currentSlot);

      if (tile != null) {
        if (currentSlot != targetSlot) {
          tile.placeAtColumn(targetSlot);
        }

        targetSlot++;
      }
    }
  }

  /** Determines if any tiles share the same letter. */
  public static boolean hasRepeatedLetter() {
    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile tile = TileRegistry.getTile(i);

      if (tile.isOnCurrentRack() && countLetter(tile.getLetter()) > 1) {
        return true;
      }
    }

    return false;
  }

  /**
   * Moves the held tile while the user drags it.
   */
  public static void updateDrag() {
    final SceneNode heldTileSprite = heldTile.getSprite();
    final double pickupDelay = GameClock.lastUpdateTime - lastActionTime;
    // The grab offset fades out over SHORT_DELAY, so the tile slides under the finger instead of
    // jumping. At 0.05 s after pickup the factor is 0.75. From 0.2 s on it is 0, and the sprite
    // sits exactly at the touch point plus the rack offset.
    final float returnLerpFactor = pickupDelay >= SHORT_DELAY ? 0 : (float)
        ((SHORT_DELAY - pickupDelay) / SHORT_DELAY);

    heldTileSprite.setPosition(
      TouchManager.getPrimaryX() - grabOffsetX * returnLerpFactor,
      TouchManager.getPrimaryY() + getRackOffset() - grabOffsetY * returnLerpFactor
    );

    // Determine target grid square.
    final SceneNode squareCursor = BoardPart.SQUARE_CURSOR.first();
    final BoardCell square = findNearestCell(heldTileSprite.getPosX(), heldTileSprite.getPosY(), heldTile.getLetter());

    // The cursor shows only over a usable cell above the rack line. Its frame is the good frame
    // when the cell accepts the held letter, otherwise the bad one.
    if (square.isUsable() && heldTileSprite.getPosY() > TileRack.boardArea.top) {
       final SceneNode sq = square.getSquareActor();

       if (!squareCursor.isActive()) {
          squareCursor.activate(300).setScale(BoardCell.getSpriteScale());
       }

       final Frame cursorFrame = square.canPlace(heldTile.getLetter()) ? Frame.SQUARE_CURSOR_GOOD :
           Frame.SQUARE_CURSOR_BAD;

       squareCursor.setAnimation(cursorFrame.clip, 0).setPosition(sq.getPosX(), sq.getPosY());
    } else {
      squareCursor.remove();
    }
  }

  /** Places the drag tile in the rack or on the board. */
  public static void dropSquareCursor() {
    final SceneNode squareCursor = BoardPart.SQUARE_CURSOR.first();
    // A tap always sends the tile back to the rack, even over a cell.
    final boolean sqActive = squareCursor.isActive() && !TouchManager.isPrimaryTapped();

    // dropSquareCursor tests this good-frame check, which updateDrag set, to decide between a
    // board drop and a rack drop.
    if (sqActive && squareCursor.getAnimation() == Frame.SQUARE_CURSOR_GOOD.clip) {
       placeOnSquare();
    } else {
       placeInSlot();

      if (sqActive) {
        HeaderBar.showWarningTimed(Translations.getText(TranslationKey.SQUARE_UNAVAILABLE));
      }
    }

    squareCursor.remove();
  }

  /**
   * Completes a placement when a tile is dropped on the board.
   *
   * @return The number of seconds to finish the action.  A value of 0 means to continue immediately.
   */
  public static double placeOnSquare() {
      final SceneNode squareCursor = BoardPart.SQUARE_CURSOR.first();
      final BoardCell square = Board.cellAtPoint(squareCursor.getPosX(), squareCursor.getPosY());

      heldTile.setPosition(square.getPosition());

      double delay = animateRack(GameOptions.isEnableAutoZoom() && !Board.isBoardOversized() ?
          Board.panTo(square.getSquareActor().getPosX(), square.getSquareActor().getPosY()) : 0.15, true);

      Sound.BEEP.playDelayed(delay);

      if (HintHelper.isHintActive()) {
        HintHelper.dismissHint();
      }

      ActionDispatcher.postAfter(heldTile.hasZeroScore() ? ActionType.CHOOSE_BLANK : ActionType.HUMAN_THINK, delay);

      heldTile = null;

      return delay;
  }

  public static double placeInSlot() {
    final SceneNode heldTileSprite = heldTile.getSprite();
    // The board is refitted only when this drop leaves no tiles on it.
    double boardAnimDelay = countTilesOverBoard() == 0 ? Board.fitBoard() : 0;
    final double delay;

    // Dropped above the rack line, the tile goes to the first empty slot instead of the one under
    // it.
    if (heldTileSprite.getRegionBottom() > boardArea.top) {
      heldTile.placeAtColumn(firstEmptySlot());
      delay = animateRack(0.4, true);
    } else {
      // Converts the drop x into a fractional slot index. A sprite halfway between slots 2 and 3
      // gives 2.5, which rounds to 3, with floor 2 and ceiling 3. The checks below try the
      // rounded, ceiling and floor slots, then push neighbours right and then left.
      final float slotCoord = (heldTileSprite.getPosX() - slotAreas[0].centerX) / MathUtils.scaleByZoom(TILE_SLOT_SIZE);
      int rounded = Math.round(slotCoord);
      rounded = MathUtils.clamp(rounded, 0, HAND_SIZE - 1);

      final int floored = MathUtils.clamp((int) Math.floor(slotCoord), 0, HAND_SIZE - 1);
      final int ceiling = MathUtils.clamp((int) Math.ceil(slotCoord), 0, HAND_SIZE - 1);

      if (findTileInSlot(rounded) == null) {
        heldTile.placeAtColumn(rounded);
      } else if (findTileInSlot(ceiling) == null) {
        heldTile.placeAtColumn(ceiling);
      } else if (findTileInSlot(floored) == null) {
        heldTile.placeAtColumn(floored);
      } else if (shiftTile(ceiling, true)) {
        heldTile.placeAtColumn(ceiling);
      } else if (shiftTile(floored, false)) {
        heldTile.placeAtColumn(floored);
      } else {
        // Reached only when the rack is full and neither neighbour chain can move.
        Debug.fatal("No rack space for tile.");
      }

      delay = Math.max(boardAnimDelay, 0.2f);
      animateRack(delay, true);
    }

    final ActionType postEvent =
        HintHelper.isHintActive() ? ActionType.PREVIEW_HINT : ActionType.HUMAN_THINK;

    ActionDispatcher.postAfter(postEvent, delay);

    heldTile = null;

    return delay;
  }

  /**
   * Drop tiles.
   */
  public static void dropTiles() {
    // When the teacher review is due, the turn is neither recorded nor dealt. TEACHER_BEGIN runs
    // after a fade to black, or at once if a fade is already active.
    if (TurnState.isTeacherReviewDue()) {
      if (ScreenFade.isFadeActive()) {
        ActionDispatcher.replaceAndPost(ActionType.TEACHER_BEGIN);
      } else {
        ActionDispatcher.postAfter(ActionType.TEACHER_BEGIN, ScreenFade.fadeToBlack());
      }

      return;
    }

    TurnHistory.recordTurn();

    if (ContestMode.isGameOverByRules()) {
      ActionDispatcher.postAfter(ActionType.GAME_OVER, 2);
    } else {
      for (int slot = 0; slot < HAND_SIZE; slot++) {
        final SceneNode swappedTile = BoardPart.TILE.imp(slot);

        // Removes the sprites still waiting on a KILL event before the new deal.
        if (swappedTile.isActive() && swappedTile.hasPendingEvent(ActionType.KILL)) {
          swappedTile.remove();
        }
      }

      Deal.process();
      Animator.showCount();

      for (int slot = 0; slot < HAND_SIZE; slot++) {
        final Tile tile = findTileInSlot(slot);

        // Tiles dealt this turn have turn number -1. Each starts 140 scaled units above its slot
        // and drops into place with an overshoot over 0.3 s, matching the HIDE_RACK delay.
        if (tile != null && tile.getTurnNumber() == -1) {
          tile.setTurnNumber(ContestMode.turnNum)
              .getSprite()
              .translate(0, -MathUtils.scaleByZoom(140))
              .moveYTo(slotAreas[slot].centerY, 0.3, Tween.Easing.OUT_BACK);

          Sound.DROP.play();
        }
      }

      ActionDispatcher.postAfter(ActionType.HIDE_RACK, 0.3);
    }
  }

  /**
   * Finds an empty rack slot.
   * @return index of the first empty slot (-1 if none)
   */
  public static int firstEmptySlot() {
    for (int i = 0; i < HAND_SIZE; i++) {
      if (findTileInSlot(i) == null) {
        return i;
      }
    }

    return -1;
  }

  public static float getRackOffset() {
    if (MainGame.ANDROID_PLATFORM && !TouchManager.isTracking()) {
      if (ViewScale.current().compact) {
        // On compact Android layouts the offset is the smaller of 125 zoom units and 8 density
        // units. Other Android layouts use 30 zoom units. It is zero elsewhere or while touch
        // tracking is on.
        return Math.min(MathUtils.scaleByZoom(125), MathUtils.scaleByDensity(8));
      }

      return MathUtils.scaleByZoom(30);
    }

    return 0;
  }

  /** Finds the nearest neighbouring cell that accepts the letter. */
  public static BoardCell findNearestCell(float xPos, float yPos,
                                      byte letter) {
    BoardCell nearest = null;

    for (byte dy = -1; dy <= 1; dy++) {
      for (byte dx = -1; dx <= 1; dx++) {
        // Samples the cell under the point and its eight neighbours, 0.9 of a cell size away. Of
        // those that are usable and accept the letter, it keeps the one whose centre is closest.
        final BoardCell square = Board.cellAtPoint(
                xPos + (BoardCell.getCellSize() * 0.9f * dx),
                yPos + (BoardCell.getCellSize() * 0.9f * dy));

        if (square.isUsable() &&
            square.canPlace(letter) && (nearest == null ||
                MathUtils.hypot(xPos - square.getScreenX(), yPos - square.getScreenY()) <
                    MathUtils.hypot(xPos - nearest.getScreenX(), yPos - nearest.getScreenY()))) {
          nearest = square;
        }
      }
    }

    // If no sampled cell fits, the cell directly under the point is returned even if it rejects
    // the letter.
    return (nearest != null) ? nearest : Board.cellAtPoint(xPos, yPos);
  }

  /**
   * Counts empty rack slots.
   * @return number of empty slots
   */
  public static int countEmptySlots() {
    int count = 0;

    for (int i = 0; i < HAND_SIZE; i++) {
      if (findTileInSlot(i) == null) {
        count++;
      }
    }

    return count;
  }

  public static float getRackWidth() {
    return MathUtils.scaleByZoom(RACK_WIDTH);
  }

  /**
   * Finds a placed tile awaiting a blank letter choice.
   * @return the selected tile, if any
   */
  public static Tile findSelectedTile() {
    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile tile = TileRegistry.getTile(i);

      if (tile.isOverBoard() && tile.isBlankLetter()) {
        return tile;
      }
    }

    return null;
  }

  /**
   * Count tiles on the board.
   * @return board tile count
   */
  public static int countTilesOverBoard() {
    return countTilesIn(Tile.Flag.OVER_BOARD);
  }

  /** Counts tiles holding a specific letter. */
  public static int countLetter(byte letter) {
    int count = 0;

    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile tile = TileRegistry.getTile(i);

      if (tile.isOnCurrentRack() && tile.getLetter() == letter) {
        count++;
      }
    }

    return count;
  }

  /**
   * Finds the Tile at the given board square.
   * @param x column, or -1 for none
   * @param y row, or -1 for none
   * @return the matching Tile or null
   */
  public static Tile findTileAt(final int x, final int y) {
    // -1 in either coordinate means no square and always yields null.
    if (x != -1 && y != -1) {
      for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
        final Tile tile = TileRegistry.getTile(i);

        if (tile.isOverBoard() &&
            tile.getPosition().column == x &&
            tile.getPosition().row == y) {
          return tile;
        }
      }
    }

    return null;
  }

  /**
   * Finds the Tile at the given board square.
   * @param p grid square to search
   * @return the matching Tile or null
   */
  public static Tile findTileAt(final GridPoint p) {
    return findTileAt(p.column, p.row);
  }

  /**
   * Finds the Tile in a given slot.
   * @param slot rack slot index
   * @return the matching Tile or null
   */
  public static Tile findTileInSlot(int slot) {
    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile tile = TileRegistry.getTile(i);

      // Returns the first match scanning from the end of the registry.
      if (tile.getSlot() == slot) {
        return tile;
      }
    }

    return null;
  }

  /**
   * Returns the rack index of a Tile.
   * @param target tile to locate
   * @return rack index
   */
  public static int indexOfPlaced(final Tile target) {
    int j = 0;

    for (int i = 0; i < TileRegistry.getCount(); i++) {
      final Tile tile = TileRegistry.getTile(i);

      // Only rack tiles advance the index, so this is the inverse of getPlacedTile.
      if (tile.isOnRack()) {
        if (tile == target) {
          return j;
        }

        j++;
      }
    }

    return -1;
  }

  /**
   * Finds the Tile with a given rack index.
   * @param index rack index
   * @return tile
   */
  public static Tile getPlacedTile(int index) {
    for (int i = 0; i < TileRegistry.getCount(); i++) {
      final Tile tile = TileRegistry.getTile(i);

      // Counts down through the rack tiles in registry order, so index 0 returns the first one.
      // Returns null when the index reaches past the rack count.
      if (tile.isOnRack() && --index < 0) {
        return tile;
      }
    }

    return null;
  }

  /**
   * Count tiles in slots.
   * @return total tiles in slots
   */
  public static int countInSlots() {
    return countTilesIn(Tile.Flag.IN_SLOT);
  }

  public static void buildRackText(final StringBuilder s, int owner) {
    // Start with empty slots
    StringBuilderUtils.setString(s, ".......");

    // Populate slots
    for (int i = 0; i < TileRegistry.getCount(); i++) {
       final Tile t = TileRegistry.getTile(i);

       if (t.isAt(Tile.Location.RACK) && t.isInSlotRow() && t.getOwner() == owner) {
         final int slot = t.getColumn();
         final char d = t.getLetterChar();

         // Characters below '?' are left as empty slots.
         if (MathUtils.isValidIndex(slot, HAND_SIZE) && d >= '?') {
            s.setCharAt(slot, d);
         }
       }
    }

    // Remove blank slots
    StringBuilderUtils.replaceAll(s, ".", "");

    // Decode digraphs
    LetterCodes.expandDigraphs(s);

    // Add quotation marks
    s.insert(0, '\'');
    s.append('\'');
  }

  /**
   * Sums the score values of tiles on a rack.
   * @param owner seat index to score
   * @return total tile score
   */
  public static int sumScore(final int owner) {
    int sum = 0;

    for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
      final Tile t = TileRegistry.getTile(i);

      if (t.isOnRackOf(owner)) {
        sum += t.getScore();
      }
    }

    return sum;
  }
}
