package gamebuttons;

import app.ai.GameOptions;
import app.ai.HintHelper;
import app.dictionary.DefinitionFetcher;
import app.board.BoardStyle;
import app.contest.ContestMode;
import app.deck.Deal;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.touch.TouchManager;
import ui.screen.GameScreen;
import ixvara.Game;
import gamebuttons.Button2.ButtonAction;

/// Manages the panel of buttons that appear based on game state
public class ButtonBar
{
	/**
	 * Loops index buttons by this value, so it must equal the array length.
	 */
	public static final int BUTTON_COUNT = 5;
	public static final Button2[] buttons = new Button2[]
	{
		new Button2(0), new Button2(1), new Button2(2), new Button2(3), new Button2(4)
	};
	/**
	 * Number of visible buttons, 0 to BUTTON_COUNT, recomputed by setButtons.
	 */
	public static int activeIndex = 0;

	/// Clicks the first button that accepts the touch
	public static boolean tryClickAny()
	{
		// An elapsed hold never clicks; updateButtons also hides the bar for it.
		if (!TouchManager.isHoldElapsed())
		{
			// Stops at the first button that accepts, trying index 0 first.
			for (int i = 0; i < BUTTON_COUNT; i++)
			{
				if (buttons[i].tryClick())
				{
					return true;
				}
			}
		}
		return false;
	}

	/// Click by button index
	public static void clickButton(int index)
	{
		buttons[index].performAction();
	}


	/// Clicks every button with the given action
	public static void clickAction (Button2.ButtonAction action)
	{
		// Every matching button is clicked, not only the first.
		for (int i = 0; i < BUTTON_COUNT; i++)
		{
			if (buttons[i].getAction() == action)
			{
				clickButton(i);
			}
		}
	}


	/// Returns number of active buttons
	public static int getActiveIndex()
	{
		return activeIndex;
	}

	/// Returns the default action based on tile count
	public static Button2.ButtonAction getDefaultAction()
	{
		// With Deal.size 0 the default is PASS, otherwise SWAP.
		return Deal.size == 0 ? Button2.ButtonAction.PASS : Button2.ButtonAction.SWAP;
	}

	/// Updates button states based on the current action
	public static void updateButtons()
	{
		// Only the contest and style editor screens update the bar; elsewhere the buttons are left
		// as they are.
		if (!GameScreen.isContest() && !GameScreen.isScreen(GameScreen.Screen.STYLE_EDITOR))
		{
			return;
		}
		// During an elapsed hold, NONE falls to default and clears the bar.
		ActionType currentActionType = TouchManager.isHoldElapsed() ? ActionType.NONE : ActionDispatcher.getCurrent();
		switch (currentActionType){
			case CHANGE_PLAYER:
			case PREVIEW_PENALTY:
				setSingleButton(Button2.ButtonAction.OK);
				break;
			case CHOOSE_STYLE:
				// Five buttons only when the style is modified, adding RESET.
				if (BoardStyle.current().isModified()){
						setButtons(Button2.ButtonAction.PREVIOUS, Button2.ButtonAction.DONE, Button2.ButtonAction.NEXT, Button2.ButtonAction.RESET, Button2.ButtonAction.EDIT);

				}else{

						setFourButtons(Button2.ButtonAction.PREVIOUS, Button2.ButtonAction.DONE, Button2.ButtonAction.NEXT, Button2.ButtonAction.EDIT);

				}
				break;
			case MODIFY_STYLE:
				setTwoButtons(Button2.ButtonAction.CANCEL, Button2.ButtonAction.OK);
				break;
			case HUMAN_THINK:
				if (TileRack.countTilesOverBoard() > 0){
					setTwoButtons(Button2.ButtonAction.RECALL, Button2.ButtonAction.PLAY);
				} else {
					setTwoButtons(
							Game.getCurrentPlayer().isHuman() ? Button2.ButtonAction.HINT : Button2.ButtonAction.NONE,
							getDefaultAction()
					);
				}
				break;
			case PREVIEW_HINT:
				if (GameOptions.getHintMode() == HintHelper.HintMode.SHOW_POSITION)
				{
					setSingleButton(getDefaultAction());
				}
				else if (Game.getCurrentPlayer().isHuman())
				{
					setTwoButtons(Button2.ButtonAction.NO, Button2.ButtonAction.YES);
				}
				else
				{
					setSingleButton(Button2.ButtonAction.OK);
				}
				break;
			case VIEW_END_BOARD:
			case VIEW_PLAYER_1_INFO:
			case VIEW_PLAYER_2_INFO:
			case VIEW_TILE_INFO:
			case VIEW_TURN_INFO:
				setThreeButtons(Button2.ButtonAction.PREVIOUS, Button2.ButtonAction.DONE, Button2.ButtonAction.NEXT);
				break;
			case VIEW_WORDDEF:
				// While a definition is pending nothing is set, so the previous buttons stay.
				if (!DefinitionFetcher.requestInFlight.get())
				{
					setSingleButton(Button2.ButtonAction.OK);
				}
				break;
			case BAN_QUERY:
				setTwoButtons(Button2.ButtonAction.NO, Button2.ButtonAction.YES);
				break;
			case ADD_QUERY:
				setTwoButtons(Button2.ButtonAction.NO, Button2.ButtonAction.YES);
				break;
			case SWAP_QUERY:
				setTwoButtons(
					Button2.ButtonAction.CANCEL,
					TileRack.countTaggedTiles() == 0 ? Button2.ButtonAction.PASS : Button2.ButtonAction.OK
				);
				break;
			case REVIEW_LAST_TURN:
				// DISALLOW appears only when vocab override and undo are both true; otherwise the
				// slot is hidden.
				Button2.ButtonAction firstButton = GameOptions.isVocabOverride() && ContestMode.hasUndo() ? Button2.ButtonAction.DISALLOW : Button2.ButtonAction.NONE;
				if (Game.getCurrentPlayer().isHuman())
				{
					setThreeButtons(firstButton, Button2.ButtonAction.HINT, getDefaultAction());
				}
				else
				{
					setTwoButtons(firstButton, getDefaultAction());
				}
				break;
			default:
				clearButtons();
		}
	}

