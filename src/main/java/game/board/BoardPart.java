/*
 * Lists the kinds of scene elements and gives each one a contiguous block of slots in the single
 * SceneNode array held by BoardPartRegistry. The static initializer walks values() in declaration
 * order, setting each constant's firstImp to the running total and adding its impCount to
 * TOTAL_IMP_COUNT, which BoardPartRegistry reads to size its array. Instance methods turn a local
 * index into a global slot and provide pooling over the block: finding an inactive node, counting
 * use, picking the node with the lowest time to reuse, and hit testing.
 */
package game.board;

import com.badlogic.gdx.graphics.Color;

import animation.Tween;

import app.geom.Debug;
import app.geom.MathUtils;

import app.ui.overlays.HoverScore;

/**
 * Slots follow declaration order: ACTIVITY takes slot 0, ALT_TILE slots 1 to 38, ALT_TILE_LETTER
 * slots 39 to 76, and so on, so inserting or reordering a constant shifts the firstImp of every
 * later part.
 */
public enum BoardPart {
/* 000 */	ACTIVITY,
/* 001 */	ALT_TILE(38),
/* 002 */	ALT_TILE_LETTER(38),
/* 003 */	ALT_TILE_SCORE(38),
/* 004 */	BAG_DISPLAY(3),
/* 005 */	BANNER,
/* 006 */	BANNER_BLURB,
/* 007 */	BANNER_BUTTON,
/* 008 */	BINGO_LETTER(5),
/* 009 */	BOARD_BORDER(4),
/* 010 */	BOARD_WING(2),
/* 011 */	BONUS(7),
/* 012 */	BUTTON(50),
/* 013 */	CLOCK(2),
/* 014 */	ESCAPE_BUTTON(2),
/* 015 */	FADER,
/* 016 */	FOOTER,
/* 017 */	FOOTER_BAG,
/* 018 */	HEADER,
/* 019 */	HEADER_DISPLAY(3),
/* 020 */	HEADER_TEXT,
/* 021 */	HOVERSCORE_BUBBLE,
/* 022 */	HOVERSCORE_DIGITS,
/* 023 */	HOVERSCORE_GLINT,
/* 024 */	HOVERSCORE_STAR(12),
/* 025 */	HOVERSCORE_SPIKE_SHOCKWAVE(HoverScore.SPIKE_SHOCKWAVE_POOL_SIZE),
/* 026 */	HOVERSCORE_STREAK_BEAM(HoverScore.STREAK_BEAM_POOL_SIZE),
/* 027 */	SPLASH_BANNER,
/* 028 */	SPLASH_TEXT,
/* 029 */	PLAYER_MARKER(2),
/* 030 */	PLAYERS_DISPLAY(3),
/* 031 */	POPUP_PANEL(3),
/* 032 */	RACK,
/* 033 */	SQUARE(441),
/* 034 */	SQUARE_OVERLAY(4),
/* 035 */	SQUARE_CURSOR,
/* 036 */	STYLE_COMPONENT(3),
/* 037 */	STYLE_BAR(3),
/* 038 */	STYLE_BAR_DARKENER(2),
/* 039 */	STYLE_CURSOR(3),
/* 040 */	STYLE_FRAME(3),
/* 041 */	TILE(7),
/* 042 */	TILE_LETTER(203),
/* 043 */	TILE_SCORE(203),
/* 044 */	VEIL,
/* 045 */	HEADER_WING(2),
/* 046 */	FOOTER_WING(2),
/* 047 */	WORD;
	// remember to add new types to copyValues()!
	
	public final int impCount;
	/**
	 * Index in BoardPartRegistry.imps of this part's first node, set once by the static block.
	 */
	public int firstImp;
	/**
	 * Holds the sum of every impCount once class initialization is done; the two HoverScore pool
	 * sizes feed into it.
	 */
	public static int TOTAL_IMP_COUNT = 0;
	
	// layer offsets:
	public static final int OFFSET_0 = 0;
	public static final int OFFSET_50 = 50;
	public static final int OFFSET_100 = 100;
	public static final int OFFSET_100_ALT = 100;
	public static final int OFFSET_101 = 101;
	public static final int OFFSET_200 = 200;
	public static final int OFFSET_300 = 300;
	public static final int OFFSET_400 = 400;
	public static final int OFFSET_401 = 401;
	public static final int OFFSET_500 = 500;
	public static final int OFFSET_600 = 600;
	public static final int OFFSET_700 = 700;
	public static final int OFFSET_800 = 800;
	public static final int OFFSET_900 = 900;
	public static final int OFFSET_901 = 901;
	public static final int OFFSET_1000 = 1000;
	public static final int OFFSET_1100 = 1100;
	
	// convenience constants:
	public static final BoardPart TILE_LETTER_TYPE = TILE_LETTER;
	public static final BoardPart TILE_SCORE_TYPE = TILE_SCORE;
	public static final BoardPart FOOTER_TYPE = FOOTER;
	public static final BoardPart HEADER_TYPE = HEADER;
	public static final BoardPart RACK_TYPE = RACK;
	public static final BoardPart HEADER_DISPLAY_TYPE = HEADER_DISPLAY;
	public static final BoardPart PLAYERS_DISPLAY_TYPE = PLAYERS_DISPLAY;
	public static final BoardPart HOVERSCORE_BUBBLE_TYPE = HOVERSCORE_BUBBLE;
	public static final BoardPart HOVERSCORE_DIGITS_TYPE = HOVERSCORE_DIGITS;
	public static final BoardPart STYLE_BAR_DARKENER_TYPE = STYLE_BAR_DARKENER;
	public static final BoardPart SPLASH_BANNER_TYPE = SPLASH_BANNER;
	
