/*
 * One slot of the contest button bar, bound to the BUTTON scene model at its index. ButtonBar
 * gives each slot a ButtonAction through setAction, which activates the model with that action's
 * image and label and slides it up while fading it in, or down and out for NONE. A touch goes
 * through tryClick and then performAction, which plays the click sound and, by both the button's
 * action and ActionDispatcher's current action, posts the next game action, usually after DELAY or
 * after the duration an animation call returns. getButtonX and getButtonY place the slot from
 * OverlayLayout.bounds.
 */
package gamebuttons;

import app.ai.MainGame;
import app.ai.HintHelper;
import app.anim.AnimationClip;
import app.anim.Frame;
import animation.ScreenFade;
import app.board.Board;
import app.board.BoardStyle;
import ui.colour.PopupPanel;
import app.contest.ContestMode;
import app.deck.TileRack;
import app.dictionary.DefinitionFetcher;
import app.dictionary.TileInfo;
import app.dictionary.TurnInfo;
import app.style.Effects;
import app.event.ActionDispatcher;
import app.event.ActionType;
import ixvara.Game;
import app.geom.Debug;
import app.geom.MathUtils;
import app.words.InputBuffer;
import app.audio.Audio;
import game.board.BoardPart;
import game.board.SceneNode;
import app.ui.overlays.OverlayLayout;
import app.ui.overlays.OverlayTimer;
import app.ui.overlays.VeilFade;
import ui.screen.GameScreen;
import app.sound.Sound;
import app.touch.TouchManager;
import translation.TranslationKey;
import translation.Translations;

/// A button of the button bar
public class BarButton
{
	/**
	 * Base delay passed to postAfter and to the tweens; hide and setAction scale it by
	 * alpha.
	 */
	public static final double DELAY = 0.3;
	/**
	 * Position in the bar: it selects the BUTTON model and the slot getButtonX computes.
	 */
	public final int index;
	public final SceneNode buttonModel;
	/**
	 * Starts as NONE, so a new button stays disabled until setAction gives it a real action.
	 */
	public ButtonAction action;


	public BarButton (int index)
	{
		this.index = index;
		// Each button drives the scene model at its own index.
		buttonModel = BoardPart.BUTTON.imp(index);
		action = ButtonAction.NONE;
	}

	/// Performs the action if the button is enabled and touched; returns whether it was clicked
	public boolean tryClick()
	{
		// The short-circuit means the model's click state is only read for an enabled button.
		if (!this.isEnabled() || !buttonModel.isClicked())
		{
			return false;
		}
		// Desktop skips the position test. Elsewhere a touch whose primary Y is not greater than
		// posY plus a scaled 30 is rejected.
		if (!MainGame.IS_DESKTOP && !(TouchManager.getPrimaryY() > buttonModel.getPosY() + MathUtils.scaleByZoom(30f)))
		{ //give a 30 SP window to pick action
			return false;
		}
		// Reached only for an enabled, clicked button inside the touch window.
		performAction();
		return true;
	}

