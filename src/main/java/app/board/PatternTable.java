/*
 * Holds the board layouts as cell-code strings indexed by layout number, so a layout's size
 * follows only from its string's length. Slot 3 starts empty and is filled in by Board.loadLayout;
 * the others are fixed. Each fixed layout has one start square at its exact centre and is
 * symmetric about it. Some use # to wall off corners or inner cells, while layouts 0, 1 and 5 are
 * fully open.
 */
package app.board;

/**
 * The board layouts, one string each, in the code format {@link Board#loadLayout(int)} reads: every cell is a
 * separator character (a space) followed by its code, row after row, so a square board of N x N cells is 2 N N
 * characters long. Codes: {@code #} wall, {@code .} plain, {@code l} double letter, {@code L} triple letter,
 * {@code w} double word, {@code W} triple word, {@code *} start. Sizes may not exceed {@link Board#GRID_SIZE}.
 */
public class PatternTable {

	/**
	 * Cell (row, column) of an N-wide layout has its code at index 2 (row N + column) + 1, the
	 * character after its separator. Example: on the 15 x 15 layout 0, the start square at row 7,
	 * column 7 sits at 2 x 112 + 1 = 225, and each quoted row chunk is 30 characters. Layouts are
	 * in no size order: 15, 13, 17, 15, 21, 11 and 19 cells wide. Layout 4, at 21 x 21, is the
	 * largest, so it is the one GRID_SIZE has to hold.
	 */
	public static final String[] patterns = {
			// 0: 15 x 15, open
			" W . . . l . . W . . l . . . W"
			+ " . L . . . w . . . w . . . L ."
			+ " . . w . . . l . l . . . w . ."
			+ " . . . w . . . l . . . w . . ."
			+ " l . . . L . . . . . L . . . l"
			+ " . w . . . l . . . l . . . w ."
			+ " . . l . . . w . w . . . l . ."
			+ " W . . l . . . * . . . l . . W"
			+ " . . l . . . w . w . . . l . ."
			+ " . w . . . l . . . l . . . w ."
			+ " l . . . L . . . . . L . . . l"
			+ " . . . w . . . l . . . w . . ."
			+ " . . w . . . l . l . . . w . ."
			+ " . L . . . w . . . w . . . L ."
			+ " W . . . l . . W . . l . . . W",
			// 1: 13 x 13, open
			" W . . l . . w . . l . . W"
			+ " . L . . . l . l . . . L ."
			+ " . . w . . . L . . . w . ."
			+ " l . . w . . . . . w . . l"
			+ " . . . . L . l . L . . . ."
			+ " . l . . . w . w . . . l ."
			+ " w . L . l . * . l . L . w"
			+ " . l . . . w . w . . . l ."
			+ " . . . . L . l . L . . . ."
			+ " l . . w . . . . . w . . l"
			+ " . . w . . . L . . . w . ."
			+ " . L . . . l . l . . . L ."
			+ " W . . l . . w . . l . . W",
			// 2: 17 x 17, corners cut off by walls
			" # # # # W . . l . l . . W # # # #"
			+ " # # # . . L . . . . . L . . # # #"
			+ " # # w . . . w . . . w . . . w # #"
			+ " # . . l . . . l . l . . . l . . #"
			+ " W . . . w . . . W . . . w . . . W"
			+ " . L . . . L . . . . . L . . . L ."
			+ " . . w . . . l . . . l . . . w . ."
			+ " l . . l . . . w . w . . . l . . l"
			+ " . . . . W . . . * . . . W . . . ."
			+ " l . . l . . . w . w . . . l . . l"
			+ " . . w . . . l . . . l . . . w . ."
			+ " . L . . . L . . . . . L . . . L ."
			+ " W . . . w . . . W . . . w . . . W"
			+ " # . . l . . . l . l . . . l . . #"
			+ " # # w . . . w . . . w . . . w # #"
			+ " # # # . . L . . . . . L . . # # #"
			+ " # # # # W . . l . l . . W # # # #",
			// 3: 15 x 15, written by Board.loadLayout on every load (its variant follows GameOptions.altMode).
			null,
			// 4: 21 x 21, a few walls
			" W . . l . . . W . . . . . W . . . l . . W"
			+ " . w . . . L . . . l . l . . . L . . . w ."
			+ " . . w . . . l . . . w . . . l . . . w . ."
			+ " l . . L . . . w . . . . . w . . . L . . l"
			+ " . . . . # . . . l . . . l . . . # . . . ."
			+ " . L . . . w . . . L . L . . . w . . . L ."
			+ " . . l . . . l . . . l . . . l . . . l . ."
			+ " W . . w . . . # . . . . . # . . . w . . W"
			+ " . . . . l . . . w . . . w . . . l . . . ."
			+ " . l . . . L . . . L . L . . . L . . . l ."
			+ " . . w . . . l . . . * . . . l . . . w . ."
			+ " . l . . . L . . . L . L . . . L . . . l ."
			+ " . . . . l . . . w . . . w . . . l . . . ."
			+ " W . . w . . . # . . . . . # . . . w . . W"
			+ " . . l . . . l . . . l . . . l . . . l . ."
			+ " . L . . . w . . . L . L . . . w . . . L ."
			+ " . . . . # . . . l . . . l . . . # . . . ."
			+ " l . . L . . . w . . . . . w . . . L . . l"
			+ " . . w . . . l . . . w . . . l . . . w . ."
			+ " . w . . . L . . . l . l . . . L . . . w ."
			+ " W . . l . . . W . . . . . W . . . l . . W",
			// 5: 11 x 11, open
			" W . . l . . . l . . W"
			+ " . L . . . w . . . L ."
			+ " . . w . . . . . w . ."
			+ " l . . l . . . l . . l"
			+ " . . . . w . w . . . ."
			+ " . w . . . * . . . w ."
			+ " . . . . w . w . . . ."
			+ " l . . l . . . l . . l"
			+ " . . w . . . . . w . ."
			+ " . L . . . w . . . L ."
			+ " W . . l . . . l . . W",
			// 6: 19 x 19, diamond inside walls
			" # # # # # # l . . . . . l # # # # # #"
			+ " # # # # # l . . . l . . . l # # # # #"
			+ " # # # # l . . . . . . . . . l # # # #"
			+ " # # # W . . . w . . . w . . . W # # #"
			+ " # # l . L . . . . . . . . . L . l # #"
			+ " # l . . . w . L . l . L . w . . . l #"
			+ " l . . . . . L . . . . . L . . . . . l"
			+ " . . . w . L . w . . . w . L . w . . ."
			+ " . . . . . . . . L . L . . . . . . . ."
			+ " . l . . . l . . . * . . . l . . . l ."
			+ " . . . . . . . . L . L . . . . . . . ."
			+ " . . . w . L . w . . . w . L . w . . ."
			+ " l . . . . . L . . . . . L . . . . . l"
			+ " # l . . . w . L . l . L . w . . . l #"
			+ " # # l . L . . . . . . . . . L . l # #"
			+ " # # # W . . . w . . . w . . . W # # #"
			+ " # # # # l . . . . . . . . . l # # # #"
			+ " # # # # # l . . . l . . . l # # # # #"
			+ " # # # # # # l . . . . . l # # # # # #"
	};

	/**
	 * Counts every slot, including the one Board.loadLayout writes, so it is 7 here.
	 */
	public static final int patternCount = patterns.length;
}
