/*
 * Tests three pieces of the ads networking code. GmsAssetNetwork builds a started request queue
 * and routes each request either to the Play services path or to the plain network it wraps.
 * ThreadBoundTask runs its work on an executor thread and records that thread. BitmapCache looks
 * bitmaps up by id. The routing test installs a services package through Robolectric's package
 * manager shadow and sets the static hooks qz.gmsAssetUrlPattern and b90.service. It puts both
 * hooks back in finally so that later tests do not inherit them.
 */
package app.net.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import com.google.android.gms.internal.ads.b90;
import com.google.android.gms.internal.ads.NetworkResponse;
import com.google.android.gms.internal.ads.Request;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.RequestQueue;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsNetTest {
    @Test
    public void matchingGetsGoToPlayServicesOthersToPlainNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The queue comes back already started, and its disk cache sits in the app cache directory
        // under "admob_volley".
        RequestQueue queue = GmsAssetNetwork.createRequestQueue(context);
        assertTrue(queue.started);
        assertEquals(new File(context.getCacheDir(), "admob_volley"), queue.cache.root);
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.versionCode = 13400000;
        shadowOf(context.getPackageManager()).installPackage(services);
        NetworkResponse plain = new NetworkResponse(), gms = new NetworkResponse();
        // The plain network and b90.service each return their own response object, so assertSame
        // shows which path served a request.
        GmsAssetNetwork network = new GmsAssetNetwork(context, request -> plain);
        qz.gmsAssetUrlPattern.value = "http://assets\\.test/.*";
        b90.service = request -> gms;
        try {
            // Method 0 with a URL that matches the pattern goes to b90.service.
            assertSame(gms, network.performRequest(new Request(0, "http://assets.test/a.png")));
            // The same URL with method 1 goes to the plain network, so only method 0 is routed.
            assertSame(plain, network.performRequest(new Request(1, "http://assets.test/a.png")));
            // The pattern text appears inside this URL, but the request still goes plain, so a
            // match somewhere inside the URL is not enough.
            assertSame(plain, network.performRequest(new Request(0, "http://other.test/assets.test/a.png")));
        } finally {
            qz.gmsAssetUrlPattern.value = "";
            b90.service = null;
        }
    }

    @Test
    public void taskRunsOnExecutorThreadAndRecordsIt() throws Exception {
        Thread[] ran = new Thread[1];
        ThreadBoundTask task = new ThreadBoundTask() {
            @Override
            public void runTask() {
                ran[0] = Thread.currentThread();
            }
        };
        // get() blocks until runTask has finished, so ran[0] is written before the checks below.
        task.submitToExecutor().get();
        assertNotSame(Thread.currentThread(), ran[0]);
        // The task's thread field holds the same thread that ran it.
        assertSame(ran[0], task.thread);
    }

    @Test
    public void cacheGivesBitmapStoredUnderId() {
        BitmapCache cache = new BitmapCache();
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Keyed by int id; an id that was never stored gives null.
        cache.bitmaps.put(7, bitmap);
        assertSame(bitmap, cache.getBitmap(7));
        assertNull(cache.getBitmap(8));
    }
}
