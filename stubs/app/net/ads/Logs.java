// Stands in for the ads SDK's logger; writes to android.util.Log.
package app.net.ads;

import android.util.Log;

public final class Logs {
  public static void info(String message) {
    Log.i("Ads", message);
  }
}
