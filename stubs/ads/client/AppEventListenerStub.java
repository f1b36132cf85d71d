// Stands in for the ads SDK's app-event listener stub; asInterface turns a binder into the
// interface that gives that binder back.
package ads.client;

import android.os.IBinder;

public final class AppEventListenerStub
{
  public static AppEventListenerHandle asInterface(IBinder binder)
  {
    return () -> binder;
  }
}
