/*
 * Robolectric tests for Parcelable round trips. roundTrip writes an object, rewinds the parcel and
 * reads it back through the given creator. The first test checks options, version and notification
 * records field by field. The second writes two safe-parcel objects back to back in one parcel. It
 * then reads them in order, so the second creator starts exactly where the first one stopped.
 */
package ads.formats;

import static org.junit.Assert.*;

import ads.client.AdRequestParcelCreator;
import ads.client.IntParcel;
import ads.client.IntParcelCreator;
import ads.client.RequestParcel;
import ads.sdk.VersionInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import app.notification.OfflineNotification;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    /**
     * Writes the value, then rewinds to position 0 before reading; without the rewind the creator
     * would start reading at the end of the written data.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void writtenOptionsAndRecordsReadBackEqual() {
        IBinder first = new Binder(), second = new Binder();
        AdManagerAdViewOptions manager = roundTrip(new AdManagerAdViewOptions(true, first), AdManagerAdViewOptions.CREATOR);
        assertTrue(manager.getManualImpressionsEnabled());
        // assertSame shows that, within one process, the very same Binder object comes back out of
        // the parcel.
        assertSame(first, manager.delayedBannerAdListenerBinder);
        PublisherAdViewOptions publisher = roundTrip(new PublisherAdViewOptions(true, first, second), PublisherAdViewOptions.CREATOR);
        assertTrue(publisher.getManualImpressionsEnabled());
        // The app event listener is rebuilt around the first binder, and asBinder hands that
        // binder back.
        assertSame(first, publisher.getAppEventListener().asBinder());
        assertSame(second, publisher.delayedBannerAdListenerBinder);
        // The arguments map to versionString, majorVersion, minorVersion, isSecure and isAlpha, as
        // the assertions that follow check.
        VersionInfo version = roundTrip(new VersionInfo("v7", 7, 3, false, true), VersionInfo.CREATOR);
        assertEquals("v7", version.versionString);
        assertEquals(7, version.majorVersion);
        assertEquals(3, version.minorVersion);
        assertFalse(version.isSecure);
        assertTrue(version.isAlpha);
        OfflineNotification note = roundTrip(new OfflineNotification("title", null, "tag"), OfflineNotification.CREATOR);
        assertEquals("title", note.title);
        // A null string field survives the round trip as null, not as an empty string.
        assertNull(note.body);
        assertEquals("tag", note.tag);
    }

    @Test
    public void creatorsReadSafeParcelFieldsAndSkipUnknownIds() {
        Parcel parcel = Parcel.obtain();
        // The position returned here is passed to finishObjectHeader to close this object. The ids
        // are written out of order, and id 40 is one the creator does not know.
        int start = v8.SafeParcelWriter.beginObjectHeader(parcel);
        v8.SafeParcelWriter.writeInt(parcel, 1, 11);
        v8.SafeParcelWriter.writeString(parcel, 40, "unknown", false);
        v8.SafeParcelWriter.writeBoolean(parcel, 6, true);
        v8.SafeParcelWriter.writeString(parcel, 9, "nine", false);
        v8.SafeParcelWriter.finishObjectHeader(parcel, start);
        start = v8.SafeParcelWriter.beginObjectHeader(parcel);
        v8.SafeParcelWriter.writeString(parcel, 40, "unknown", false);
        v8.SafeParcelWriter.writeInt(parcel, 2, 5);
        v8.SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        // The creator stores id n at fields[n-1]: id 1 goes to index 0, id 6 to index 5 and id 9
        // to index 8. Id 3 was never written, so index 2 stays null, and id 40 is skipped.
        Object[] fields = ((RequestParcel) new AdRequestParcelCreator().createFromParcel(parcel)).fields;
        assertEquals(11, fields[0]);
        assertEquals(true, fields[5]);
        assertEquals("nine", fields[8]);
        assertNull(fields[2]);
        // This read starts where the first object ended, skips the unknown id 40 and takes id 2.
        // Getting 5 shows the first creator consumed exactly its own object.
        assertEquals(5, ((IntParcel) new IntParcelCreator().createFromParcel(parcel)).value);
    }
}
