/*
 * Holds one account's name and running game statistics, updates them from the two players of a
 * finished game, and reads and writes them as one JSON object for Accounts. Whether an account is
 * an AI depends only on its name: a first character from '0' to '9' gives AI levels 0 to 9, and
 * any other name gives level 10, which covers humans and the guest. updateStats matches players by
 * name and uses lastContestId so that each contest is counted at most once. Renaming re-sorts the
 * shared account array, so slot indices can change after setName.
 */
package app.accounts;

import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;

import app.contest.ContestMode;

import translation.TranslationKey;
import translation.Translations;

import ixvara.Game;
import ixvara.Player;

import app.text.TextJoiner;

import java.io.IOException;

public class PlayerStats {
	public static final int MAX_SLOTS = 8;
	public String name;
	/**
	 * Reserved name for the guest account; formatName shows translated guest text in its place.
	 */
	public static final String GUEST_NAME = "#GUEST#";
	/**
	 * Contest id that updateStats last counted; when it equals the current id, this contest's
	 * result is already in the totals.
	 */
	public int lastContestId;
	public int totalGames;
	public int totalWins;
	public int totalLosses;
	public int totalTurns;
	public int totalScore;
	public int totalTiles;
	public int totalWords;
	public int totalBingos;
	/**
	 * Running mean of the per-game margins, in percent, with lost games counted as negative.
	 */
	public float averageWinMargin;
	public int bestGameScore;
	public int bestTurnScore;
	/**
	 * The capacity of 21 is only a starting size; a StringBuilder grows as needed.
	 */
	public StringBuilder bestTurnWord;
	public static final String FIRST_INDEX_TEXT;

	static {
		FIRST_INDEX_TEXT = Accounts.intToName(1);
	}

	/**
	 * The builder must exist before reset runs, because reset clears it.
	 */
	public PlayerStats() {
		name = "";
		bestTurnWord = new StringBuilder(21);
		reset();
	}

	public final PlayerStats addBingos(final int value) {
		totalBingos += value;
		return this;
	}

	public final PlayerStats addGame() {
		++totalGames;
		return this;
	}

	public final PlayerStats addLoss() {
		++totalLosses;
		return this;
	}

	public final PlayerStats addScore(final int value) {
		totalScore += value;
		return this;
	}

	public final PlayerStats addTiles(final int value) {
		totalTiles += value;
		return this;
	}

	public final PlayerStats addTurns(final int value) {
		totalTurns += value;
		return this;
	}

	public final PlayerStats addWin() {
		++totalWins;
		return this;
	}

	public final PlayerStats addWords(final int value) {
		totalWords += value;
		return this;
	}

	public int getTotalWords() {
		return totalWords;
	}

	/**
	 * An AI name shows its level plus one, so "3" is shown as level 4. The guest name shows
	 * translated guest text, and any other name is returned unchanged.
	 */
	public final String formatName(final boolean shortName) {
		if (isAi()) {
			final int level = getLevel(); 
			final TranslationKey key = (shortName ? TranslationKey.AI_SHORT_X : TranslationKey.AI_LONG_X); 
			return Translations.getTextWithInt(key, level + 1);
		} else if (MathUtils.equalStrings(name, GUEST_NAME) ) {
			return Translations.getText(TranslationKey.GUEST);
		} else
			return name;
	}

	/**
	 * Compares this object by identity against the profile of each of the two game players.
	 */
	public boolean isActivePlayer() {
		for (int i = 0; i < 2; ++i) {
			if (Game.getPlayer(i).getProfile() == this)
				return true;
		}
		return false;
	}

	public boolean isAi() {
		// True only for levels 0 to 9, since getLevel returns 10 for every name that is not an AI
		// name.
		return MathUtils.isValidIndex(getLevel(), Accounts.AI_ACCOUNT_COUNT);
	}

	public boolean isTopLevel() {
		return getLevel() == Accounts.AI_ACCOUNT_COUNT;
	}

	/**
	 * Saves at version 354 or below carry no lastContestId, so it is set to 0 for them.
	 */
	public void readFields(final JsonReader jsonReader, final int saveVersion) throws IOException {
		jsonReader.beginObject();
		name = jsonReader.readNamedString("name");
		lastContestId = (saveVersion <= 354 ? 0 : jsonReader.readNamedInt("lastContestId"));
		totalGames = jsonReader.readNamedInt("totalGames");
		totalWins = jsonReader.readNamedInt("totalWins");
		totalLosses = jsonReader.readNamedInt("totalLosses");
		totalTurns = jsonReader.readNamedInt("totalTurns");
		totalScore = jsonReader.readNamedInt("totalScore");
		totalTiles = jsonReader.readNamedInt("totalTiles");
		totalWords = jsonReader.readNamedInt("totalWords");
		totalBingos = jsonReader.readNamedInt("totalBingos");
		averageWinMargin = jsonReader.readNamedFloat("averageWinMargin");
		bestGameScore = jsonReader.readNamedInt("bestGameScore");
		bestTurnScore = jsonReader.readNamedInt("bestTurnScore");
		StringBuilderUtils.setString(bestTurnWord, jsonReader.readNamedString("bestTurnWord") );
		// Old saves could hold more wins plus losses than games. In that case games is raised to
		// wins plus losses, plus one two-hundredth of that sum. For example, 300 wins, 100 losses
		// and 350 games gives 400 + 2 = 402.
		if (saveVersion <= 354 && totalWins + totalLosses > totalGames ) {
			totalGames = totalWins + totalLosses;
			totalGames = totalGames + (totalGames / 200);
		}
		jsonReader.endObject();
	}

