/*
 * Rebuilds a PublisherAdViewOptions from a parcel: readHeader gives the end position, then a loop
 * reads field headers and dispatches on ids 1 to 3 to the boolean or one of two binders, and the
 * three values go to the constructor, which wraps the id-2 binder.
 */
package ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Headers are read until position end. Unknown ids are skipped, and absent fields keep false
        // and null.
        int end = ParcelReader.readHeader(parcel);
        IBinder appEventListenerBinder = null;
        IBinder delayedBannerAdListenerBinder = null;
        boolean manualImpressionsEnabled = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
                // Fields are matched by id, not position, so they may arrive in any order; if an
                // id repeats, the last value read wins.
                case 3:
                    delayedBannerAdListenerBinder = ParcelReader.readBinder(parcel, header);
                    break;
                case 2:
                    appEventListenerBinder = ParcelReader.readBinder(parcel, header);
                    break;
                case 1:
                    manualImpressionsEnabled = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new PublisherAdViewOptions(manualImpressionsEnabled, appEventListenerBinder, delayedBannerAdListenerBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array, so callers receive PublisherAdViewOptions elements rather than plain
        // Objects.
        return new PublisherAdViewOptions[size];
    }
}
