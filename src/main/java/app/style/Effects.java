/*
 * Runs the style editor screen. onEnter lays out the preview and posts CHOOSE_STYLE, and the
 * static style actions change BoardStyle and redraw through refresh. onReset handles the back key,
 * either closing the colour editor or saving the options and fading to the options menu.
 */
package app.style;

import animation.ScreenFade;
import app.ai.GameOptions;
import app.board.Board;
import app.board.BoardStyle;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.overlays.HeaderBar;
import app.ui.overlays.OverlayManager;
import app.ui.overlays.PlayerPanel;
import gamebuttons.ButtonBar;
import ui.colour.PopupPanel;
import ui.screen.ButtonLayout;
import ui.screen.GameScreen;

/**
 * The style editor: a preview of the board with the header and the player panel in the current
 * board style. CHOOSE_STYLE pages through the styles (PREVIOUS/NEXT/RESET/EDIT/DONE buttons);
 * MODIFY_STYLE opens the colour editor panel on top.
 */
public class Effects extends GameScreen {

	public Effects() {
		super(Screen.STYLE_EDITOR);
		update();
	}

	/**
	 * Shows the next style.
	 */
	public static void nextStyle() {
		BoardStyle.next();
		refresh();
	}

	/**
	 * Shows the previous available style.
	 */
	public static void previousStyle() {
		BoardStyle.previousAvailable();
		refresh();
	}

	/**
	 * Puts the current style's colours back to its defaults.
	 */
	public static void resetStyle() {
		BoardStyle.current().reset();
		refresh();
	}

	/**
	 * Redraws the preview in the current style's colours. Does nothing outside the editor.
	 */
	public static void refresh() {
		// Guard so the style actions leave the display alone when another screen is showing.
		if (!GameScreen.isScreen(Screen.STYLE_EDITOR)) {
			return;
		}
		Board.refreshBoard();
		HeaderBar.layoutHeader();
		PlayerPanel.layoutPanel();
		// Unlike onEnter, a refresh also lays out and updates the buttons.
		ButtonLayout.layoutButtons();
		ButtonBar.updateButtons();
	}

	@Override
	public void onEnter() {
		OverlayManager.updateBounds();
		Board.refreshBoard();
		HeaderBar.layoutHeader();
		PlayerPanel.layoutPanel();
		ActionDispatcher.post(ActionType.CHOOSE_STYLE);
	}

	@Override
	public void onReset() {
		if (ActionDispatcher.isCurrent(ActionType.MODIFY_STYLE)) {
			// Back out of the colour editor as its CANCEL button does.
			PopupPanel.restoreColours();
			ActionDispatcher.post(ActionType.CHOOSE_STYLE);
			return;
		}
		// The style is kept with the options.
		GameOptions.saveOptions();
		ActionDispatcher.postAfter(ActionType.VIEW_OPTIONS_MENU, ScreenFade.fadeToBlack());
	}

	@Override
	public void onIdle() {
		// The colour panel's controls are polled on each idle only while the panel is open; the
		// button bar is tried on every idle.
		if (ActionDispatcher.isCurrent(ActionType.MODIFY_STYLE)) {
			PopupPanel.updateControls();
		}
		ButtonBar.tryClickAny();
	}
}
