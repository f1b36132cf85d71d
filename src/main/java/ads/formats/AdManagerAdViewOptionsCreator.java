package ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class AdManagerAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until position end. Unknown ids are skipped, and absent fields keep false and
        // null.
        int end = ParcelReader.readHeader(parcel);
        IBinder delayedBannerAdListenerBinder = null;
        boolean manualImpressionsEnabled = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
                case 2:
                    delayedBannerAdListenerBinder = ParcelReader.readBinder(parcel, header);
                    break;
                case 1:
                    manualImpressionsEnabled = ParcelReader.readBoolean(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow the field ids: 1 is the flag and 2 is the binder.
        return new AdManagerAdViewOptions(manualImpressionsEnabled, delayedBannerAdListenerBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdManagerAdViewOptions[size];
    }
}
