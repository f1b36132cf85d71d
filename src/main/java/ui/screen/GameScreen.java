package ui.screen;

import animation.ScreenFade;
import animation.Colors;

import app.ai.TurnState;
import app.dictionary.DefinitionFetcher;
import app.geom.GameClock;
import app.geom.MathUtils;
import app.sound.Sound;
import app.sound.SoundManager;
import app.touch.TouchManager;
import app.ui.overlays.VeilFade;

import game.board.BoardPartRegistry;

import app.audio.Audio;

/**
 * ===============================================================================================
 * 
 * 
 * SCENES CONTROL DISPLAY PROPERTIES AND/OR ELEMENT POSITIONS ON SCREEN (SCREEN LAYOUT)
 * 
 * 
 * ===============================================================================================
 */
public abstract class GameScreen {
	
	
	
	static public enum Screen {
		NONE,
		CONTEST,
		AD_CHOICE_MENU,
		CREATE_PLAYER_MENU,
		EDIT_PLAYERS_MENU,
		DISLIKE_MENU,
		EXPIRED_MENU,
		FEEDBACK_MENU,
		HELP_MENU,
		INTERSTITIAL_AD,
		LAYOUT_MENU,
		LIKE_MENU,
		LOGO,
		MAIN_MENU,
		NET_NAG_MENU,
		NEW_GAME_MENU,
		NOTES,
		OPTIONS_MENU,
		PLAYERS_MENU,
		REGISTRATION_MENU,
		RESUME_MENU,
		STATS_MENU,
		STYLE_EDITOR,
		TRANSLATION_MENU,
		TRIAL_MENU;
	}
	
	
	static	public GameScreen current = null;
	public 	final	  Screen screen;         

			public final double startTime;
			public    double lastResetTime;
			
	
	/*************************************************************
	 * 
	 * CONSTRUCT A NEW GAME SCREEN
	 * 
	 *************************************************************
	 */
	public GameScreen(Screen screen) {
		// The previous screen must be read before this one becomes current below.
		GameScreen old = GameScreen.getCurrent();
		if((old != null) && (screen == old.screen)) {
			// Re-creating the same screen type keeps its start time.
			this.startTime = old.startTime;
		} else {
			this.startTime = GameClock.lastUpdateTime;
		}
		this.screen = screen;
		// Starting the reset timer at creation means a reset request within the first 1.0 of clock
		// time is treated as idle input.
		this.lastResetTime = GameClock.lastUpdateTime;
		TouchManager.setCatchBackKey(screen != Screen.MAIN_MENU);	
		// Constructing a screen makes it current as a side effect.
		current = this;
	}	
	
	
	static public GameScreen getCurrent() { return current; }
	
	/*************************************************************************************
	 * 
	 * UPDATE CURRENT SCREEN -- CALLS UPDATE() 
	 * 
	 *************************************************************************************
	 */
	static public void updateCurrent() {
		if(current != null) {
			current.update();
		}
	}
	

	
	static public boolean isScreen(Screen type) {		
		// With no current screen, only isScreen(NONE) is true.
		return (type == (current == null ? Screen.NONE : current.screen));
	}
	
	static public boolean isContest() {
		return isScreen(Screen.CONTEST);
	}
	
	static public void clearCurrent() {
		current = null;		
	}
		
	
	static public void setCurrent(GameScreen screen){
		current = screen;		
	}


	/********************************************************************************************
	 * 
	 * TICK
	 * 
	 * (1) HANDLES USER INPUT
	 * (2) DRAWS DEFINITION
	 *  
	 ********************************************************************************************
	 */
	static public void tick(){
		if(current != null) {
			current.handleInput();
		}	
		// Drawn on every tick, even with no current screen.
		DefinitionFetcher.drawDefinition();
	}
	
	
	/*************************************************************************************
	 * 
	 * UPDATE SCREEN
	 * 
	 *************************************************************************************
	 */
	public final void update() {
			
		/*****************************************************************
		 * RESET SOUNDS
		 */
		SoundManager.resetAll();
		
		
		/****************************************************
		 *  UPDATE BOARD PARTS 
		 */
		BoardPartRegistry.removeAll();

		
		/**************************************************
		 *  CLEAR HOLD TIME 
		 */
		TouchManager.clearHoldTime();
		
		
		/******************************************************************************
		 * RESET CLEAR COLOR
		 */
		BoardPartRegistry.CLEAR_COLOR.set(Colors.BLACK);
		


		/****************************************************
		 * 
		 * ON ENTER -- INSTANCE SPECIFIC BEHAVIOR
		 * 
		 **************************************************** 
		 */
		this.onEnter();
		
		
		/************************************************
		 * UPDATE LEFT/RIGHT BUTTONS
		 */
		ButtonLayout.layoutButtons();		
		
		
		/************************************************
		 * FADE IN OR OUT
		 */
		if(GameScreen.isContest() && TurnState.isTeacherReviewDue()) {
			// Fades in only during a contest when TurnState.isTeacherReviewDue() holds; every other state
			// fades out and removes the fade.
			ScreenFade.fadeIn();
		} else {
			ScreenFade.fadeOutAndRemove();
		}
		
		
		/******************************************************************************
		 * UPDATE AUDIO
		 */
		Audio.update();

	}	
	
	
	/*************************************************************************************
	 * 
	 * HANDLE INPUT
	 * 
	 *************************************************************************************
	 */
	public final void handleInput() {		
		/********************************************************************
		 * EARLY OUT WHILE FADING OR WHILE A VEIL IS INTERACTIVE
		 * 
		 */
		if(ScreenFade.isFading() || VeilFade.isVeilFading()) { return; }
			
		
		// Short-circuiting means animatePulse, which starts an animation, is skipped while the
		// exit key is down.
		if(TouchManager.isExitKeyDown() || ButtonLayout.animatePulse()) {
		    // Requests within 1.0 clock units of the last reset are swallowed; with lastResetTime at
		    // 10.0, a request at 10.8 is ignored and one at 11.2 is accepted.
		    if(!(MathUtils.absDiffDouble(lastResetTime, GameClock.lastUpdateTime) > 1.0)) {
		    	if(!TouchManager.isHoldRunning()) {
		    		this.onIdle();
		    	}
		    	return;	
		    }
			Sound.CLICK.play();
			// Restarting the timer before onReset keeps repeated requests from firing back to
			// back.
			lastResetTime = GameClock.lastUpdateTime;
			this.onReset();
			return;
		}
		
		// onIdle runs only while no hold has elapsed.
		if(!TouchManager.isHoldRunning()) {
			 this.onIdle();
		}
		
	}
	
	/**
	 * Runs on every update, not just the first, after sounds, board parts, hold time and clear
	 * color are reset and before the buttons are laid out.
	 */
	abstract public void onEnter();
	/**
	 * Runs for an accepted exit key or button pulse, at most once per 1.0 of GameClock time.
	 */
	abstract public void onReset();
	abstract public void onIdle();
	
}
