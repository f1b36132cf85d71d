package ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class PublisherAdViewOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Headers are read until position j. Unknown ids go to h0, and absent fields keep false
        // and null.
        int j = v8.b_2.i0(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        boolean bl = false;
        while (parcel.dataPosition() < j) {
            int k = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) k) {
                default:
                    v8.b_2.h0(parcel, k);
                    break;
                case 3:
                    iBinder2 = v8.b_2.Y(parcel, k);
                    break;
                case 2:
                    iBinder = v8.b_2.Y(parcel, k);
                    break;
                case 1:
                    bl = v8.b_2.P(parcel, k);
            }
        }
        v8.b_2.N(parcel, j);
        // The argument order must follow the ids: flag 1, then binder 2, then binder 3. Swapping
        // the binders would mix up the two listeners.
        return new PublisherAdViewOptions(bl, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new PublisherAdViewOptions[n];
    }
}
