// Stands in for the ads SDK's SafeParcelWriter (obfuscated names), and writes the same layout:
// an object header, then per field a header int (size << 16 | id, or 0xFFFF0000 | id followed by
// the size) and the value. parcel.ParcelReader reads it back.
package v8;

import android.os.IBinder;
import android.os.Parcel;

public final class c_2 {
    // Begins an object; returns the position that g0 needs to fill in its size.
    public static int a(Parcel parcel) {
        return begin(parcel, 20293);
    }

    public static void g0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void g(Parcel parcel, int id, boolean value) {
        F(parcel, id, value ? 1 : 0);
    }

    public static void F(Parcel parcel, int id, int value) {
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    // A null value is left out, or written as an empty field when writeNull is set.
    public static void Y(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        g0(parcel, start);
    }

    public static void B(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) parcel.writeInt(id);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStrongBinder(value);
        g0(parcel, start);
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