	/// Performs the button's action for the current game action
	public void performAction()
	{
		// Checked again because clickButton and clickAction call here directly, without going
		// through tryClick.
		if (!isEnabled())
		{
			return;
		}
		// The click sound plays for every enabled press, even when no case below matches the
		// current action.
		Sound.CLICK.play();
		// The outer switch picks by the button's action and the inner ones by the current game
		// action; a pair with no case only plays the click.
		switch (action)
		{
			case CANCEL:
			case NO:
				// Cancel and No depend on the action currently dispatched; any other action does
				// nothing.
				switch (ActionDispatcher.getCurrent())
				{
					case MODIFY_STYLE:
						// Cancelling a style edit puts the colours back, then returns to the style
						// chooser after DELAY.
						PopupPanel.restoreColours();
						ActionDispatcher.postAfter(ActionType.CHOOSE_STYLE, DELAY);
						break;
					case SWAP_QUERY:
						// The tiles are returned now, and the value returned becomes the wait
						// before HUMAN_THINK.
						ActionDispatcher.postAfter(ActionType.HUMAN_THINK, TileRack.returnAllTiles());
						break;
					case ADD_QUERY:
						// Cancelling ADD_QUERY and confirming PREVIEW_PENALTY both lead to
						// ADD_CANCEL.
						ActionDispatcher.postAfter(ActionType.ADD_CANCEL, DELAY);
						break;
					case PREVIEW_HINT:
						// The hint is dismissed now and HUMAN_THINK waits for the duration
						// dismissHint returns.
						ActionDispatcher.postAfter(ActionType.HUMAN_THINK, HintHelper.dismissHint());
						break;
					case BAN_QUERY:
						// No action is posted here; InputBuffer.handleBanTurn handles the refused
						// ban itself.
						InputBuffer.handleBanTurn();
						break;
				}
				break;
			case DISALLOW:
				// DISALLOW opens BAN_QUERY, which the NO/CANCEL and OK/YES branches then answer.
				ActionDispatcher.postAfter(ActionType.BAN_QUERY, DELAY);
				break;
			case DONE:
				// The style editor check wins over the finalized-contest check.
				if (GameScreen.isScreen(GameScreen.Screen.STYLE_EDITOR))
				{
					// In the style editor DONE hands over to the screen's onReset instead of
					// posting an action.
					GameScreen.current.onReset();
				}
				else if (ContestMode.isFinalized())
				{
					// In a finalized contest DONE only plays the end audio and posts nothing.
					Audio.playEnd();
				}
				else
				{
					switch (ActionDispatcher.getCurrent())
					{
						case VIEW_TILE_INFO:
							// Each view hides itself and HUMAN_THINK waits for the hide's returned
							// duration; both player views use the same veil fade.
							ActionDispatcher.postAfter(ActionType.HUMAN_THINK, TileInfo.hideTiles());
							break;
						case VIEW_TURN_INFO:
							ActionDispatcher.postAfter(ActionType.HUMAN_THINK, TurnInfo.hideTurnInfo());
							break;
						case VIEW_PLAYER_1_INFO:
							ActionDispatcher.postAfter(ActionType.HUMAN_THINK, VeilFade.fadeVeilOut());
							break;
						case VIEW_PLAYER_2_INFO:
							ActionDispatcher.postAfter(ActionType.HUMAN_THINK, VeilFade.fadeVeilOut());
							break;
					}
				}
				break;
			case EDIT:
				ActionDispatcher.postAfter(ActionType.MODIFY_STYLE, DELAY);
				break;
			case HINT:
				// Waits at least DELAY, even when fitting the board returns less.
				ActionDispatcher.postAfter(ActionType.FIND_HINT, Math.max(Board.fitBoard(), DELAY));
				break;
			case NEXT:
				// NEXT cycles turn, tile, player 1, player 2, then end board (only when
				// finalized), then back to turn.
				switch (ActionDispatcher.getCurrent())
				{
					/// Switches to next view
					case VIEW_TILE_INFO:
						// View changes use replaceAndPost with no delay, unlike the other
						// branches.
						ActionDispatcher.replaceAndPost(ActionType.VIEW_PLAYER_1_INFO);
						break;
					case VIEW_TURN_INFO:
						ActionDispatcher.replaceAndPost(ActionType.VIEW_TILE_INFO);
						break;
					case VIEW_PLAYER_1_INFO:
						ActionDispatcher.replaceAndPost(ActionType.VIEW_PLAYER_2_INFO);
						break;
					case VIEW_PLAYER_2_INFO:
						// The end board joins the cycle only once the contest is finalized.
						ActionDispatcher.replaceAndPost(ContestMode.isFinalized() ? ActionType.VIEW_END_BOARD : ActionType.VIEW_TURN_INFO);
						break;
					case VIEW_END_BOARD:
						ActionDispatcher.replaceAndPost(ActionType.VIEW_TURN_INFO);
						break;
					case CHOOSE_STYLE:
						// The style changes at once and CHOOSE_STYLE is posted again after DELAY;
						// PREVIOUS and RESET do the same with their own Effects calls.
						Effects.nextStyle();
						ActionDispatcher.postAfter(ActionType.CHOOSE_STYLE, DELAY);
						break;
				}
				break;
			case OK:
			case YES:
				switch (ActionDispatcher.getCurrent())
				{
					case ADD_QUERY:
						ActionDispatcher.postAfter(ActionType.ADD_EXECUTE, DELAY);
						break;
					case BAN_QUERY:
						// BAN_EXECUTE waits for the duration the fade to black returns.
						ActionDispatcher.postAfter(ActionType.BAN_EXECUTE, ScreenFade.fadeToBlack());
						break;
					case MODIFY_STYLE:
						ActionDispatcher.postAfter(ActionType.CHOOSE_STYLE, DELAY);
						break;
					case PREVIEW_PENALTY:
						ActionDispatcher.postAfter(ActionType.ADD_CANCEL, DELAY);
						break;
					case PREVIEW_HINT:
						ActionDispatcher.postAfter(ActionType.HUMAN_THINK, HintHelper.showWordHint());
						break;
					case VIEW_WORDDEF:
						// Closing a definition posts nothing.
						DefinitionFetcher.closeDefinition();
						break;
					case CHANGE_PLAYER:
						// Confirming CHANGE_PLAYER goes straight to REVEAL_RACK with no delay.
						ActionDispatcher.replaceAndPost(ActionType.REVEAL_RACK);
						break;
					case SWAP_QUERY:
						ActionDispatcher.postAfter(ActionType.FILL_RACK, TileRack.markSwappedTiles());
						break;
				}
				break;
			case PASS:
				// Same as the OK branch at SWAP_QUERY: FILL_RACK waits for the value returned by
				// markSwappedTiles.
				ActionDispatcher.postAfter(ActionType.FILL_RACK, TileRack.markSwappedTiles());
				break;
			case PLAY:
				// Waits only for the board fit, with no DELAY floor as HINT has.
				ActionDispatcher.postAfter(ActionType.SUBMIT_WORD, Board.fitBoard());
				break;
			case PREVIOUS:
				// Exact reverse of the NEXT cycle; keep the two in step when a view is added.
				switch (ActionDispatcher.getCurrent())
				{
					/// Same as next but with the opposites
					case VIEW_TILE_INFO:
						ActionDispatcher.replaceAndPost(ActionType.VIEW_TURN_INFO);
						break;
					case VIEW_TURN_INFO:
						// Mirrors the NEXT case at VIEW_PLAYER_2_INFO.
						ActionDispatcher.replaceAndPost(ContestMode.isFinalized() ? ActionType.VIEW_END_BOARD : ActionType.VIEW_PLAYER_2_INFO);
						break;
					case VIEW_PLAYER_1_INFO:
						ActionDispatcher.replaceAndPost(ActionType.VIEW_TILE_INFO);
						break;
					case VIEW_PLAYER_2_INFO:
						ActionDispatcher.replaceAndPost(ActionType.VIEW_PLAYER_1_INFO);
						break;
					case VIEW_END_BOARD:
						ActionDispatcher.replaceAndPost(ActionType.VIEW_PLAYER_2_INFO);
						break;
					case CHOOSE_STYLE:
						Effects.previousStyle();
						ActionDispatcher.postAfter(ActionType.CHOOSE_STYLE, DELAY);
						break;
				}
				break;
			case RECALL:
				// HUMAN_RECALL waits only for the duration the board fit returns.
				ActionDispatcher.postAfter(ActionType.HUMAN_RECALL, Board.fitBoard());
				break;
			case RESET:
				Effects.resetStyle();
				ActionDispatcher.postAfter(ActionType.CHOOSE_STYLE, DELAY);
				break;
			case SWAP:
				ActionDispatcher.postAfter(ActionType.SWAP_QUERY, DELAY);
				break;
		}
	}

