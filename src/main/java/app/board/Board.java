/*
 * Keeps the game board as static shared state: a fixed 21 by 21 array of cells, of which only the
 * top-left boardWidth by boardHeight block is addressable, plus the rectangles that place it on
 * screen. loadLayout parses a layout pattern into cell bonuses and sets the board size.
 * refreshBoard then sets the screen area, places the wing and border parts, rebuilds square
 * sprites and fits the board. fitBoard, panTo and moveBoard change the board rectangle, and
 * animateBoard tweens every square, wing and border to match. createCells must run before any
 * lookup, and until a layout sets boardWidth and boardHeight, cellAt returns only OFF_BOARD.
 */
package app.board;

import animation.Rect;
import animation.Tween;

import app.ai.GameOptions;
import app.ai.MainGame;

import app.deck.Tile;
import app.deck.TileRack;
import app.deck.TileRegistry;
import app.deck.TileSet;

import app.geom.Debug;
import app.geom.GridPoint;
import app.geom.MathUtils;

import app.ui.overlays.HeaderBar;
import app.ui.overlays.HoverScore;
import app.ui.overlays.OverlayMetrics;

import app.touch.TouchManager;
import app.menu.LayoutMenu;
import app.sound.Sound;
import app.anim.Frame;

import game.board.BoardPart;
import game.board.BoardPartRegistry;
import game.board.SceneNode;

import ui.screen.GameScreen;

/**
 * Static board state: the cell grid, its screen geometry, layouts and board animation.
 */
public class Board {

	public static final int GRID_SIZE = 21;
	public static final int MAX_COLUMNS = 21;
	public static final int MAX_ROWS = 21;
	/**
	 * Equals GRID_SIZE squared (21 x 21 = 441).
	 */
	public static final int MAX_CELLS = 441;

	public static final double DEFAULT_DURATION = 0.4;

	public static int layoutIndex;
	public static boolean locked;
	public static int boardHeight;
	public static int boardWidth;

	/**
	 * Sentinel returned by cellAt for any out-of-range coordinate; callers such as
	 * panToWithDuration test it by identity.
	 */
	public static final BoardCell OFF_BOARD = new BoardCell(-1, -1);

	public static final Rect screen = new Rect();
	public static final Rect board = new Rect();
	public static final Rect boardInner = new Rect();
	public static final Rect boardOuter = new Rect();

	/**
	 * Indexed [column][row] and sized for the largest grid; a layout uses only its first
	 * boardWidth columns and boardHeight rows.
	 */
	public static final BoardCell[][] cells = new BoardCell[GRID_SIZE][GRID_SIZE];

	/**
	 * Reused scratch point for every resolveCell call, so each lookup overwrites the previous
	 * one's value and the lookups are not reentrant.
	 */
	public static GridPoint cellMapper = new GridPoint();
	public static GridPoint scratchPoint = new GridPoint();

	// --- Grid dimensions ---

	public static int getBoardWidth() {
		return boardWidth;
	}

	public static int getBoardHeight() {
		return boardHeight;
	}

	public static int getLayoutIndex() {
		return layoutIndex;
	}

	public static boolean isBoardEmpty() {
		return TileRegistry.findFirstIn(Tile.Location.BOARD) == null;
	}

	public static boolean isLocked() {
		return locked;
	}

	public static void setLocked(boolean value) {
		locked = value;
	}

	/**
	 * Checks against the current layout's size, not GRID_SIZE.
	 */
	public static boolean isOnBoard(GridPoint point) {
		return MathUtils.isValidIndex(point.column, boardWidth) && MathUtils.isValidIndex(point.row, boardHeight);
	}

	/**
	 * Convert a screen x to a column index, or -1 if outside the board.
	 */
	public static int columnAt(float x) {
		if (!board.containsX(x)) return -1;
		// Example: board.left 100, cell size 40, x 185 gives (85 / 40) = 2.
		int col = (int) ((x - board.left) / BoardCell.getCellSize());
		return MathUtils.clampIndex(col, boardWidth);
	}

