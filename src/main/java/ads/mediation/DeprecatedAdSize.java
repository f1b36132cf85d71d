package ads.mediation;

@Deprecated
public final class DeprecatedAdSize extends i7.AdSize {

  /**
   * Passes width, height and flags unchanged to i7.AdSize.
   */
  public DeprecatedAdSize(int width, int height, int flags)
      {
    super(width, height, flags);
  }
}
