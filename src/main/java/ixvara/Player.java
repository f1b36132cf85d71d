package ixvara;

import app.accounts.Accounts;
import app.accounts.PlayerStats;
import app.ai.SearchNode;
import app.contest.ContestMode;
import app.deck.Deal;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;
import app.ui.overlays.HeaderBar;
import app.ui.overlays.PlayerPanel;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

import java.io.IOException;

/**
 * Game player wrapper class.
 */
public class Player
{
	/**
	 * isHuman and isComputer compare level only against this value, so a level equal to it marks a
	 * human and any other level marks a computer.
	 */
	public static final int HUMAN_LEVEL = 10;
	public static final int LEVEL_LIMIT = 11;
	public static final int HINT_LEVEL = 9;
	public static final int MIN_LEVEL = 1;
	public static final int MAX_LEVEL = 10;
	
	public int level;
	public int hintsRemaining;
	public int score;
	public int totalTiles;
	public int totalWords;
	public int totalBingos;
	public int totalPenalties;
	public int curTurnPenalties;
	public int bestTurnScore;
	
	public String name = "";
	public final SearchNode rack = new SearchNode(null);
	public StringBuilder bestTurnWord = new StringBuilder(21);
	public final StringBuilder tileBuffer = new StringBuilder(10);
	
	public final int index;
	
	/**
	 * Constructs a new player.
	 */
	public Player(int index)
	{
		this.index = index;
	}
	
	/**
	 * Returns the total number of words formed.
	 */
	public int getTotalWords()
	{
		return totalWords;
	}
	
	/**
	 * Returns the player's tile rack.
	 */
	public SearchNode getRack()
	{
		return rack;
	}
	
	/**
	 * Returns whether this player has hints remaining.
	 */
	public boolean hasHints()
	{
		return hintsRemaining > 0;
	}
	
	/**
	 * Adds to the player's score.
	 */
	public Player addScore(int score)
	{
		return setScore(this.score + score);
	}
	
	/**
	 * Confirms a BINGO.
	 */
	public Player bingo(boolean isBingo)
	{
		if(isBingo)
		{
			setBingos(totalBingos + 1);
			HeaderBar.showQueryTimed(Translations.getText(TranslationKey.BINGO));
		}
		return this;
	}
	
	/**
	 * Adds to the total number of tiles drawn.
	 */
	public Player addTiles(int tileCount)
	{
		return setTiles(totalTiles + tileCount);
	}
	
	/**
	 * Adds to the total words formed.
	 */
	public Player addWords(int wordCount)
	{
		return setWords(totalWords + wordCount);
	}
	
	/**
	 * Resets the player state.
	 */
	public Player reset()
	{
		setScore(0);
		setTiles(0);
		setWords(0);
		setBingos(0);
		setPenalties(0);
		setBestTurnScore(0);
		bestTurnWord.setLength(0);
		setHintsRemaining(ContestMode.getMaxHints());
		rack.reset();
		refreshState();
		return this;
	}
	
	/**
	 * Returns whether the player is a computer.
	 */
	public boolean isComputer()
	{
		return level != Player.HUMAN_LEVEL;
	}
	
	/**
	 * Returns true if this player is the one who gets the next turn.
	 */
	public boolean isWaiting()
	{
		return index == Game.getNextIndex();
	}
	
	/**
	 * Returns true if this player has the same number of points as the other player.
	 */
	public boolean isTied()
	{
		return score == getOpponent().getScore();
	}
	
	/**
	 * Returns true if this is a human player.
	 */
	public boolean isHuman()
	{
		return level == Player.HUMAN_LEVEL;
	}
	
	/**
	 * Returns true if this player has fewer points than the other player.
	 */
	public boolean isBehind()
	{
		return score < getOpponent().getScore();
	}
	
	/**
	 * Returns true if it is this player's turn.
	 */
	public boolean isCurrent()
	{
		return index == Game.getCurrentIndex();
	}
	
	/**
	 * Returns true if this player has more points than the other player.
	 */
	public boolean isAhead()
	{
		return score > getOpponent().getScore();
	}
	
