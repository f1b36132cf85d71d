package ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Headers are read until position j. Unknown ids are skipped, and absent fields keep false
        // and null.
        int j = ParcelReader.readHeader(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        boolean bl = false;
        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) k) {
                default:
                    ParcelReader.skipField(parcel, k);
                    break;
                case 3:
                    iBinder2 = ParcelReader.readBinder(parcel, k);
                    break;
                case 2:
                    iBinder = ParcelReader.readBinder(parcel, k);
                    break;
                case 1:
                    bl = ParcelReader.readBoolean(parcel, k);
            }
        }
        ParcelReader.ensureAtEnd(parcel, j);
        // The argument order must follow the ids: flag 1, then binder 2, then binder 3. Swapping
        // the binders would mix up the two listeners.
        return new PublisherAdViewOptions(bl, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new PublisherAdViewOptions[n];
    }
}
