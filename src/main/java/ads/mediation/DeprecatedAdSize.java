package ads.mediation;

@Deprecated
public final class DeprecatedAdSize extends i7.a0_2 {

  /**
   * Passes width, height and flags unchanged to i7.a0_2.
   */
  public DeprecatedAdSize(int width, int height, int flags)
      {
    super(width, height, flags);
  }
}
