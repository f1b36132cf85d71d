// Stands in for the ads SDK's binder stub of the ad-loader builder (IAdLoaderBuilder).
package ads.client;

import android.os.RemoteException;

import ads.formats.AdManagerAdViewOptions;
import ads.formats.PublisherAdViewOptions;

import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.l40;
import com.google.android.gms.internal.ads.n20;
import com.google.android.gms.internal.ads.o40;
import com.google.android.gms.internal.ads.p90;
import com.google.android.gms.internal.ads.y30;
import com.google.android.gms.internal.ads.y90;

/**
 * Unlike the ads SDK's binder stub, which extends Binder and dispatches incoming transactions to
 * these methods, this is a plain abstract class with no transaction handling.
 */
public abstract class AdCallbacksStub
{
  public abstract void setPublisherViewOptions(PublisherAdViewOptions options) throws RemoteException;

  public abstract void setManagerViewOptions(AdManagerAdViewOptions options) throws RemoteException;

  public abstract void addNativeAdListener(y30 listener) throws RemoteException;

  public abstract void setClientHook(ClientHook hook) throws RemoteException;

  public abstract AdLoaderHandle getLoader() throws RemoteException;

  public abstract void setNativeAdOptions(n20 options) throws RemoteException;

  public abstract void setCallback(AdCallbackHandle callback) throws RemoteException;

  public abstract void setExtraOptions(p90 options) throws RemoteException;

  public abstract void addBannerListener(l40 listener, BannerSize size) throws RemoteException;

  public abstract void addCustomFormat(String formatId, h40 loadedListener, e40 clickListener) throws RemoteException;

  public abstract void addUnifiedListener(o40 listener) throws RemoteException;

  public abstract void addFormatListener(b40 listener) throws RemoteException;

  public abstract void setAdditionalOptions(y90 options) throws RemoteException;
}
