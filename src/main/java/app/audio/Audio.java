package app.audio;

import animation.ScreenFade;
import app.ai.GameOptions;
import app.ai.MainGame;
import app.event.ActionDispatcher;
import app.event.ActionType;

/**
 * The game's ad, consent and session bookkeeping. Ads are in use when MainGame.USE_CACHE is set.
 * An interstitial ad may come before a contest and after a finished one: when the ad network has
 * one ready it is shown on the INTERSTITIAL_AD screen (MediaImporter); when it has none the miss is
 * counted, and after MAX_AD_FAILURES misses in a row the net nag countdown comes in its place.
 * Either way the game then goes on to the screen the break was taken for.
 */
public class Audio {
	/** Misses in a row after which the net nag screen is shown before a contest. */
	public static final int MAX_AD_FAILURES = 3;

	/** App launches, as GameOptions counts them; read on every screen update. */
	public static int launchCount = 0;
	/** Set once the consent check of this run is done (MainMenu.cycleFooterLink). */
	public static boolean checked = false;
	/** Interstitials in a row the ad network had none ready for; saved with the options. */
	public static int adFailures = 0;
	/** True once the ad network has started. */
	public static boolean started = false;
	/** Where the game goes after the ad break. */
	public static ActionType nextAction = ActionType.VIEW_MAIN_MENU;

	/** The app is (re)starting: nothing is checked or started yet. */
	public static void reset() {
		launchCount = 0;
		checked = false;
		started = false;
		nextAction = ActionType.VIEW_MAIN_MENU;
	}

	/** Runs on every screen update: reads the launch count and starts the ad network once. */
	public static void update() {
		launchCount = GameOptions.getLaunches();
		if (MainGame.USE_CACHE && !started) {
			started = AdNetwork.initialize();
		}
	}

	/** True while an interstitial is on screen; the game only draws its hold image then. */
	public static boolean isBusy() {
		return AdNetwork.isShowing();
	}

	/** True once the ad network has started, so ads and their privacy settings apply. */
	public static boolean isReady() {
		return started;
	}

	/** True if ad consent can be asked for: only with the ad network started. */
	public static boolean canAskConsent() {
		return isReady();
	}

	public static boolean isChecked() {
		return checked;
	}

	/** Sessions of this install: one per launch. */
	public static int getSessionCount() {
		return launchCount;
	}

	public static void setAdFailures(int failures) {
		adFailures = failures;
	}

	public static int getAdFailures() {
		return adFailures;
	}

	public static void resetAdState() {
		adFailures = 0;
	}

	/** Begin a new contest after an ad break. */
	public static void playMusic() {
		playAd(ActionType.BEGIN_CONTEST);
	}

	/** Go back into the saved contest after an ad break. */
	public static void resume() {
		playAd(ActionType.BEGIN_CONTEST);
	}

	/** Leave a finished contest for the main menu after an ad break. */
	public static void playEnd() {
		playAd(ActionType.VIEW_MAIN_MENU);
	}

	/**
	 * Fades to the ad screen if an interstitial is ready, else to the net nag screen once the
	 * misses before a contest reach MAX_AD_FAILURES, else straight to next.
	 */
	public static void playAd(ActionType next) {
		nextAction = next;
		ActionType screen = next;
		if (MainGame.USE_CACHE) {
			if (AdNetwork.isLoaded()) {
				adFailures = 0;
				screen = ActionType.VIEW_INTERSTITIAL_AD;
			} else if (++adFailures >= MAX_AD_FAILURES && next == ActionType.BEGIN_CONTEST) {
				adFailures = 0;
				screen = ActionType.VIEW_NET_NAG_MENU;
			}
		}
		ActionDispatcher.postAfter(screen, ScreenFade.fadeToBlack());
	}

	/** After the ad: on to the screen the break was taken for. */
	public static void handOn() {
		ActionDispatcher.postAfter(nextAction, ScreenFade.fadeToBlack());
	}
}
