/*
 * Holds a fixed set of board colour schemes. Each has five editable working colours with stored
 * defaults, plus nine tones that applyColors derives from the light colour. Static state holds the
 * current style and a random-selection flag. The selection helpers step through styles by ordinal
 * with wrap-around and skip styles that are not free unless the pro flag is set. readFrom and
 * writeTo persist that state and the light and wing tints of modified styles. paintSquare fills a
 * SquareStyle for one cell: a texture and frame chosen by bonus type, then per-style pattern
 * textures and a tint weighted by distance from the board centre.
 */
package app.board;

import com.badlogic.gdx.graphics.Color;

import app.ai.MainGame;
import app.anim.Frame;
import app.board.BoardCell.SquareBonus;
import app.geom.Debug;
import app.geom.GridPoint;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import translation.Translations;
import animation.Colors;
import util.Interpolation;

import java.io.IOException;

//a predefined color scheme for the board
public enum BoardStyle {
	/**
	 * Arguments are display name, free, lightAccent, then the default dark, base, mid, wing and
	 * light colours. Declaration order fixes each ordinal. paintSquare uses the ordinal as the
	 * default frame index, and the bonus index methods multiply it, so reordering or inserting
	 * constants shifts which texture frames every later style draws.
	 */
	AQUA		("Aqua", 	 false, 	  false, Colors.rgb(158, 243, 255), Colors.rgb(0, 0, 0), 		Colors.rgb(0, 0, 0), 		Colors.rgb(178, 255, 255), Colors.rgb(107, 237, 255)),
	BLING		("Bling", 	 false, 	  true,  Colors.rgb(188, 207, 221), Colors.rgb(0, 0, 0), 		Colors.rgb(0, 0, 0), 		Colors.rgb(255, 246, 224), Colors.rgb(242, 220, 164)),
	BLOTTY		("Blotty",   true, 		  true,  Colors.rgb(171, 197, 216), Colors.rgb(0, 0, 0), 		Colors.rgb(0, 0, 0), 		Colors.rgb(199, 245, 255), Colors.rgb(128, 224, 255)),
	DEMIDARK	("Demi-Dark",true, 		  true,  Colors.rgb(0, 0, 0), 		Colors.rgb(0, 0, 0), 		Colors.rgb(67, 80, 86), 	Colors.rgb(84, 114, 127),  Colors.rgb(155, 190, 240)),
	DOTTY		("Dotty",	 true, 		  true,  Colors.rgb(22, 27, 51), 	Colors.rgb(36, 87, 125), 	Colors.rgb(77, 134, 166),   Colors.rgb(132, 162, 179), Colors.rgb(107, 211, 255)),
	GEOMETRIC	("Geometric",true, 		  false, Colors.rgb(0, 0, 0), 		Colors.rgb(14, 53, 78), 	Colors.rgb(51, 133, 184),   Colors.rgb(168, 150, 179), Colors.rgb(175, 149, 230)),
	HIVIS		("Hi-Vis",	 true, 		  false, Colors.rgb(0, 0, 0), 		Colors.rgb(61, 98, 114), 	Colors.rgb(86, 115, 132),   Colors.rgb(181, 224, 224), Colors.rgb(107, 211, 255)),
	INCOGNITO	("Incognito",true, 		  false, Colors.rgb(0, 0, 0), 		Colors.rgb(21, 49, 71), 	Colors.rgb(53, 81, 107), 	Colors.rgb(101, 134, 153), Colors.rgb(191, 182, 224)),
	LOWGLOW		("Low-Glow", true, 		  true,  Colors.rgb(0, 0, 0), 		Colors.rgb(56, 72, 86), 	Colors.rgb(69, 86, 89), 	Colors.rgb(119, 123, 127), Colors.rgb(150, 173, 139)),
	SHADY		("Shady",	 true, 		  false, Colors.rgb(0, 0, 0), 		Colors.rgb(89, 120, 150), 	Colors.rgb(97, 110, 117),   Colors.rgb(71, 71, 71), 	Colors.rgb(140, 140, 140)),
	SUBDUED		("Subdued",  false, 	  true,  Colors.rgb(0, 0, 0), 		Colors.rgb(74, 105, 112), 	Colors.rgb(95, 104, 103),   Colors.rgb(86, 117, 119),  Colors.rgb(128, 135, 120)),
	VIBRANT		("Vibrant",  true, 		  true,  Colors.rgb(0, 0, 0), 		Colors.rgb(33, 90, 71), 	Colors.rgb(96, 130, 40),    Colors.rgb(151, 209, 105), Colors.rgb(135, 212, 255)),
	XRAY		("X-Ray",    true, 		  false, Colors.rgb(0, 0, 0), 		Colors.rgb(0, 0, 0), 		Colors.rgb(0, 0, 0),   		Colors.rgb(96, 99, 124),   Colors.rgb(143, 120, 193));
	
