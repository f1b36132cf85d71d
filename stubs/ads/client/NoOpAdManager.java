// Stands in for the ads SDK's no-op ad manager used when ads are unavailable: it holds the ad
// listener that FailureNotifier tells of the failed load.
package ads.client;

import android.os.RemoteException;

public final class NoOpAdManager
{
  public Listener listener;

  public static Listener getListener(NoOpAdManager manager)
  {
    return manager.listener;
  }

  public interface Listener
  {
    void onAdFailedToLoad(int errorCode)
      throws RemoteException;
  }
}