	/**
	 * Reads the player's state from the input stream.
	 */
	public void read(JsonReader in, int version) throws IOException
	{
		in.beginObject();
		setName(in.readNamedString("name"));
		// Saves at version 354 or older carry a "skill" field. It is read and discarded so the
		// reader stays aligned with the fields that follow.
		if(version <= 354)
		{
			in.readNamedInt("skill");
		}
		// Fields are assigned directly, skipping the setters. No panel refresh runs per field, and
		// the hint count is restored exactly as written, without the clamp in setHintsRemaining.
		this.score = in.readNamedInt("score");
		this.hintsRemaining = in.readNamedInt("hintsRemaining");
		this.totalTiles = in.readNamedInt("totalTiles");
		this.totalWords = in.readNamedInt("totalWords");
		this.totalBingos = in.readNamedInt("totalBingos");
		this.totalPenalties = in.readNamedInt("totalPenalties");
		this.curTurnPenalties = in.readNamedInt("curTurnPenalties");
		this.bestTurnScore = in.readNamedInt("bestTurnScore");
		StringBuilderUtils.setString(bestTurnWord, in.readNamedString("bestTurnWord"));
		in.endObject();
		// The rack is not part of the saved state, so it is cleared after loading rather than
		// restored.
		rack.reset();
	}
	
	/**
	 * Refreshes the UI to reflect a change in state.
	 */
	public final Player refreshState()
	{
		// This player is made current while the deal and rack steps run. The turn is then handed
		// back to the start player, so after this call the current player is always the start
		// player, not this one.
		Game.setCurrentPlayer(index);
		Deal.process();
		TileRack.sortRack();
		TileRack.resetRackTiles();
		Game.resetToStartPlayer();
		return this;
	}

	/**
	 * Writes the player's state to the output stream.
	 */
	public void write(JsonWriter out)
	{
		out.beginObject()
		.property("name", name)
		.property("score", score)
		.property("hintsRemaining", hintsRemaining)
		.property("totalTiles", totalTiles)
		.property("totalWords", totalWords)
		.property("totalBingos", totalBingos)
		.property("totalPenalties", totalPenalties)
		.property("curTurnPenalties", curTurnPenalties)
		.property("bestTurnScore", bestTurnScore)
		.property("bestTurnWord", bestTurnWord.toString())
		.endObject();
	}
	
	/**
	 * Sets the name, falling back to a default account if no account has that name.
	 */
	public Player setName(String name)
	{
		// A null or unknown name falls back to a default account. Index 0 tries "#GUEST#" and then
		// the first custom account; any other index uses PlayerStats.FIRST_INDEX_TEXT.
		PlayerStats profile = Accounts.findAccount(name);
		if(profile == null)
		{
			if(getIndex() == 0)
			{
				if(Accounts.countCustomAccounts() == 0)
				{
					// Called only when there are no custom accounts.
					Accounts.getGuest();
				}
				name = "#GUEST#";
				if(Accounts.findAccount(name) == null)
				{
					name = Accounts.getCustomAccount(0).getName();
				}
			}
			else
			{
				name = PlayerStats.FIRST_INDEX_TEXT;
			}
			// The fallback name must resolve to an account, because getLevel is called on the
			// result.
			profile = Accounts.findAccount(name);
		}
		this.name = name;
		this.level = profile.getLevel();
		return this;
	}
	
	/**
	 * Sets the best single-turn score.
	 */
	public Player setBestTurnScore(int score)
	{
		bestTurnScore = score;
		return this;
	}
	
	/**
	 * Sets the word that generated the best turn score.
	 */
	public Player setBestTurnWord(StringBuilder word)
	{
		StringBuilderUtils.setBuilder(bestTurnWord, word);
		return this;
	}
	
	/**
	 * Sets how many hints for this player.
	 */
	public Player setHintsRemaining(int count)
	{
		// Counts above 10 are stored as 999999; for example 11 becomes 999999, while 10 stays 10.
		hintsRemaining = count > 10 ? 999999 : count;
		return this;
	}
	
	/**
	 * Sets the total points.
	 */
	public Player setScore(int score)
	{
		this.score = score;
		PlayerPanel.refreshPanel();
		return this;
	}
	
	/**
	 * Assigns the default name for a player at this index.
	 */
	public Player useDefaultName()
	{
		return setName(null);
	}
	
