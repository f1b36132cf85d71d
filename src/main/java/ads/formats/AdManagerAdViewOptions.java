package ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.q40;
import com.google.android.gms.internal.ads.r40;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Parcelable options holding a manual impressions flag and a delayed banner ad listener binder.
 */
@v8.SafeParcelable.Class(creator = "AdManagerAdViewOptionsCreator")
public final class AdManagerAdViewOptions extends v8.AbstractSafeParcelable {

    /**
     * Parcelable requires CREATOR. AdManagerAdViewOptionsCreator rebuilds instances through the
     * two-argument constructor.
     */
    @NonNull
    public static final Parcelable.Creator<AdManagerAdViewOptions> CREATOR = new AdManagerAdViewOptionsCreator();

    /**
     * Whether manual impressions are enabled.
     */
    @v8.SafeParcelable.Field(getter = "getManualImpressionsEnabled", id = 1)
    public final boolean manualImpressionsEnabled;

    /**
     * Binder of the delayed banner ad listener.
     */
    @Nullable
    @v8.SafeParcelable.Field(getter = "getDelayedBannerAdListenerBinder", id = 2)
    public final IBinder delayedBannerAdListenerBinder;

    /**
     * Builds the options from a {@link AdManagerAdViewOptionsBuilder}; no listener binder is set.
     *
     * @param builder builder for {@link AdManagerAdViewOptions}
     */
    private AdManagerAdViewOptions(AdManagerAdViewOptionsBuilder builder) {
        // The builder path never sets a binder, so getDelayedBannerAdListener returns null for
        // built instances.
        manualImpressionsEnabled = builder.manualImpressionsEnabled;
        delayedBannerAdListenerBinder = null;
    }

    /**
     * @return Whether manual impressions are enabled. Default is false.
     */
    public boolean getManualImpressionsEnabled() {
        return manualImpressionsEnabled;
    }

    @Nullable
    public final r40 getDelayedBannerAdListener() {
        // A null binder yields a null listener. Otherwise the binder is converted on every call
        // and nothing is cached.
        if (delayedBannerAdListenerBinder == null) {
            return null;
        }
        return q40.asInterface(delayedBannerAdListenerBinder);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Field ids 1 and 2 must stay in step with the @SafeParcelable.Field ids and the cases in
        // AdManagerAdViewOptionsCreator. Changing one without the others breaks reading.
        int start = v8.SafeParcelWriter.beginObjectHeader(parcel);
        v8.SafeParcelWriter.writeBoolean(parcel, 1, manualImpressionsEnabled);
        v8.SafeParcelWriter.writeIBinder(parcel, 2, delayedBannerAdListenerBinder, false);
        v8.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Only AdManagerAdViewOptionsCreator calls this with a binder, which may be null.
     */
    @v8.SafeParcelable.Constructor
    public AdManagerAdViewOptions(
            @v8.SafeParcelable.Param(id = 1) boolean manualImpressionsEnabled,
            @Nullable @v8.SafeParcelable.Param(id = 2) IBinder delayedBannerAdListenerBinder) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.delayedBannerAdListenerBinder = delayedBannerAdListenerBinder;
    }

    /**
     * A builder used to create an {@link AdManagerAdViewOptions} instance.
     */
    public static final class AdManagerAdViewOptionsBuilder {

        /**
         * Whether manual impressions are enabled.
         */
        public boolean manualImpressionsEnabled;

        /**
         * Default constructor for {@link AdManagerAdViewOptionsBuilder}.
         */
        public AdManagerAdViewOptionsBuilder() {
            // Manual impressions default to false unless the setter is called.
            manualImpressionsEnabled = false;
        }

        /**
         * Sets whether manual impressions are enabled.
         *
         * @param manualImpressionsEnabled whether manual impressions are enabled.
         */
        @NonNull
        public AdManagerAdViewOptionsBuilder setManualImpressionsEnabled(boolean manualImpressionsEnabled) {
            this.manualImpressionsEnabled = manualImpressionsEnabled;
            return this;
        }

        /**
         * Returns an instance of {@link AdManagerAdViewOptions} using properties set on this builder.
         */
        @NonNull
        public AdManagerAdViewOptions build() {
            return new AdManagerAdViewOptions(this);
        }

    }

}
