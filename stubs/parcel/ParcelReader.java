// Stands in for the ads SDK's SafeParcelReader, and reads the layout v8.SafeParcelWriter writes: an object
// header, then per field a header int (size << 16 | id, or 0xFFFF0000 | id followed by the size)
// and the value. The field id is the header's low 16 bits.
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

public final class ParcelReader {
    // Reads the object header and returns the position where the object's fields end.
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int end = parcel.dataPosition() + size;
        if ((char) header != 20293 || size < 0 || end > parcel.dataSize())
            throw new IllegalStateException("Bad object header: " + Integer.toHexString(header));
        return end;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end)
            throw new IllegalStateException("Overread allowed size end=" + end);
    }

    /**
     * Reads four bytes, or eight for readLong, whatever size the header gives, then seeks to the
     * field's end; the SDK's reader first checks that the size matches.
     */
    public static int readInt(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readInt);
    }

    public static long readLong(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readLong);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static String readString(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readString);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readBundle);
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        return read(parcel, header, Parcel::createStringArrayList);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return read(parcel, header, Parcel::readStrongBinder);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return read(parcel, header, creator::createFromParcel);
    }

    // An empty field is a null object; otherwise the parcel is left at the field's end.
    private static <T> T read(Parcel parcel, int header, Function<Parcel, T> value) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0)
            return null;
        T result = value.apply(parcel);
        parcel.setDataPosition(start + size);
        return result;
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }
}
