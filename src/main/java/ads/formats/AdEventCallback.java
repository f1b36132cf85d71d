/*
 * Single-method callback through which one j7.AdEvent value is passed to its listener.
 */
package ads.formats;

import androidx.annotation.NonNull;

public interface AdEventCallback {

  void onAdEvent(@NonNull j7.AdEvent gmaEvent);
}
