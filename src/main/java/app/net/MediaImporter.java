/*
 * Plays an interstitial when entered. onEnter asks the network to show one and, if nothing showed,
 * reports a miss to Audio at once. onIdle waits until the ad has left the screen before reporting
 * it shown.
 */
package app.net;

import app.audio.AdNetwork;
import app.audio.Audio;
import ui.screen.GameScreen;

/**
 * The interstitial ad screen. It shows the ad network's ad and, once the ad is closed (or at once
 * when the network has none to show), hands on to the screen Audio.playAd was asked for.
 */
public class MediaImporter extends GameScreen {

	/** True while the ad shown by this screen has not been handed on from. */
	public boolean shown = false;

	public MediaImporter() {
		super(Screen.INTERSTITIAL_AD);
		update();
	}

	/** While the last turn is reviewed, the network fetches the next ad if it has none. */
	public static void preloadAd() {
		if (Audio.isReady() && !AdNetwork.isLoaded()) {
			AdNetwork.load();
		}
	}

	@Override
	public void onEnter() {
		shown = AdNetwork.show();
		if (!shown) {
			Audio.handOn(false);
		}
	}

	@Override
	public void onReset() {
		// The back key does not skip the ad.
	}

	@Override
	public void onIdle() {
		if (shown && !Audio.isBusy()) {
			// Cleared first so later idle calls cannot hand on a second time.
			shown = false;
			Audio.handOn(true);
		}
	}
}
