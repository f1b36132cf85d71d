// Stands in for the ads SDK's logger; writes to android.util.Log.
package ads.util;

import android.util.Log;

public final class AdLog
{
  public static void error(String message, Throwable error)
  {
    Log.e("Ads", message, error);
  }

  public static void warn(String message, Throwable error)
  {
    Log.w("Ads", message, error);
  }
}
