/*
 * Lists the game's sprite clips, each owning one AnimationClip built from an atlas name and a
 * frame count. When the enum is first used, the static block walks the constants in declaration
 * order. It gives each clip the running total of frames before it as its offset, so all clips
 * index one shared frame array whose length ends up in COUNT. Changing a frame count, or the order
 * of constants, shifts the offset of every later clip.
 */
package app.anim;

/**
 * Every sprite clip the game draws. Each constant's clip is built from the atlas regions named
 * like the clip (one region per frame, by region index); the first character of the name sets the
 * frame alignment (see AnimationClip.buildFrames). ORT_LOGO comes from the startup atlas, all
 * others from the main atlas. All clips share AnimationRegistry.frames, each from its frameOffset.
 */
public enum Frame
{
	BACKSPACE("Cbackspace", 1),
	BLOCK("Cblock", 1),
	BOARD_BORDER("Cboard_border", 1),
	BOARD_WING("Cboard_wing", 1),
	// frame 0 for a multi-value item (rotated on the left), 1 ticked, 2 crossed
	BRACKET("Cbracket", 3),
	CONTEST_BUTTON_DONE("Bcontest_button_done", 1),
	CONTEST_BUTTON_EDIT("Bcontest_button_edit", 1),
	CONTEST_BUTTON_HINT("Bcontest_button_hint", 1),
	CONTEST_BUTTON_NEXT("Bcontest_button_next", 1),
	CONTEST_BUTTON_NO("Bcontest_button_no", 1),
	CONTEST_BUTTON_PASS("Bcontest_button_pass", 1),
	CONTEST_BUTTON_PLAY("Bcontest_button_play", 1),
	CONTEST_BUTTON_PREVIOUS("Bcontest_button_previous", 1),
	CONTEST_BUTTON_RECALL("Bcontest_button_recall", 1),
	CONTEST_BUTTON_RESET("Bcontest_button_reset", 1),
	CONTEST_BUTTON_SWAP("Bcontest_button_swap", 1),
	CONTEST_BUTTON_YES("Bcontest_button_yes", 1),
	ESCAPE_BUTTON("Cescape_button", 1),
	// Banners (Banner.buildBanner): frame 0 the end cap, frame 1 the stretched middle.
	FOOTER_DISPLAY("3hfooter_display", 2),
	HEADER("Bheader", 1),
	HEADER_DISPLAY("3hheader_display", 2),
	HOVERSCORE_BEAM("Lhoverscore_beam", 1),
	// frame 0 for a word that passed, 1 for one that did not
	HOVERSCORE_BUBBLE("Choverscore_bubble", 2),
	HOVERSCORE_GLINT("Choverscore_glint", 1),
	HOVERSCORE_SHOCKWAVE("Lhoverscore_shockwave", 1),
	HOVERSCORE_SPIKE("Lhoverscore_spike", 1),
	HOVERSCORE_STAR("Choverscore_star", 1),
	HOVERSCORE_STREAK("Choverscore_streak", 1),
	LABEL_BLOCK("3hlabel_block", 2),
	MENU_BACKGROUND("Umenu_background", 1),
	MENU_BUTTON_OFF("Cmenu_button_off", 1),
	MENU_BUTTON_ON("Cmenu_button_on", 1),
	// frame = switch value (0 off, 1 on)
	MENU_BUTTON_SWITCH("Cmenu_button_switch", 2),
	ORT_LOGO("Clogo", 1),
	// frame = player index * 2, plus 1 for a person
	PLAYER_MARKER("Cplayer_marker", 4),
	POPUP_HAPPY("Cpopup_happy", 1),
	POPUP_SAD("Cpopup_sad", 1),
	RACK("Crack", 1),
	ROUND_BUTTON("Cround_button", 1),
	ROUND_BUTTON_FEEDBACK("Cround_button_feedback", 1),
	SPLASH("Csplash", 1),
	// Square frames are picked by BoardStyle: one per style (13) for the plain squares, the style's
	// bonus block for the bonus squares (2 letter or 3 word frames per style).
	SQUARE_BLANK("Csquare_blank", 13),
	SQUARE_BLANK_CORNER("Csquare_blank_corner", 1),
	SQUARE_BLANK_EDGE("Csquare_blank_edge", 1),
	SQUARE_BLANK_FILL("Csquare_blank_fill", 1),
	SQUARE_CURSOR_BAD("Csquare_cursor_bad", 1),
	SQUARE_CURSOR_GOOD("Csquare_cursor_good", 1),
	/**
	 * Thirteen styles at 2 frames each give 26 here; the word squares below hold 13 styles at 3
	 * frames each, 39.
	 */
	SQUARE_DOUBLE_LETTER("Csquare_double_letter", 26),
	SQUARE_DOUBLE_WORD("Csquare_double_word", 39),
	SQUARE_HINT("Csquare_hint", 1),
	SQUARE_START("Csquare_start", 13),
	SQUARE_TRIPLE_LETTER("Csquare_triple_letter", 26),
	SQUARE_TRIPLE_WORD("Csquare_triple_word", 39),
	SQUARE_WALL("Csquare_wall", 13),
	STYLE_BLACK_TO_WHITE("Cstyle_black_to_white", 1),
	STYLE_BUTTON("3hstyle_button", 2),
	STYLE_CURSOR("Cstyle_cursor", 1),
	STYLE_HUE("Cstyle_hue", 1),
	// Ribbon (Banner.buildRibbon): frame 0 the top cap, frame 1 the stretched middle.
	STYLE_PANEL("3style_panel", 2),
	STYLE_WHITE_TO_TRANSPARENT("Cstyle_white_to_transparent", 1),
	TILE_BLANK("Ctile_blank", 1),
	// frame = letter code (LetterCodes, 38 codes)
	TILE_LETTER("Ctile_letter", 38),
	/**
	 * Scores 1 to 10 map to frames 0 to 9; a score of 0 or above 10 has no frame here.
	 */
	TILE_SCORE("Ctile_score", 10),	// frame = score - 1
	TILE_SHADOW("Ctile_shadow", 1),
	TILE_WHITE("Ctile_white", 1),
	TILE_WHITE_HIDDEN("Ctile_white_hidden", 1),
	TILE_WHITE_LIT("Ctile_white_lit", 1),
	WING_GRADIENT("Twing_gradient", 1);

	/**
	 * Sum of every clip's frameCount once the static block below has run. AnimationRegistry sizes
	 * its frame array from this value.
	 */
	public static int COUNT = 0;

	/**
	 * Static initialisers run in textual order, after the constants are built, so COUNT's own
	 * initialiser above sets it to 0 before this loop adds to it. If the field were moved below
	 * this block, it would reset the sum to 0.
	 */
	static
	{
		// Frames are handed out in values() order: each clip starts where the previous one ends.
		for (Frame frame : values())
		{
			// Example: BACKSPACE, BLOCK, BOARD_BORDER and BOARD_WING take frames 0 to 3, BRACKET
			// takes 4 to 6, and CONTEST_BUTTON_DONE starts at 7.
			frame.clip.setFrameOffset(COUNT);
			COUNT += frame.clip.frameCount;
		}
	}

	/**
	 * Built once per constant in the constructor; the static block then sets its offset.
	 */
	public final AnimationClip clip;

	// Clips run at 10 frames a second and hold on their last frame.
	Frame(String name, int frameCount)
	{
		this.clip = new AnimationClip(name, frameCount, 10, false);
	}
}
