package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import v8.b_2;

public final class OfflineNotificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = b_2.i0(parcel);
        String t = null;
        String b = null;
        String s = null;
        while (parcel.dataPosition() < v) {
            int w = parcel.readInt();
            switch ((char) w) {
                case '\u0001':
                    t = b_2.G(parcel, w);
                    break;
                case '\u0002':
                    b = b_2.G(parcel, w);
                    break;
                case '\u0003':
                    s = b_2.G(parcel, w);
                    break;
                default:
                b_2.h0(parcel, w);
            }
        }
        b_2.N(parcel, v);
        return new OfflineNotification(t, b, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OfflineNotification[i];
    }
}
