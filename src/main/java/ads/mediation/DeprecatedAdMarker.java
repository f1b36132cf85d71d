package ads.mediation;

/**
 * Marker interface.
 */
@Deprecated
public interface DeprecatedAdMarker {}
