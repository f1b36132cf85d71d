/*
 * Searches the board for the best word to play, for a computer player or as a hint for a person,
 * keeping all search state in static fields. startSearch resets the shared candidate, sorts the
 * rack tiles into per-letter buckets and posts AI_THINK. advance scans one row per call from the
 * bottom up, trying each column in both directions and passing suitable starts to
 * WordListManager.searchLists. placeTile and undoLast move tiles between buckets and candidate,
 * and updateBest scores candidates with evaluate and copies the best into the current rack. Once
 * the rows are used up, playTurn acts on that result.
 */
package app.ai;

import app.board.Board;
import app.board.BoardCell;
import app.contest.ContestMode;
import app.deck.Deal;
import app.deck.Tile;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.GameClock;
import app.geom.GridPoint;
import app.geom.MathUtils;
import app.sound.Sound;
import app.ui.overlays.HeaderBar;
import app.words.LetterCodes;
import app.words.WordListManager;
import java.util.ArrayList;
import translation.TranslationKey;
import translation.Translations;
import ixvara.Game;

public class AiController {
	public static final SearchNode state = new SearchNode(null);
	/**
	 * One list per letter code, holding rack tiles not yet in the candidate; reset() creates the
	 * lists, so it must run before refillBuckets or any get(letter).
	 */
	public static final ArrayList<ArrayList<Tile>> buckets = new ArrayList<>(LetterCodes.CODE_COUNT);
	/**
	 * Rack tiles currently moved from the buckets into the candidate; updateBest ignores
	 * candidates while this is zero.
	 */
	public static int pendingMoves;
	public static int seed;
	public static int bestScore;
	public static int limit, firstEnd;
	public static int level;

	public static void returnToBucket(Tile tile) {
		pendingMoves--;
		buckets.get(tile.getLetter()).add(tile);
	}

	public static void startSearch() {
		HeaderBar.updateSecondLine();
		// A person's hints search at level 9.
		level = Game.getCurrentPlayer().isHuman() ? 9 : Game.getCurrentPlayer().getLevel();
		state.reset();
		state.setHorizontal(true);
		state.setAnchor(0, Board.getBoardHeight());
		Game.getCurrentRack().reset();
		HintHelper.dismissHint();
		bestScore = -999999;
		seed = MathUtils.nextIntBelow(99999);
		refillBuckets();
		ActionDispatcher.post(ActionType.AI_THINK);
	}

	/**
	 * Acts on the best word stored in the current rack. A computer lays and submits it, or swaps
	 * tiles through fillRack when none was found. For a human it becomes a hint, or, once the turn
	 * is shown, it is checked against TurnState.turnScore.
	 */
	public static void playTurn() {
		HeaderBar.updateFromGameState();
		if (Game.getCurrentRack().hasWord()) {
			if (Game.getCurrentPlayer().isHuman()) {
				if (TurnState.turnShown) {
					if (Game.getCurrentRack().getScore() > TurnState.turnScore) ActionDispatcher.postAfter(ActionType.TEACHER_REVIEW, Game.getCurrentRack().layTiles());
					else {
						Game.getCurrentRack().reset();
						Sound.WARNING.play();
						ActionDispatcher.replaceAndPost(ActionType.TEACHER_REVIEW);
					}
				}
				else if (GameOptions.getHintMode() == HintHelper.HintMode.SHOW_WORD) HintHelper.showWordHint();
				else ActionDispatcher.replaceAndPost(ActionType.PREVIEW_HINT);
			}
			else ActionDispatcher.postAfter(ActionType.SUBMIT_WORD, Game.getCurrentRack().layTiles() + .1);
		}
		else {
			if (Game.getCurrentPlayer().isHuman()) {
				if (TurnState.turnShown) {
					Sound.WARNING.play();
					ActionDispatcher.replaceAndPost(ActionType.TEACHER_REVIEW);
				}
				else {
					TurnState.refreshTurn();
					HeaderBar.showWarningTimed(Translations.getText(TranslationKey.HINT_NONE));
					ActionDispatcher.replaceAndPost(ActionType.HUMAN_THINK);
				}
			}
			else {
				ContestMode.resetUndo();
				Sound.CLICK.play();
				fillRack();
			}
		}
	}

