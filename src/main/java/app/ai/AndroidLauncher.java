/*
 * Runs the game inside an Android activity and acts as MainGame's host. onCreate builds MainGame
 * with this launcher and starts libGDX. Most GameHost queries that follow get fixed answers. The
 * only state is the ready flag: it flips once initialize has returned, and canUndo reports its
 * inverse. isTablet is the one answer read from the device, and onResume and onPause pass through
 * to the Activity.
 */
package app.ai;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Starts the game on Android and answers MainGame's questions about the host. This is the free
 * Android build: no desktop storage, no consent form, and the host is ready once it is created.
 */
public class AndroidLauncher
    extends AndroidApplication
    implements GameHost
{
    /**
     * Written on the thread that runs onCreate and read through canUndo by whichever thread asks;
     * volatile makes the write visible to a reader on another thread.
     */
    private volatile boolean ready = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initialize(new MainGame(this), new AndroidApplicationConfiguration());

        // Set only after initialize returns, so canUndo answers true for the whole of the game's
        // setup and false from then on.
        ready = true;
    }

    @Override
    public String translate(String dict)
    {
        // Desktop only: the stored uid.
        return null;
    }

    @Override
    public boolean hasStoredValue(String key, String defaultValue)
    {
        return false;
    }

    @Override
    public void onGameSetup(boolean showIntro, int roundBase, int roundMod)
    {
    }

    @Override
    public void onRoundEnd()
    {
    }

    @Override
    public boolean isTutorialActive()
    {
        return false;
    }

    @Override
    public boolean isGameOver()
    {
        return false;
    }

    @Override
    public boolean canUndo()
    {
        // Loading waits while this is true.
        return !ready;
    }

    @Override
    public boolean isSoundOn()
    {
        // The flavour of this build.
        return MainGame.PRO_FLAVOR;
    }

    // GameHost's onResume and onPause are also the Activity's lifecycle calls, which must reach
    // the Activity.
    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public boolean isLocked()
    {
        return true;
    }

    @Override
    public boolean isAnimating()
    {
        return false;
    }

    @Override
    public boolean isPaused()
    {
        return false;
    }

    @Override
    public boolean isHumanTurn()
    {
        return false;
    }

    @Override
    public void onReset()
    {
    }

    @Override
    public boolean requestConsent()
    {
        // No consent form is available on this build.
        return false;
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    public boolean isTablet()
    {
        // Uses the device's smallest width in density-independent pixels, which does not change
        // with rotation. A screen 600 dp or wider counts as a tablet; a 360 dp phone does not.
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public boolean isDesktop()
    {
        return false;
    }
}
