/*
 * Tracks the result of the turn being displayed: its message, its score and whether it is shown.
 * It also moves contest saves around that display. startTurn loads the saved contest and resets
 * the teacher save. showTurnMessage builds the message from the current rack, saves everything,
 * copies the teacher save into the current save and restores from it. clearTurn and hideTurn
 * return the state to not shown.
 */
package app.ai;

import app.contest.ContestMode;
import app.contest.ContestSave;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;
import ixvara.Game;

public class TurnState {

  public static boolean turnShown;
  public static String turnMessage;
  public static int turnScore;

  public static void startTurn() {
    ContestMode.loadSavedContest();
    ContestMode.teacherSave.resetAndSave();
    GameScreen.updateCurrent();
  }

  public static int getTurnScore() {
    return turnScore;
  }

  public static String getTurnMessage() {
    return turnMessage;
  }

  public static boolean isTurnShown() {
    return turnShown;
  }

  /**
   * True when the teacher's turn display (TEACHER_BEGIN) comes instead of filling the rack: for a
   * teacher, before the turn is shown, with a non-empty teacher save, FILL_RACK as the current
   * action and a person playing.
   */
  public static boolean isTeacherReviewDue() {
    return GameOptions.isTeacher() && !turnShown
        && ContestMode.teacherSave.hasContent()
        && ActionDispatcher.isCurrent(ActionType.FILL_RACK)
        && Game.getCurrentPlayer().isHuman();
  }

  public static void clearTurn() {
    // Unlike hideTurn, this also empties the message and score.
    turnShown = false;
    turnMessage = "";
    turnScore = 0;
  }

  public static void refreshTurn() {
    ContestMode.teacherSave.resetAndSave();
  }

  public static void showTurnMessage() {
    SearchNode node = Game.getCurrentRack();
    // turnScore stays 0 for a swap or a pass.
    turnScore = 0;
    if (node.hasWord()) {
      turnMessage = node.getWordText().toString();
      turnScore = node.getScore();
    } else
      turnMessage = TileRack.countSwappedTiles() > 0
          ? Translations.getText(TranslationKey.TURNINFO_SWAP)
          : Translations.getText(TranslationKey.TURNINFO_PASS);
    ContestMode.saveAll();
    turnShown = true;
    ContestSave activeSave = ContestMode.currentSave;
    ContestSave teacherSave = ContestMode.teacherSave;
    // The copy must come before teacherSave.reset, or the active save would receive the emptied
    // state; restore then applies the copied state.
    activeSave.copyFrom(teacherSave);
    teacherSave.reset();
    activeSave.restore();
    GameScreen.updateCurrent();
  }

  public static void hideTurn() {
    turnShown = false;
  }
}
