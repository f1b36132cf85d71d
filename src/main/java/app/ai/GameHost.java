/*
 * Declares what a host supplies to the game: a string lookup, a stored-value check, setup, round,
 * pause, resume and reset notifications, and queries on game, turn and device state.
 */
package app.ai;

public interface GameHost {
  String translate(String dict);

  boolean hasStoredValue(String key, String defaultValue);

  void onGameSetup(boolean showIntro, int roundBase, int roundMod);

  void onRoundEnd();

  boolean isTutorialActive();

  boolean isGameOver();

  boolean canUndo();

  boolean isSoundOn();

  void onResume();

  void onPause();

  boolean isLocked();

  boolean isAnimating();

  boolean isPaused();

  boolean isHumanTurn();

  void onReset();

  boolean requestConsent();

  boolean isAvailable();

  boolean isTablet();

  boolean isDesktop();
}
