package ads.mediation;

import android.os.Bundle;

import h.o0_2;

/**
 * Holds an ad configuration together with a {@link Bundle} of extras.
 */
public class MediationConfiguration {

  /**
   * A fixed key string, shared by every instance.
   */
  @o0_2
  public static final String PARAMETER_KEY = "parameter";

  /**
   * Stores the ad configuration information.
   */
  public final i7.c_2 adConfiguration;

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
      @o0_2 i7.c_2 adConfiguration, @o0_2 Bundle extras) {
    // Both arguments are kept by reference, without copying or null checks.
    this.adConfiguration = adConfiguration;
    this.extras = extras;
  }

  /**
   * Returns the ad configuration information.
   */
  @o0_2
  public i7.c_2 getAdConfiguration() {
    return adConfiguration;
  }

  /**
   * Returns the {@link Bundle} of extras.
   */
  @o0_2
  public Bundle getExtras() {
    return extras;
  }
}
