package app.board;

import animation.Rect;
import animation.Tween;
import app.anim.AnimationClip;
import app.anim.Frame;
import app.contest.ContestMode;
import app.deck.Tile;
import app.deck.TileRack;
import app.deck.TileRegistry;
import app.event.ActionType;
import app.geom.GridPoint;
import app.sound.Sound;
import app.ui.overlays.HeaderBar;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.Translations;
import translation.TranslationKey;
import ui.screen.GameScreen;

// cell of the gameboard with its column/row on the board (column -1 when
// off the board) and its style
public class BoardCell {
	
	// kind of square on the board
	public enum SquareBonus {
		
		WALL, BLANK, START, DOUBLE_LETTER, TRIPLE_LETTER, DOUBLE_WORD, TRIPLE_WORD;
		
		public static SquareBonus[] allValues()  {
				return new SquareBonus[] {WALL, BLANK, START, DOUBLE_LETTER, 
						TRIPLE_LETTER, DOUBLE_WORD, TRIPLE_WORD};
		}
	}
	
	// time to animate the removal of a bonus square
	public static final double ANIMATION_DELAY = 0.9;
	
	public static float spriteScale, cellSize;  // square sprite scale and cell size in pixels, to fit on board
	
	// call this when the board is set scaled
	public static void updateScale() {
		Rect board = Board.board;
		// Example: board width 630 over boardWidth 21 gives 30; dividing by a blank frame width of
		// 60 makes spriteScale 0.5.
		spriteScale = cellSize = board.width / Board.boardWidth;
		spriteScale /= Frame.SQUARE_BLANK.clip.getFrame(0).regionBounds.width;
		// Clearing the flag lets the getters skip recomputing until the board is rescaled.
		board.clearDirty();
	}
	
	public static float getSpriteScale() {
		if (Board.board.isDirty()) {
			updateScale();
		}
		return spriteScale;
	}

	public static float getCellSize() {
		if (Board.board.isDirty()) {
			updateScale();
		}
		return cellSize;
	}

	// distance a touch must travel to count as a swipe: half a cell
	public static float getSwipeThreshold() {
		return getCellSize() * 0.5f;
	}
	
	public int tileId;
	public boolean _retired;
	public SquareBonus bonus;
	public final GridPoint position = new GridPoint();  // col,row on board
	public SquareStyle style = new SquareStyle(this);
	
	public BoardCell(int col, int row) {
		position.set(col, row);
		// This reads the tile state from the registry, so a new cell reflects tiles already
		// placed.
		this.reset();
	}
	
	// set the bonus for this square
	public BoardCell setBonus(SquareBonus bonus) {
		this.bonus = bonus;
		return this;
	}

	// check if can place a new tile on this square; contest state consulted for stacking if filled
	public boolean canPlace(byte letter) {
		// Walls, and squares with a rack tile over them, never accept. An occupied square accepts
		// only in stacking contest mode, and only a different letter.
		if (!isPlaceable() || TileRack.findTileAt(position) != null) {
			return false;
		} else if (tileId == -1) {
			return true;
		} else if (!ContestMode.getStacking()) {
			return false;
		} else {
			return letter != getTile().getLetter();
		}
	}

	// build the square actor with its optional overlay, or the tile's sprite
	public SceneNode buildActor() {
		style.refresh();  // let style object add details
		// In a contest an occupied square is drawn as the tile's sprite instead of the square.
		if (tileId == -1 || !GameScreen.isContest()) {
			SceneNode actor = getSquareActor();
			// The square draws at depth 100 with its overlay at 101; the bonus effect uses 499 to
			// stay above both.
			SceneNode result = actor.activate(getScreenX(), getScreenY(), 100, style.texture, 
					style.frameIndex, true).setScale(getSpriteScale()).
					setRotation(style.rotation).setColor(style.tint);
			if (style.overlayTexture != null) {
				SceneNode overlay = BoardPart.SQUARE_OVERLAY.getFreeOrBest();
				result.addChild(overlay.activate(getScreenX(), getScreenY(), 101, style.overlayTexture,
						style.overlayFrameIndex, true).setScale(getSpriteScale()));
			}
			return result;
		} else {
			return getTile().refreshSprite();
		}
	}
	
	// use resources of bonus on given square
	public void consumeBonus() {
		// This guard matters because playBonusEffect attaches to the square actor, which is null
		// off the board.
		if (position.column == -1) {
			return;  // off the board: nothing to animate
		}
		playBonusEffect(true);
		switch (bonus) {
			case TRIPLE_LETTER: 
				HeaderBar.showStatementTimed(Translations.getText(TranslationKey.TRIPLE_LETTER));
				break;
			case DOUBLE_LETTER: 
				HeaderBar.showStatementTimed(Translations.getText(TranslationKey.DOUBLE_LETTER));
				break;
			case TRIPLE_WORD: 
				HeaderBar.showStatementTimed(Translations.getText(TranslationKey.TRIPLE_WORD));
				break;
			case START: 
				HeaderBar.showStatementTimed(Translations.getText(TranslationKey.START_SQUARE));
				break;
			case DOUBLE_WORD: 
				HeaderBar.showStatementTimed(Translations.getText(TranslationKey.DOUBLE_WORD));
				break;
			case WALL: 
				HeaderBar.showStatementTimed(Translations.getText(TranslationKey.WALL));
				break;
			default: 
		}
	}
	
	public int getCol() {
		return position.column;
	}
	
	// the square's position on the board
	public GridPoint getPosition() {
		return position;
	}
	