	/**
	 * Convert a screen y to a row index. Inverted: top of board = row 0.
	 */
	public static int rowAt(float y) {
		if (!board.containsY(y)) return -1;
		// Rows count down from board.top, so y grows upward; with top 500, cell size 40 and y 430
		// the row is (70 / 40) = 1.
		int row = (int) ((board.top - y) / BoardCell.getCellSize());
		return MathUtils.clampIndex(row, boardHeight);
	}

	public static float columnX(int column) {
		// Centre of the column: left 100, cell size 40, column 2 gives 100 + 2.5 * 40 = 200;
		// positions are snapped to whole pixels only when the board overflows the screen.
		float x = board.left + (column + 0.5f) * BoardCell.getCellSize();
		return isBoardOversized() ? MathUtils.snapToPixel(x) : x;
	}

	public static float rowY(int row) {
		// Mirrors rowAt: rows step downward from board.top by one cell size each.
		float y = board.top - (row + 0.5f) * BoardCell.getCellSize();
		return isBoardOversized() ? MathUtils.snapToPixel(y) : y;
	}

	/**
	 * Create all {@link BoardCell}s.
	 */
	public static void createCells() {
		for (int col = 0; col < GRID_SIZE; col++) {
			for (int row = 0; row < GRID_SIZE; row++) {
				cells[col][row] = new BoardCell(col, row);
			}
		}
	}

	// --- Cell access ---

	/**
	 * @return the cell at grid coordinates, or {@link #OFF_BOARD} if out of range
	 */
	public static BoardCell cellAt(int column, int row) {
		// Bounded by the active layout size, so cells beyond boardWidth or boardHeight come back
		// as OFF_BOARD even though they exist in the array.
		if (MathUtils.isValidIndex(column, boardWidth) && MathUtils.isValidIndex(row, boardHeight)) {
			return cells[column][row];
		}
		return OFF_BOARD;
	}

	public static BoardCell cellOf(GridPoint point) {
		return cellAt(point.column, point.row);
	}

	public static BoardCell cellAtPoint(float screenX, float screenY) {
		return cellAt(columnAt(screenX), rowAt(screenY));
	}

	public static BoardCell resolveCell(GridPoint origin, int across, int down, boolean ltr) {
		// Copies origin into cellMapper before translating, so the caller's point is left
		// untouched; ltr is handed to translateOriented along with the two offsets.
		return cellOf(cellMapper.setFrom(origin).translateOriented(across, down, ltr));
	}

	public static BoardCell resolveCellAlong(GridPoint origin, int across, boolean ltr) {
		return resolveCell(origin, across, 0, ltr);
	}

	public static byte getLetter(GridPoint cell) {
		return resolveCell(cell, 0, 0, true).getTileLetter();
	}

	public static Tile tileAt(GridPoint cell) {
		return findTile(cell, 0, true);
	}

	public static Tile cellTileAt(GridPoint cell) {
		return resolveCell(cell, 0, 0, true).getTile();
	}

	public static Tile tileAtXY(int column, int row) {
		scratchPoint.set(column, row);
		return findTile(scratchPoint, 0, true);
	}

	/**
	 * Letter at the given offset from an anchor.
	 *
	 * @param across horizontal offset from the anchor
	 * @param down vertical offset from the anchor
	 */
	public static byte letterFor(GridPoint origin, int across, int down, boolean ltr) {
		return resolveCell(origin, across, down, ltr).getTileLetter();
	}

	/**
	 * Letter at the given distance from an anchor along a line.
	 */
	public static byte letterAlong(GridPoint origin, int across, boolean ltr) {
		return resolveCell(origin, across, 0, ltr).getTileLetter();
	}

	/**
	 * Tile of the cell at the given offset from an anchor.
	 *
	 * @param across horizontal offset from the anchor
	 * @param down vertical offset from the anchor
	 */
	public static Tile tileFor(GridPoint origin, int across, int down, boolean ltr) {
		return resolveCell(origin, across, down, ltr).getTile();
	}

	/**
	 * Tile of the cell at the given distance from an anchor along a line.
	 */
	public static Tile tileAlong(GridPoint origin, int across, boolean ltr) {
		return resolveCell(origin, across, 0, ltr).getTile();
	}

