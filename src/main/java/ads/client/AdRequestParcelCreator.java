/*
 * Rebuilds a RequestParcel from a Parcel written as tagged fields. A header gives the position
 * where the object ends, and each field starts with an int header whose low 16 bits are its field
 * id. Fields are read in whatever order they appear into locals that start at zero, false or null,
 * so absent fields keep those defaults. Unknown ids are skipped rather than failing the read.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class AdRequestParcelCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // The returned value is an absolute data position; the loop stops there so that data after
    // this object is left for the caller.
    int end = ParcelReader.readHeader(parcel);
    // Defaults stand in for absent fields: a parcel with no field 2 yields 0L for that argument of
    // RequestParcel.
    long field2 = 0L;
    long field26 = 0L;
    Bundle field3 = null;
    ArrayList<String> field5 = null;
    String field9 = null;
    NestedRequestParcel field10 = null;
    Location field11 = null;
    String field12 = null;
    Bundle field13 = null;
    Bundle field14 = null;
    ArrayList<String> field15 = null;
    String field16 = null;
    String field17 = null;
    ExtraInfoParcel field19 = null;
    String field21 = null;
    ArrayList<String> field22 = null;
    String field24 = null;
    int field1 = 0;
    int field4 = 0;
    boolean field6 = false;
    int field7 = 0;
    boolean field8 = false;
    boolean field18 = false;
    int field20 = 0;
    int field23 = 0;
    int field25 = 0;
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // Casting to char keeps only the low 16 bits of the header, which select the case; the full
      // header is still passed to each ParcelReader call.
      switch ((char)header)
      {
      default:
        // Skipping through the header keeps the loop aligned on the start of the next field.
        ParcelReader.skipField(parcel, header);
        break;
      case 1:
        field1 = ParcelReader.readInt(parcel, header);
        break;
      case 2:
        field2 = ParcelReader.readLong(parcel, header);
        break;
      case 3:
        field3 = ParcelReader.readBundle(parcel, header);
        break;
      case 4:
        field4 = ParcelReader.readInt(parcel, header);
        break;
      case 5:
        field5 = ParcelReader.readStringList(parcel, header);
        break;
      case 6:
        field6 = ParcelReader.readBoolean(parcel, header);
        break;
      case 7:
        field7 = ParcelReader.readInt(parcel, header);
        break;
      case 8:
        field8 = ParcelReader.readBoolean(parcel, header);
        break;
      case 9:
        field9 = ParcelReader.readString(parcel, header);
        break;
      case 10:
        // Nested parcelables are read with their own CREATOR. If an id appears twice, the later
        // assignment overwrites the earlier one, so the last value wins.
        field10 = ParcelReader.readParcelable(parcel, header, NestedRequestParcel.CREATOR);
        break;
      case 11:
        field11 = ParcelReader.readParcelable(parcel, header, Location.CREATOR);
        break;
      case 12:
        field12 = ParcelReader.readString(parcel, header);
        break;
      case 13:
        field13 = ParcelReader.readBundle(parcel, header);
        break;
      case 14:
        field14 = ParcelReader.readBundle(parcel, header);
        break;
      case 15:
        field15 = ParcelReader.readStringList(parcel, header);
        break;
      case 16:
        field16 = ParcelReader.readString(parcel, header);
        break;
      case 17:
        field17 = ParcelReader.readString(parcel, header);
        break;
      case 18:
        field18 = ParcelReader.readBoolean(parcel, header);
        break;
      case 19:
        field19 = ParcelReader.readParcelable(parcel, header, ExtraInfoParcel.CREATOR);
        break;
      case 20:
        field20 = ParcelReader.readInt(parcel, header);
        break;
      case 21:
        field21 = ParcelReader.readString(parcel, header);
        break;
      case 22:
        field22 = ParcelReader.readStringList(parcel, header);
        break;
      case 23:
        field23 = ParcelReader.readInt(parcel, header);
        break;
      case 24:
        field24 = ParcelReader.readString(parcel, header);
        break;
      case 25:
        field25 = ParcelReader.readInt(parcel, header);
        break;
      case 26:
        field26 = ParcelReader.readLong(parcel, header);
      }
    }
    // Runs after the loop has reached or passed end, to check that the last field did not run
    // beyond the object's declared end.
    ParcelReader.ensureAtEnd(parcel, end);
    // Arguments are passed in field-id order 1 to 26, so RequestParcel's parameter order must
    // match the ids.
    return new RequestParcel(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25, field26);
  }

  @Override
  public final Object[] newArray(int size)
  {
    // Typed array needed by Parcelable.Creator when reading arrays of these objects; its elements
    // start null.
    return new RequestParcel[size];
  }
}
