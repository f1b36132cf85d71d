/*
 * Base for binder-side AdMetadataListener implementations, registered under the
 * IAdMetadataListener descriptor string; asInterface turns an IBinder into a usable listener.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.dq;

public abstract class AdMetadataListenerStub extends dq
  implements AdMetadataListener
{
  public static AdMetadataListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdMetadataListener");
    // A binder in the same process hands back its own object with no proxy; any other binder is
    // wrapped in AdMetadataListenerProxy.
    if (localInterface instanceof AdMetadataListener)
      return (AdMetadataListener)localInterface;
    return new AdMetadataListenerProxy(binder);
  }

  protected AdMetadataListenerStub()
  {
    super("com.google.android.gms.ads.internal.client.IAdMetadataListener");
  }
}
