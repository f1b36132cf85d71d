// Stand-in for libGDX's Android backend configuration (gdx-backend-android needs a GPU and
// Android-only native libraries, so it can't run here). See AndroidApplication.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	/** Frames per second of the stand-in's render loop. */
	public int updatesPerSecond = 60;
}
