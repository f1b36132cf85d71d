// Stands in for the ads SDK's SafeParcelWriter, and writes the same layout:
// an object header, then per field a header int (size << 16 | id, or 0xFFFF0000 | id followed by
// the size) and the value. parcel.ParcelReader reads it back.
package v8;

import android.os.IBinder;
import android.os.Parcel;

public final class SafeParcelWriter {
    // Begins an object; returns the position that finishObjectHeader needs to fill in its size.
    public static int beginObjectHeader(Parcel parcel) {
        return begin(parcel, 20293);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    // A null value is left out, or written as an empty field when writeNull is set.
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStrongBinder(value);
        finishObjectHeader(parcel, start);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
