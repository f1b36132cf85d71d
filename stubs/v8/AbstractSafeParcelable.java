// Stands in for the ads SDK's AbstractSafeParcelable: a Parcelable whose subclasses write
// themselves with the safe-parcel writer (v8.SafeParcelWriter).
package v8;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
