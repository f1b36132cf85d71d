/*
 * Declares one callback that receives whether immersive mode is now enabled.
 */
package ads.mediation;

public interface ImmersiveModeListener {

  void onImmersiveModeUpdated(boolean immersiveModeEnabled);
}