	/**
	 * Width of each style's block of frames in the letter-bonus textures; letterBonusIndex
	 * multiplies the ordinal by it.
	 */
	public static final int LETTER_FRAMES_PER_STYLE 	= 2;
	/**
	 * Width of each style's block of frames in the word-bonus textures; wordBonusIndex multiplies
	 * the ordinal by it.
	 */
	public static final int WORD_FRAMES_PER_STYLE 		= 3;
	
	/**
	 * Static fields initialise in textual order, so this must stay above availableCount, whose
	 * countAvailable loop runs to styleCount.
	 */
	public static final int styleCount = BoardStyle.values().length;	//count of total board styles (available AND unavailable)
	/**
	 * Computed once during class initialisation from MainGame.PRO_FLAVOR; countAvailable
	 * recomputes the value on every call instead.
	 */
	public static final int availableCount = countAvailable();			//count of available board styles
	public static final BoardStyle DEFAULT_STYLE = BoardStyle.VIBRANT;	//default board style for the app
	
	/**
	 * Indexed by the current language's index, so it needs an entry for every language index. It
	 * is read only for lightAccent styles. For example, index 1 shifts to the second letter frame
	 * of the style's block.
	 */
	public static final int[] letterFrameOffsets = {0, 1, 0, 0, 0, 0, 0, 0, 0}; //letter bonus frame offsets per language
	/**
	 * Same indexing as letterFrameOffsets. Values stay below WORD_FRAMES_PER_STYLE, so the frame
	 * stays inside the style's own block; for example, index 3 picks the third word frame.
	 */
	public static final int[] wordFrameOffsets 	 = {0, 0, 0, 2, 1, 2, 0, 0, 0}; //word bonus frame offsets per language
	
	/**
	 * Shared mutable selection; select, selectByIndex, next, previousAvailable, nextRandom and
	 * readFrom all overwrite it.
	 */
	public static BoardStyle currentStyle 	= BoardStyle.DEFAULT_STYLE; //style currently in use
	public static boolean    randomStyle   = false;						//whether a style is to be selected at random
	
	public final Color	headerColor;
	public final Color	bannerColor;
	public final Color	textColor;
	public final Color	boardColor;
	public final Color	rackColor;
	/**
	 * lightMid, redMid and greenMid are all blends starting from rackColor, recomputed by
	 * applyColors.
	 */
	public final Color		lightMid;
	public final Color		redMid;
	public final Color	 	greenMid;
	public final Color 	highlightColor;
		
	public final String      			styleName;			//name of the style in quotes
	public final boolean     			free;				//whether the style is available without the pro flavour
	public final boolean				lightAccent;		//whether bonus square frames depend on the current language
	public final Color 					defDark;			//default of dark, restored by reset()
	public final Color 					defBase;			//default of base
	public final Color 					defMid;				//default of mid
	public final Color					defWing;			//default of wing
	public final Color 					defLight;			//default of light
	/**
	 * The references are final but the Color contents are edited in place by readFrom and reset,
	 * so anyone holding these objects sees the changes.
	 */
	public final Color 					dark;
	public final Color 					base;				//tint of the blank board squares
	public final Color 					mid;
	public final Color					wing;
	public final Color 					light;				//source of the derived tones
	