	static {
		// values() gives declaration order, so blocks are laid out in that order and not in
		// copyValues order.
		for (BoardPart type : values()) {
			type.firstImp = TOTAL_IMP_COUNT;
			// For example, after ACTIVITY (1) and ALT_TILE (38) the total is 39, which becomes
			// ALT_TILE_LETTER's firstImp.
			TOTAL_IMP_COUNT += type.getImpCount();
		}
	}
	
	BoardPart() {
		// Parts declared without a count get a single node.
		this(1);
	}
	
	// impCount must be greater than 0.
	BoardPart(int impCount) {
		// A count of zero or less would give a block that ends before it starts, which breaks
		// getLastImp, owns and hitTest for that part.
		if (impCount <= 0)
			Debug.fatal("Invalid imp count.");
		
		this.impCount = impCount;
	}
	
	public static BoardPart[] copyValues() {
		// Builds a new array on each call, so a caller can change it without affecting other
		// callers.
		return new BoardPart[] {ACTIVITY, ALT_TILE, ALT_TILE_LETTER,
			ALT_TILE_SCORE, BAG_DISPLAY, BANNER, BANNER_BLURB, BANNER_BUTTON,
			BINGO_LETTER, BOARD_BORDER, BOARD_WING, BONUS, BUTTON, CLOCK,
			ESCAPE_BUTTON, FADER, FOOTER, FOOTER_BAG, HEADER, HEADER_DISPLAY,
			HEADER_TEXT, HOVERSCORE_BUBBLE, HOVERSCORE_DIGITS,
			HOVERSCORE_GLINT, HOVERSCORE_STAR, HOVERSCORE_SPIKE_SHOCKWAVE,
			HOVERSCORE_STREAK_BEAM, SPLASH_BANNER, SPLASH_TEXT, PLAYER_MARKER,
			PLAYERS_DISPLAY, POPUP_PANEL, RACK, SQUARE, SQUARE_OVERLAY,
			SQUARE_CURSOR, STYLE_COMPONENT, STYLE_BAR, STYLE_BAR_DARKENER,
			STYLE_CURSOR, STYLE_FRAME, TILE, TILE_LETTER, TILE_SCORE, VEIL,
			HEADER_WING, FOOTER_WING, WORD};
	}
	
	public SceneNode imp(int index) {
		// index should be in 0 to impCount-1; the lookup is only firstImp plus index into the
		// shared array.
		return BoardPartRegistry.get(firstImp + index);
	}
	
	public SceneNode first() {
		return BoardPartRegistry.get(firstImp);
	}
	
	/**
	 * The first node, activated first if it is down (ACTIVITY's node carries every posted game
	 * action, and ScheduledEvent runs events only on active nodes). An active node is left as it
	 * is, since activating it again would drop its queued events.
	 */
	public SceneNode ensureActive() {
		if (!first().isActive())
			first().activate();
		
		return first();
	}
	
	public int getFirstImp() {
		return firstImp;
	}
	
	public int getLastImp() {
		// Inclusive end: a firstImp of 1 and an impCount of 38 give 38.
		return firstImp + impCount - 1;
	}
	
	public int getImpCount() {
		return impCount;
	}
	
	public int countFree() {
		int count = 0;
		
		for (int i = 0; i < impCount; i++)
			if (!imp(i).isActive())
				count += 1;
		
		return count;
	}
	
	public int countUsed() {
		// Computed from countFree, so each call scans every node of the part.
		return impCount - countFree();
	}
	
	public SceneNode findFree() {
		// Returns the lowest-index inactive node, so free nodes are reused from the front of the
		// block.
		for (int i = 0; i < impCount; i++)
			if (!imp(i).isActive())
				return imp(i);
		
		return null;
	}
	
	public SceneNode getFreeOrBest() {
		SceneNode node = findFree();
		// When every node is active, this falls back to the node with the smallest time.
		return node != null ? node : getLowest();
	}
	
	public int indexOf(SceneNode node) {
		// Assumes a node's layerId is its slot in the shared array; a node from another part gives
		// a result outside 0 to impCount-1.
		return node.layerId - firstImp;
	}
	
	public SceneNode getLowest() {
		SceneNode lowest = findFree();
		if (lowest != null)
			return lowest;
		
		lowest = first();
		double lowestTime = lowest.getTime();
		
		for (int i = 1; i < impCount; i++) {
			double imptime = imp(i).getTime();
			// Because the test is <=, the later index wins a tie: times 5, 3, 3 pick index 2.
			if (imptime <= lowestTime) {
				lowest = imp(i);
				lowestTime = imptime;
			}
		}
		
		return lowest;
	}
	
	public void resetAll() {
		// Calls remove on every node of the part, active or not.
		for (int i = 0; i < impCount; i++)
			imp(i).remove();
	}
	
	public boolean owns(SceneNode node) {
		// Inclusive range check of the node's slot against this part's block.
		return MathUtils.isInRangeInt(node.layerId, firstImp, firstImp
				+ impCount - 1);
	}
	
	public void flashActive(Color color, double duration) {
		// Inactive nodes are left as they are; each active one fades linearly to color over
		// duration.
		for (int i = 0; i < impCount; i++)
			if (imp(i).isActive())
				imp(i).fadeToColor(color, duration, Tween.Easing.LINEAR);
	}
	
	public SceneNode hitTest(float x, float y) {
		// Nodes are tested from firstImp upward and the first hit is returned, so a lower slot
		// wins where nodes overlap.
		return BoardPartRegistry.findAt(firstImp, getLastImp(), x, y);
	}
}
