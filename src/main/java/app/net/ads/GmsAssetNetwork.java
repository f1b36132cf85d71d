package app.net.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.b90;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.hf3;
import com.google.android.gms.internal.ads.if3;
import com.google.android.gms.internal.ads.kg;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.mf3;
import com.google.android.gms.internal.ads.og;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.xg;

import java.io.File;
import java.util.regex.Pattern;

import ads.client.ClientSingletons;
import ads.client.Flags;
import ads.sdk.PlayServices;

/**
 * Extension for sending an already generated HTTP request to either
 * {@link b90} or
 * {@link eh} based on the requested
 * url.
 */
public final class GmsAssetNetwork extends eh {
  public final Context context;

  public GmsAssetNetwork(Context context, dh httpStack) {
    super(httpStack);
    this.context = context;
  }

  /**
   * Creates a {@link rg} for network requests using a
   * {@link GmsAssetNetwork} and a {@link lh} using
   * a cache folder on the app's cache directory.
   */
  public static rg createRequestQueue(Context context) {
    eh network = new GmsAssetNetwork(context, new ph());
    // The cache folder is created under the app's cache directory.
    String fileName = "admob_volley";
    File cacheFolder = new File(if3.a(hf3.a(), context.getCacheDir(), fileName, mf3.a));
    // The cache size is 20 * 1024 * 1024 = 20,971,520 bytes.
    rg queue = new rg(new lh(cacheFolder, 20 * 1024 * 1024), network, 4);
    queue.d();
    return queue;
  }

  /**
   * Forwards GET requests whose url matches the configured pattern to
   * GMS Core when it is available; all other requests use the default network.
   */
  @Override
  public final kg a(og req) throws xg {
    // 0 is the GET method
    if (req.a() == 0) {
      String url = req.q();
      // The pattern is read from settings on every request, and Pattern.matches needs the whole
      // url to match, not just a part of it.
      if (Pattern.matches((String) Flags.instance().read(qz.u4), url)) {
        ClientSingletons.getUtil();
        if (PlayServices.isGmsCoreAvailable(context, 13400000)) {
          kg response = new b90(context).a(req);
          // A null response falls through to the default network below.
          if (response != null) {
            Logs.info("Got gmscore asset response: " + req.q());
            return response;
          }
          Logs.info("Failed to get gmscore asset response: " + req.q());
        }
      }
    }
    // GET requests that fail to match or get no response, and all other methods, land here.
    return super.a(req);
  }
}