	/**
	 * Find the tile at an offset from an anchor. Looks first among the rack's tiles at the
	 * cell's point, then at the cell's own tile.
	 */
	public static Tile findTile(GridPoint origin, int across, boolean ltr) {
		BoardCell location = resolveCell(origin, across, 0, ltr);
		// A rack tile reported at the cell's position takes priority over whatever tile the cell
		// itself holds.
		Tile onRack = TileRack.findTileAt(location.getPosition());
		if (onRack != null) {
			return onRack;
		}
		return location.getTile();
	}

	public static int countOnBoard(byte letter) {
		int count = 0;
		// Counts every registered tile with this letter that sits on the board or is retired;
		// tiles in any other location are not counted here.
		for (int i = TileRegistry.getCount() - 1; i >= 0; i--) {
			Tile t = TileRegistry.getTile(i);
			if (t.getLetter() == letter) {
				if (t.isAt(Tile.Location.BOARD) || t.isAt(Tile.Location.RETIRED)) {
					count++;
				}
			}
		}
		return count;
	}

	public static int countInBag(byte letter) {
		// Anything not counted by countOnBoard, whatever its location, is included in this figure.
		return TileRegistry.countLetter(letter) - countOnBoard(letter);
	}

	// --- Layouts ---

	public static void loadLayout(int i) {
		// Pattern slot 3 is rewritten on every load from one of two fixed strings, chosen by
		// GameOptions.altMode, before the requested index is read.
		PatternTable.patterns[3] = GameOptions.altMode
				? " W . . l . . . W . . . l . . W . w . . . L . . . L . . . w . . . w . . . l . l . . . w . . l . . w . . . l . . . w . . l . . . . w . . . . . w . . . . . L . . . L . . . L . . . L . . . l . . . l . l . . . l . . W . . l . . . * . . . l . . W . . l . . . l . l . . . l . . . L . . . L . . . L . . . L . . . . . w . . . . . w . . . . l . . w . . . l . . . w . . l . . w . . . l . l . . . w . . . w . . . L . . . L . . . w . W . . l . . . W . . . l . . W"
				: " W . . L . . . W . . . L . . W . w . . . l . . . l . . . w . . . w . . . L . L . . . w . . L . . w . . . l . . . w . . L . . . . w . . . . . w . . . . . l . . . L . . . L . . . l . . . L . . . l . l . . . L . . W . . l . . . * . . . l . . W . . L . . . l . l . . . L . . . l . . . L . . . L . . . l . . . . . w . . . . . w . . . . L . . w . . . l . . . w . . L . . w . . . L . L . . . w . . . w . . . l . . . l . . . w . W . . L . . . W . . . L . . W";

		layoutIndex = i;
		int nonEmptyCells = 0;
		int totalCells = 0;

		for (int col = 0; col < GRID_SIZE; col++) {
			for (int row = 0; row < GRID_SIZE; row++) {
				cellAt(col, row).reset();
			}
		}

		// Each cell code is followed or preceded by a space, so a pattern of length n holds about
		// n / 2 codes; a 450-character pattern gives round(sqrt(225)) = 15, and the board is
		// always square.
		boardWidth = (int) Math.round(Math.sqrt(PatternTable.patterns[layoutIndex].length() * 0.5f));
		boardHeight = boardWidth;

		// idx walks characters while totalCells counts placed codes; cells fill row by row, so
		// with width 15 the 17th code (totalCells 16) lands at column 1, row 1.
		int idx = 0;
		// spaces separate the cell codes and take no grid position
		while (totalCells < boardWidth * boardHeight && idx < PatternTable.patterns[layoutIndex].length()) {
			char code = PatternTable.patterns[layoutIndex].charAt(idx++);
			int col = totalCells % boardWidth;
			int row = totalCells / boardWidth;
			BoardCell.SquareBonus type = null;
			switch (code) {
				case '#':
					type = BoardCell.SquareBonus.WALL;
					break;
				case '.':
					type = BoardCell.SquareBonus.BLANK;
					break;
				case 'l':
					type = BoardCell.SquareBonus.DOUBLE_LETTER;
					break;
				case 'L':
					type = BoardCell.SquareBonus.TRIPLE_LETTER;
					break;
				case 'w':
					type = BoardCell.SquareBonus.DOUBLE_WORD;
					break;
				case 'W':
					type = BoardCell.SquareBonus.TRIPLE_WORD;
					break;
				case '*':
					type = BoardCell.SquareBonus.START;
					break;
				case ' ':
					break;
				// An unknown character is reported through Debug.fatal; it leaves type null, so it
				// uses up no grid position.
				default:
					Debug.fatal("Invalid layout char: " + code);
			}
			if (type != null) {
				cellAt(col, row).setBonus(type);
				totalCells++;
				// Walls still take a grid position but are left out of the count handed to
				// TileSet.fitScale.
				if (type != BoardCell.SquareBonus.WALL) nonEmptyCells++;
			}
		}
		TileSet.fitScale(nonEmptyCells);
	}

