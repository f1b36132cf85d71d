package app.notification;

import android.os.Parcel;
import android.os.Parcelable;

import v8.a_2;
import v8.c_2;
import v8.d_2;

@d_2.a_2(creator = "OfflineNotificationParcelCreator")
public final class OfflineNotification extends a_2 {

    /**
     * The creator rebuilds the object by reading back the field ids 1 to 3 written in
     * writeToParcel.
     */
    public static final Parcelable.Creator<OfflineNotification> CREATOR = new OfflineNotificationCreator();

    @d_2.c_2(id = 1)
    public final String title;

    @d_2.c_2(id = 2)
    public final String body;

    @d_2.c_2(id = 3)
    public final String tag;

    @d_2.b_2
    public OfflineNotification(
            @d_2.e_2(id = 1) String title,
            @d_2.e_2(id = 2) String body,
            @d_2.e_2(id = 3) String tag) {
        this.title = title;
        this.body = body;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = c_2.a(out);
        // These ids must match the @d_2.c_2 annotations and the cases in
        // OfflineNotificationCreator.
        c_2.Y(out, 1, title, false);
        c_2.Y(out, 2, body, false);
        c_2.Y(out, 3, tag, false);
        c_2.g0(out, start);
    }
}
