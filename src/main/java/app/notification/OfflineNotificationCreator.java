package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class OfflineNotificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = ParcelReader.readHeader(parcel);
        String t = null;
        String b = null;
        String s = null;
        while (parcel.dataPosition() < v) {
            int w = parcel.readInt();
            switch ((char) w) {
                case '\u0001':
                    t = ParcelReader.readString(parcel, w);
                    break;
                case '\u0002':
                    b = ParcelReader.readString(parcel, w);
                    break;
                case '\u0003':
                    s = ParcelReader.readString(parcel, w);
                    break;
                default:
                ParcelReader.skipField(parcel, w);
            }
        }
        ParcelReader.ensureAtEnd(parcel, v);
        return new OfflineNotification(t, b, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new OfflineNotification[i];
    }
}