	public static void nextLayout() {
		// Adds 1 plus a random offset to the current index and wraps by patternCount; with four
		// patterns, current index 1 and offsets 0 to 2, the result is 2, 3 or 0.
		int newLayout = layoutIndex + 1 + MathUtils.nextIntBelow(PatternTable.patternCount - 1);
		loadLayout(newLayout % PatternTable.patternCount);
	}

	// --- Board placement ---

	public static boolean isBoardOversized() {
		return board.width > screen.width || board.height > screen.height;
	}

	public static boolean fitsOnScreen() {
		return !isBoardOversized();
	}

	public static float computeBoardHeight() {
		// Height left for the board once the header, the rack width and the footer are taken from
		// the HUD height.
		return MainGame.hudBounds.height - HeaderBar.computeHeaderHeight() - TileRack.getRackWidth()
				- OverlayMetrics.getFooterHeight();
	}

	public static float getActiveHeight() {
		// Once the board overflows the screen, the padded boardOuter height replaces the screen
		// height.
		return fitsOnScreen() ? screen.height : boardOuter.height;
	}

	public static float getPadding() {
		// Example: cell size 50 gives padding 10, and getBorderMargin gives 10 * 0.4 = 4.
		return BoardCell.getCellSize() * 0.2f;
	}

	public static float getBorderMargin() {
		return getPadding() * 0.4f;
	}

	public static float getWingAngle(int index) {
		// Wide screens give angles 0 and 180; tall screens give -90 and 90, matching the wings
		// placed at right/left or bottom/top by getWingX and getWingY.
		return index * 180.0f + (screen.isWiderThanTall() ? 0.0f : -90.0f);
	}

	public static float getWingWidth() {
		// Each wing spans the larger of the active height and half of the screen length the board
		// leaves free along the long axis.
		return screen.isWiderThanTall()
				? Math.max(getActiveHeight(), (screen.width - getActiveHeight()) * 0.5f)
				: Math.max(getActiveHeight(), (screen.height - getActiveHeight()) * 0.5f);
	}

	public static float getWingX(int index) {
		if (screen.isWiderThanTall()) {
			return index == 0 ? boardOuter.right : boardOuter.left;
		}
		return boardOuter.centerX;
	}

	public static float getWingY(int index) {
		if (screen.isWiderThanTall()) {
			return boardOuter.centerY;
		}
		return index == 0 ? boardOuter.bottom : boardOuter.top;
	}

	public static float getBorderAngle(int index) {
		return index * 90.0f;
	}

	public static float getBorderX(int index) {
		// Border index 0 is the right side, 1 the bottom, 2 the left and 3 the top, in step with
		// the i * 90 rotations used by placeBorder.
		if (index == 0) return boardInner.right;
		if (index == 2) return boardInner.left;
		return boardInner.centerX;
	}

	public static float getBorderY(int index) {
		if (index == 1) return boardInner.bottom;
		if (index == 3) return boardInner.top;
		return boardInner.centerY;
	}

	public static float getBorderLength() {
		return boardInner.height + getBorderMargin();
	}

