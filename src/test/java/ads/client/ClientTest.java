/*
 * Unit tests for the ads client plumbing, run under Robolectric so Android types such as Activity
 * and Binder behave. The tests cover four paths. The event forwarder sends calls only to its
 * current delegate. The no-op ad objects report a failure code. The overlay creator picks between
 * the client API, a local factory and a remotely installed creator. Binder stubs either return the
 * local object or wrap it in a proxy. Two tests change static state, the remote-creator flag and
 * the installed registry, and restore it in a finally block so later tests start from the
 * defaults.
 */
package ads.client;

import static org.junit.Assert.*;

import ads.core.AdEventListener;
import ads.core.AdFailure;
import ads.util.RemoteCreators;
import android.app.Activity;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import com.google.android.gms.internal.ads.ch0;
import com.google.android.gms.internal.ads.fh0;
import com.google.android.gms.internal.ads.qz;
import dynamic.Wrapped;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    /**
     * Each callback appends its own word to the list, so a test can compare the exact order of the
     * calls as one list.
     */
    private static AdEventListener recorder(List<String> events) {
        return new AdEventListener() {
            public void onClicked() { events.add("clicked"); }
            public void onLoadFailed(AdFailure failure) { events.add("failed"); }
            public void onClosed() { events.add("closed"); }
            public void onImpression() { events.add("impression"); }
            public void onLoaded() { events.add("loaded"); }
            public void onOpened() { events.add("opened"); }
        };
    }

    @Test
    public void forwarderRelaysToLastDelegateOnly() {
        List<String> first = new ArrayList<>(), last = new ArrayList<>();
        LockedForwarder forwarder = new LockedForwarder();
        // No delegate is set yet; this call must not throw, and it reaches neither list.
        forwarder.onClicked();
        forwarder.setDelegate(recorder(first));
        // The second setDelegate replaces the first, which is why first stays empty even though it
        // was installed.
        forwarder.setDelegate(recorder(last));
        forwarder.onClicked();
        forwarder.onLoadFailed(new AdFailure());
        forwarder.onClosed();
        forwarder.onImpression();
        forwarder.onLoaded();
        forwarder.onOpened();
        // After the delegate is cleared, the click on the next line is dropped, so last ends with
        // exactly six entries and no second "clicked".
        forwarder.setDelegate(null);
        forwarder.onClicked();
        assertEquals(Arrays.asList(), first);
        assertEquals(Arrays.asList("clicked", "failed", "closed", "impression", "loaded", "opened"), last);
    }

    @Test
    public void unavailableAdsKeepCallbackAndReportFailure() throws RemoteException {
        NoOpAdCallbacks callbacks = new NoOpAdCallbacks();
        AdCallbackHandle callback = new AdCallbackHandle();
        callbacks.setCallback(callback);
        assertSame(callback, NoOpAdCallbacks.getCallback(callbacks));
        assertTrue(callbacks.getLoader() instanceof NoOpAdLoader);
        NoOpAdManager manager = new NoOpAdManager();
        List<Integer> codes = new ArrayList<>();
        // The listener receives integer codes; FailureNotifier must report exactly one code, 1.
        manager.listener = codes::add;
        new FailureNotifier(manager).run();
        assertEquals(Arrays.asList(1), codes);
    }

    @Test
    public void overlayComesFromClientApiRemoteCreatorOrFactory() throws RemoteException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ClientApiBroker broker = new ClientApiBroker();
        OverlayCreator creator = new OverlayCreator(broker, activity);
        // The function unwraps its argument, so getting the activity back shows that fromClientApi
        // passes it a Wrapped holding this activity and returns the function's result.
        assertSame(activity, creator.fromClientApi(wrapped -> ((Wrapped) wrapped).object));
        ch0 local = () -> null;
        // The factory answers only for this activity, so a non-null result proves the creator
        // passed its own activity to the broker.
        broker.overlayFactory = a -> a == activity ? local : null;
        assertSame(local, creator.fromRemote());
        IBinder overlay = new Binder();
        class Creator extends Binder implements fh0 {
            public IBinder zze(Wrapped w) {
                // A non-null binder here proves the remote path also received the creator's
                // activity, wrapped.
                return w.object == activity ? overlay : null;
            }
        }
        // With the flag on, fromRemote consults RemoteCreators instead of the broker's factory;
        // the finally block resets both pieces of static state.
        qz.useRemoteAdOverlayCreator.value = true;
        try {
            // The flag is on but nothing is installed under the name, so the result is null rather
            // than the local factory's object.
            assertNull(creator.fromRemote());
            RemoteCreators.installed.put("com.google.android.gms.ads.ChimeraAdOverlayCreatorImpl", new Creator());
            assertSame(overlay, ((ch0) creator.fromRemote()).asBinder());
        } finally {
            qz.useRemoteAdOverlayCreator.value = false;
            RemoteCreators.installed.clear();
        }
        assertNull(creator.fromFallback());
    }

    @Test
    public void binderPlumbing() {
        AdMetadataListenerStub local = new AdMetadataListenerStub() {
            public void onMetadataChanged() {
            }
        };
        assertSame(local, AdMetadataListenerStub.asInterface(local));
        // A plain Binder carries no local interface, so asInterface must wrap it in a proxy
        // instead of casting it.
        assertTrue(AdMetadataListenerStub.asInterface(new Binder()) instanceof AdMetadataListenerProxy);
        assertEquals("ad", new AdInfo(source(false)).getDescription());
        // When fetchDescription throws a RemoteException, getDescription returns null instead of
        // passing the exception on.
        assertNull(new AdInfo(source(true)).getDescription());
        // A one-element array lets the lambda increment a count that the assertion reads
        // afterwards.
        int[] events = {0};
        new ForwardingCallback(() -> events[0]++).dispatch();
        assertEquals(1, events[0]);
    }

    /**
     * Returns a fake source that throws a RemoteException when failing is true and otherwise
     * returns "ad"; its other two members return null.
     */
    private static AdInfoSource source(boolean failing) {
        return new AdInfoSource() {
            public String fetchDescription() throws RemoteException {
                if (failing)
                    throw new RemoteException();
                return "ad";
            }

            public String getAdUnitId() {
                return null;
            }

            public IBinder asBinder() {
                return null;
            }
        };
    }

    @Test
    public void contentRatingsSortInRequestOrder() {
        List<String> ratings = new ArrayList<>(Arrays.asList("G", "MA", "PG", "T"));
        // The comparator reorders "G, MA, PG, T" into "MA, T, PG, G", which is neither
        // alphabetical nor the input order.
        ratings.sort(ResponseOrderComparator.INSTANCE);
        assertEquals(Arrays.asList("MA", "T", "PG", "G"), ratings);
    }
}
