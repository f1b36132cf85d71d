/*
 * Keeps a bag of tiles counted by the static size, with bag slots 0 to size-1 and slot size-1 as
 * the top, which pop moves to the first empty rack column. process shuffles the bag, fills the
 * rack by the configured allocation method, and only then returns swapped tiles to the bag.
 * balance and fillBalanced reorder the top of the bag before popping.
 */
package app.deck;

import app.geom.MathUtils;
import app.ai.GameOptions;
import app.words.LetterCodes;
import app.event.ActionDispatcher;
import app.event.ActionType;

public class Deal {

	public static int size;

	/**
	 * Takes the next unused registry tile, sets its letter and display score, and places it in a
	 * random bag slot.
	 */
	public static Tile addCard(LetterScore lt) {
		Tile result = TileRegistry.getTile(TileRegistry.getCount());
		result.reset().setLocation(Tile.Location.BAG).setLetter(lt.letter)//
				.setScore(lt.getDisplayScore())//
				.setColumn(size - 1)//
				.moveToRandomSlot();
		return result;
	}

	public static void balance() {
		int tilesNeeded = TileRack.HAND_SIZE - TileRack.countRackTiles();
		if (tilesNeeded < size) {
			// This is the share of vowel tiles owed to this draw, in proportion to the bag: 20 of
			// 80 tiles with 4 to draw gives round(80/80) = 1.
			int needed = Math.round((float) (countVowelsInBag() * tilesNeeded) / size);
			for (int it = 0; it < tilesNeeded; ++it) {
				int index = size - 1 - it;
				boolean found = false;
				// Scans downward from the target slot; if no tile fits, that slot keeps the tile
				// it already holds.
				while (!found && index >= 0) {
					Tile card = Deal.getCard(index);
					boolean vowel = LetterCodes.isVowelCode(card.getLetter());
					if (needed > 0 && vowel || needed <= 0 && !vowel) {
						found = true;
						card.moveToSlot(size - 1 - it);
						// reject the pick if the same letter already sits in the slots dealt so far
						for (int i = size - it; found && i <= size - 1; ++i) {
							if (card.getLetter() == getCard(i).getLetter()) {
								found = false;
							}
						}
					}
					--index;
				}
				// needed counts down once per drawn tile, so the first slots drawn take vowels and
				// the rest take consonants.
				--needed;
			}
		}
		// The empty loop repeats pop until the rack is full or the bag is empty.
		while (pop() != null) {
		}
	}

	public static void shrink() {
		--size;
	}

	public static void addAll() {
		TileRegistry.resetAll();
		for (int it = 0;; ++it) {
			LetterScore lt = TileSet.weightedTileAt(it);
			if (lt == null){
				break;
			}
			addCard(lt);
		}
	}

	public static Tile getCard(int index) {
		return MathUtils.isValidIndex(index, size) ? TileRegistry.findInLocation(Tile.Location.BAG, index) : null;
	}

	public static int getSize() {
		return size;
	}

	public static int countVowelsInBag() {
		int result = 0;
		for (int i = TileRegistry.getCount() - 1; i >= 0; --i) {
			Tile card = TileRegistry.getTile(i);
			if (card.isAt(Tile.Location.BAG) && LetterCodes.isVowelCode(card.getLetter())) {
				++result;
			}
		}
		return result;
	}

	public static void fillHelpful() {
		if (ActionDispatcher.isCurrent(ActionType.BEGIN_CONTEST)) {
			balance();
		} else {
			// One tile is chosen and drawn per pass, so each choice sees the rack as it now
			// stands.
			do {
				fillBalanced();
			} while (pop() != null);
		}
	}

	public static void grow() {
		++size;
	}

	public static void fillBalanced() {
		int tilesNeeded = TileRack.HAND_SIZE - TileRack.countRackTiles();
		if (tilesNeeded >= size) {
			return;
		}
		// This asks for at least one vowel tile on a full 7-tile rack.
		int needed = Math.round((float) (countVowelsInBag() * TileRack.HAND_SIZE) / size);
		needed = Math.max(1, needed);
		boolean wantVowel = TileRack.countVowels() < needed;
		boolean unique = !TileRack.hasRepeatedLetter();
		// Each matching tile is moved to the top, and the loop stops at the first acceptable one;
		// otherwise the last candidate moved stays on top for the next pop.
		for (int i = size - 1; i >= 0; --i) {
			Tile card = getCard(i);
			byte letter = card.getLetter();
			boolean vowel = LetterCodes.isVowelCode(letter);
			if (wantVowel == vowel) {
				card.moveToSlot(size - 1);
				// A tile is acceptable when the rack has no repeated letter, or it is a vowel
				// absent from the rack, or it is a consonant scoring under 6 that the rack holds
				// at most once, and hasSwappedLetter is false for its letter.
				if (unique || (vowel && TileRack.countLetter(letter) == 0)//
						|| (!vowel && (card.getScore() < 6 && TileRack.countLetter(letter) <= 1))) {
					if (!TileRack.hasSwappedLetter(letter)) {
						break;
					}
				}
			}
		}
	}

	public static void fillRandom() {
		while (pop() != null) { // do nothing
		}
	}

	public static Tile pop() {
		int index = TileRack.pickEmptySlot();
		// Returns null when no rack column is empty, and also when the bag is empty.
		if (MathUtils.isInvalidIndex(index, TileRack.HAND_SIZE)) {
			return null;
		}
		Tile result = getCard(size - 1);
		if (result != null) {
			result.setLocation(Tile.Location.RACK).placeAtColumn(index).setTurnNumber(-1);
		}
		return result;
	}

	public static void process() {
		shuffleBag();
		switch (GameOptions.getAllocationMethod()) {
		case RANDOM:
			fillRandom();
			break;
		case BALANCED:
			balance();
			break;
		case HELPFUL:
			fillHelpful();
			break;
		default:
			break;
		}
		Tile result;
		// Swapped tiles rejoin the bag only after dealing, so none can be drawn again in this
		// deal.
		while ((result = TileRegistry.findFirstIn(Tile.Location.SWAPPED)) != null) {
			result.moveToBag();
		}
	}

	public static void shuffleBag() {
		for (int i = 0; i < size; ++i) {
			getCard(i).moveToRandomSlot();
		}
	}

	public static void reset() {
		size = 0;
	}

}
