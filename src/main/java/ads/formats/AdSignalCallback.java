package ads.formats;

import com.google.android.gms.internal.ads.u30;

/**
 * Both the signals and an error message are passed to one method.
 */
public interface AdSignalCallback {

  /**
   * @param signals      the signals result.
   * @param errorMessage a message describing a failure.
   */
  void onSignal(
      u30 signals,
      String errorMessage);
}
