package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Class for holding data associated with a request to load an ad. */
@pa.j_2
public class AdRequestConfiguration {

  /** Annotation used to indicate various ad request flags. */
  @Retention(RetentionPolicy.SOURCE)
  public @interface AdRequestAnnotation {}

  /**
   * Indicates a feature is disabled for the current ad request.
   */
  public static final int DISABLED = 0;

  /**
   * Indicates a feature is enabled for the current ad request.
   */
  public static final int ENABLED = 1;

  /**
   * Indicates a feature is unspecified for the current ad request.
   */
  public static final int UNSET = -1;

  /**
   * All fields are final and set once in the constructor. Bundles and the Context are kept by
   * reference.
   */
  public final Context context;
  public final Bundle serverParameters;
  public final Bundle customParameters;
  public final int taggedForChildDirectedTreatment;
  public final int forceLocationFree;
  public final String adUnitId;
  public final String requestId;
    @Nullable
    public final Location location;
  public final boolean testMode;

  /**
   * Creates a new AdRequestConfiguration. The requestAgent is not stored.
   */
  public AdRequestConfiguration(
      @NonNull Context context,
      @NonNull String adUnitId,
      @NonNull Bundle serverParameters,
      @NonNull Bundle customParameters,
      boolean testMode,
      @Nullable Location location,
      int taggedForChildDirectedTreatment,
      int forceLocationFree,
      @Nullable String requestAgent,
      @NonNull String requestId) {
    // Stores the arguments as given, with no checks for null or range.
    this.adUnitId = adUnitId;
    this.serverParameters = serverParameters;
    this.customParameters = customParameters;
    this.context = context;
    this.testMode = testMode;
    // The raw ints are kept as they are. DISABLED, ENABLED and UNSET are the values this class
    // defines for such flags.
    this.taggedForChildDirectedTreatment = taggedForChildDirectedTreatment;
    this.forceLocationFree = forceLocationFree;
      this.location = location;
    this.requestId = requestId;
  }

  /** Gets the ad unit id for this request. */
  @NonNull
  public String getAdUnitId() {
    return this.adUnitId;
  }

  /** Returns a context associated with this request. */
  @NonNull
  public Context getContext() {
    return this.context;
  }

    /**
     * Returns the Location from the constructor, which may be null.
     */
    @Nullable
    public Location getLocation() {
        return this.location;
    }

  /** Returns the custom parameters. */
  @NonNull
  public Bundle getCustomParameters() {
    return this.customParameters;
  }

  /** Returns the server parameters. */
  @NonNull
  public Bundle getServerParameters() {
    return this.serverParameters;
  }

  /** Returns the ID associated with this request. */
  @NonNull
  public String getRequestId() {
    return this.requestId;
  }

  /**
   * Returns whether this request is indicated for testing.
   */
  public boolean isTestMode() {
    return this.testMode;
  }

  /**
   * Returns the taggedForChildDirectedTreatment argument unchanged.
   */
  public int getTaggedForChildDirectedTreatment() {
    return this.taggedForChildDirectedTreatment;
  }


  /**
   * Returns the forceLocationFree argument unchanged.
   */
  public int getForceLocationFree() {
    return this.forceLocationFree;
  }
}