	/**
	 * Every derived tone gets its own Color instance, so applyColors can write into it without
	 * touching a shared constant such as Colors.WHITE.
	 */
	BoardStyle(String name, boolean free, boolean lightAccent, Color defDark, Color defBase, Color defMid, Color defWing, Color defLight) {
		headerColor  = new Color(Colors.WHITE); 
		bannerColor  = new Color(Colors.WHITE);
		textColor = new Color(Colors.WHITE);
		boardColor   = new Color(Colors.WHITE);
		rackColor   = new Color(Colors.WHITE);
		lightMid  = new Color(Colors.WHITE);
		redMid    = new Color(Colors.WHITE);
		greenMid  = new Color(Colors.WHITE);
		highlightColor  = new Color(Colors.WHITE);
		
		// The quotes are part of the stored value, e.g. "'Demi-Dark'".
		styleName = "'"+name+"'";
		this.free = free;
		this.lightAccent = lightAccent;
		this.defDark  = defDark;
		this.defBase  = defBase;
		this.defMid   = defMid;
		this.defWing  = defWing;
		this.defLight = defLight;
		
		// The working colours are copies, so in-place edits leave the def* objects untouched;
		// isModified compares against those objects and reset copies from them.
		this.dark  = new Color(defDark);
		this.base  = new Color(defBase);
		this.mid   = new Color(defMid);
		this.light = new Color(defLight);
		this.wing  = new Color(defWing);
		
		// Must come after light is assigned, since every derived tone except textColor is computed
		// from it.
		applyColors();
	}
	
	/**
	 * Selects the current board style by index.
	 * @param styleIndex the index to select the style from
	 * @return the current board style
	 */
	public static BoardStyle selectByIndex(int styleIndex) {
		// floorMod wraps both ways: with 13 styles, -1 becomes 12 (XRAY) and 13 becomes 0 (AQUA).
		// Availability is not checked here.
		styleIndex = MathUtils.floorMod(styleIndex, styleCount);
		currentStyle = byOrdinal(styleIndex);
		return currentStyle;
	}

	/**
	 * Selects the current board style.
	 * @param style the style to select
	 * @return the current board style
	 */
	public static BoardStyle select(BoardStyle style) {
		// No availability check and no null check; the argument is stored as given.
		currentStyle = style;
		return style;
	}

	//moves forward through a random number of available styles
	public static BoardStyle nextRandom() {
		// For a non-negative interval the loop calls next() interval+1 times, so the style moves
		// at least one available step. Each next() call already skips unavailable styles and
		// updates currentStyle.
		int interval = MathUtils.nextIntBelow(countAvailable() - 1);
		for (int i=interval; i>=0; i--) next();
		return currentStyle;
	}
	
	/**
	 * @return an array containing all styles in the BoardStyle enum.
	 */
	public static BoardStyle[] all() {
		// Same content as values(), in declaration order. A new array is built on each call.
		return new BoardStyle[] {AQUA,BLING,BLOTTY,DEMIDARK,DOTTY,GEOMETRIC,HIVIS,INCOGNITO,LOWGLOW,SHADY,SUBDUED,VIBRANT,XRAY};
	}
	
	/**
	 * Each step goes through selectByIndex, so currentStyle is updated on every iteration,
	 * including skipped unavailable ones. It needs at least one available style to end. Without
	 * pro, from AQUA (0) it wraps to XRAY (12), which is free, and stops there.
	 */
	public static BoardStyle previousAvailable() {
		BoardStyle retStyle;
		do {
			retStyle = selectByIndex(currentStyle.ordinal()-1);
		} while (!retStyle.isAvailable());
		return retStyle;
	}

	public static void setRandom(boolean isRandom) {
		randomStyle = isRandom;
	}

	public static BoardStyle current() {
		return currentStyle;
	}
	
	/**
	 * @return the number of BoardStyles that have been modified
	 */
	public static int countModified() {
		// writeTo calls this to write the entry count ahead of the styles array that readFrom
		// loops over.
		int count = 0;
		for(int i = 0; i<styleCount; i++) {
			BoardStyle s = byOrdinal(i);
			if (s.isModified()) {
				count++;
			} 
		}
		return count;
	}

	/**
	 * Linear search over values(); any i outside 0..styleCount-1, negative or too large, yields
	 * null.
	 */
	public static BoardStyle byOrdinal(int i) {
		for (BoardStyle gs : BoardStyle.values()) {
			if (gs.ordinal() == i) {
				return gs;
			}
		}		
		return null;
	}
	
