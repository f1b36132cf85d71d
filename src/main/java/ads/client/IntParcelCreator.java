/*
 * Rebuilds an IntParcel from a tagged parcel, keeping only field id 2 as its int value. Every
 * other field is skipped, and a parcel without field 2 yields 0.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class IntParcelCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = ParcelReader.readHeader(parcel);
    int value = 0;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      if ((char)header != 2)
      {
        ParcelReader.skipField(parcel, header);
        continue;
      }
      // If id 2 appears more than once, the last value read is kept.
      value = ParcelReader.readInt(parcel, header);
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new IntParcel(value);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new IntParcel[size];
  }
}