	/// Sets a single button
	public static void setSingleButton(Button2.ButtonAction button1)
	{
		// The helpers pad with NONE on the left, so the last argument always lands in buttons[0].
		setTwoButtons(Button2.ButtonAction.NONE, button1);
	}

	/// Sets two buttons
	public static void setTwoButtons(Button2.ButtonAction button1, Button2.ButtonAction button2)
	{
		setThreeButtons(Button2.ButtonAction.NONE, button1, button2);
	}
	/// Sets three buttons
	public static void setThreeButtons(Button2.ButtonAction button1, Button2.ButtonAction button2, Button2.ButtonAction button3)
	{

		setFourButtons(Button2.ButtonAction.NONE, button1, button2, button3);
	}
	/// Sets up to four buttons
	public static void setFourButtons(Button2.ButtonAction button1, Button2.ButtonAction button2, Button2.ButtonAction button3, Button2.ButtonAction button4)
	{
		setButtons(Button2.ButtonAction.NONE, button1, button2, button3, button4);
	}
	/// Sets all five buttons
	public static void setButtons(Button2.ButtonAction button1, Button2.ButtonAction button2, Button2.ButtonAction button3, Button2.ButtonAction button4, Button2.ButtonAction button5)
	{
		// Set number of active (visible) buttons
		activeIndex = button5 == ButtonAction.NONE ? 0 : button4 == ButtonAction.NONE ? 1 : button3 == ButtonAction.NONE ? 2 : button2 == ButtonAction.NONE ? 3 : button1 == ButtonAction.NONE ? 4 : BUTTON_COUNT;
		// Arguments map in reverse, button1 to buttons[4]. activeIndex is set before any
		// setAction, so getButtonX inside setAction sees the new count. It counts from button5
		// backwards to the first NONE: (NONE, NONE, NONE, HINT, PASS) gives 2.
		buttons[4].setAction(button1);
		buttons[3].setAction(button2);
		buttons[2].setAction(button3);
		buttons[1].setAction(button4);
		buttons[0].setAction(button5);
	}

	/// Hides buttons
	public static void clearButtons()
	{
		// A lone NONE hides all five buttons and sets the count to 0.
		setSingleButton(Button2.ButtonAction.NONE);
	}


}