	/**
	 * Some actions share an image: CANCEL and NO, DISALLOW and PREVIOUS, OK and YES. NONE has no
	 * image.
	 */
	public final AnimationClip getButtonImage (ButtonAction buttonType)
	{
		// Every action but NONE has a case here; a constant added to the enum without one reaches
		// Debug.fatal.
		switch (buttonType)
		{
			case CANCEL:
			case NO:
				return Frame.CONTEST_BUTTON_NO.clip;
			case DISALLOW:
			case PREVIOUS:
				return Frame.CONTEST_BUTTON_PREVIOUS.clip;
			case DONE:
				return Frame.CONTEST_BUTTON_DONE.clip;
			case EDIT:
				return Frame.CONTEST_BUTTON_EDIT.clip;
			case HINT:
				return Frame.CONTEST_BUTTON_HINT.clip;
			case NEXT:
				return Frame.CONTEST_BUTTON_NEXT.clip;
			case OK:
			case YES:
				return Frame.CONTEST_BUTTON_YES.clip;
			case PASS:
				return Frame.CONTEST_BUTTON_PASS.clip;
			case PLAY:
				return Frame.CONTEST_BUTTON_PLAY.clip;
			case RECALL:
				return Frame.CONTEST_BUTTON_RECALL.clip;
			case RESET:
				return Frame.CONTEST_BUTTON_RESET.clip;
			case SWAP:
				return Frame.CONTEST_BUTTON_SWAP.clip;
		}
		// Reached for NONE; null is returned if fatal returns.
		Debug.fatal("Invalid buttonType.");
		return null;
	}

