/*
 * Tracks ad-network start-up, the launch count and consecutive ad misses in static fields, and
 * routes screen changes through an ad break. Callers choose where to go through playMusic, resume
 * or playEnd. playAd records that target in nextAction and fades either to the ad screen or, on
 * the pro build, straight to the target. The ad screen later calls handOn, which updates the miss
 * count and picks the screen to post.
 */
package app.audio;

import animation.ScreenFade;
import app.ai.GameOptions;
import app.ai.MainGame;
import app.event.ActionDispatcher;
import app.event.ActionType;

/**
 * The game's ad, consent and session bookkeeping. Ads are in use on the free build. An ad break
 * comes before a contest and after a finished one: the INTERSTITIAL_AD screen (MediaImporter) asks
 * the ad network to show one; when none is shown the miss is counted, and after MAX_AD_FAILURES
 * misses in a row the net nag countdown comes before the contest. Otherwise the game then goes on
 * to the screen the break was taken for.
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
		// adFailures is not cleared here, so misses carry over a restart.
		launchCount = 0;
		checked = false;
		started = false;
		nextAction = ActionType.VIEW_MAIN_MENU;
	}

	/** Runs on every screen update: reads the launch count and starts the ad network once. */
	public static void update() {
		launchCount = GameOptions.getLaunches();
		if (!MainGame.PRO_FLAVOR && !started) {
			// started takes initialize's result, so a start that returns false is tried again on
			// the next update.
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

	/** Fades to the ad screen on the free build, else straight to next. */
	public static void playAd(ActionType next) {
		// Recorded before the fade so that handOn, which the ad screen calls, knows the target.
		nextAction = next;
		ActionDispatcher.postAfter(MainGame.PRO_FLAVOR ? next : ActionType.VIEW_INTERSTITIAL_AD, ScreenFade.fadeToBlack());
	}

	/**
	 * After the ad break: a shown ad clears the misses, none shown counts one. Before a contest,
	 * MAX_AD_FAILURES misses in a row lead to the net nag screen, else on to the screen the break
	 * was taken for.
	 */
	public static void handOn(boolean shown) {
		// Example: after 2 misses with no ad shown, the count becomes 3. If the break comes before
		// a contest, the count goes back to 0 and the nag screen is posted instead. A break before
		// the main menu never diverts, so its misses keep adding up and count toward the next
		// contest.
		adFailures = shown ? 0 : adFailures + 1;
		ActionType screen = nextAction;
		if (adFailures >= MAX_AD_FAILURES && nextAction == ActionType.BEGIN_CONTEST) {
			adFailures = 0;
			screen = ActionType.VIEW_NET_NAG_MENU;
		}
		ActionDispatcher.postAfter(screen, ScreenFade.fadeToBlack());
	}
}
