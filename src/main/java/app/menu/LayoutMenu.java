/*
 * Builds a screen for previewing board layouts and styles. It has a page with a layout selector
 * and an OK item, a board scaled into a square computed on entry, and a sliding banner message
 * below the board. onEnter computes the static boardSquare and backdropSquare before its first
 * layoutBoard call, and layoutBoard sizes the board, the dark backdrop and the colored back from
 * those squares. Touching either side of the board in onIdle steps the style, lays the board out
 * again without animation and slides the style name in from that side. OK posts the new-game menu
 * after a fade to black.
 */
package app.menu;

import animation.Banner;
import animation.Colors;
import animation.Rect;
import animation.ScreenFade;
import animation.TextBox;
import animation.Tween;
import app.ai.MainGame;
import app.board.Board;
import app.board.BoardCell;
import app.board.BoardStyle;
import app.board.PatternTable;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.sound.Sound;
import app.anim.Frame;
import app.touch.TouchManager;
import app.ui.MenuItem;
import app.ui.MenuPage;
import app.ui.MenuTitle;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class LayoutMenu extends GameScreen
{
	public static final double SLIDE_TIME = 0.5;
	public static final double FADE_TIME = 0.4;
	
	public static final Rect boardSquare = new Rect();
	public static final Rect backdropSquare = new Rect();

	/**
	 * Layout selector whose value labels are the strings 1 to patternCount, so value index 0 shows
	 * as 1. A click lays the board out again with a 0.2 s animation.
	 */
	public final MenuItem boardButton = new MenuItem(new MenuItem.LayoutListener() 
	{
		@Override
		public void onLayout(MenuItem item) 
		{
			item.setLabel(Translations.getText(TranslationKey.LAYOUT_MENU_BOARD));
			item.setValueIndex(Board.getLayoutIndex());
			String[] values = new String[PatternTable.patternCount];
			for (int n = 0; n < values.length; ++n)
			{
				values[n] = Integer.toString(n + 1);
			}
			item.setValues(values);
		}
	}, 
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item) 
		{
			refreshLayout(LayoutMenu.this, true);
		}
	});
	
	public final MenuItem okButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			item.setKind(MenuItem.ItemKind.TICKED);
			item.setValues(new String[] { Translations.getText(TranslationKey.BUTTON_OK) });
		}
	},
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item) 
		{
			onReset();
		}
	});
	
	public final MenuPage layoutMenu = new MenuPage(
			TranslationKey.LAYOUT_MENU_TITLE, 
			null, 
			new MenuItem[] { boardButton, okButton });
	
	public static void refreshLayout(LayoutMenu menu, boolean animated)
	{
		menu.layoutBoard(animated);
	}

	public static void fadeOutMessage()
	{
		// Acts only on an active header display. KILL is sent after 1.0, later than the
		// FADE_TIME (0.4) animation, so that animation can finish first.
		SceneNode messageNode = BoardPart.HEADER_DISPLAY_TYPE.first();
		if (messageNode != null && messageNode.isActive())
		{
			messageNode
					.fadeTo(0.f, FADE_TIME)
					.sendEvent(ActionType.KILL, 1.0);
		}
	}
	
	public LayoutMenu()
	{
		super(Screen.LAYOUT_MENU);
		update();
	}

	@Override
	public void onEnter()
	{
		layoutMenu.show();

		// The square side is the smaller of two spans: the HUD width minus padding on both sides,
		// and the span from the content top to the title shadow bottom minus a gap on each side.
		// For example, with width 500, padding 10, a vertical span of 300 and gap 60, the side is
		// min(480, 180) = 180.
		final float padding = MathUtils.scaleByZoom(10.f);
		final float gap = MathUtils.scaleByZoom(60.f);
		final float top = layoutMenu.getContentBounds().top + (MenuItem.getButtonHeight() * 0.5f);
		final float maxBoardSize = Math.min(
				MainGame.hudBounds.width - (2.f * padding), 
				MenuTitle.shadowGroup.bottom - top - (2.f * gap));
		
		// The square is centered at x 0 and halfway between the content top and the title shadow
		// bottom.
		boardSquare.setSquare(
				0.f, 
				(top + MenuTitle.shadowGroup.bottom) * 0.5f, 
				maxBoardSize);

		// The backdrop is the board square grown by twice the padding, so it frames the board on
		// every side.
		backdropSquare.setFrom(boardSquare).grow(2.f * padding);
		
		layoutBoard(false);
		// Direction 0 shows the message at the center with no side slide and a doubled wait.
		showMessage(Translations.getText(TranslationKey.LAYOUT_MENU_CHANGE_STYLE), 0);
	}

	@Override
	public void onReset()
	{
		ActionDispatcher.postAfter(
				ActionType.VIEW_NEW_GAME_MENU, 
				ScreenFade.fadeToBlack());
	}

	@Override
	public void onIdle()
	{	
		// A negative side steps to the previous available style and a positive side to the next.
		// Zero means no side was touched this frame.
		final int dir = Board.board.getTouchSide();
		if (dir != 0)
		{
			if (dir < 0)
				BoardStyle.previousAvailable();
			else
				BoardStyle.next();
			Sound.CLICK.play();
			layoutBoard(false);
			showMessage(BoardStyle.current().styleName.toUpperCase(), dir);			
		}

		layoutMenu.update();
	}
	
	/**
	 * The banner starts at center plus 150 (zoom scaled) times dir, so -1 starts it left, +1 right
	 * and 0 centered. It moves to the center below the board over wait, which is 0.5 s, or 1.0 s
	 * when dir is 0. The hide event is sent after 6 times wait, so 3 s after a side slide and 6 s
	 * after a centered one.
	 */
	public final void showMessage(String text, int dir)
	{
		final Rect screen = Board.screen;
		final float centerX = screen.centerX;
		final float lowerY = screen.bottom + BoardCell.getCellSize();
		final float startX = MathUtils.scaleByZoom(150.f) * dir + centerX;
		double wait = SLIDE_TIME;
		if (dir == 0) wait *= 2; 

		SceneNode messageNode = BoardPart.HEADER_DISPLAY_TYPE
				.imp(0)
				.activateAt(startX, lowerY, 800, null)
				.moveTo(centerX, lowerY, wait, Tween.Easing.OUT_BACK)
				.sendEvent(ActionType.LAYOUTMENU_LABEL_HIDE, 3 * 2.0 * wait)
				.createLabels(1, 100);

		TextBox labelBox = messageNode.getFirstLabel()
				.setInheritAlpha(true)
				.setFollowAnchor(true)
				.setAnchoredAlignOffset(1, MathUtils.scaleByZoom(2.f), 0.f)
				.setColorObject(Colors.WHITE)
				.setFontScale(0.9f)
				.setText(text);

		// Height of label = text height + padding
		float blockHeight = labelBox.getLayoutWidth() + MathUtils.scaleByZoom(64.f);
		Banner.buildBanner(Frame.LABEL_BLOCK.clip, Colors.WHITE, blockHeight, BoardPart.HEADER_DISPLAY_TYPE);
		// Alpha is zeroed after the banner is built so the whole group starts hidden, then
		// fadeTo takes it to 1 over wait.
		messageNode
				.setAlphaRecursive(0.f)
				.fadeTo(1.f, wait);
	}

	/**
	 * Loads the layout picked by the selector, then fits the board twice. The first fit is
	 * instant, into the board screen rect shrunk to 0.6 around its center; the second fits it into
	 * boardSquare over duration. An animated call therefore grows the board from 60% to full size
	 * over 0.2 s.
	 */
	public final void layoutBoard(boolean animated)
	{
		final double duration = animated ? 0.2 : 0.0;

		BoardPart.SPLASH_BANNER.first().remove();
		Board.loadLayout(boardButton.getValueIndex());
		Board.refreshBoard();

		final Rect screen = Board.screen;
		screen.scaleAroundCenter(0.6f);
		Board.fitBoardAnimated(0.0);

		screen.setFrom(boardSquare);
		Board.fitBoardAnimated(duration);

		// The header node is a black block over backdropSquare at 20% alpha, and the footer node
		// below is the style-colored back over boardSquare.
		BoardPart.HEADER_TYPE
				.first()
				.activate(51, Frame.BLOCK.clip)
				.setSizeAndPosition(backdropSquare)
				.setColor(Colors.BLACK)
				.setAlphaRecursive(0.2f);

		SceneNode solidBack = BoardPart.FOOTER_TYPE.first();
		solidBack
				.activate(52, Frame.BLOCK.clip)
				.setColor(BoardStyle.current().boardColor)
				.setSizeAndPosition(boardSquare);

		// The colored back starts at 0.6 of its average size and scales to full over the same
		// duration as the board fit. When not animated the duration is 0.
		final float average = solidBack.getAverageSize();
		solidBack.setScale(0.6f * average)
				.scaleTo(average, duration, Tween.Easing.IN_OUT_QUAD);

		boardButton.updateValueView();
		TouchManager.setHoldTime(0.1);
	}
}
