package app.deck;

import app.ai.GameOptions;
import app.board.Board;
import app.words.LetterCodes;

public class LetterScore {

  /**
   * Create a LetterScore
   * 
   * @param letter
   *          letter index
   * @param enabled
   *          true if the letter is in this table's alphabet
   * @param altGameScore
   *          alternative game score
   * @param normalGameScore
   *          normal game score
   * @param altGameFrequency
   *          count used in alternative game mode
   * @param frequencyMultiplier
   *          frequency multiplier
   */
  public LetterScore(
      int letter,
      boolean enabled,
      int altGameScore,
      int normalGameScore,
      int altGameFrequency,
      float frequencyMultiplier
  ) {
    this.letter = (byte) letter;
    this.normalScore = normalGameScore;
    this.multiplier = frequencyMultiplier;
    this.altScore = altGameScore;
    this.altCount = altGameFrequency;
    this.enabled = enabled;
  }

  /**
   * Number of this letter's tiles in a full bag.
   * Blank letters always give 2. In alt mode on a 15-wide board the alt count is used. Otherwise
   * the multiplier is scaled by TileSet, rounded, and floored at 1, e.g. 0.4 × 2 = 0.8 gives 1.
   */
  public int getTileCount() {
    if (LetterCodes.isSpecialCode(letter)) {
      return 2;
    }
    if (!hasTiles())
      return 0;
    if (GameOptions.altMode && Board.getBoardWidth() == 15) {
      return altCount;
    }
    return Math.max(1, Math.round(multiplier * TileSet.getScale()));
  }

  /**
   * Get the score to display for this letter.
   */
  public int getDisplayScore() {
    return GameOptions.altMode ? altScore : normalScore;
  }

  /**
   * Tests the field that getTileCount uses: altCount in alt mode on a 15-wide board, the multiplier
   * otherwise.
   */
  public boolean hasTiles() {
    return GameOptions.altMode && Board.getBoardWidth() == 15 ? altCount > 0 : multiplier > 0;
  }

  public boolean isBlank() {
    return LetterCodes.isSpecialCode(letter);
  }

  public final byte letter;
  /** Score used in normal game mode */
  public final int normalScore;
  /** Frequency multiplier */
  public final float multiplier;
  /** Count used in alternative game mode */
  public final int altCount;
  /** Score used in alternative game mode */
  public final int altScore;
  /** True if the letter is in this table's alphabet */
  public final boolean enabled;
}
