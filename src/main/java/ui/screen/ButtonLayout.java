package ui.screen;

import animation.Tween;

import app.ai.MainGame;
import app.board.Board;
import app.board.BoardStyle;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.anim.Frame;
import app.touch.TouchManager;
import app.ui.overlays.Flow;
import app.ui.overlays.HeaderBar;

import game.board.BoardPart;
import game.board.SceneNode;

/**
 * =============================================================================================
 * 
 * 
 * MANAGES  POSITIONING, SCALING, AND ANIMATING LEFT/RIGHT ESCAPE BUTTONS
 * 
 * 
 * =============================================================================================
 */
public class ButtonLayout {

	static final public SceneNode leftButton = BoardPart.ESCAPE_BUTTON.imp(0);
	static final public SceneNode rightButton = BoardPart.ESCAPE_BUTTON.imp(1);
	
	/**
	 * **************************************************************************************************
	 * 
	 * LAYOUT BUTTONS
	 * 
	 * Places left/right buttons on the game screen
	 * 
	 * **************************************************************************************************
	 */
	static public void layoutButtons() {
		
			
		/**************** EARLY OUT
		 *              Only laid out in the editor, or on a wide screen outside logo, main menu and ad
		 **/		

		if (!(isEditorActive() || (isWideScreen()
				&& !GameScreen.isScreen(GameScreen.Screen.LOGO)
				&& !GameScreen.isScreen(GameScreen.Screen.MAIN_MENU)
				&& !GameScreen.isScreen(GameScreen.Screen.INTERSTITIAL_AD)))) {
			// The editor (contest or style editor) always gets buttons; other screens only when
			// wide.
			return;
		}
		
		
		/******************* GET SCALE FACTOR */
		float scaleFactor = TouchManager.isTracking() ? 1f : GameScreen.isContest() && (!isWideScreen()) ? 2.2f : 1.4f;
				
  
		// SET LEFT BUTTON
		leftButton.activateAt(
			 MainGame.screenBounds.left + getButtonX()	
			,getButtonY()
			,900
			,Frame.ESCAPE_BUTTON.clip
			)
			.setColor(BoardStyle.current().textColor)
			.setAlphaRecursive(getButtonScale())
			.setScale(getPressScale())
			.setScaleFactor(scaleFactor);
		
 
		// Mirrors the left button with the same inset from the right edge.
		rightButton.activateAt(		 
				MainGame.screenBounds.right - getButtonX()		
			   ,getButtonY()
			   ,900
			   ,Frame.ESCAPE_BUTTON.clip
		   )
		   .setColor(BoardStyle.currentStyle.textColor)  
		   .setAlphaRecursive(getButtonScale())
		   .setScale(getPressScale())
		   .setScaleFactor(scaleFactor);		
			
	}	
	
	
	static public float getButtonX() {
		if(!isWideScreen()) { 
			// With screen right 1000, message right 900 and 30 staying 30 at the current zoom, e
			// is 130, so the right button sits at 870, 30 inside the message edge.
			var e = MainGame.screenBounds.right - HeaderBar.messageBounds.right;			
			e += MathUtils.scaleByZoom(30f);
			return e;
		}
		
		if(isEditorActive()) {		
			return MathUtils.scaleByZoom((MainGame.screenBounds.isWiderThanTall()) ? 120f : 44f);
		}		
		return MathUtils.scaleByZoom((MainGame.screenBounds.isWiderThanTall()) ? 94f : 60f);
	}
	
	
	static public float getButtonScale() {
		if(isWideScreen()) {
			return isEditorActive() ? 0.6f : 0.4f;		
		}
		return 0.5f;
	}
	
	static public float getPressScale() {
		if(isWideScreen()) {
			return isEditorActive() ? 1.1f : 1.3f;
		}
		return 0.65f;
	}
	
	static public float getButtonY() {
		if(!isWideScreen()) {
			return HeaderBar.messageBounds.centerY;
		}
		// Outside the editor on wide screens, the top inset equals the side inset.
		return isEditorActive() ? HeaderBar.wingBounds.centerY : MainGame.screenBounds.top - getButtonX();
	}
	
	static public boolean canAnimateButton() {
		return (isEditorActive()
				&& (!isWideScreen())
				&&  rightButton.isActive()
				&&  rightButton.isAwake());
	}
	
	static public boolean isWideScreen() {
		// Wide means over 1.3 times the HUD width; a 1000-wide HUD needs a screen over 1300.
		return (MainGame.screenBounds.width > (MainGame.hudBounds.width * 1.3f));
	}
	
	static public boolean isEditorActive() {
		return (GameScreen.isContest() || GameScreen.isScreen(GameScreen.Screen.STYLE_EDITOR));
	}
	
	/**************************************************************
	 * 
	 *  ANIMATE PULSE OF LEFT/RIGHT UI BUTTONS
	 *  
	 **************************************************************
	 */
	static public boolean animatePulse() {
		boolean didAccom = false;
		// Stops at the first qualifying button, so at most one pulse per call.
		for(int i = 0; i < 2 && (!didAccom); i++) {
			var button = BoardPart.ESCAPE_BUTTON.imp(i);			
			if((button.canPlayMusic())
				&& (!isEditorActive() 
					   || HeaderBar.headerBounds.isSelected() 
					   || !Board.board.isSelected())) {
				
				// Snaps to the press scale, then tweens down to 85% of it over 0.1.
				button.setScale(getPressScale()).scaleTo(
					  getPressScale() * 0.85f
					,0.1f
					,Tween.Easing.OUT_QUAD
					,2
					,true
				);
				didAccom = true;
			}		
		}
		return didAccom;
	}	
	
	
	/**********************************************************************
	 * 
	 * UPDATE VISIBILITY
	 * 
	 * Sets leftButton and rightButton awake or asleep
	 * depending on the header message and the state of Flow.
	 * 
	 **********************************************************************
	 */
	static public void updateVisibility() {
		// Only narrow editor screens are managed here; elsewhere the awake state is left as it is.
		if (isWideScreen()) {
			return;
		}
	
		
		
		if(!isEditorActive()) {
			return;
		}
		
		// While viewing tile info the message must be fuller before the back button shows.
		float threshold = ActionDispatcher.getCurrent() == ActionType.VIEW_TILE_INFO ? 0.88f : 0.70f;		
		boolean showBackButton = (HeaderBar.getMessageFill() > threshold) || (HeaderBar.messageType != HeaderBar.MessageType.STATEMENT);
		boolean showForwardButton = Flow.isOpen() && HeaderBar.hasSecondLineText();

		leftButton.setAwake(showBackButton || Flow.isFinished());
		rightButton.setAwake(showBackButton || (HeaderBar.hasSecondLineText() && (!showForwardButton)));

	}


}