	/**
	 * Returns the last offset a word may reach: the cell before the board edge, or the cell before
	 * the (HAND_SIZE+1)-th empty cell. On an empty line longer than HAND_SIZE this gives
	 * HAND_SIZE-1.
	 */
	public static int countSafeSlots() {
		int slot = 0, safe = TileRack.HAND_SIZE;
		for (;;) {
			BoardCell cell = Board.resolveCellAlong(state.getStart(), slot, state.isHorizontal());
			if (!cell.isOnBoard()) return slot - 1;
			// stops at the eighth empty cell
			if (cell.getTile() == null && safe-- == 0) return slot - 1;
			slot++;
		}
	}

	/**
	 * Returns the smallest offset above zero at which a word from the start may end, or -1. The
	 * cell before the start must be empty. seam needs an empty cell already passed, or stacking
	 * mode. anchor needs the start square, a letter, or a letter beside the cell. The cell after
	 * the end must also be empty.
	 */
	public static int findFirstEnd() {
		int start = -1;
		boolean seam = ContestMode.getStacking();
		if (Board.letterAlong(state.getStart(), start, state.isHorizontal()) == -1) {
			boolean anchor = false;
			for (start++; Board.resolveCell(state.getStart(), start, 0, state.isHorizontal()).isOnBoard(); start++) {
				if (!seam && Board.letterAlong(state.getStart(), start, state.isHorizontal()) == -1) seam = true;
				if (!anchor && (Board.resolveCell(state.getStart(), start, 0, state.isHorizontal()).isStart()
					|| Board.letterAlong(state.getStart(), start, state.isHorizontal()) != -1
					|| Board.letterFor(state.getStart(), start, -1, state.isHorizontal()) != -1
					|| Board.letterFor(state.getStart(), start, 1, state.isHorizontal()) != -1)) anchor = true;
				if (seam && anchor && start > 0 && Board.letterAlong(state.getStart(), start + 1, state.isHorizontal()) == -1) return start;
			}
		}
		return -1;
	}

	// Scores the current candidate against a target score that depends on the level.
	public static int evaluate() {
		int wordScore = state.getScore(), newTiles = state.getNewTileCount(), score;
		if (level == 9) score = wordScore * 100 / 49;
		else {
			// Level 3 with seed 8 gives target 21, mod 10 and extra 8 - 10 = -2; since 8 % 4 == 0,
			// the target becomes 21 - 1 + 10 = 30.
			int target = level * 5 + 6;
			if (level > 5) target += (level - 5) * 3;
			int mod = target / 2, extra = seed % target - mod;
			target += extra / 2 + (seed % 4 == 0 ? mod : 0);
			if (Game.getNextPlayer().getScore() - Game.getCurrentPlayer().getScore() >= 4 * target) target *= level < 7 ? 1.5 : 2;
			// Closeness to the target: a 24-point word against target 30 gives 30 - 6 = 24, then
			// 24 * 100 / 30 = 80. An exact hit gives 100.
			score = target - MathUtils.absDiffInt(wordScore, target);
			score = score * 100 / target;
			if (state.coversStart()) score += 20;
			if (ContestMode.getStacking() && state.countStacked() == 0) score -= 40;
			score += newTiles * (level == 0 ? 20 : level < 7 ? 10 : 0);
		}
		// Penalises the tiles left on the rack. Duplicates cost amount squared times 3 while
		// Deal.size exceeds the tiles placed. Each leftover letter also costs 20 or 10 per point
		// its tile value exceeds 5, and kept blanks earn a bonus at level 9.
		if (!TurnState.turnShown) {
			for (int i = 0; i < LetterCodes.CODE_COUNT; i++) {
				int amount = buckets.get(i).size();
				if (amount > 0) {
					if (Deal.size > newTiles) {
						if (amount > 1) score -= amount * 3 * amount;
						if (i == LetterCodes.CODE_BLANK && level == 9) score += amount * 10;
					}
					int allowed = buckets.get(i).get(0).getScore() - 5;
					if (allowed > 0) score -= allowed * (Deal.size < 12 ? 20 : 10);
				}
			}
		}
		// Multiplying by ten before adding 0 to 9 breaks ties at random without reordering scores
		// that differ.
		return score * 10 + MathUtils.nextIntBelow(10);
	}

