package app.net.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.b90;
import com.google.android.gms.internal.ads.HttpStack;
import com.google.android.gms.internal.ads.BasicNetwork;
import com.google.android.gms.internal.ads.hf3;
import com.google.android.gms.internal.ads.if3;
import com.google.android.gms.internal.ads.NetworkResponse;
import com.google.android.gms.internal.ads.DiskBasedCache;
import com.google.android.gms.internal.ads.mf3;
import com.google.android.gms.internal.ads.Request;
import com.google.android.gms.internal.ads.HurlStack;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.RequestQueue;
import com.google.android.gms.internal.ads.VolleyError;

import java.io.File;
import java.util.regex.Pattern;

import ads.client.ClientSingletons;
import ads.client.Flags;
import ads.sdk.PlayServices;

/**
 * Extension for sending an already generated HTTP request to either
 * {@link b90} or
 * {@link BasicNetwork} based on the requested
 * url.
 */
public final class GmsAssetNetwork extends BasicNetwork {
  public final Context context;

  public GmsAssetNetwork(Context context, HttpStack httpStack) {
    super(httpStack);
    this.context = context;
  }

  /**
   * Creates a {@link RequestQueue} for network requests using a
   * {@link GmsAssetNetwork} and a {@link DiskBasedCache} using
   * a cache folder on the app's cache directory.
   */
  public static RequestQueue createRequestQueue(Context context) {
    BasicNetwork network = new GmsAssetNetwork(context, new HurlStack());
    // The cache folder is created under the app's cache directory.
    String fileName = "admob_volley";
    File cacheFolder = new File(if3.a(hf3.a(), context.getCacheDir(), fileName, mf3.a));
    // The cache size is 20 * 1024 * 1024 = 20,971,520 bytes.
    RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheFolder, 20 * 1024 * 1024), network, 4);
    queue.start();
    return queue;
  }

  /**
   * Forwards GET requests whose url matches the configured pattern to
   * GMS Core when it is available; all other requests use the default network.
   */
  @Override
  public final NetworkResponse performRequest(Request req) throws VolleyError {
    // 0 is the GET method
    if (req.getMethod() == 0) {
      String url = req.getUrl();
      // The pattern is read from settings on every request, and Pattern.matches needs the whole
      // url to match, not just a part of it.
      if (Pattern.matches((String) Flags.instance().read(qz.gmsAssetUrlPattern), url)) {
        ClientSingletons.getUtil();
        if (PlayServices.isGmsCoreAvailable(context, 13400000)) {
          NetworkResponse response = new b90(context).performRequest(req);
          // A null response falls through to the default network below.
          if (response != null) {
            Logs.info("Got gmscore asset response: " + req.getUrl());
            return response;
          }
          Logs.info("Failed to get gmscore asset response: " + req.getUrl());
        }
      }
    }
    // GET requests that fail to match or get no response, and all other methods, land here.
    return super.performRequest(req);
  }
}