	/**
	 * Clears every counter but keeps the name, so a reset account stays in its slot under the same
	 * name.
	 */
	public void reset() {
		lastContestId = 0;
		totalGames = 0;
		totalWins = 0;
		totalLosses = 0;
		totalTurns = 0;
		totalScore = 0;
		totalTiles = 0;
		totalWords = 0;
		totalBingos = 0;
		averageWinMargin = 0f;
		bestGameScore = 0;
		bestTurnScore = 0;
		bestTurnWord.setLength(0);
	}

	/**
	 * Writes the same keys that readFields reads back.
	 */
	public void writeFields(final JsonWriter jsonWriter) {
		jsonWriter.beginObject()
		.property("name", name)
		.property("lastContestId", lastContestId)
		.property("totalGames", totalGames)
		.property("totalWins", totalWins)
		.property("totalLosses", totalLosses)
		.property("totalTurns", totalTurns)
		.property("totalScore", totalScore)
		.property("totalTiles", totalTiles)
		.property("totalWords", totalWords)
        .property("totalBingos", totalBingos)
        .property("averageWinMargin", averageWinMargin)
        .property("bestGameScore", bestGameScore)
        .property("bestTurnScore", bestTurnScore)
        .property("bestTurnWord", bestTurnWord.toString())
		.endObject();
	}

	public final PlayerStats setAverageWinMargin(final float value) {
		averageWinMargin = value;
		return this;
	}

	/**
	 * Re-sorts the custom slots, so this account's index can change. getOrCreateAccount calls this
	 * after appending a new account, which moves the account into its sorted place.
	 */
	public PlayerStats setName(final String string) {
		name = string;
		Accounts.sortCustomAccounts();
		return this;
	}

    public final PlayerStats updateBestGameScore(final int value) {
		if (bestGameScore < value)
			bestGameScore = value;
		return this;
    }

    /**
     * The word is kept only when its score beats the current best; on a tie, the older word stays.
     */
    public final PlayerStats updateBestTurnScore(final int value, final StringBuilder word) {
		if (bestTurnScore < value) {
			bestTurnScore = value;
			StringBuilderUtils.setBuilder(bestTurnWord, word);
		}
		return this;
    }

	/**
	 * Checks each of the two game players whose name equals this account's name. If lastContestId
	 * already equals the current contest id, the method returns at once, without checking the
	 * other player. A game where the player is neither ahead nor behind counts as neither a win
	 * nor a loss, and shows up only through getTotalDraws.
	 */
	public void updateStats() {
		for (int index = 0; index < 2; ++index) {
			final Player player = Game.getPlayer(index); 
			if (MathUtils.equalStrings(name, player.getName())) {
				if (lastContestId == ContestMode.getContestId())
					return;
				addGame();
				if (player.isAhead())
					addWin();
				else if (player.isBehind())
					addLoss();
				addTurns(player.getTurnCount());
				addScore(player.getScore());
				addTiles(player.getTiles());
				addWords(player.getTotalWords());
				addBingos(player.getBingos());
				updateBestGameScore(player.getScore());
				updateBestTurnScore(player.getBestTurnScore(), player.getBestTurnWord());
				final Player opponent = player.getOpponent(); 
				final int highestScore = Math.max(player.getScore(), opponent.getScore());
				// When both scores are 0, the margin step is skipped, which avoids dividing by
				// zero. The game is still counted, but the mean stays as it was.
				if (highestScore > 0) {
					// The margin is the score gap as a percentage of the higher score, negated
					// when behind. For example, 300 against 200 gives 100*100/300 = 33.3, or -33.3
					// for the loser; equal scores give 0.
					float margin = (100f * (highestScore - Math.min(player.getScore(), opponent.getScore()))) / highestScore;
					if (player.isBehind())
						margin = -margin;
					// addGame has already raised totalGames, so this folds the new margin into the
					// running mean. For example, a mean of 10 over 2 games plus a margin of 40
					// gives (40 + 10*2)/3 = 20.
					setAverageWinMargin((margin + averageWinMargin * (totalGames - 1)) / totalGames);
				}
				// Recorded last, so the early return above skips any later call in the same
				// contest.
				lastContestId = ContestMode.getContestId();
			}
		}
	}

