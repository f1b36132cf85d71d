/*
 * Chooses which actions the five-slot button bar shows for the current game state and routes
 * clicks to those slots. updateButtons picks one to five actions and passes them down a chain of
 * set methods, each prepending NONE, that ends in setButtons, which fills the slots and records
 * activeCount. All state is static and shared, so tryClickAny, clickAction and getActiveCount act
 * on whatever updateButtons last set.
 */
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
import gamebuttons.BarButton.ButtonAction;

/// Manages the panel of buttons that appear based on game state
public class ButtonBar
{
	public static final int BUTTON_COUNT = 5;
	/**
	 * Slots are built once with indices 0 to 4; setButtons changes their actions in place rather
	 * than replacing the objects.
	 */
	public static final BarButton[] buttons = new BarButton[]
	{
		new BarButton(0), new BarButton(1), new BarButton(2), new BarButton(3), new BarButton(4)
	};
	/**
	 * Written only by setButtons in this class, from 0 to BUTTON_COUNT, and 0 until the first set
	 * call.
	 */
	public static int activeCount = 0;

	/// Clicks the first button that accepts the touch
	public static boolean tryClickAny()
	{
		// While a hold runs no click is tried; otherwise the scan starts at buttons[0], which
		// holds the last action passed to the set methods.
		if (!TouchManager.isHoldRunning())
		{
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
		// Skips the hold check that tryClickAny makes; an index outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		buttons[index].performAction();
	}


	/// Clicks every button with the given action
	public static void clickAction (BarButton.ButtonAction action)
	{
		for (int i = 0; i < BUTTON_COUNT; i++)
		{
			if (buttons[i].getAction() == action)
			{
				clickButton(i);
			}
		}
	}


	/// Returns number of active buttons
	public static int getActiveCount()
	{
		return activeCount;
	}

	/// Returns the default action based on tile count
	public static BarButton.ButtonAction getDefaultAction()
	{
		// Fallback action for several states: PASS when Deal.size is 0, otherwise SWAP.
		return Deal.size == 0 ? BarButton.ButtonAction.PASS : BarButton.ButtonAction.SWAP;
	}

	/// Updates button states based on the current action
	public static void updateButtons()
	{
		// Outside contest play and the style editor the method returns early, and the buttons keep
		// their last actions.
		if (!GameScreen.isContest() && !GameScreen.isScreen(GameScreen.Screen.STYLE_EDITOR))
		{
			return;
		}
		// A running hold maps to NONE, which no case names, so the default branch clears the bar.
		ActionType currentActionType = TouchManager.isHoldRunning() ? ActionType.NONE : ActionDispatcher.getCurrent();
		switch (currentActionType){
			case CHANGE_PLAYER:
			case PREVIEW_PENALTY:
				setSingleButton(BarButton.ButtonAction.OK);
				break;
			case CHOOSE_STYLE:
				// A modified style adds RESET, giving five active buttons instead of four.
				if (BoardStyle.current().isModified()){
						setButtons(BarButton.ButtonAction.PREVIOUS, BarButton.ButtonAction.DONE, BarButton.ButtonAction.NEXT, BarButton.ButtonAction.RESET, BarButton.ButtonAction.EDIT);

				}else{

						setFourButtons(BarButton.ButtonAction.PREVIOUS, BarButton.ButtonAction.DONE, BarButton.ButtonAction.NEXT, BarButton.ButtonAction.EDIT);

				}
				break;
			case MODIFY_STYLE:
				setTwoButtons(BarButton.ButtonAction.CANCEL, BarButton.ButtonAction.OK);
				break;
			case HUMAN_THINK:
				// Otherwise a non-human player gets NONE instead of HINT, so setButtons sees
				// (NONE, NONE, NONE, NONE, SWAP) when Deal.size is not 0, and activeCount is 1.
				if (TileRack.countTilesOverBoard() > 0){
					setTwoButtons(BarButton.ButtonAction.RECALL, BarButton.ButtonAction.PLAY);
				} else {
					setTwoButtons(
							Game.getCurrentPlayer().isHuman() ? BarButton.ButtonAction.HINT : BarButton.ButtonAction.NONE,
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
					setTwoButtons(BarButton.ButtonAction.NO, BarButton.ButtonAction.YES);
				}
				else
				{
					setSingleButton(BarButton.ButtonAction.OK);
				}
				break;
			case VIEW_END_BOARD:
			case VIEW_PLAYER_1_INFO:
			case VIEW_PLAYER_2_INFO:
			case VIEW_TILE_INFO:
			case VIEW_TURN_INFO:
				setThreeButtons(BarButton.ButtonAction.PREVIOUS, BarButton.ButtonAction.DONE, BarButton.ButtonAction.NEXT);
				break;
			case VIEW_WORDDEF:
				// No set call happens while a definition request is in flight, so the bar keeps
				// its previous actions.
				if (!DefinitionFetcher.requestInFlight.get())
				{
					setSingleButton(BarButton.ButtonAction.OK);
				}
				break;
			case BAN_QUERY:
				setTwoButtons(BarButton.ButtonAction.NO, BarButton.ButtonAction.YES);
				break;
			case ADD_QUERY:
				setTwoButtons(BarButton.ButtonAction.NO, BarButton.ButtonAction.YES);
				break;
			case SWAP_QUERY:
				setTwoButtons(
					BarButton.ButtonAction.CANCEL,
					TileRack.countTaggedTiles() == 0 ? BarButton.ButtonAction.PASS : BarButton.ButtonAction.OK
				);
				break;
			case REVIEW_LAST_TURN:
				// DISALLOW appears only when isVocabOverride and ContestMode.hasUndo are both
				// true; otherwise that slot is NONE.
				BarButton.ButtonAction firstButton = GameOptions.isVocabOverride() && ContestMode.hasUndo() ? BarButton.ButtonAction.DISALLOW : BarButton.ButtonAction.NONE;
				if (Game.getCurrentPlayer().isHuman())
				{
					setThreeButtons(firstButton, BarButton.ButtonAction.HINT, getDefaultAction());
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
	public static void setSingleButton(BarButton.ButtonAction button1)
	{
		// Through the chain button1 becomes the fifth argument of setButtons and lands in
		// buttons[0]; passing NONE leaves every slot NONE and activeCount 0.
		setTwoButtons(BarButton.ButtonAction.NONE, button1);
	}

	/// Sets two buttons
	public static void setTwoButtons(BarButton.ButtonAction button1, BarButton.ButtonAction button2)
	{
		setThreeButtons(BarButton.ButtonAction.NONE, button1, button2);
	}
	/// Sets three buttons
	public static void setThreeButtons(BarButton.ButtonAction button1, BarButton.ButtonAction button2, BarButton.ButtonAction button3)
	{

		setFourButtons(BarButton.ButtonAction.NONE, button1, button2, button3);
	}
	/// Sets up to four buttons
	public static void setFourButtons(BarButton.ButtonAction button1, BarButton.ButtonAction button2, BarButton.ButtonAction button3, BarButton.ButtonAction button4)
	{
		setButtons(BarButton.ButtonAction.NONE, button1, button2, button3, button4);
	}
	/// Sets all five buttons
	public static void setButtons(BarButton.ButtonAction button1, BarButton.ButtonAction button2, BarButton.ButtonAction button3, BarButton.ButtonAction button4, BarButton.ButtonAction button5)
	{
		// Set number of active (visible) buttons
		activeCount = button5 == ButtonAction.NONE ? 0 : button4 == ButtonAction.NONE ? 1 : button3 == ButtonAction.NONE ? 2 : button2 == ButtonAction.NONE ? 3 : button1 == ButtonAction.NONE ? 4 : BUTTON_COUNT;
		// Arguments map in reverse, button1 to buttons[4]. activeCount is set before any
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
		setSingleButton(BarButton.ButtonAction.NONE);
	}


}
