/*
 * Runs full-screen fades with the first FADER node; before each fade, prepareFade activates it at
 * depth 1100 with the block clip and sizes it to the screen. fadeToBlack raises alpha from 0 to 1,
 * and fadeIn only sets opaque black. fadeOutAndRemove lowers alpha to 0 and sends KILL at the same
 * delay. Both timed fades hold touch input for the fade and return its length.
 */
package animation;

import app.ai.MainGame;

import app.anim.Frame;

import app.event.ActionType;

import app.touch.TouchManager;

import app.ui.overlays.HeaderBar;

import game.board.BoardPart;

public class ScreenFade
{
	public static final double FADE_SECONDS = 0.4;

	public static void prepareFade()
	{
		BoardPart.FADER.first().activate(1100, Frame.BLOCK.clip).setSizeAndPosition(MainGame.screenBounds);
		HeaderBar.refreshMessage();
	}

	public static double fadeToBlack()
	{
		prepareFade();
		BoardPart.FADER.first().setColorAlpha(Colors.BLACK, 0).fadeTo(1, FADE_SECONDS);
		TouchManager.setHoldTime(FADE_SECONDS);
		return FADE_SECONDS;
	}

	public static void fadeIn()
	{
		prepareFade();
		BoardPart.FADER.first().setColor(Colors.BLACK);
	}

	public static boolean isFading()
	{
		return BoardPart.FADER.first().isActive() && BoardPart.FADER.first().isColorAnimating();
	}

	public static boolean isFadeActive()
	{
		return BoardPart.FADER.first().isActive() && BoardPart.FADER.first().getAlpha() > 0;
	}

	public static double fadeOutAndRemove()
	{
		prepareFade();
		BoardPart.FADER.first().setColor(Colors.BLACK).fadeTo(0, FADE_SECONDS).sendEvent(
				ActionType.KILL, FADE_SECONDS);
		TouchManager.setHoldTime(FADE_SECONDS);
		return FADE_SECONDS;
	}
}
