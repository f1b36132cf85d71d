/*
 * Parcelable value describing an SDK version: a version string, major and minor numbers, and
 * secure and alpha flags. The numeric constructors build the string from their arguments and all
 * delegate to the field constructor. That constructor's parameter ids match the field ids, so the
 * generated creator can rebuild the object from a parcel. writeToParcel writes fields 2 to 6
 * inside an object header and leaves id 1 reserved.
 */
package ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import l4.Strings;

@v8.SafeParcelable.Class(creator = "VersionInfoParcelCreator")
@v8.SafeParcelable.Reserved(1)
public final class VersionInfo extends v8.AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

    @v8.SafeParcelable.Field(id = 2)
    @NonNull
    public String versionString;
    @v8.SafeParcelable.Field(id = 3)
    public int majorVersion;
    @v8.SafeParcelable.Field(id = 4)
    public int minorVersion;
    @v8.SafeParcelable.Field(id = 5)
    public boolean isSecure;
    @v8.SafeParcelable.Field(id = 6)
    public boolean isAlpha;


    @NonNull
    public static VersionInfo createDefault() {
        // Uses the same number for major and minor and marks it secure, so the string becomes
        // afma-sdk-a-v12451000.12451000.0.
        return new VersionInfo(12451000, 12451000, true);
    }

    public VersionInfo(int major, int minor, boolean secure) {
        this(major, minor, secure, false, false);
    }

    public VersionInfo(int major, int minor, boolean secure, boolean alpha) {
        this(major, minor, secure, false, alpha);
    }

    /**
     * The suffix is picked by precedence: secure gives 0 even when isDebug is set, otherwise debug
     * gives 2 and the rest give 1. For example, major 3, minor 4, not secure and not debug yields
     * afma-sdk-a-v3.4.1.
     */
    public VersionInfo(int major, int minor, boolean secure, boolean isDebug, boolean alpha) {
        this(Strings.concat("afma-sdk-a-v", major, ".", minor, ".").append(secure ? "0" : isDebug ? "2" : "1").toString(), major, minor, secure, alpha);
    }

    @v8.SafeParcelable.Constructor
    public VersionInfo(@v8.SafeParcelable.Param(id = 2) String versionString, @v8.SafeParcelable.Param(id = 3) int majorVersion, @v8.SafeParcelable.Param(id = 4) int minorVersion, @v8.SafeParcelable.Param(id = 5) boolean isSecure, @v8.SafeParcelable.Param(id = 6) boolean isAlpha) {
        this.versionString = versionString;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.isSecure = isSecure;
        this.isAlpha = isAlpha;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int start = v8.SafeParcelWriter.beginObjectHeader(parcel);
        v8.SafeParcelWriter.writeString(parcel, 2, this.versionString, false);
        v8.SafeParcelWriter.writeInt(parcel, 3, this.majorVersion);
        v8.SafeParcelWriter.writeInt(parcel, 4, this.minorVersion);
        v8.SafeParcelWriter.writeBoolean(parcel, 5, this.isSecure);
        v8.SafeParcelWriter.writeBoolean(parcel, 6, this.isAlpha);
        v8.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
