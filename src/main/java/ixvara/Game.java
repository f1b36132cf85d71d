package ixvara;

import app.ai.GameOptions;
import app.ai.SearchNode;
import app.contest.ContestMode;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import app.ui.overlays.HeaderBar;
import app.ui.overlays.PlayerPanel;

import java.io.IOException;

/**
 * Word Bingo game data.
 */
public class Game
{
	public static final int PLAYER_COUNT = 2;
	
	/**
	 * There are always exactly two players, at indices 0 and 1. They are created once and reused
	 * across games; reset and read mutate them in place.
	 */
	public static final Player[] players = {new Player(0), new Player(1)};
	public static int startPlayer = 0;
	public static int curPlayer = 0;
	
	/**
	 * Passes the turn to the next player and refreshes the state for the new turn.
	 */
	public static Player beginTurn()
	{
		// The outgoing player's rack is sorted and the turn counter is advanced before the turn
		// switches. getTurnCount therefore already sees the new turn when the next player becomes
		// current.
		TileRack.sortRack();
		ContestMode.incrementTurn();
		Game.setCurrentPlayer(Game.getNextIndex());
		TileRack.resetRackTiles();
		PlayerPanel.refreshPanel();
		HeaderBar.tick();
		//Reveal rack if at most one player is a human or if user asked for it
		if(GameOptions.isShowOpponentsRack() || Game.countHumans() <= 1)
		{
			ActionDispatcher.replaceAndPost(ActionType.REVEAL_RACK);
		}
		return Game.getCurrentPlayer();
	}
	
	/**
	 * Returns the player at the specified index.
	 */
	public static Player getPlayer(int index)
	{
		return players[index];
	}
	
	/**
	 * Returns the number of distinct human players.
	 */
	public static int countDistinctHumans()
	{
		int humanCount = 0;
		for(int i = 0; i < PLAYER_COUNT; i++)
		{
			humanCount = players[i].isHuman() ? humanCount + 1 : humanCount;
		}
		//Reduce to unique humans based on names
		if(humanCount == 2 && players[0].getName().equals(players[1].getName()))
		{
			humanCount = 1;
		}
		return humanCount;
	}
	
	/**
	 * Returns the number of players controlled by the computer.
	 * */
	public static int countComputers()
	{
		// Yields the number of computer players: 0 when both are humans, 2 when neither is.
		return PLAYER_COUNT - countHumans();
	}
	
	/**
	 * Returns the active player.
	 */
	public static Player getCurrentPlayer()
	{
		return players[curPlayer];
	}
	
	/**
	 * Returns the index of the player whose turn it is.
	 */
	public static int getCurrentIndex()
	{
		return curPlayer;
	}
	
	/**
	 * Returns the rack for the current player.
	 */
	public static SearchNode getCurrentRack()
	{
		return players[curPlayer].getRack();
	}
	
	/**
	 * Returns the number of players who choose their own moves.
	 */
	public static int countHumans()
	{
		int humanCount = 0;
		for(int i = 0; i < PLAYER_COUNT; i++)
		{
			humanCount = players[i].isHuman() ? humanCount + 1 : humanCount;
		}
		return humanCount;
	}
	
	/**
	 * Returns the rack for the next player.
	 */
	public static SearchNode getNextRack()
	{
		return players[getNextIndex()].getRack();
	}
	
	/**
	 * Returns the player who gets the next turn.
	 */
	public static Player getNextPlayer()
	{
		return players[getNextIndex()];
	}
	
	/**
	 * Returns the next player's index.
	 */
	public static int getNextIndex()
	{
		// Alternates between the two players: 0 gives 1, and 1 gives 0.
		return (curPlayer + 1) % PLAYER_COUNT;
	}
	
	/**
	 * Returns the game's starting player.
	 */
	public static int getStartPlayer()
	{
		return startPlayer;
	}
	
	/**
	 * Reads the state from the interchange format.
	 */
	public static void read(JsonReader in, int version) throws IOException
	{
		// The read order must match write: startPlayer, curPlayer, then the players array.
		startPlayer = in.readNamedInt("startPlayer");
		curPlayer = in.readNamedInt("curPlayer");
		in.beginNamedArray("players");
		for(int i = 0; i < PLAYER_COUNT; i++)
		{
			players[i].read(in, version);
		}
		in.endArray();
	}
	
	/**
	 * Selects a start player according to the starter balance option.
	 */
	public static Player chooseStartPlayer()
	{
		// -2 always starts player 1, and 2 always starts player 0. -1 starts player 0 on a draw
		// below 0.4, otherwise player 1; 1 is the mirror of -1. Any other value is a 50/50 draw.
		switch(GameOptions.getStarterBalance())
		{
			case -2:
			{
				startPlayer = 1;
				break;
			}
			case -1:
			{
				startPlayer = MathUtils.nextFloatBelow(1.0F) < 0.4F ? 0 : 1;
				break;
			}
			case 1:
			{
				startPlayer = MathUtils.nextFloatBelow(1.0F) < 0.4F ? 1 : 0;
				break;
			}
			case 2:
			{
				startPlayer = 0;
				break;
			}
			default:
			{
				startPlayer = MathUtils.nextFloatBelow(1.0F) < 0.5f ? 0 : 1;
			}
		}
		// The chosen starter also becomes the current player.
		return Game.resetToStartPlayer();
	}
	
	/**
	 * Serializes the state in the interchange format.
	 */
	public static void write(JsonWriter out)
	{
		out.property("startPlayer", startPlayer)
		.property("curPlayer", curPlayer)
		.beginArray("players");
		for(int i = 0; i < PLAYER_COUNT; i++)
		{
			players[i].write(out);
		}
		out.endArray();
	}
	
	/**
	 * Makes the start player the current player.
	 */
	public static Player resetToStartPlayer()
	{
		curPlayer = startPlayer;
		return Game.getCurrentPlayer();
	}
	
	/**
	 * Assigns the provided player the current turn.
	 */
	public static Player setCurrentPlayer(int index)
	{
		// The index is not range-checked; it must be 0 or 1, or getCurrentPlayer fails.
		curPlayer = index;
		return Game.getCurrentPlayer();
	}
}
