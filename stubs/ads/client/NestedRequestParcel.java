// Stands in for the ads SDK's search-ad request parcel nested in an ad request; its fields are not modelled, so it
// writes and reads an empty object.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class NestedRequestParcel extends v8.AbstractSafeParcelable
{
  public static final Parcelable.Creator<NestedRequestParcel> CREATOR = new Parcelable.Creator<NestedRequestParcel>()
  {
    @Override
    public NestedRequestParcel createFromParcel(Parcel parcel)
    {
      parcel.setDataPosition(ParcelReader.readHeader(parcel));
      return new NestedRequestParcel();
    }

    @Override
    public NestedRequestParcel[] newArray(int size)
    {
      return new NestedRequestParcel[size];
    }
  };

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    v8.SafeParcelWriter.finishObjectHeader(parcel, v8.SafeParcelWriter.beginObjectHeader(parcel));
  }
}