	// get square graphical object on table
	public SceneNode getSquareActor() {
		// Squares are stored row by row, 21 per row: column 3, row 2 gives index 45. Off the board
		// this returns null, so callers that use the actor must first check isOnBoard.
		return isOffBoard() ? null : BoardPart.SQUARE.imp(position.column + position.row * Board.MAX_COLUMNS);
	}
	
	// returns the letter, or -1 if no tile on square
	public byte getTileLetter() {
		return tileId == -1 ? (byte) -1 : getTile().getLetter();
	}
	
	public int getLetterMultiplier(int minTurn) {
		if (_retired) {
			return 1;
			
		} else if (tileId == -1 || 
				TileRegistry.getTile(tileId).getTurnNumber() >= minTurn) { 
			switch (bonus) {
				case DOUBLE_LETTER: 
					return 2;
				case TRIPLE_LETTER: 
					return 3;
			}
		}
		return 1;
	}

	public int getRow() {
		return position.row;
	}

	public SquareBonus getBonus() {
		return bonus;
	}

	public Tile getTile() {
		return TileRegistry.getTile(tileId);
	}
	
	// word multiplier of the bonus; 1 if retired or the tile is from before minTurn
	public int getWordMultiplier(int minTurn) {
		if (_retired) {
			return 1;
			
		} else if (tileId == -1 || 
				TileRegistry.getTile(tileId).getTurnNumber() >= minTurn) { 
			switch (bonus) {
				// The start square multiplies the word by 2, like DOUBLE_WORD.
				case START: 
				case DOUBLE_WORD: 
					return 2;
				case TRIPLE_WORD: 
					return 3;
			}
		}
		return 1;
	}
	
	// get X board cell center of screen
	public float getScreenX() {
		return Board.columnX(position.column);
	}
	
	// get Y board cell center of screen
	public float getScreenY() {
		return Board.rowY(position.row);
	}
	
	// check if a retired tile lies on this square
	public boolean isRetired() {
		return _retired;
	}

	// check if has a tile
	public boolean hasTile() {
		return tileId != -1;
	}
	
	// see if not retired, and empty or holding a tile from at least the given turn
	public boolean isUsableFor(int turnNumber) {
		return !_retired && (tileId == -1 || 
				TileRegistry.getTile(tileId).getTurnNumber() >= turnNumber);
	}

	// indicate if off the board
	public boolean isOffBoard() {
		return position.column == -1;
	}

	// indicate if on the board
	public boolean isOnBoard() {
		return position.column != -1;
	}

	// indicate if not a wall
	public boolean isPlaceable() {
		return bonus != SquareBonus.WALL;
	}

	// indicate if the board start square
	public boolean isStart() {
		return bonus == SquareBonus.START;
	}

	// indicate if a tile can be dropped here: on the board and not a wall
	public boolean isUsable() {
		return isOnBoard() && isPlaceable();
	}

	// a click on this square: zoom the board in on it, or back out to fit when already zoomed in
	public void activate() {
		if (Board.isBoardOversized()) {
			Board.fitBoard();
		} else {
			Board.panTo(getScreenX(), getScreenY());
		}
	}

	// lit while its bonus is still to be used; putting it out uses the bonus (effect and header message)
	public void setLit(boolean lit) {
		if (!lit) {
			consumeBonus();
		}
	}
	
	// animate the bonus vanishing; returns the animation time
	public double playBonusEffect(boolean withFx) {
		// BLANK has no effect and takes no time.
		if (bonus != SquareBonus.BLANK) {
			SceneNode bonusActor = BoardPart.BONUS.getLowest();
			AnimationClip clip = style.overlayTexture;
			if (clip == null) { 
				clip = style.texture;
				// The effect grows to three times the square scale and is killed when
				// ANIMATION_DELAY ends.
				bonusActor.activate(getScreenX(), getScreenY(), 499, clip, style.frameIndex, true)
					.setScale(0.7f).fadeTo(0, ANIMATION_DELAY)
					.setScale(getSpriteScale()).scaleTo(getSpriteScale() * 3, ANIMATION_DELAY, Tween.Easing.OUT_QUAD)
					.sendEvent(ActionType.KILL, ANIMATION_DELAY);
			} else {
				bonusActor.activate(getScreenX(), getScreenY(), 499, clip, style.overlayFrameIndex, true)
					.setScale(0.7f).fadeTo(0, ANIMATION_DELAY)
					.setScale(getSpriteScale()).scaleTo(getSpriteScale() * 3, ANIMATION_DELAY, Tween.Easing.OUT_QUAD)
					.sendEvent(ActionType.KILL, ANIMATION_DELAY);
			}
			getSquareActor().addChild(bonusActor);
			if (withFx) {
				Sound.POP.play();
			}
			return ANIMATION_DELAY;
		} else {
			return 0;
		}
	}
	
	// refresh the retired flag and the tile from the tile registry
	public BoardCell updateTileState() {
		// A square can hold both a retired tile and a board tile; each is looked up separately.
		_retired = TileRegistry.findAt(Tile.Location.RETIRED, position.column, position.row) != null;
		Tile tile = TileRegistry.findAt(Tile.Location.BOARD, position.column, position.row);
		tileId = tile == null? -1 : tile.index;
		return this;
	}
	
	public BoardCell reset() {
		// Every cell starts as a wall, so playable squares need setBonus after reset.
		bonus = SquareBonus.WALL;
		updateTileState();
		return this;
	}
}
