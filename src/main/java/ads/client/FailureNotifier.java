/*
 * Runnable that, when run, reports load failure code 1 to the owning NoOpAdManager's listener if
 * one is set, logging a warning instead of throwing on RemoteException.
 */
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
    if (NoOpAdManager.getListener(this.owner) != null)
    {
      try
      {
        this.owner.listener.onAdFailedToLoad(1);
      }
      catch (RemoteException e)
      {
        AdLog.warn("Could not notify onAdFailedToLoad event.", e);
      }
    }
  }
}
