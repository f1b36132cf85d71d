/*
 * Runs the game inside the libGDX application lifecycle and holds build-wide constants and the
 * shared screen geometry. The constructor resets every static subsystem through initAll, and
 * create checks the platform and graphics limits, then posts VIEW_LOGO. render then acts as a
 * state machine: pending shutdown, then one asset group per frame through loadStep, then a hold
 * image while audio is busy, a resize is awaited or the app is paused. After that come a graphics
 * reload through platformHooks, resume handling, and finally the normal update and draw. resize
 * keeps screenBounds and hudBounds in step with the window.
 */
package app.ai;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.BufferUtils;

import app.accounts.Accounts;
import app.anim.AnimationRegistry;
import app.audio.Audio;
import app.board.Board;
import app.contest.ContestMode;
import app.deck.TileRegistry;
import app.dictionary.DefinitionFetcher;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.event.ScheduledEvent;
import app.fonts.FontRegistry;
import app.geom.Debug;
import app.geom.GameClock;
import app.geom.GameLog;
import app.geom.MathUtils;
import app.geom.SettingsStore;
import app.menu.MainMenu;
import app.sound.SoundManager;
import app.analytics.Analytics;
import app.stats.Telemetry;
import app.touch.TouchDelegate;
import app.touch.TouchManager;
import app.ui.overlays.Flow;
import app.words.InputBuffer;
import app.words.WordListManager;
import animation.Rect;
import animation.ScreenFade;
import animation.ViewScale;
import game.board.BoardPartRegistry;
import translation.Translations;
import ui.screen.GameScreen;

import java.nio.IntBuffer;