	/**
	 * Gives this player a person's account: the current one if it still exists and is not one of
	 * the computer's accounts "0".."9" (those give levels below HUMAN_LEVEL), otherwise the
	 * guest or the first custom account.
	 */
	public Player makeHuman()
	{
		reloadName();
		if(level != Player.HUMAN_LEVEL)
		{
			setName(Accounts.findAccount(PlayerStats.GUEST_NAME) != null || Accounts.countCustomAccounts() == 0 ?
				Accounts.getGuest().getName() : Accounts.getCustomAccount(0).getName());
		}
		return this;
	}
	
	/**
	 * Gives this player one of the computer's accounts: the current one if it still exists and is
	 * one, otherwise the account PlayerStats.FIRST_INDEX_TEXT.
	 */
	public Player makeComputer()
	{
		reloadName();
		return level == Player.HUMAN_LEVEL ? setName(PlayerStats.FIRST_INDEX_TEXT) : this;
	}
	
	/**
	 * Sets total BINGOs.
	 */
	public Player setBingos(int totalBingos)
	{
		this.totalBingos = totalBingos;
		return this;
	}
	
	/**
	 * Sets total penalty count.
	 */
	public Player setPenalties(int totalPenalties)
	{
		this.totalPenalties = totalPenalties;
		return this;
	}

	/**
	 * Adds to the player's penalties.
	 */
	public Player penalize(int penalty)
	{
		// The per-turn tally is skipped once the contest is over by the rules. The total and the
		// score are always updated.
		if(!ContestMode.isGameOverByRules())
		{
			curTurnPenalties += penalty;
		}
		totalPenalties += penalty;
		// The penalty is added to the score unchanged, so a penalty that lowers the score must be
		// passed as a negative number. The totals then carry the same sign.
		addScore(penalty);
		// A score below -99999 ends the game flow: the starter announcement is queued, the contest
		// state is refreshed, and the screen is reset.
		if(score < -99999)
		{
			ActionDispatcher.setCurrent(ActionType.ANNOUNCE_STARTER);
			ContestMode.refreshContestState();
			GameScreen.current.onReset();
		}
		return this;
	}
	
	/**
	 * Sets the total number of tiles drawn.
	 */
	public Player setTiles(int totalTiles)
	{
		this.totalTiles = totalTiles;
		return this;
	}
	
	/**
	 * Clears penalties that persist into the next turn.
	 */
	public Player clearTurnPenalties()
	{
		curTurnPenalties = 0;
		return this;
	}
	
	/**
	 * Sets the total number of words formed by this player.
	 */
	public Player setWords(int totalWords)
	{
		this.totalWords = totalWords;
		return this;
	}
	
	/**
	 * Uses a hint.
	 */
	public Player useHint()
	{
		// There is no floor here; callers check hasHints first, or the count goes negative.
		hintsRemaining--;
		return this;
	}
	
	/**
	 * Updates the most points scored by a word this player formed.
	 */
	public Player recordBestTurn(StringBuilder word, int score)
	{
		// Uses >=, so a later word with an equal score replaces the earlier best word.
		if(score >= bestTurnScore)
		{
			setBestTurnWord(word);
			setBestTurnScore(score);
		}
		return this;
	}
	
	/**
	 * Returns the player's profile.
	 */
	public PlayerStats getProfile()
	{
		// A computer's profile is looked up by level as the account key. A human's profile is
		// looked up by name among the custom accounts.
		return isComputer() ? Accounts.getAccount(level) :
			Accounts.findCustomAccount(name);
	}
	
	/**
	 * Updates the rack for this player and returns it.
	 */
	public SearchNode refillRack()
	{
		rack.validate(index);
		return rack;
	}
	
	//Helper accessors
	/** Returns the player's name. */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Reloads the player's profile using the current name.
	 */
	public Player reloadName()
	{
		return setName(name);
	}
	
	/**
	 * Returns the average number of points per turn.
	 */
	public float averagePointsPerTurn()
	{
		// With zero turns the average is 0 rather than a division by zero. The tile and word
		// averages below follow the same rule.
		return getTurnCount() == 0 ? 0 : (float)getScore() / getTurnCount();
	}
	
