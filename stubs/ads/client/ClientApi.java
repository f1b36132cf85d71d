// Stands in for the ads SDK's client API (IClientApi), of which only the ad overlay call is used.
package ads.client;

import android.os.RemoteException;

import dynamic.Wrapped;

public interface ClientApi
{
  Object createAdOverlay(Wrapped activity)
    throws RemoteException;
}
