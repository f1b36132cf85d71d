/*
 * Implements the ad-callbacks binder interface by accepting and ignoring every option and listener
 * registration. The only thing it keeps is the handle passed to setCallback. Both newLoader and
 * getLoader build a NoOpAdLoader that receives this object, so the stored callback remains
 * reachable through the static getCallback.
 */
package ads.client;

import android.os.RemoteException;

import ads.formats.AdManagerAdViewOptions;
import ads.formats.PublisherAdViewOptions;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.n20;
import com.google.android.gms.internal.ads.o40;
import com.google.android.gms.internal.ads.p90;
import com.google.android.gms.internal.ads.y30;
import com.google.android.gms.internal.ads.y90;

public final class NoOpAdCallbacks extends AdCallbacksStub
{
  /**
   * Null until setCallback runs; each later call replaces the handle rather than adding to it.
   */
  public AdCallbackHandle callback;

  public static AdCallbackHandle getCallback(NoOpAdCallbacks callbacks)
  {
    return callbacks.callback;
  }

  /**
   * Options are accepted and dropped; nothing is stored, so no loader built here sees them.
   */
  @Override
  public final void setPublisherViewOptions(PublisherAdViewOptions options)
    throws RemoteException
  {
  }

  @Override
  public final void setManagerViewOptions(AdManagerAdViewOptions options)
    throws RemoteException
  {
  }

  /**
   * Listeners passed here are not kept, so no event can reach them through this object.
   */
  @Override
  public final void addNativeAdListener(y30 listener)
    throws RemoteException
  {
  }

  @Override
  public final void setClientHook(ClientHook hook)
    throws RemoteException
  {
  }

  public final AdLoaderHandle newLoader()
  {
    // Each call builds a new loader with no caching, so two calls give distinct loaders that share
    // this callbacks instance.
    return new NoOpAdLoader(this, null);
  }

  @Override
  public final AdLoaderHandle getLoader()
    throws RemoteException
  {
    // Same construction as newLoader, reached through the binder interface.
    return new NoOpAdLoader(this, null);
  }

  @Override
  public final void setNativeAdOptions(n20 options)
    throws RemoteException
  {
  }

  @Override
  public final void setCallback(AdCallbackHandle callback)
    throws RemoteException
  {
    this.callback = callback;
  }

  @Override
  public final void setExtraOptions(p90 options)
    throws RemoteException
  {
  }

  @Override
  public final void addBannerListener(l40 listener, BannerSize size)
    throws RemoteException
  {
  }

  @Override
  public final void addCustomFormat(String formatId, h40 loadedListener, @Nullable e40 clickListener)
    throws RemoteException
  {
  }

  @Override
  public final void addUnifiedListener(o40 listener)
    throws RemoteException
  {
  }

  @Override
  public final void addFormatListener(b40 listener)
    throws RemoteException
  {
  }

  @Override
  public final void setAdditionalOptions(y90 options)
    throws RemoteException
  {
  }
}
