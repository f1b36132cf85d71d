// Stands in for the ads SDK's extra-info parcel carried in an ad request; its fields are not modelled, so it
// writes and reads an empty object.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ExtraInfoParcel extends v8.AbstractSafeParcelable
{
  public static final Parcelable.Creator<ExtraInfoParcel> CREATOR = new Parcelable.Creator<ExtraInfoParcel>()
  {
    @Override
    public ExtraInfoParcel createFromParcel(Parcel parcel)
    {
      parcel.setDataPosition(ParcelReader.readHeader(parcel));
      return new ExtraInfoParcel();
    }

    @Override
    public ExtraInfoParcel[] newArray(int size)
    {
      return new ExtraInfoParcel[size];
    }
  };

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    v8.SafeParcelWriter.finishObjectHeader(parcel, v8.SafeParcelWriter.beginObjectHeader(parcel));
  }
}
