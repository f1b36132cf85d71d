// Stands in for the ads SDK's VersionInfoParcel creator: reads the fields VersionInfo writes
// (ids 2 to 6) back into a VersionInfo, skipping unknown ids.
package ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator<VersionInfo> {

    @Override
    public final VersionInfo createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String versionString = null;
        int major = 0;
        int minor = 0;
        boolean secure = false;
        boolean alpha = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    versionString = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    major = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    minor = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    secure = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    alpha = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new VersionInfo(versionString, major, minor, secure, alpha);
    }

    @Override
    public final VersionInfo[] newArray(int size) {
        return new VersionInfo[size];
    }
}