	/**
	 * Returns the average number of tiles per turn.
	 */
	public float averageTilesPerTurn()
	{
		return getTurnCount() == 0 ? 0 : (float)getTiles() / getTurnCount();
	}
	
	/**
	 * Returns the average number of words per turn.
	 */
	public float averageWordsPerTurn()
	{
		return getTurnCount() == 0 ? 0 : (float)getTotalWords() / getTurnCount();
	}
	
	/** Returns the best score after a single word. */
	public int getBestTurnScore()
	{
		return bestTurnScore;
	}
	
	/** Returns the best word scored this game. */
	public StringBuilder getBestTurnWord()
	{
		return bestTurnWord;
	}
	
	/** Returns penalties total for this turn. */
	public int getCurTurnPenalties()
	{
		return curTurnPenalties;
	}
	
	/** Returns the name to present during gameplay. */
	public String getDisplayName()
	{
		// Computers, and two humans sharing one name, are shown as the 1-based player label, e.g.
		// index 1 gives player 2. Otherwise the profile name is used.
		return isComputer() || (Game.countHumans() == 2 &&
			MathUtils.equalStrings(name, getOpponent().name)) ?
			Translations.getTextWithInt(TranslationKey.PLAYER_X, index + 1).toUpperCase() :
			getProfileName();
	}
	
	/** Returns how many hints remain. */
	public int getHintsRemaining()
	{
		return hintsRemaining;
	}
	
	/** Returns this player's zero-indexed place in the game. */
	public int getIndex()
	{
		return index;
	}
	
	/** Returns the player's profile name. */
	public String getProfileName()
	{
		return getProfile().getDisplayName();
	}
	
	/** Returns the opposing player. */
	public Player getOpponent()
	{
		// Assumes exactly two players: index 0 maps to 1, and anything else maps to 0.
		return Game.getPlayer(index == 0 ? 1 : 0);
	}
	
	/** Returns a count of the points for the tiles still in the rack. */
	public int getRemainingTiles()
	{
		return TileRack.sumScore(index);
	}
	
	/** Returns the current rack as a human-readable String. */
	public String getRackText()
	{
		// tileBuffer is reused on every call. The returned String is a fresh copy, so a later call
		// does not alter an earlier result.
		TileRack.buildRackText(tileBuffer, index);
		return tileBuffer.toString();
	}
	
	/** Returns the player's total score. */
	public int getScore()
	{
		return score;
	}
	
	/** Returns the player's long profile name. */
	public String getProfileFullName()
	{
		return getProfile().getDisplayName();
	}
	
	/** Returns the player's skill level. */
	public int getLevel()
	{
		return level;
	}
	
	/** Returns this player's statistics to display in the stats screen. */
	public String getStatsText()
	{
		return Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_POINTS_PER_TURN_X,
			MathUtils.roundToTenth(averagePointsPerTurn())) +
			Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_TILES_PER_TURN_X,
			MathUtils.roundToTenth(averageTilesPerTurn())) +
			Translations.getTextWithFloat(TranslationKey.STATS_AVERAGE_WORDS_PER_TURN_X,
			MathUtils.roundToTenth(averageWordsPerTurn())) +
			Translations.getTextWithInt(TranslationKey.STATS_NUMBER_OF_BINGOS_X,
			getBingos()) +
			Translations.getTextWithInt(TranslationKey.STATS_TOTAL_PENALTIES_X,
			getPenalties()) +
			(getBestTurnScore() > 0 ? Translations.getTextWithBuilderInt(TranslationKey.STATS_BEST_WORD_X_SCORES_Y,
			getBestTurnWord(), getBestTurnScore()) : Translations.getText(TranslationKey.STATS_BEST_WORD_NONE));
	}
	
	/** Returns the player's total BINGO count. */
	public int getBingos()
	{
		return totalBingos;
	}

	/** Returns the player's penalty total. */
	public int getPenalties()
	{
		return totalPenalties;
	}
	
	/** Returns the total number of tiles drawn from the deck for this player. */
	public int getTiles()
	{
		return totalTiles;
	}
	
	/** Returns the number of turns for this player. */
	public int getTurnCount()
	{
		//Start player always has one more turn
		return (ContestMode.getTurnNum() + (index == Game.getStartPlayer() ? 1 : 0)) / 2;
	}
}
