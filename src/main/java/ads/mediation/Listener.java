package ads.mediation;

/**
 * Receives pause, resume and destroy events.
 */
@Deprecated
public interface Listener extends ActivityLifecycle {

  /**
   * Deprecated pause, resume and destroy hooks on top of ActivityLifecycle.
   */
  void onPause();

  void onResume();

  void onDestroy();
}
