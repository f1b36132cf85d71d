package ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class AdManagerAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until position j. Unknown ids are skipped, and absent fields keep false and
        // null.
        int j = ParcelReader.readHeader(parcel);
        IBinder iBinder = null;
        boolean bl = false;
        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) k) {
                default:
                    ParcelReader.skipField(parcel, k);
                    break;
                case 2:
                    iBinder = ParcelReader.readBinder(parcel, k);
                    break;
                case 1:
                    bl = ParcelReader.readBoolean(parcel, k);
            }
        }
        ParcelReader.ensureAtEnd(parcel, j);
        // The arguments follow the field ids: 1 is the flag and 2 is the binder.
        return new AdManagerAdViewOptions(bl, iBinder);
    }

    @Override
    public final Object[] newArray(int n) {
        return new AdManagerAdViewOptions[n];
    }
}
