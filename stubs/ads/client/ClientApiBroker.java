// Stands in for the ads SDK's client-API broker: its error reporter, its local ad overlay
// factory, and the mark for an API that is unavailable (not recorded here).
package ads.client;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ch0;
import com.google.android.gms.internal.ads.gi0;

public class ClientApiBroker
{
  public gi0 errorReporter;
  public OverlayFactory overlayFactory;

  public static void markUnavailable(Context context, String api)
  {
  }

  public interface OverlayFactory
  {
    ch0 create(Activity activity);
  }
}
