/*
 * Splash screen: onEnter starts telemetry, slides the logo banner up while fading it in, and
 * starts loading the word list. onIdle leaves once the screen is pressed, space is held or the
 * clock passes 3. Leaving waits until no screen fade or banner animation is running, then halves
 * the banner and posts VIEW_MAIN_MENU after the fade to black.
 */
package app.ai;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.anim.Frame;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.GameClock;
import app.geom.GameLog;
import app.stats.Telemetry;
import app.words.WordListManager;
import animation.ScreenFade;
import animation.Tween;
import game.board.BoardPart;
import ui.screen.GameScreen;

/*
 * Splash screen that shows the logo before the main menu
 */
public class LogoScreen
        extends GameScreen
{

    /**
     * Latches true on the first press and is never cleared here, so onReset is tried on every idle
     * frame after it.
     */
    public boolean logoDone = false;

    public LogoScreen()
    {
        super(GameScreen.Screen.LOGO);
        update();
    }

    @Override
    public void onEnter()
    {
        Telemetry.begin();

        // The banner starts 15% of the HUD width below its resting place and reaches 0 over 1
        // while fading in.
        BoardPart.SPLASH_BANNER.first()
                .activate(900, Frame.ORT_LOGO.clip)
                .setWidthScaled(MainGame.hudBounds.width * 0.5f)
                .setPosY(MainGame.hudBounds.width * -0.15f)
                .moveYTo(0f, 1d, Tween.Easing.OUT_QUAD)
                .setAlphaRecursive(0f)
                .fadeTo(1f, 1d);

        WordListManager.startLoading();
    }

    @Override
    public void onReset()
    {
        if (!ScreenFade.isFadeActive() && !BoardPart.SPLASH_BANNER.first().isAnimating())
        {
            GameLog.log("Exiting logo");

            float halfScale = BoardPart.SPLASH_BANNER.first().getAverageSize() * 0.5f;

            BoardPart.SPLASH_BANNER.first().scaleTo(halfScale, 0.4d);

            ActionDispatcher.postAfter(ActionType.VIEW_MAIN_MENU, ScreenFade.fadeToBlack());
        }
    }

    @Override
    public void onIdle()
    {
        if ((MainGame.screenBounds.isPressed()) || Gdx.input.isKeyPressed(Input.Keys.SPACE))
        {
            logoDone = true;
        }

        if (logoDone || (GameClock.lastUpdateTime > 3d))
        {
            onReset();
        }
    }

}
