package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class OfflineNotificationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String title = null;
        String body = null;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    title = ParcelReader.readString(parcel, header);
                    break;
                case '\u0002':
                    body = ParcelReader.readString(parcel, header);
                    break;
                case '\u0003':
                    tag = ParcelReader.readString(parcel, header);
                    break;
                default:
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new OfflineNotification(title, body, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OfflineNotification[size];
    }
}
