// Stands in for the ad network SDK that app.audio.Audio and app.net.MediaImporter drive: it starts
// at once but never has an interstitial ad ready, so none is ever shown.
package app.audio;

public class AdNetwork {
	public static boolean initialize() {
		return true;
	}

	public static void load() {}

	public static boolean isLoaded() {
		return false;
	}

	public static boolean show() {
		return false;
	}

	public static boolean isShowing() {
		return false;
	}
}
