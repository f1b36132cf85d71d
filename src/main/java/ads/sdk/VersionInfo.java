package ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import l4.y_2;

/**
 * Parcelable version record. Field ids 2 to 6 must stay the same across the fields, the annotated
 * constructor and writeToParcel.
 */
@v8.d_2.a_2(creator = "VersionInfoParcelCreator")
@v8.d_2.g_2(1)
public final class VersionInfo extends v8.a_2 {
    @NonNull
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

    @v8.d_2.c_2(id = 2)
    @NonNull
    public String versionString;
    @v8.d_2.c_2(id = 3)
    public int majorVersion;
    @v8.d_2.c_2(id = 4)
    public int minorVersion;
    @v8.d_2.c_2(id = 5)
    public boolean isSecure;
    @v8.d_2.c_2(id = 6)
    public boolean isAlpha;


    @NonNull
    public static VersionInfo createDefault() {
        // The default uses one value for both major and minor and is marked secure.
        return new VersionInfo(12451000, 12451000, true);
    }

    public VersionInfo(int major, int minor, boolean secure) {
        this(major, minor, secure, false, false);
    }

    public VersionInfo(int major, int minor, boolean secure, boolean alpha) {
        // Debug is always off through this constructor.
        this(major, minor, secure, false, alpha);
    }

    public VersionInfo(int major, int minor, boolean secure, boolean isDebug, boolean alpha) {
        // The suffix is "0" when secure, whatever isDebug is. Otherwise it is "2" for debug and
        // "1" when not debug. isDebug itself is not stored.
        this(y_2.a("afma-sdk-a-v", major, ".", minor, ".").append(secure ? "0" : isDebug ? "2" : "1").toString(), major, minor, secure, alpha);
    }

    @v8.d_2.b_2
    public VersionInfo(@v8.d_2.e_2(id = 2) String versionString, @v8.d_2.e_2(id = 3) int majorVersion, @v8.d_2.e_2(id = 4) int minorVersion, @v8.d_2.e_2(id = 5) boolean isSecure, @v8.d_2.e_2(id = 6) boolean isAlpha) {
        this.versionString = versionString;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.isSecure = isSecure;
        this.isAlpha = isAlpha;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = v8.c_2.a(parcel);
        v8.c_2.Y(parcel, 2, this.versionString, false);
        v8.c_2.F(parcel, 3, this.majorVersion);
        v8.c_2.F(parcel, 4, this.minorVersion);
        v8.c_2.g(parcel, 5, this.isSecure);
        v8.c_2.g(parcel, 6, this.isAlpha);
        v8.c_2.g0(parcel, beginObjectHeader);
    }
}