public class MainGame
    extends ApplicationAdapter
{

    public static final int MAX_IDLE_FRAMES = 50;
    public static final int REFRESH_INTERVAL = 15;
    public static final String VERSION_NAME = "4.01";
    public static final int BATCH_SIZE = 700; // Sprite batch capacity
    public static final float LAYOUT_RATIO = (float) (2d / 3d); // Maximum width-to-height ratio of the play area
    public static final boolean BETA_BUILD = false;
    public static final int BUILD_NUMBER = 401;
    public static final String VERSION_SUFFIX = ".2";
    public static final boolean SHOW_FPS = false;
    public static final float TIME_SCALE = 1.0F;
    public static final boolean LOG_INPUT = false;
    public static final boolean SKIP_LOGO = false;
    public static final boolean TEST_MODE = false;
    public static final int TRACE_LEVEL = 0;

    public static final Platform PLATFORM = Platform.ANDROID;
    public static final Edition EDITION = Edition.FREE;

    public static final boolean ANDROID_PLATFORM = PLATFORM == Platform.ANDROID;
    public static final boolean IS_DESKTOP = !ANDROID_PLATFORM;
    public static final boolean DEBUG = !ANDROID_PLATFORM;
    public static final boolean TRIAL_RETIRED = true;
    public static final boolean PRO_FLAVOR = EDITION == Edition.PRO;
    public static final boolean USE_NATIVE_INPUT = true;
    public static final boolean EXTRA_FEATURES_ENABLED = true;
    public static final boolean ADS_IN_USE = false; // Ads in use (false while the ads are stand-ins): shows the ad volume and consent options

    public static final String EDITION_NAME = "Free";
    public static final String BOT_NAMES[] = new String[]{"Bob", "Clyde"};
    public static final int BOT_COLORS[] = new int[]{146, 135};

    // Track unload / reload during resize() and render()
    public boolean needsReload = false; // Set when graphics must be reloaded
    /**
     * Guards pause and resume so repeated lifecycle calls save state and unload assets at most
     * once per pause.
     */
    public boolean paused = false;
    public boolean firstResize = true; // Render waits until the next resize

    public SettingsStore storage = null;
    public ViewScale stage = null;
    public SpriteBatch batch = null;
    public AnimationRegistry graphics = null;
    public FontRegistry fonts = null;
    public Texture holdImage = null;

    /**
     * Set by resize, by resume and by every loading frame; render's resume branch clears it and
     * re-enters the current screen.
     */
    public boolean resumePending = false;

    /**
     * Non-null while an exit is under way; requestExit ignores further requests until shutdown
     * opens the URL and clears it.
     */
    public String exitUrl = null;
    public boolean shutdownRequested = false;
    /**
     * Clock time at which a reload began; 0 means no reload is waiting, which turns off render's
     * 1.5 retry.
     */
    public double loadStartTime = 0d;

    public static final Rect screenBounds = new Rect(); // Size of onscreen display window
    public static final Rect hudBounds = new Rect(); // Play area, limited to LAYOUT_RATIO of its height

    public static GameHost platformHooks = null;

    public static float MIN_GL_VERSION = 4.1f;
    /**
     * Static, so it counts initAll calls across all instances.
     */
    public static int initCount = 0;

    public MainGame(GameHost controller)
    {
        initAll();

        // Assigned after initAll, so nothing reached from initAll sees this controller.
        platformHooks = controller;
    }

    public static void requestShutdown()
    {
        // Only flags the request; render carries out shutdown at the start of its next frame.
        MainGame.instance().shutdownRequested = true;
    }

    public static MainGame instance()
    {
        // The cast fails unless the running listener is this class.
        return ((MainGame) Gdx.app.getApplicationListener());
    }

    public static float scaleRatio(float playAreaWidth)
    {
        // Example with LAYOUT_RATIO about 0.667: playAreaWidth 0.5 gives normalWidth about 0.167;
        // a HUD ratio of 0.6 leaves 0.067, so the result is 0.4, and any HUD ratio up to 0.5 gives
        // 1.
        float normalWidth = LAYOUT_RATIO - playAreaWidth;

        // A width of 0 or less, or one at or past LAYOUT_RATIO, gives 0 instead of dividing by
        // zero or by a negative span.
        if ((playAreaWidth <= 0) || (normalWidth <= 0))
        {
            return 0;
        }

        return Math.min(normalWidth, LAYOUT_RATIO - hudBounds.getWidthOverHeight()) / normalWidth;
    }

    public static float getGlVersion()
    {
        float major = Gdx.graphics.getGLVersion().getMajorVersion();

        // The minor version counts as a tenth, so OpenGL 4.1 gives 4.1 for comparison with
        // MIN_GL_VERSION.
        return Gdx.graphics.getGLVersion().getMinorVersion() * 0.1f + major;
    }

    public static boolean isRotated()
    {
        if (IS_DESKTOP) return false;

        int rot = Gdx.input.getRotation();
        Orientation or = Gdx.input.getNativeOrientation();

        // True when the display is upright in portrait: a portrait-native device at 0 or 180
        // degrees, or a landscape-native one turned 90 or 270.
        return ((or == Orientation.Portrait) && ((rot == 0) || (rot == 180)))
                || ((or == Orientation.Landscape) && ((rot == 90) || (rot == 270)));
    }

    public static void shutdown()
    {
        ActionDispatcher.setCurrent(ActionType.NONE);

        // Average FPS is the frame count divided by the elapsed clock time.
        GameLog.log("Average FPS: " + GameClock.frameCount / GameClock.lastUpdateTime);
        GameLog.log("Event Queue: " + (ScheduledEvent.count() - 1));

        if (MainGame.instance().exitUrl != null)
        {
            // The pending URL is opened once, then both exit fields are cleared.
            Gdx.net.openURI(MainGame.instance().exitUrl);

            MainGame.instance().exitUrl = null;
            MainGame.instance().shutdownRequested = false;
        }

        if (DEBUG)
        {
            MainGame.platformHooks.onResume();
        }

        // Reached on every path, whether or not a URL was opened.
        Gdx.app.exit();
    }

    public static void requestReload()
    {
        MainGame.instance().needsReload = true;
    }

    public static void initAll()
    {
        // Returns every static subsystem to its start state, so a new instance starts without the
        // board, turn, hint or account state of an earlier one in the same process.
        MainGame.screenBounds.setToUnit();
        MainGame.hudBounds.setToUnit();

        GameClock.reset();
        GameLog.clear();
        Debug.reset();
        ActionDispatcher.reset();
        ScheduledEvent.drain();

        game.board.BoardPartRegistry.disposeAll();

        SoundManager.createChannels();
        TouchManager.reset();
        Analytics.reset();
        Audio.reset();
        GameScreen.current = null;
        Telemetry.reset();
        Accounts.unload();
        AiController.reset();
        Board.createCells();
        ContestMode.clearCurrent();
        HintHelper.clearHints();
        WordListManager.reset();
        TurnState.clearTurn();
        TileRegistry.clear();
        InputBuffer.resetBuffer();
        TurnHistory.reset();
        DefinitionFetcher.resetState();

        initCount++;
    }

    public static void requestExit(String destinationUrl)
    {
        // Only the first request is taken; EXIT is posted after the delay that fadeToBlack
        // returns.
        if (MainGame.instance().exitUrl == null)
        {
            MainGame.instance().exitUrl = destinationUrl;

            ActionDispatcher.postAfter(ActionType.EXIT, ScreenFade.fadeToBlack());
        }
    }

    public enum Platform
    {
        ANDROID,
        DESKTOP
    }

    public enum Edition
    {
        FREE,
        PRO
    }

    @Override
    public void dispose()
    {
        // Word list loading is stopped first, then sounds, textures and fonts are released, then
        // the batch.
        WordListManager.cancelLoading();

        unloadAssets();

        if (batch != null)
        {
            batch.dispose();
            batch = null;
        }

        if (DEBUG)
        {
            platformHooks.onResume();
        }
    }

    @Override
    public void pause()
    {
        // Repeated pause calls do nothing until resume clears paused.
        if (!paused)
        {
            GameClock.pause();

            // Contest progress, options and accounts are written only on the first pause call.
            ContestMode.advanceContest();

            GameOptions.saveOptions();

            Accounts.save();

            paused = true;
        }
    }

    @Override
    public void resume()
    {
        if (paused)
        {
            GameClock.resume();

            // On Android the assets are dropped here, so loadStep reloads them group by group
            // behind the hold image before play continues.
            if (ANDROID_PLATFORM)
            {
                unloadAssets();
            }

            resumePending = true;
            paused = false;
        }
    }

    @Override
    public void resize(int width, int height)
    {
        // Clearing this stops render's 1.5 retry, since the awaited resize has arrived.
        loadStartTime = 0;

        // A zero or negative size, as from a minimized window, leaves all bounds untouched.
        if ((width <= 0) || (height <= 0))
        {
            return;
        }

        // The window size is kept for the next onGameSetup call, but not during a pending reload
        // or while no screen is set.
        if (GameOptions.isPlatformSpecial() && !GameScreen.isScreen(GameScreen.Screen.NONE) && !needsReload)
        {
            GameOptions.winWidth = width;
            GameOptions.winHeight = height;
        }

        screenBounds.setCenterSize(0f, 0f, width, height);

        int vHeight = (int) screenBounds.height;
        int vWidth = (int) screenBounds.width;

        // The play area keeps the full height and sits centred on the bottom edge; for 1920 by
        // 1080 its width is min(1920, 720) = 720, while for 600 by 1000 it stays 600.
        hudBounds.setFromBottomCenter(screenBounds.centerX, screenBounds.bottom, Math.min(vWidth, (int) (vHeight * LAYOUT_RATIO)), vHeight);

        stage.update();

        if (graphics != null)
        {
            graphics.refreshFrames();
        }

        // The contest advances only on a resize that is not already part of a resume; either way,
        // the next free frame takes the resume branch.
        if (!resumePending)
        {
            ContestMode.advanceContest();
        }

        resumePending = true;

        // Clearing this releases render from the hold image that a reload set up.
        firstResize = false;
    }

    @Override
    public void render()
    {
        // Shutdown is checked before anything else, so no further frame is simulated or drawn.
        if (shutdownRequested)
        {
            shutdown();

            return;
        }

        if (DEBUG)
        {
            platformHooks.onReset();
        }

        // Recreates the batch if dispose cleared it, and refreshes the stage along with it.
        if (batch == null)
        {
            batch = new SpriteBatch(BATCH_SIZE, null);

            stage.update();
        }

        // While assets load, the frame ends here with only the hold image drawn.
        if (loadStep())
        {
            return;
        }

        if (Audio.isBusy() || firstResize || paused)
        {
            drawHoldImage();

            // If the resize that a reload waits for does not come within 1.5 of clock time, one is
            // forced with the current bounds.
            if (loadStartTime != 0d && GameClock.now() > loadStartTime + 1.5)
            {
                resize((int) screenBounds.width, (int) screenBounds.height);
            }
        }
        else if (needsReload)
        {
            drawHoldImage();

            // Setting firstResize holds the following frames until resize clears it, and
            // loadStartTime starts the retry timer.
            needsReload = false;
            firstResize = true;
            loadStartTime = GameClock.now();

            platformHooks.onGameSetup(GameOptions.shouldShowRegistration(), GameOptions.winWidth, GameOptions.winHeight);

            return;
        }
        else if (resumePending)
        {
            drawHoldImage();

            resumePending = false;

            if (GameScreen.isContest())
            {
                ContestMode.loadSavedContest();
            }

            // A contest screen that cannot resume from its saved snapshot falls back to the main
            // menu.
            if (GameScreen.isContest() && !ContestMode.canResume())
            {
                GameScreen.current = new MainMenu();
            }
            else
            {
                GameScreen.updateCurrent();
            }
        }
        else
        {
            // Each frame advances the clock, ticks the screen, runs due events, moves board-part
            // animations to the new time, and updates sound and flow. Drawing comes last, so it
            // shows the frame's final state.
            GameClock.advanceFrame();

            GameScreen.tick();
            ScheduledEvent.runDue();
            BoardPartRegistry.advanceTo(GameClock.currentTime);
            SoundManager.updateChannels();
            Flow.refresh();

            GameClock.endFrame();

            BoardPartRegistry.drawAll();
        }
    }

    @Override
    public void create()
    {
        storage = new SettingsStore();

        if (platformHooks.isSoundOn() != PRO_FLAVOR)
        {
            Debug.fatal("Set flavor does not match build.");
        }

        if ((Gdx.app.getType() == ApplicationType.Desktop) != IS_DESKTOP)
        {
            Debug.fatal("Need to update platform constant.");
        }

        if (IS_DESKTOP)
        {
            if (TRIAL_RETIRED)
            {
                Debug.fatal("Desktop trial has been retired.");
            }
        }

        GameLog.log("Version: " + EDITION_NAME + " v" + MainGame.BUILD_NUMBER + VERSION_SUFFIX);
        GameLog.log("Platform: " + PLATFORM + " Chrome=" + platformHooks.isHumanTurn() + " AndroidOnPC=" + platformHooks.isTutorialActive());

        if (ANDROID_PLATFORM)
        {
            GameLog.log("Android version = " + Gdx.app.getVersion());
        }
        else
        {
            GameLog.log("Storage path = " + storage.dir);
        }

        GameLog.log("Loading translations");

        Translations.load();

        GameLog.log("Loading options");

        GameOptions.loadOptions();

        GameLog.log("Checking graphics capabilities");

        String coreInfo = Gdx.graphics.getGLVersion().getVendorString() + "; " + Gdx.graphics.getGLVersion().getRendererString() + "; OpenGL v" + getGlVersion();

        GameLog.log("Graphics Adaptor = " + coreInfo);

        // The warning appears only on desktop, and only before any game has been started.
        if (IS_DESKTOP && (getGlVersion() < MIN_GL_VERSION) && (GameOptions.gamesStarted == 0))
        {
            Debug.warn(
                    "Your graphics adapter (" + coreInfo + ") does not meet CrossCraze's requirements. " +
                            "The game may still run despite this, but if problems occur, try updating your driver software. " +
                            "Running the game in a window, instead of full screen, may also help." +
                            "See the 'Windows' link below for further suggestions.");
        }

        checkTextureSize();

        Gdx.graphics.setContinuousRendering(true);

        GameLog.log("Default device orientation = " + (Gdx.input.getNativeOrientation() == Orientation.Landscape ? "Landscape" : "Portrait"));
        GameLog.log("Initializing components");

        batch = new SpriteBatch(BATCH_SIZE, null);

        stage = new ViewScale();

        TouchManager.setCatchBackKey(true);

        Gdx.input.setInputProcessor(new TouchDelegate());

        MathUtils.reseedFromClock();

        ActionDispatcher.replaceAndPost(ActionType.VIEW_LOGO);
        GameOptions.incrementLaunches();

        // With DEBUG on and the platform not locked, a shutdown is requested right after setup;
        // render carries it out on its first frame.
        if (DEBUG && !MainGame.platformHooks.isLocked())
        {
            MainGame.requestShutdown();
        }
    }

    private void drawHoldImage()
    {
        // The screen is cleared to black even when there is no batch to draw with.
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (batch == null)
        {
            return;
        }

        // The image is loaded lazily here, and loadStep starts loading resources only once it
        // exists.
        if (holdImage == null)
        {
            holdImage = new Texture(Gdx.files.internal("gfx/hold.png"));
        }

        batch.begin();
        batch.draw(holdImage, -7.0F, -7.0F);
        batch.end();
    }

    private void checkTextureSize()
    {
        IntBuffer maxSize = BufferUtils.newIntBuffer(16);

        Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, maxSize);

        int value = maxSize.get(0);

        // A reported 0 is treated as meeting the 1024 minimum, so only a reported size below 1024
        // is fatal.
        if (value == 0)
        {
            value = 1024;
        }

        if (value < 1024)
        {
            Debug.fatal("Sorry, your graphics adaptor doesn't support the minimum texture size required by this game (1024 pixels).");
        }
    }

    private void unloadAssets()
    {
        GameLog.log("Unloading sounds, textures and fonts");

        // Each asset is disposed and its reference nulled, so loadStep sees it as missing and
        // reloads it.
        SoundManager.releaseAll();

        if (holdImage != null)
        {
            holdImage.dispose();
            holdImage = null;
        }

        if (graphics != null)
        {
            graphics.dispose();
            graphics = null;
        }

        if (fonts != null)
        {
            fonts.dispose();
            fonts = null;
        }
    }

    // Loads one resource group per frame while the hold image is shown; returns false once everything is ready
    private boolean loadStep()
    {
        // With no hold image yet, nothing loads on this call; drawHoldImage below creates the
        // image, so loading starts on the next call.
        if (holdImage != null)
        {
            // Groups load in a fixed order, one per call: accounts, contest snapshots, sounds,
            // graphics atlases, then fonts.
            if (!Accounts.isLoaded())
            {
                GameLog.log("Loading accounts");

                Accounts.load();
            }
            else if (!ContestMode.snapshots.isLoaded())
            {
                GameLog.log("Loading snapshots");

                ContestMode.loadSavedContest();
            }
            else if (SoundManager.isBeepLoaded())
            {
                if (graphics == null)
                {
                    GameLog.log("Loading graphics");

                    graphics = new AnimationRegistry();
                    graphics.loadAtlases();
                }
                else if (fonts == null)
                {
                    GameLog.log("Loading fonts");

                    fonts = new FontRegistry();
                }
                else if (!MainGame.platformHooks.canUndo())
                {
                    return false;
                }
            }
            else
            {
                GameLog.log("Loading sounds");

                SoundManager.loadAll();
            }
        }

        drawHoldImage();

        // Each loading frame sets resumePending, so the current screen is re-entered once loading
        // ends.
        resumePending = true;

        // On desktop, or when the screen's tallness differs from isPlatformOnlineDefault, a reload
        // is also requested; render runs it after loading through platformHooks.onGameSetup.
        if (IS_DESKTOP || (screenBounds.isTall() != GameOptions.isPlatformOnlineDefault()))
        {
            needsReload = true;
        }

        return true;
    }

}