	public static void refreshBoard() {
		BoardPartRegistry.CLEAR_COLOR.set(BoardStyle.current().dark);
		// The board is reset to a unit rectangle so updateRects has a defined base before the real
		// size is set by fitBoardAnimated below.
		board.setToUnit();
		updateRects();

		if (GameScreen.isContest()) {
			for (int c = 0; c < GRID_SIZE; c++) {
				for (int r = 0; r < GRID_SIZE; r++) {
					cellAt(c, r).updateTileState();
				}
			}
		}

		if (GameScreen.isScreen(GameScreen.Screen.LAYOUT_MENU)) {
			screen.setFrom(LayoutMenu.boardSquare);
		} else {
			// Outside the layout menu, the board area starts at the bottom of the header wings,
			// spans the full screen width and takes the height from computeBoardHeight.
			screen.setFromTopLeft(
					MainGame.screenBounds.left,
					HeaderBar.wingBounds.bottom,
					MainGame.screenBounds.width,
					computeBoardHeight()
			);
			placeWings();
			placeBorder();
		}

		resetBoard();
		// A zero duration snaps squares, wings and border into place without tweening or a swipe
		// sound.
		fitBoardAnimated(0.0);
	}

	public static void updateRects() {
		// boardInner adds one padding to the board's side length, and boardOuter adds two. Both must
		// be recomputed whenever board changes.
		boardInner.setSquare(board.centerX, board.centerY, board.width + getPadding());
		boardOuter.setSquare(board.centerX, board.centerY, board.width + getPadding() * 2.0f);
	}

	public static void placeWings() {
		for (int i = 0; i < 2; i++) {
			// Both wings share the current style's wing colour and differ only in rotation.
			BoardPart.BOARD_WING.imp(i).activate(0, Frame.BOARD_WING.clip).setRotation(getWingAngle(i)).setColor(BoardStyle.current().wing);
		}
	}

	public static void placeBorder() {
		for (int i = 0; i < 4; i++) {
			if (BoardStyle.current().hasCustomAccent()) {
				// Borders are shown only when the style has a custom accent; otherwise all four
				// are removed, and animateBorder skips them as well.
				BoardPart.BOARD_BORDER.imp(i).activate(0, Frame.BOARD_BORDER.clip).setRotation(i * 90.0f).setColor(BoardStyle.currentStyle.mid);
			} else {
				BoardPart.BOARD_BORDER.imp(i).remove();
			}
		}
	}

	public static void resetBoard() {
		// Clears every square part before the loop rebuilds sprites for the active cells only.
		BoardPart.SQUARE.resetAll();
		// Each square keeps its bonus, takes its tile state afresh and gets its sprite rebuilt.
		for (int x = 0; x < boardWidth; x++) {
			for (int y = 0; y < boardHeight; y++) {
				cellAt(x, y).updateTileState().buildActor();
			}
		}
		TileRack.resetPlacedTiles();
	}

	public static double fitBoard() {
		return fitBoardAnimated(DEFAULT_DURATION);
	}

	public static double fitBoardAnimated(double duration) {
		float originalBoardWidth = board.width;
		boolean keepsHudWidth = false;

		// When the screen is at least as wide as the HUD, it first tries an outer square of HUD
		// width with the board two paddings smaller. Example: screen 800 by 600 and HUD width 700
		// give an outer square of 700, which overflows the 600 height; that fit is kept only if
		// the inner board is under 600 high.
		float oversizeThreshold = MainGame.hudBounds.width;
		if (screen.width >= oversizeThreshold) {
			boardOuter.setSquare(screen.centerX, screen.centerY, oversizeThreshold);
			board.setFrom(boardOuter).setSquareSize(boardOuter.width - getPadding() * 2.0f);
			keepsHudWidth = boardOuter.height >= screen.height && board.height < screen.height;
		}

		if (!keepsHudWidth) {
			// Fallback: the board becomes a square of the shorter screen side, 600 in the example
			// above.
			board.setSquare(screen.centerX, screen.centerY, Math.min(screen.width, screen.height));
		}

		// An unchanged width means nothing visible changes, so the animation is made instant and
		// no sound plays; the returned value is the duration actually used.
		if (originalBoardWidth == board.width) {
			duration = 0.0;
		}
		animateBoard(duration);
		if (duration > 0.0) {
			Sound.SWIPE.play();
		}

		BoardPart.BONUS.resetAll();
		return duration;
	}

	public static double panTo(float screenX, float screenY) {
		return panToWithDuration(screenX, screenY, DEFAULT_DURATION);
	}