	/**
	 * Unlike the images, every action except NONE has its own label.
	 */
	public final String getButtonLabel (ButtonAction buttonType)
	{
		// Like getButtonImage, an action without a case here reaches Debug.fatal.
		switch (buttonType)
		{
			case CANCEL:
				return Translations.getText(TranslationKey.BUTTON_CANCEL);
			case DISALLOW:
				return Translations.getText(TranslationKey.BUTTON_DISALLOW);
			case DONE:
				return Translations.getText(TranslationKey.BUTTON_DONE);
			case EDIT:
				return Translations.getText(TranslationKey.BUTTON_EDIT);
			case HINT:
				return Translations.getText(TranslationKey.BUTTON_HINT);
			case NEXT:
				return Translations.getText(TranslationKey.BUTTON_NEXT);
			case NO:
				return Translations.getText(TranslationKey.BUTTON_NO);
			case OK:
				return Translations.getText(TranslationKey.BUTTON_OK);
			case PASS:
				return Translations.getText(TranslationKey.BUTTON_PASS);
			case PLAY:
				return Translations.getText(TranslationKey.BUTTON_PLAY);
			case PREVIOUS:
				return Translations.getText(TranslationKey.BUTTON_PREVIOUS);
			case RECALL:
				return Translations.getText(TranslationKey.BUTTON_RECALL);
			case RESET:
				return Translations.getText(TranslationKey.BUTTON_RESET);
			case SWAP:
				return Translations.getText(TranslationKey.BUTTON_SWAP);
			case YES:
				return Translations.getText(TranslationKey.BUTTON_YES);
		}
		Debug.fatal("Invalid buttonType.");
		return null;
	}

	/** Returns the button action **/
	public ButtonAction getAction()
	{
		return action;
	}

	/// Returns the x-axis position for a single button
	public final float getButtonX()
	{
		// activeCount is the number of visible buttons, 0 to 5, set by ButtonBar.setButtons.
		int activeCount = ButtonBar.getActiveCount();
		// setAction calls this right after activateAt with the new image, so frame 0 measures the
		// new button.
		float buttonWidth = buttonModel.getAnimation().getFrame(0).scaledFullBounds.width;
		if (GameScreen.isContest())
		{
			// A single contest button is pinned a scaled 120 units in from the right edge.
			if (activeCount == 1)
			{
				return OverlayLayout.bounds.right - MathUtils.scaleByZoom(120f);
			}
			// Buttons share 522/1024 of the width, and the leftover is split into activeCount+1
			// equal gaps, counted from the right. For example, width 1024, button width 100 and 3
			// buttons give a gap of 55.5, which puts button 0 at 105.5 from the right edge.
			float totalLayoutWidth = OverlayLayout.bounds.width * 522f / 1024f;
			float remainingWidth = totalLayoutWidth - buttonWidth * activeCount;
			float layoutMarginX = remainingWidth / (activeCount + 1f);
			float totalRelativeX = buttonWidth * (index + 0.5f) + (index + 1f) * layoutMarginX;
			return MathUtils.snapToPixel(OverlayLayout.bounds.right - totalRelativeX);
		}
		// Padding is 10% of the width; spacing is 18% of the width, capped at a scaled 210.
		float padding = OverlayLayout.bounds.width * 0.1f;
		float spacing = Math.min(OverlayLayout.bounds.width * 0.18f, MathUtils.scaleByZoom(210));
		// Example with width 1000 and the cap not applying: padding 100 and spacing 180, so with
		// four buttons index 3 is at left + 100, index 2 at left + 280, index 1 at left + 460 and
		// index 0 at right - 100.
		switch (activeCount)
		{
			case 4:
				// With four buttons, index 0 sits at the right padding, and indexes 1 to 3 run
				// from the left, with index 3 at left plus padding.
				return index == 0 ? OverlayLayout.bounds.right - padding : OverlayLayout.bounds.left + padding + spacing * (3 - index);
			case 5:
				// With five buttons, indexes 0 and 1 sit on the right, one spacing apart, and
				// indexes 2 to 4 sit on the left.
				return index <= 1 ? OverlayLayout.bounds.right - padding - index * spacing : OverlayLayout.bounds.left + padding + spacing * (4 - index);
		}
		// Other counts are placed around x=0, a scaled 300 apart, with index 0 at +150 and index 1
		// at -150 before scaling.
		return MathUtils.scaleByZoom(300) * (0.5f - index);
	}

