/*
 * Gives ClientApiBroker three ways to get an ad overlay for an Activity: through a ClientApi,
 * through a remote path, or a fallback that marks "ad_overlay" unavailable for the activity and
 * returns null. In the remote path a flag chooses between loading a creator class by name and
 * using the broker's own overlayFactory. A failure while loading is reported through a newly
 * created error reporter stored on the broker, and the method then returns null.
 */
package ads.client;

import android.app.Activity;
import android.os.RemoteException;

import ads.util.RemoteCreatorException;
import ads.util.RemoteCreators;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.bh0;
import com.google.android.gms.internal.ads.ch0;
import com.google.android.gms.internal.ads.eh0;
import com.google.android.gms.internal.ads.fh0;
import com.google.android.gms.internal.ads.gi0;
import com.google.android.gms.internal.ads.qz;

import dynamic.Wrapped;
import dynamic.Wrappers;

public final class OverlayCreator extends BrokerCall
{
  public final Activity activity;
  public final ClientApiBroker broker;

  public OverlayCreator(ClientApiBroker broker, Activity activity)
  {
    this.activity = activity;
    this.broker = broker;
  }

  @Override
  @Nullable
  public final Object fromFallback()
  {
    ClientApiBroker.markUnavailable(this.activity, "ad_overlay");
    return null;
  }

  @Override
  public final Object fromClientApi(ClientApi api)
    throws RemoteException
  {
    return api.createAdOverlay(Wrappers.wrap(this.activity));
  }

  @Override
  @Nullable
  public final Object fromRemote()
    throws RemoteException
  {
    qz.load(this.activity);
    ch0 overlay;
    // When the flag is off, no dynamic loading happens and the broker's local factory is used
    // instead.
    if ((Boolean)Flags.instance().read(qz.useRemoteAdOverlayCreator))
    {
      try
      {
        Wrapped wrapped = Wrappers.wrap(this.activity);
        overlay = bh0.asInterface(((fh0)RemoteCreators.load(this.activity, "com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl", eh0::asInterface)).zze(wrapped));
      }
      catch (RemoteCreatorException | RemoteException | NullPointerException e)
      {
        // Each failure creates a new reporter from the application context and overwrites the one
        // the broker held before.
        this.broker.errorReporter = gi0.create(this.activity.getApplicationContext());
        this.broker.errorReporter.report(e, "ClientApiBroker.createAdOverlay");
        overlay = null;
      }
    }
    else
    {
      overlay = this.broker.overlayFactory.create(this.activity);
    }
    return overlay;
  }
}