	public static double panToWithDuration(float screenX, float screenY, double timeLength) {
		BoardCell cell = cellAtPoint(screenX, screenY);
		// A point off the board moves nothing and hands back the requested duration unchanged.
		if (cell == OFF_BOARD) {
			return timeLength;
		}
		if (isBoardOversized()) {
			timeLength = 0.0;
		}

		// Resizes the board to one tile width per column around the screen centre, then shifts it
		// by the distance from that centre to the tapped cell's centre, which brings the cell to
		// the middle of the screen subject to clamping in moveBoard.
		board.setSquare(screen.centerX, screen.centerY, TileRack.getTileWidth() * boardWidth);
		moveBoard(board.centerX - columnX(cell.getCol()), board.centerY - rowY(cell.getRow()), timeLength);
		if (timeLength > 0.0) {
			Sound.SWIPE.play();
		}
		BoardPart.BONUS.resetAll();
		return timeLength;
	}

	public static void moveBoard(float deltaX, float deltaY, double timeLength) {
		// Brings boardOuter back to the board's current size before shifting it; without this, a
		// translate would act on a stale rectangle.
		updateRects();

		boardOuter.translate(deltaX, deltaY);
		// On each axis an outer rectangle that fits is centred; one that overflows is pinned so no
		// gap shows. Example: screen 0 to 400, outer 600 wide moved to 50 to 650 has its left edge
		// inside, so it is pinned to left 0.
		if (boardOuter.width <= screen.width) {
			boardOuter.setCenterX(screen.centerX);
		} else if (boardOuter.right < screen.right) {
			boardOuter.setRight(screen.right);
		} else if (boardOuter.left > screen.left) {
			boardOuter.setLeft(screen.left);
		}
		if (boardOuter.height <= screen.height) {
			boardOuter.setCenterY(screen.centerY);
		} else if (boardOuter.top < screen.top) {
			boardOuter.setTop(screen.top);
		} else if (boardOuter.bottom > screen.bottom) {
			boardOuter.setBottom(screen.bottom);
		}
		// The board follows the clamped outer rectangle's centre, so the tweens below read the
		// corrected position through columnX and rowY.
		board.setCenter(boardOuter.centerX, boardOuter.centerY);
		animateBoard(timeLength);
	}

	public static void animateBoard(double timeLength) {
		for (int col = 0; col < boardWidth; col++) {
			for (int row = 0; row < boardHeight; row++) {
				SceneNode shape = cellAt(col, row).getSquareActor();
				// Each square is tweened to the sprite scale and to its cell centre, both computed
				// from the board rectangle as it stands now.
				shape.scaleTo(BoardCell.getSpriteScale(), timeLength, Tween.Easing.IN_OUT_QUAD)
						.moveTo(columnX(col), rowY(row), timeLength, Tween.Easing.IN_OUT_QUAD);
			}
		}

		// Rebuilt after the loop so the wing and border targets use the moved board rectangle.
		updateRects();
		if (!GameScreen.isScreen(GameScreen.Screen.LAYOUT_MENU)) {
			animateWings(timeLength);
			animateBorder(timeLength);
		}
		HoverScore.moveToWordStart(timeLength);
		// The hover score tween and the touch hold time get the same duration as the board
		// animation.
		TouchManager.setHoldTime(timeLength);
	}

	public static void animateWings(double timeLength) {
		for (int i = 0; i < 2; i++) {
			SceneNode winglet = BoardPart.BOARD_WING.imp(i);
			winglet.moveTo(getWingX(i), getWingY(i), timeLength, Tween.Easing.IN_OUT_QUAD)
					.resizeTo(winglet.unscaleWidth(getWingWidth()), winglet.unscaleHeight(getActiveHeight()), timeLength, Tween.Easing.IN_OUT_QUAD, 1, false);
		}
	}

	public static void animateBorder(double timeLength) {
		if (BoardStyle.current().hasCustomAccent()) {
			for (int i = 0; i < 4; i++) {
				SceneNode p = BoardPart.BOARD_BORDER.imp(i);
				p.moveTo(getBorderX(i), getBorderY(i), timeLength, Tween.Easing.IN_OUT_QUAD)
						.resizeTo(p.unscaleWidth(getBorderMargin()), p.unscaleHeight(getBorderLength()), timeLength, Tween.Easing.IN_OUT_QUAD, 1, false);
			}
		}
	}

}
