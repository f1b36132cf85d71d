// Stands in for the ads SDK's client-API broker call: one object obtained by three routes.
package ads.client;

import android.os.RemoteException;

public abstract class BrokerCall
{
  public abstract Object fromFallback();

  public abstract Object fromClientApi(ClientApi api)
    throws RemoteException;

  public abstract Object fromRemote()
    throws RemoteException;
}
