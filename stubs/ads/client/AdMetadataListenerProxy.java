// Stands in for the ads SDK's binder proxy of IAdMetadataListener (a listener in another
// process); it keeps the binder and carries no call across it.
package ads.client;

import android.os.IBinder;

public final class AdMetadataListenerProxy
  implements AdMetadataListener
{
  public final IBinder remote;

  public AdMetadataListenerProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final void onMetadataChanged()
  {
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }
}