	/// Returns the y-axis position for a single button
	public final float getButtonY (float targetAlpha)
	{
		float baseHeight = OverlayLayout.bounds.bottom;
		float progress = OverlayTimer.getProgress();
		// The offset is -38 + 38*progress - 36*(1-targetAlpha). Progress 1 with alpha 1 gives 0,
		// alpha 0 gives -36, and progress 0 with alpha 0 gives -74.
		float yPosition = MathUtils.scaleByZoom((38.0f * progress) - ((1.0f - targetAlpha) * 36.0f) - 38.0f);
		return MathUtils.snapToPixel(baseHeight + yPosition);
	}

	/// Gets whether the button is clickable
	public final boolean isEnabled()
	{
		// Buttons with no action, an inactive model or a running color animation don't respond.
		return action != ButtonAction.NONE && buttonModel.isActive() && !buttonModel.isColorAnimating();
	}

	/**
	 * Animates the button out of view
	 */
	public final void hide()
	{
		// An inactive model is left alone, so hiding an already hidden button starts no tween.
		if (buttonModel.isActive())
		{
			// A fully shown button (alpha 1) takes the whole DELAY to leave; a partly shown one
			// takes proportionally less.
			double delay = buttonModel.getAlpha() * DELAY;
			// The button slides to its hidden height, a scaled 36 below its shown height, while
			// fading to zero over the same time.
			buttonModel.moveYTo(getButtonY(0.0f), delay).fadeTo(0.0f, delay);
		}
	}

	/**
	 * Sets the button's action and animates the button in or out
	 * @param buttonType
	 */
	public void setAction (ButtonAction buttonType)
	{
		// The action is stored first, so isEnabled already sees NONE while the button leaves.
		action = buttonType;
		// Go back down
		if (buttonType == ButtonAction.NONE)
		{
			// NONE only hides; the model keeps its old image and labels while it fades.
			hide();
			return;
		}
		// Initialize the new button
		float startingAlpha = buttonModel.isActive() ? buttonModel.getAlpha() : 0.0f;
		// Resumes from the current alpha instead of 0, and moves in the remaining share of DELAY.
		// For example, alpha 0.5 gives 0.15.
		double delay = (1.0 - startingAlpha) * DELAY;
		// HINT gets a second label to hold the hint count.
		buttonModel.activateAt(0.0f, 0.0f, 900, getButtonImage(buttonType))
				.setPosition(getButtonX(), getButtonY(startingAlpha))
				.moveYTo(getButtonY(1.0f), delay)
				.setColor(BoardStyle.current().highlightColor)
				.setAlphaRecursive(startingAlpha)
				.fadeTo(1.0f, delay)
				.createLabels(buttonType == ButtonAction.HINT ? 2 : 1, 10);
		// The same model is reused for every action, so label 0 is reset before its scale, colour,
		// offset and text are set.
		buttonModel.getLabel(0).reset()
				.setFontScale(0.75f)
				.setColorObject(BoardStyle.currentStyle.textColor)
				.setAnchoredAlignOffset(1, MathUtils.scaleByZoom(2), MathUtils.scaleByZoom(57))
				.setText(getButtonLabel(buttonType));
		// Label 1 is filled only when the count is in range; otherwise it is created but left
		// untouched.
		if (buttonType == ButtonAction.HINT && MathUtils.isInRangeInt(Game.getCurrentPlayer().getHintsRemaining(), 1, 10))
		{
			// With 3 hints left, the 3 is drawn at a scaled offset of 148 and font scale 0.9,
			// against the name's 0.75.
			buttonModel.getLabel(1).reset()
					.setFontScale(0.9f)
					.setColorObject(BoardStyle.currentStyle.textColor)
					.setAnchoredAlignOffset(1, 0.0f, MathUtils.scaleByZoom(148))
					.setTextInt(Game.getCurrentPlayer().getHintsRemaining());
		}
	}


	/**
	 * NONE marks an empty slot; ButtonBar uses it to pad unused buttons.
	 */
	public enum ButtonAction
	{
		/**
		 * NONE must stay a value here, since isEnabled, setAction and ButtonBar treat it as an
		 * empty slot.
		 */
		NONE, CANCEL, DISALLOW, DONE, EDIT, HINT, NEXT, NO, OK, PASS, PLAY, PREVIOUS, RECALL, RESET, SWAP, YES;

		/**
		 * Returns a new array on each call, in declaration order.
		 */
		public static ButtonAction[] getAll()
		{
			// The values are listed by hand, so a new constant must be added here too or getAll
			// will not return it.
			return new ButtonAction[]{NONE, CANCEL, DISALLOW, DONE, EDIT, HINT, NEXT, NO, OK, PASS, PLAY, PREVIOUS, RECALL,
					RESET, SWAP, YES};
		}



	}


}
