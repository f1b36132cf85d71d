package ads.mediation;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Holds an ad configuration together with a {@link Bundle} of extras.
 */
public class MediationConfiguration {

  /**
   * A fixed key string, shared by every instance.
   */
  @NonNull
  public static final String PARAMETER_KEY = "parameter";

  /**
   * Stores the ad configuration information.
   */
  public final i7.AdFormat adConfiguration;

  /**
   * Stores extra settings.
   */
  public final Bundle extras;

  /**
   * Creates a new {@code MediationConfiguration}.
   *
   * @param adConfiguration the ad configuration information.
   * @param extras extra settings.
   */
  public MediationConfiguration(
      @NonNull i7.AdFormat adConfiguration, @NonNull Bundle extras) {
    // Both arguments are kept by reference, without copying or null checks.
    this.adConfiguration = adConfiguration;
    this.extras = extras;
  }

  /**
   * Returns the ad configuration information.
   */
  @NonNull
  public i7.AdFormat getAdConfiguration() {
    return adConfiguration;
  }

  /**
   * Returns the {@link Bundle} of extras.
   */
  @NonNull
  public Bundle getExtras() {
    return extras;
  }
}
