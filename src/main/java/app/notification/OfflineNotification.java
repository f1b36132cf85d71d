/*
 * Carries a notification's title, body and tag as three strings and flattens them into a Parcel as
 * fields 1 to 3 inside an object header; OfflineNotificationCreator reads those ids back in any
 * order, skips unknown ones and rebuilds the object.
 */
package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import v8.AbstractSafeParcelable;
import v8.SafeParcelWriter;
import v8.SafeParcelable;

@SafeParcelable.Class(creator = "OfflineNotificationParcelCreator")
public final class OfflineNotification extends AbstractSafeParcelable {

    /**
     * Fields missing from an incoming parcel stay null in the rebuilt object.
     */
    public static final Parcelable.Creator<OfflineNotification> CREATOR = new OfflineNotificationCreator();

    @SafeParcelable.Field(id = 1)
    public final String title;

    @SafeParcelable.Field(id = 2)
    public final String body;

    @SafeParcelable.Field(id = 3)
    public final String tag;

    @SafeParcelable.Constructor
    public OfflineNotification(
            @SafeParcelable.Param(id = 1) String title,
            @SafeParcelable.Param(id = 2) String body,
            @SafeParcelable.Param(id = 3) String tag) {
        this.title = title;
        this.body = body;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        // These ids must match the @SafeParcelable.Field annotations and the cases in
        // OfflineNotificationCreator.
        SafeParcelWriter.writeString(out, 1, title, false);
        SafeParcelWriter.writeString(out, 2, body, false);
        SafeParcelWriter.writeString(out, 3, tag, false);
        // Must run after every field is written, using the position saved by beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
