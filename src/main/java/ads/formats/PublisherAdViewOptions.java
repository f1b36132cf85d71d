package ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.q40;
import com.google.android.gms.internal.ads.r40;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.client.AppEventListenerHandle;
import ads.client.AppEventListenerStub;

/**
 * Parcelable options holding a manual impressions flag, an app event listener and a delayed
 * banner ad listener binder.
 */
@Deprecated
@v8.SafeParcelable.Class(creator = "PublisherAdViewOptionsCreator")
public final class PublisherAdViewOptions extends v8.AbstractSafeParcelable {

  /**
   * PublisherAdViewOptionsCreator rebuilds instances through the three-argument constructor.
   */
  @NonNull
  public static final Parcelable.Creator<PublisherAdViewOptions> CREATOR =
      new PublisherAdViewOptionsCreator();

  /**
   * Whether manual impressions are enabled.
   */
  @v8.SafeParcelable.Field(getter = "getManualImpressionsEnabled", id = 1)
  public final boolean manualImpressionsEnabled;

  /**
   * Reference to the app event listener.
   */
  @Nullable
  @v8.SafeParcelable.Field(getter = "getAppEventListenerBinder", id = 2, type = "android.os.IBinder")
  public final AppEventListenerHandle appEventListenerBinder;

  /**
   * Binder of the delayed banner ad listener.
   */
  @Nullable
  @v8.SafeParcelable.Field(getter = "getDelayedBannerAdListenerBinder", id = 3)
  public final IBinder delayedBannerAdListenerBinder;

  @Nullable
  public final AppEventListenerHandle getAppEventListener() {
    // This returns the wrapped listener, or null when no id-2 binder was given.
    return appEventListenerBinder;
  }

  @Nullable
  public final r40 getDelayedBannerAdListener() {
    if (delayedBannerAdListenerBinder == null) {
      return null;
    }
    return q40.asInterface(delayedBannerAdListenerBinder);
  }

  /** @return Whether manual impressions are enabled. */
  public final boolean getManualImpressionsEnabled() {
    return manualImpressionsEnabled;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel parcel, int flags) {
    int start = v8.SafeParcelWriter.beginObjectHeader(parcel);
    v8.SafeParcelWriter.writeBoolean(parcel, 1, manualImpressionsEnabled);
    // A null listener is written as a null binder. Otherwise its asBinder result is written under
    // id 2.
    v8.SafeParcelWriter.writeIBinder(parcel, 2,
        appEventListenerBinder == null ? null : appEventListenerBinder.asBinder(), false);
    // Ids 1 to 3 must stay in step with the @SafeParcelable.Field ids and the cases in
    // PublisherAdViewOptionsCreator.
    v8.SafeParcelWriter.writeIBinder(parcel, 3, delayedBannerAdListenerBinder, false);
    v8.SafeParcelWriter.finishObjectHeader(parcel, start);
  }

  @v8.SafeParcelable.Constructor
  public PublisherAdViewOptions(
      @v8.SafeParcelable.Param(id = 1) boolean manualImpressionsEnabled,
      @Nullable @v8.SafeParcelable.Param(id = 2) IBinder appEventListenerBinder,
      @Nullable @v8.SafeParcelable.Param(id = 3) IBinder delayedBannerAdListenerBinder) {
    this.manualImpressionsEnabled = manualImpressionsEnabled;
    // The id-2 binder is wrapped by AppEventListenerStub.asInterface only when it is non-null.
    this.appEventListenerBinder =
        appEventListenerBinder != null ? AppEventListenerStub.asInterface(appEventListenerBinder) : null;
    this.delayedBannerAdListenerBinder = delayedBannerAdListenerBinder;
  }

  /**
   * A builder that holds an app event listener.
   */
  @Deprecated
  public static final class PublisherAdViewOptionsBuilder {

    /** Reference to the app event listener. */
    @Nullable
    public l7.AppEventListener appEventListener;

    /**
     * Default constructor for {@link PublisherAdViewOptionsBuilder}.
     */
    public PublisherAdViewOptionsBuilder() { }

    @NonNull
    @o8.KeepForSdk
    public PublisherAdViewOptionsBuilder setAppEventListener(@NonNull l7.AppEventListener appEventListener) {
      // The listener is only stored. This builder has no build method.
      this.appEventListener = appEventListener;
      return this;
    }

  }
}
