package ads.client;

import android.os.RemoteException;

import ads.util.AdLog;

public final class FailureNotifier
  implements Runnable
{
  public final NoOpAdManager owner;

  public FailureNotifier(NoOpAdManager owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // Does nothing when no listener is set. A RemoteException is logged as a warning rather than
    // thrown, so run never throws it.
    NoOpAdManager manager = this.owner;
    if (NoOpAdManager.getListener(manager) != null)
    {
      try
      {
        manager.listener.onAdFailedToLoad(1);
        return;
      }
      catch (RemoteException e)
      {
        AdLog.warn("Could not notify onAdFailedToLoad event.", e);
        return;
      }
    }
  }
}
