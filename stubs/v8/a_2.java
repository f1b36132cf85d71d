// Stands in for the ads SDK's AbstractSafeParcelable: a Parcelable whose subclasses write
// themselves with the safe-parcel writer (v8.c_2).
package v8;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
