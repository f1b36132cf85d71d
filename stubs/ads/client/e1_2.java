// Stands in for the ads SDK's obfuscated app-event listener stub; Z6 turns a binder into the
// interface that gives that binder back.
package ads.client;

import android.os.IBinder;

public final class e1_2
{
  public static f1_2 Z6(IBinder binder)
  {
    return () -> binder;
  }
}