	/**
	 * n is zero-based and counts only available styles in ordinal order. Without pro, n = 0 gives
	 * BLOTTY and n = 1 gives DEMIDARK. A negative n, or an n at or beyond the available count,
	 * returns null.
	 */
	public static BoardStyle nthAvailable(int n) {
		for (int i=0; i<styleCount && n >= 0; i++) {
			if (byOrdinal(i).isAvailable()) {
				if (n == 0) return byOrdinal(i);
				n--;
			}
		}
		return null;
	}
	
	/**
	 * Recounted on every call from isAvailable, rather than read from the cached availableCount.
	 */
	public static int countAvailable() {
		int count = 0;
		for (int i=0; i<styleCount; i++) {
			if (byOrdinal(i).isAvailable()) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Mirrors previousAvailable going forward. Without pro, from XRAY (12) it wraps to AQUA (0),
	 * skips AQUA and BLING as not free, and settles on BLOTTY.
	 */
	public static BoardStyle next() {
		BoardStyle retStyle;
		do {
			retStyle = selectByIndex(currentStyle.ordinal()+1);
		} while (!retStyle.isAvailable());
		return retStyle;
	}

	public static boolean isCurrent(BoardStyle boardStyle) {
		return currentStyle == boardStyle;
	}

	public static boolean isRandom() {
		return randomStyle;
	}

	/**
	 * Reads fields in the same order writeTo writes them: boardStyle, isRandom, styleCount, then
	 * the styles array. Styles that have no entry keep whatever colours they currently hold; they
	 * are not reset here.
	 */
	public static void readFrom (JsonReader reader, int version) throws IOException {
		currentStyle = reader.readNamedEnum (BoardStyle.class, "boardStyle");
		
		//isRandom is only stored from version 343 on
		randomStyle = (version >= 343 ? reader.readNamedBoolean ("isRandom") : false);
		
		//styleCount ~ counts the number of board styles modified
		int styleNo = 0;
		// The loop reads exactly this many objects. A count of zero still opens and closes the
		// empty styles array.
		int count = reader.readNamedInt ("styleCount");
		reader.beginNamedArray ("styles");
		while (styleNo < count) {
			reader.beginObject ();
			BoardStyle bStyle = reader.readNamedEnum (BoardStyle.class, "styleEnum");
			// The consoleTint key carries the light colour; only light and wing are restored,
			// while dark, base and mid keep their current values.
			Colors.setRgbFromInt (bStyle.light, reader.readNamedInt ("consoleTint"));
			Colors.setRgbFromInt (bStyle.wing, reader.readNamedInt ("wingTint"));
			// Rederives the nine tones, because they would otherwise still reflect the light
			// colour from before loading.
			bStyle.applyColors();
			reader.endObject ();
			styleNo++;
		}
		reader.endArray ();
	}

	/**
	 * Only styles that differ from their defaults are written. The count from countModified is
	 * emitted first so that readFrom knows how many objects follow.
	 */
	public static void writeTo (JsonWriter writer) {
		int count = countModified();
		writer.property ("boardStyle", currentStyle)
		.property ("isRandom", randomStyle)
		.property ("styleCount", count)
		.beginArray ("styles");
		for (int i=0; i<styleCount; i++) {
			BoardStyle style = byOrdinal(i);
			// Relies on the same isModified test as countModified, so the number of written
			// objects matches the styleCount property.
			if (style.isModified()) { 
				writer.beginObject ();
				writer.property ("styleEnum", style);
				writer
				.property ("consoleTint", Colors.toRgbInt (style.light))
				.property ("wingTint",    Colors.toRgbInt (style.wing));
				writer.endObject ();
			}
		}
		writer.endArray ();
	}
	
	/**
	 * Produces a description of the current style to write to a textfile.
	 * @return the string describing the current style
	 */
	public String describe() {
		// Writes the enum name, the free flag, then colour codes for dark, base, mid, wing and
		// light, separated by tabs and ending in "),".
		StringBuilder b = new StringBuilder();
		b.append(this 				 + "(");
		b.append(free + ",\t"		 	 );
		b.append(Colors.toCode(dark) + ",\t\t\t");
		b.append(Colors.toCode(base) + ",\t\t\t");
		b.append(Colors.toCode(mid)  + ",\t\t");
		b.append(Colors.toCode(wing) + ",\t");
		b.append(Colors.toCode(light)+ "),"	 );
		return b.toString();
	}
	
	//derives the tones from the light color
	public BoardStyle applyColors() {
		// Each tone is first copied from light (white for textColor) with set, then scaled by its
		// own factor: 1.0 for the header, 0.85 for the banner, 0.45 for the board and 0.5 for the
		// rack.
		Colors.scaleRgb(this.headerColor.set(light), 1.0f);
		Colors.scaleRgb(this.bannerColor.set(light), 0.85f);
		Color white = Colors.WHITE;
		Colors.scaleRgb(this.textColor.set(white), 1.0f);
		Colors.scaleRgb(this.boardColor.set(light), 0.45f);
		Colors.scaleRgb(this.rackColor.set(light), 0.5f);
		// rackColor must already be set, because lightMid, redMid and greenMid all start from it and
		// move 60% toward their targets.
		Colors.lerp(this.lightMid.set(this.rackColor), white, 0.6f);
		Colors.lerp(this.redMid.set(this.rackColor), Colors.DARK_RED, 0.6f);
		Colors.lerp(this.greenMid.set(this.rackColor), Colors.DARK_GREEN, 0.6f);
		// The highlight starts from light, is normalised, then moved 65% toward white. Its alpha
		// is then halved, e.g. 1.0 becomes 0.5.
		this.highlightColor.set(light);
		Colors.normalize(this.highlightColor);
		Colors.lerp(this.highlightColor, white, 0.65f);
		this.highlightColor.a *= 0.5f;
		// Returns this so that reset can return the refreshed style in one expression.
		return this;
	}
	
	/**
	 * Overwrites tint, rotation, overlayTexture, texture, frameIndex and overlayFrameIndex on the
	 * given SquareStyle. It reads the cell's bonus and position, and the board size from Board.
	 */
	public void paintSquare(SquareStyle paint) {
		SquareBonus squareType = paint.cell.getBonus();
		GridPoint pos = paint.cell.getPosition();
		// Integer division; on a 15-by-15 board the centre is column 7, row 7.
		int boardCentreX = Board.getBoardWidth() / 2;
		int boardCentreY = Board.boardHeight  / 2;
		
		// Tint, rotation and overlay are reset first so values from an earlier call on the same
		// object do not carry over. Bonus squares in styles that set no tint stay pure white.
		paint.tint.set(1.0f, 1.0f, 1.0f, 1.0f);
		float lowGlowIntensity = 0f;
		paint.rotation = 0f;
		paint.overlayTexture 	  = null;
		
		//Set default frames
		paint.frameIndex  = paint.overlayFrameIndex = this.ordinal();

		// Bonus squares replace the ordinal frame with a per-language bonus frame. BLANK, START
		// and WALL keep the ordinal as their frame index.
		switch (squareType) {
		case BLANK: 		paint.texture = Frame.SQUARE_BLANK.clip;		break;
		case START: 		paint.texture = Frame.SQUARE_START.clip; 	 	break;
		case DOUBLE_LETTER:	paint.texture = Frame.SQUARE_DOUBLE_LETTER.clip; 
							paint.frameIndex = letterBonusIndex();
							break;
		case TRIPLE_LETTER: paint.texture = Frame.SQUARE_TRIPLE_LETTER.clip; 
							paint.frameIndex = letterBonusIndex();						
							break;
		case DOUBLE_WORD:	paint.texture = Frame.SQUARE_DOUBLE_WORD.clip;
							paint.frameIndex = wordBonusIndex();
							break;
		case TRIPLE_WORD:	paint.texture = Frame.SQUARE_TRIPLE_WORD.clip; 
							paint.frameIndex = wordBonusIndex();
							break;
		case WALL:			paint.texture = Frame.SQUARE_WALL.clip; 		break;
		default: Debug.fatal("Unknown square type encountered: " + squareType);
		};
		
		//tints fade towards white with the distance from the board centre
		Color tint = paint.tint;
		// Only the styles listed get extra patterning or tinting; any other style keeps the
		// texture and white tint chosen above.
		switch (this) {
		case VIBRANT:
			//Continue only for blank
			if (squareType == SquareBonus.BLANK) {
				// The checks run in order and later matches win. On a 15-by-15 board, cell (9,7)
				// first matches column = row + 2 (edge, 270°), then the anti-diagonal rule 15 - 7
				// + 1 = 9 (edge, 180°), and finally the corner rule for centreX + 2, which leaves
				// a corner at 270°.
				if (pos.column == pos.row + 2) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 270f;}
				if (pos.column == pos.row - 2) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 90f; }
				if (pos.column == Board.boardHeight - pos.row - 3) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 0f; }
				if (pos.column == Board.boardHeight - pos.row + 1) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 180f; }
				if (MathUtils.isInRangeInt(pos.column, pos.row - 1, pos.row + 1)) {paint.texture = Frame.SQUARE_BLANK_FILL.clip;  paint.rotation = 0f;	}	
				if (MathUtils.isInRangeInt(pos.column, Board.boardHeight - pos.row - 2, Board.boardHeight - pos.row)) {paint.texture = Frame.SQUARE_BLANK_FILL.clip;  paint.rotation = 0f;	}	
				if (pos.column == boardCentreX && pos.row == boardCentreY + 2) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 180f;}
				if (pos.column == boardCentreX && pos.row == boardCentreY - 2) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 0f;}
				if (pos.column == boardCentreX - 2 && pos.row == boardCentreY) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 90f;}
				if (pos.column == boardCentreX + 2 && pos.row == boardCentreY) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 270f;}
				// Pattern textures use frame 0 rather than the style's ordinal frame.
				if (paint.texture != Frame.SQUARE_BLANK.clip) paint.frameIndex = 0;
				
				// The distance ratio is 0 at the centre and 1 at the corner distance, so
				// modIntensity runs from 0.35 at the centre to 0 at (0,0).
				float modIntensity = (1f - MathUtils.hypot(pos.column - boardCentreX, pos.row - boardCentreY) / MathUtils.hypot(boardCentreX, boardCentreY)) * 0.35f;
				tint.set(base);
				tint.r = Interpolation.interpolate(1f, tint.r, modIntensity, tint.r);
				tint.g = Interpolation.interpolate(1f, tint.g, modIntensity, tint.g);
				tint.b = Interpolation.interpolate(1f, tint.b, modIntensity, tint.b);
			}
			break;
		case HIVIS:
		// Walls skip the pattern but still get the distance tint. START squares get the pattern
		// with the start frame kept as an overlay.
		case INCOGNITO: {
			//Continue only for blank, wall and start squares
			if (squareType != SquareBonus.BLANK && squareType != SquareBonus.START && squareType != SquareBonus.WALL) break;
			
			if (squareType == SquareBonus.START) {
				// The start frame is kept in paint.overlayTexture while the blank pattern is drawn in
				// paint.texture.
				paint.overlayTexture = paint.texture;
				paint.texture = Frame.SQUARE_BLANK.clip;
			}
			
			if (squareType != SquareBonus.WALL) {
				if (pos.column == pos.row + 2) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 270f;}
				if (pos.column == pos.row - 2) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 90f; }
				if (pos.column == Board.boardHeight - pos.row - 3) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 0f; }
				if (pos.column == Board.boardHeight - pos.row + 1) {paint.texture = Frame.SQUARE_BLANK_EDGE.clip;   paint.rotation = 180f; }
				if (MathUtils.isInRangeInt(pos.column, pos.row - 1, pos.row + 1)) {paint.texture = Frame.SQUARE_BLANK_FILL.clip;  paint.rotation = 0f;	}	
				if (MathUtils.isInRangeInt(pos.column, Board.boardHeight - pos.row - 2, Board.boardHeight - pos.row)) {paint.texture = Frame.SQUARE_BLANK_FILL.clip;  paint.rotation = 0f;	}	
				if (pos.column == boardCentreX && pos.row == boardCentreY + 2) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 180f;}
				if (pos.column == boardCentreX && pos.row == boardCentreY - 2) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 0f;}
				if (pos.column == boardCentreX - 2 && pos.row == boardCentreY) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 90f;}
				if (pos.column == boardCentreX + 2 && pos.row == boardCentreY) {paint.texture = Frame.SQUARE_BLANK_CORNER.clip; paint.rotation = 270f;}
				if (paint.texture != Frame.SQUARE_BLANK.clip) paint.frameIndex = 0;
			}
			
			// Same distance falloff as VIBRANT, scaled to 0.3 at the centre; on this path it
			// applies to blank, start and wall squares.
			float modIntensity = (1f - MathUtils.hypot(pos.column - boardCentreX, pos.row - boardCentreY) / MathUtils.hypot(boardCentreX, boardCentreY)) * 0.3f;
			tint.set(base);
			tint.r = Interpolation.interpolate(1f, tint.r, modIntensity, tint.r);
			tint.g = Interpolation.interpolate(1f, tint.g, modIntensity, tint.g);
			tint.b = Interpolation.interpolate(1f, tint.b, modIntensity, tint.b);
			break;
		}
		// Moves the start frame into the overlay like HIVIS, but draws no pattern. The falloff
		// peaks at 0.15.
		case GEOMETRIC: {
			//Continue only for blank, wall and start squares
			if (squareType != SquareBonus.BLANK && squareType != SquareBonus.START && squareType != SquareBonus.WALL) break;
			
			if (squareType == SquareBonus.START) {
				paint.overlayTexture = paint.texture;
				paint.texture = Frame.SQUARE_BLANK.clip;
			}
			float modIntensity = (1f - MathUtils.hypot(pos.column - boardCentreX, pos.row - boardCentreY) / MathUtils.hypot(boardCentreX, boardCentreY)) * 0.15f;
			tint.set(base);
			tint.r = Interpolation.interpolate(1f, tint.r, modIntensity, tint.r);
			tint.g = Interpolation.interpolate(1f, tint.g, modIntensity, tint.g);
			tint.b = Interpolation.interpolate(1f, tint.b, modIntensity, tint.b);
			break;
		}
		case DOTTY: {
			//Continue only for blank and wall squares
			if (squareType != SquareBonus.BLANK && squareType != SquareBonus.WALL) break;
			
			// Bonus and START squares broke out above and keep the white tint. Blank and wall
			// squares peak at 0.2.
			float modIntensity = (1f - MathUtils.hypot(pos.column - boardCentreX, pos.row - boardCentreY) / MathUtils.hypot(boardCentreX, boardCentreY)) * 0.2f;
			tint.set(base);
			tint.r = Interpolation.interpolate(1f, tint.r, modIntensity, tint.r);
			tint.g = Interpolation.interpolate(1f, tint.g, modIntensity, tint.g);
			tint.b = Interpolation.interpolate(1f, tint.b, modIntensity, tint.b);
			break;
		}
		case LOWGLOW: {
			//Continue only for blank and wall squares
			if (squareType != SquareBonus.BLANK && squareType != SquareBonus.WALL) break;
			
			//only odd squares and walls are faded
			if ((pos.column + pos.row) % 2 != 0 || squareType == SquareBonus.WALL) {
				// lowGlowIntensity stays 0 for blanks with an even column + row, giving a
				// checkerboard. On a 15-by-15 board, (7,8) gets about 0.27 while (7,7) gets 0.
				lowGlowIntensity = (1f - MathUtils.hypot(pos.column - boardCentreX, pos.row - boardCentreY) / MathUtils.hypot(boardCentreX, boardCentreY)) * 0.3f;
			}
			tint.set(base);
			tint.r = Interpolation.interpolate(1f, tint.r, lowGlowIntensity, tint.r);
			tint.g = Interpolation.interpolate(1f, tint.g, lowGlowIntensity, tint.g);
			tint.b = Interpolation.interpolate(1f, tint.b, lowGlowIntensity, tint.b);
			break;
		}
		case SHADY: {
			float modIntensity;
			// This branch tints every square type, bonus squares included. START always gets 1;
			// the others run from 0.6 at the centre down to 0.2 at the corner distance.
			if (squareType != SquareBonus.START) {
				modIntensity = (1f - MathUtils.hypot(pos.column - boardCentreX, pos.row - boardCentreY) / MathUtils.hypot(boardCentreX, boardCentreY)) * 0.4f + 0.2f;
				// Odd squares are halved. On a 15-by-15 board, (7,7) gets 0.6, while (7,8) gets
				// about 0.56, halved to 0.28.
				if ((pos.column + pos.row) % 2 == 1) modIntensity *= 0.5f;
			} else {
				modIntensity = 1f;
			}
			tint.set(base);
			tint.r = Interpolation.interpolate(1f, tint.r, modIntensity, tint.r);
			tint.g = Interpolation.interpolate(1f, tint.g, modIntensity, tint.g);
			tint.b = Interpolation.interpolate(1f, tint.b, modIntensity, tint.b);
			break;
		}
		case SUBDUED:
			//Continue only for blank
			if (squareType == SquareBonus.BLANK) {
				// The distance is scaled by 0.7, so intensity runs from 0.8 at the centre down to
				// (1 - 0.7) × 0.8 = 0.24 at the corner distance.
				float modIntensity = (1f - MathUtils.hypot(pos.column - boardCentreX, pos.row - boardCentreY) * 0.7f / MathUtils.hypot(boardCentreX, boardCentreY)) * 0.8f;
				// Even squares drop to 60%, e.g. 0.8 at the centre becomes 0.48.
				if ((pos.column + pos.row) % 2 == 0 && squareType != SquareBonus.WALL) modIntensity *= 0.6f;
				tint.set(base);
				tint.r = Interpolation.interpolate(1f, tint.r, modIntensity, tint.r);
				tint.g = Interpolation.interpolate(1f, tint.g, modIntensity, tint.g);
				tint.b = Interpolation.interpolate(1f, tint.b, modIntensity, tint.b);
			}
			break;
		default: break;
		};
	}

	//frame index of a word bonus square for this style
	public final int wordBonusIndex() 	{
		// Each style has a block of WORD_FRAMES_PER_STYLE frames. For example, VIBRANT (ordinal 11,
		// lightAccent) with languageIndex 3 gives 11*3 + 2 = 35.
		return (this.ordinal() * WORD_FRAMES_PER_STYLE) 
				+ (lightAccent ? wordFrameOffsets[Translations.getLanguage().index] : 0);
	}
	
	//frame index of a letter bonus square for this style
	public final int letterBonusIndex() {
		// Each style has a block of LETTER_FRAMES_PER_STYLE frames. For example, VIBRANT with
		// languageIndex 1 gives 11*2 + 1 = 23, and any other language gives 22.
		return (this.ordinal() * LETTER_FRAMES_PER_STYLE) 
				+ (lightAccent ? letterFrameOffsets[Translations.getLanguage().index] : 0);
	}
	
	/**
	 * Tests the default mid, not the editable one. Styles whose default mid is black, such as
	 * AQUA, BLING, BLOTTY and XRAY, return false.
	 */
	public boolean hasCustomAccent() {
		return !(defMid.equals(Colors.BLACK));
	}

	/**
	 * Free styles are always available; the rest are available only when MainGame.PRO_FLAVOR is
	 * set.
	 */
	public boolean isAvailable() {
		return free || MainGame.PRO_FLAVOR;
	}

	/**
	 * All five working colours are compared with sameHsv against their defaults. A change to any
	 * one of them marks the style for writeTo.
	 */
	public boolean isModified() {
		return !Colors.sameHsv (wing,  defWing)
			|| !Colors.sameHsv (light, defLight)
			|| !Colors.sameHsv (mid,   defMid)
			|| !Colors.sameHsv (dark,  defDark)
			|| !Colors.sameHsv (base,  defBase);
	}
	
	/**
	 * Copies the defaults back into the existing Color objects, so references held elsewhere stay
	 * valid. It then rederives the tones and returns this.
	 */
	public BoardStyle reset() {
		dark.set(defDark);
		base.set(defBase);
		mid	.set(defMid);
		light.set(defLight);
		wing.set(defWing);
		return applyColors();
	}
}
