/*
 * Single-method callback whose onLoad receives exactly one u30 value.
 */
package ads.formats;

import com.google.android.gms.internal.ads.u30;

public interface AdLoadCallback {

  void onLoad(
      u30 encryptedAd);
}
