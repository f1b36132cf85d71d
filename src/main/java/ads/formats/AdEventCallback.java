package ads.formats;

import h.o0_2;

/**
 * This is a single-method callback invoked with one event.
 */
public interface AdEventCallback {

  void onAdEvent(@o0_2 j7.b_2 gmaEvent);
}
