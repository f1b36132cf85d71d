/*
 * Keeps one text entry per turn and turns those entries into the text shown on screen. recordTurn
 * stores a scored word, a swap or a pass for the current turn, and getDisplayEntry translates
 * stored message keys and adds the current penalty. readHistory and writeHistory move the list
 * through a "<HISTORY>" JSON object. Stored entries start with "." for a turn in progress, or "+"
 * followed by a TranslationKey name and an optional penalty; any other entry is a word followed by
 * its score.
 */
package app.ai;

import app.deck.TileRack;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.StringBuilderUtils;
import app.ui.overlays.HeaderBar;
import translation.TranslationKey;
import translation.Translations;
import ixvara.Game;
import app.contest.ContestMode;

import java.io.IOException;
import java.util.ArrayList;

public class TurnHistory {

  /**
   * Indexed by turn number. The list only grows through getEntryBuilder, and reset or clearEntries
   * empty it.
   */
  public static final ArrayList<StringBuilder> entries = new ArrayList<>(80);

  public static void reset() {
    entries.clear();
  }

  public static boolean hasEntryOf(int index, TranslationKey what) {
    return StringBuilderUtils.equalsString(
        getDisplayEntry(index), Translations.getText(what));
  }

  public static int countTrailingPasses() {
    // Counts pass entries backwards from the newest one and stops at the first entry that is not a
    // pass; for example, word, pass, pass gives 2.
    int result = 0;
    int field = entries.size() - 1;
    while (field >= 0 && hasEntryOf(field, TranslationKey.TURNINFO_PASS)) {
      ++result;
      --field;
    }
    return result;
  }

  // returns the entry shown on screen
  public static StringBuilder getDisplayEntry(int num) {
    StringBuilder builder = getEntryBuilder(num);
    // An in-progress entry shows the current player's penalty for this turn, omitted when it is
    // zero.
    if (builder.charAt(0) == '.') {
      int penalty = Game.getCurrentPlayer().getCurTurnPenalties();
      return new StringBuilder("..."
          + (penalty == 0 ? "" : " (" + penalty + ")"));
    } else if (builder.charAt(0) == '+') {
      int nextSpace = StringBuilderUtils.indexOfChar(builder, ' ');
      if (nextSpace != -1) {
        return new StringBuilder(Translations.getText(
                TranslationKey.valueOf(builder.substring(1, nextSpace)))
                + builder.substring(nextSpace));
      } else
        return new StringBuilder(Translations.getText(
                TranslationKey.valueOf(builder.substring(1))));
    }
    // else it's just a normal word
    return builder;
  }

  // returns the entry used internally to store data--will be "+_msg" or WORD (score)
  public static StringBuilder getEntryBuilder(int num) {
    // Asking past the end adds empty builders up to num, then marks the newest one "..." as in
    // progress. For example, with 2 entries, num 4 adds three and entry 4 becomes "...".
    boolean first = num >= entries.size();
    while (num >= entries.size())
      entries.add(new StringBuilder(31));
    if (first) appendEllipsis();
    return entries.get(num);
  }

  public static void readHistory(JsonReader historyReader) throws IOException {
    reset();
    historyReader.findObject("<HISTORY>");
    int count = historyReader.readNamedInt("count");
    historyReader.beginNamedArray("array");
    for (int c = 0; c < count; ++c) {
      // Each getEntryBuilder(c) grows the list by one and writes "...", which setString then
      // replaces with the stored text.
      StringBuilderUtils.setString(getEntryBuilder(c),historyReader.readString());
    }
    historyReader.endArray();
    historyReader.endObject();
  }

  public static void recordTurn() {
    SearchNode move = Game.getCurrentRack();
    int turn = ContestMode.getTurnNum();
    int tilesSwapped = TileRack.countSwappedTiles();
    if (move.hasWord()) appendFinalEntry(turn, move);
    else if (tilesSwapped > 0) {
      appendTurnEntry(turn, TranslationKey.TURNINFO_SWAP);
      HeaderBar.showStatementTimed(Translations.getText(TranslationKey.SWAP_COMPLETED));
    } else {
      appendTurnEntry(turn, TranslationKey.TURNINFO_PASS);
      HeaderBar.showStatementTimed(Translations.getTextWithInt(
              TranslationKey.PLAYER_X_PASSES,Game.curPlayer + 1));
    }
  }

  public static void clearEntries() {
    entries.clear();
  }

  public static void writeHistory(JsonWriter historyWriter) {
    historyWriter.beginObject("<HISTORY>");
    historyWriter.property("count",entries.size());
    historyWriter.beginArray("array");
    for (int e = 0; e < entries.size(); ++e) {
      historyWriter.value(getEntryBuilder(e).toString());
    }
    historyWriter.endArray();
    historyWriter.endObject();
  }

  public static void appendEllipsis() {
    StringBuilderUtils.setString(getEntryBuilder(entries.size() - 1), "...");
  }

  public static void appendTurnEntry(int turn, TranslationKey msg) {
    int penalty = Game.getCurrentPlayer().getCurTurnPenalties();
    // Stored as '+' plus the key's name, which getDisplayEntry turns back into a key with
    // TranslationKey.valueOf. A penalty is appended only when it is negative.
    StringBuilderUtils.setChar(getEntryBuilder(turn),'+').append(
            msg.toString()).append(penalty < 0 ? " (" + penalty + ")" : "");
  }

  public static void appendFinalEntry(int turn, SearchNode move) {
    int penalty = Game.getCurrentPlayer().getCurTurnPenalties();
    StringBuilder result = getEntryBuilder(turn);
    StringBuilderUtils.setBuilder(result, move.getWordText());
    // The space before the score is added only when truncateAtWithEllipsis reports no cut at 10. A
    // negative penalty follows the score directly, as in "(12-10)".
    boolean truncated = StringBuilderUtils.truncateAtWithEllipsis(result, 10);
    if (!truncated) result.append(' ');
    result.append('(').append(move.getScore()).
        append(penalty < 0 ? penalty : "").append(')');
  }
}
