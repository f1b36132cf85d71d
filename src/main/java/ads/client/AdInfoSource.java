/*
 * Binder interface returning a description and an ad unit id; either call may throw
 * RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AdInfoSource extends IInterface
{
  public abstract String fetchDescription()
    throws RemoteException;

  public abstract String getAdUnitId()
    throws RemoteException;
}
