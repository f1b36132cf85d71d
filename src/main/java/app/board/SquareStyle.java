package app.board;

import app.anim.AnimationClip;
import com.badlogic.gdx.graphics.Color;

// visual style of a board square, filled in by the current board style
public class SquareStyle {
	
	/**
	 * The cell this style belongs to.
	 */
	public final BoardCell cell;
	public Color tint = new Color();
	public AnimationClip overlayTexture = null;
	public int overlayFrameIndex = 0;
	public float rotation = 0;
	public AnimationClip texture = null;
	public int frameIndex = 0;
	
	// constructor in context for board square
	public SquareStyle(BoardCell cell) {
		this.cell = cell;
	}

	// let the current board style fill in this square's style
	public void refresh() {
		// This overwrites the fields from the current board style each time buildActor runs.
		BoardStyle.current().paintSquare(this);  // set properties of square
	}
}