	public static void refillBuckets() {
		for (int i = 0; i < LetterCodes.CODE_COUNT; i++) buckets.get(i).clear();
		for (int i = 0; i < TileRack.HAND_SIZE; i++) {
			Tile tile = TileRack.findTileInSlot(i);
			if (tile != null) returnToBucket(tile);
		}
		// returnToBucket decremented the counter once per tile, so it is zeroed here.
		pendingMoves = 0;
	}

	public static boolean isPlayable(int move) {
		SearchNode node = state.childAt(move);
		return node.size() <= 1 || WordListManager.isAccepted(node, level == 10);
	}

	public static boolean bucketNotEmpty(byte letter) {
		return !buckets.get(letter).isEmpty();
	}

	public static void undoLast() {
		Tile tile = state.tileAt(state.size() - 1);
		// Board tiles reused in place never came from a bucket, so only rack tiles go back.
		if (tile.isAt(Tile.Location.RACK)) returnToBucket(tile);
		state.removeLast();
	}

	public static boolean placeTile(byte letter) {
		Tile existing = Board.findTile(state.getStart(), state.size(), state.isHorizontal());
		byte current = existing == null ? -1 : existing.getLetter();
		// A matching board letter is reused without consuming a rack tile.
		if (current == letter) {
			state.addTileAt(letter, existing);
			return true;
		}
		// A different board letter can be covered only in stacking mode. The exact letter is
		// preferred, and a blank stands in otherwise.
		if (ContestMode.getStacking() || current == -1) {
			Tile tile = null;
			if (bucketNotEmpty(letter)) tile = takeFromBucket(letter);
			else {
				if (bucketNotEmpty(LetterCodes.CODE_BLANK)) tile = takeFromBucket(LetterCodes.CODE_BLANK);
				else return false;
			}
			state.addTileAt(letter, tile);
			if (isPlayable(state.size() - 1)) return true;
			undoLast();
		}
		return false;
	}

	public static void updateBest() {
		// Records only candidates that use at least one rack tile and are not followed by a letter
		// that would lengthen the word.
		if (pendingMoves > 0 && Board.letterAlong(state.getStart(), state.size(), state.isHorizontal()) == -1) {
			int score = evaluate();
			if (score > bestScore && state.findUnknownWord() == null) {
				Game.getCurrentRack().copyState(state);
				bestScore = score;
			}
		}
	}

	public static void reset() {
		state.reset();
		pendingMoves = seed = bestScore = limit = firstEnd = level = 0;
		for (int i = 0; i < LetterCodes.CODE_COUNT; i++) buckets.add(new ArrayList<Tile>(7));
	}

	public static Tile takeFromBucket(byte letter) {
		pendingMoves++;
		ArrayList<Tile> list = buckets.get(letter);
		Tile tile = list.get(list.size() - 1);
		list.remove(list.size() - 1);
		return tile;
	}

	public static void fillRack() {
		for (int i = 0; i < TileRack.HAND_SIZE; i++) {
			if (TileRack.countTaggedTiles() >= Deal.size) break;
			Tile tile = TileRack.findTileInSlot(i);
			if (tile != null) tile.setTagged(true);
		}
		ActionDispatcher.postAfter(ActionType.FILL_RACK, TileRack.markSwappedTiles());
	}

	public static void advance() {
		GridPoint start = state.getStart();
		if (GameClock.frameDelta > 3.0 / Board.getBoardHeight()) {
			HeaderBar.showQueryTimed(Math.abs(start.row) % 2 == 0 ? "- ? -" : "  ?  ");
		}
		start.column = Board.boardWidth - 1;
		// One row per call, from the bottom up, since startSearch puts the row at board height.
		if (--start.row >= 0) {
			while (true) {
				// A start is tried only when the cell before it is empty, so a word never runs
				// backwards past it.
				if (Board.letterAlong(start, -1, state.isHorizontal()) == -1) {
					if ((firstEnd = findFirstEnd()) != -1) {
						limit = countSafeSlots();
						if (firstEnd <= limit) WordListManager.searchLists(level == 10);
					}
				}
				// each column is tried in both directions before moving left
				if (state.toggleHorizontal().isHorizontal() && start.column-- <= 0) break;
			}
		}
		else if (start.row < -5) {
			playTurn();
			return;
		}
		ActionDispatcher.post(ActionType.AI_THINK);
	}
}