	public void removeFromAccounts() { Accounts.removeAccount(this); }
	/**
	 * Each average here returns 0 when its divisor is 0.
	 */
	public float getAverageGameScore() { return (getTotalGames() == 0) ? 0 : ((float)getTotalScore()) / getTotalGames(); }
	public float getAveragePointsPerTurn() { return (getTotalTurns() == 0) ? 0 : ((float)getTotalScore()) / getTotalTurns(); }
	public float getAverageTilesPerTurn() { return (getTotalTurns() == 0) ? 0 : ((float)getTotalTiles()) / getTotalTurns(); }
	public float getAverageWinMargin() { return averageWinMargin; }
	public float getAverageWordsPerTurn() { return (getTotalTurns() == 0) ? 0 : ((float)getTotalWords()) / getTotalTurns(); }
    public int getBestGameScore() { return bestGameScore; }
    public int getBestTurnScore() { return bestTurnScore; }
    public StringBuilder getBestTurnWord() { return bestTurnWord; }
    public String getName() { return name; }
    /**
     * Searches the packed accounts by identity and returns -1 when this object is not in the
     * array.
     */
    public int getIndex() { for (int i = Accounts.countAccounts()-1; i >= 0; --i) if (Accounts.getAccount(i) == this) return i; return -1; }
    public String getDisplayName() { return formatName(false); }
    /**
     * Each percentage runs from 0 to 100 and is 0 when no games have been played.
     */
    public float getDrawPercentage() { return (totalGames == 0) ? 0 : (getTotalDraws() * 100f / totalGames); }
    public float getLossPercentage() { return (totalGames == 0) ? 0 : (totalLosses * 100f / totalGames); }
    public float getWinPercentage() { return (totalGames == 0) ? 0 : (totalWins * 100f / totalGames); }
    public String getShortDisplayName() { return formatName(true); }
    /**
     * Reads the first character, so the name must not be empty. For example, "7" gives level 7,
     * while "#GUEST#" or "Amy" gives 10.
     */
    public int getLevel() { final int level = name.charAt(0) - '0'; return MathUtils.isValidIndex(level, Accounts.AI_ACCOUNT_COUNT) ? level : Accounts.AI_ACCOUNT_COUNT; }
    /**
     * Joins nine translated stat lines, then the bingo count, then either the best word with its
     * score or, while bestTurnScore is 0, the text for no best word.
     */
    public String getStatsText() {
    	return TextJoiner.join(new StringBuilder()
       		.append(Translations.getTextWithIntPairFloat(TranslationKey.STATS_TOTAL_WINS_X_OUT_OF_Y_PERCENTAGE_Z, getTotalWins(), getTotalGames(), MathUtils.roundToTenth(getWinPercentage())))
       		.append(Translations.getTextWithIntPairFloat(TranslationKey.STATS_TOTAL_LOSSES_X_OUT_OF_Y_PERCENTAGE_Z, getTotalLosses(), getTotalGames(), MathUtils.roundToTenth(getLossPercentage())))
       		.append(Translations.getTextWithIntPairFloat(TranslationKey.STATS_TOTAL_DRAWS_X_OUT_OF_Y_PERCENTAGE_Z, getTotalDraws(), getTotalGames(), MathUtils.roundToTenth(getDrawPercentage())))
       		.append(Translations.getTextWithInt(TranslationKey.STATS_BEST_GAME_SCORE_X, getBestGameScore()))
       		.append(Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_GAME_SCORE_X, MathUtils.roundToTenth(getAverageGameScore())))
       		.append(Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_WIN_MARGIN_X, MathUtils.roundToTenth(getAverageWinMargin())))
       		.append(Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_POINTS_PER_TURN_X, MathUtils.roundToTenth(getAveragePointsPerTurn())))
       		.append(Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_TILES_PER_TURN_X, MathUtils.roundToTenth(getAverageTilesPerTurn())))
       		.append(Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_WORDS_PER_TURN_X, MathUtils.roundToTenth(getAverageWordsPerTurn()))),
       		Translations.getTextWithInt(TranslationKey.STATS_NUMBER_OF_BINGOS_X, getBingos()),
       		(getBestTurnScore() > 0)  ? Translations.getTextWithBuilderInt(TranslationKey.STATS_BEST_WORD_X_SCORES_Y, getBestTurnWord(), getBestTurnScore()) :
       									Translations.getText(TranslationKey.STATS_BEST_WORD_NONE)
       	);
    }

	public int getBingos() { return totalBingos; }
	/**
	 * Draws are not stored; they are games minus wins minus losses.
	 */
	public int getTotalDraws() { return totalGames - totalWins - totalLosses; }
	public int getTotalGames() { return totalGames; }
	public int getTotalLosses() { return totalLosses; }
	public int getTotalScore() { return totalScore; }
	public int getTotalTiles() { return totalTiles; }
	public int getTotalTurns() { return totalTurns; }
	public int getTotalWins() { return totalWins; }
}
