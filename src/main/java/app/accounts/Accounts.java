/*
 * Keeps every player account in one static array of 22 slots, loads it from a JSON save file and
 * saves it back, and hands out accounts by name or by slot. Slots 0 to 9 hold the AI accounts,
 * which initAccounts names "0" to "9". Slots 10 to 21 hold custom accounts, kept sorted by display
 * name. Accounts are packed from slot 0 with no gaps, so the first null marks the end, and
 * counting, searching, adding and removing all depend on that. load or initAccounts must run
 * before the other methods, since each of them reads the array directly.
 */
package app.accounts;

import app.geom.Debug;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;

import app.ai.MainGame;

import app.text.TextJoiner;

import java.util.Arrays;

public class Accounts {
	/**
	 * FIRST_CUSTOM_INDEX equals AI_ACCOUNT_COUNT, and CUSTOM_ACCOUNT_COUNT plus AI_ACCOUNT_COUNT
	 * equals MAX_ACCOUNTS, so custom slot k is array slot k + 10.
	 */
	public static final int FIRST_CUSTOM_INDEX;
	public static final int CUSTOM_ACCOUNT_COUNT;
	public static final int MAX_ACCOUNTS;
	public static final int AI_ACCOUNT_COUNT;
	public static final String ACCOUNTS_FILE_NAME;
	public static final String ACCOUNTS_FILE;
	/**
	 * One buffer backs both the writer and the reader, so save and load work in the same text.
	 */
	public static final StringBuilder SHARED_BUILDER;
	public static final JsonWriter JSON_WRITER;
	public static final JsonReader JSON_READER;
	public static PlayerStats[] accounts;

	static {
		FIRST_CUSTOM_INDEX = 10;
		CUSTOM_ACCOUNT_COUNT = 12;
		MAX_ACCOUNTS = 22;
		AI_ACCOUNT_COUNT = 10;
		ACCOUNTS_FILE_NAME = TextJoiner.join(MainGame.EDITION_NAME.toUpperCase(), "-accounts.sav");
		ACCOUNTS_FILE = TextJoiner.join("accounts", MainGame.EDITION_NAME, ".sav");
		SHARED_BUILDER = new StringBuilder(512);
		JSON_WRITER = new JsonWriter(SHARED_BUILDER);
		JSON_READER = new JsonReader(SHARED_BUILDER);
		accounts = null;
	}

	/**
	 * An account found by name has its stats reset to zero but keeps its name and slot. Otherwise
	 * a new account is appended and named, and naming re-sorts the custom slots. Returns null when
	 * all 22 slots are full.
	 */
	public static PlayerStats getOrCreateAccount(final String name) {
		PlayerStats profile = findAccount(name);
		if (profile != null)
			profile.reset();
		else {
			profile = addAccount();
			if (profile != null)
				profile.setName(name);
		}
		return profile;
	}

	public static PlayerStats getGuest() { return getOrCreateAccount(PlayerStats.GUEST_NAME); }
	/**
	 * Shifts each later account down one slot and clears the last slot, so the array stays packed.
	 * For example, with 12 accounts, removing slot 10 moves slot 11 into slot 10 and sets slot 11
	 * to null. A null profile returns false and changes nothing.
	 */
	public static boolean removeAccount(final PlayerStats profileToRemove) { if (profileToRemove != null) { final int count = countAccounts(); for (int index = profileToRemove.getIndex(); index < countAccounts() - 1; ++index) accounts[index] = accounts[index + 1]; accounts[count - 1] = null; return true; } return false; }
	public static String intToName(final int i) { return "" + i; }
	/**
	 * Scans only the custom slots and stops at the first null, which relies on the array being
	 * packed.
	 */
	public static PlayerStats findCustomAccount(final String name) { for (int index = FIRST_CUSTOM_INDEX; index < MAX_ACCOUNTS; ++index) { if (accounts[index] == null) return null; if (MathUtils.equalStrings(accounts[index].getName(), name) ) return accounts[index]; } return null; }
	/**
	 * A null name returns null without scanning.
	 */
	public static PlayerStats findAccount(final String name) { if (name != null) for (int index = 0; index < MAX_ACCOUNTS; ++index) { if (accounts[index] == null) return null; else if (MathUtils.equalStrings(accounts[index].getName(), name)) return accounts[index]; } return null; }

	public static String toDebugString() {
		String text = "\n";
		for (int index = 0; index < countAccounts(); ++index) {
			final String name = getAccount(index).getName();
			final String shortName = getAccount(index).getShortDisplayName();
			text = TextJoiner.join(new StringBuilder().append(text).append("Account ").append(index).append(" = [").append(name), "] [", shortName, "]\n");
		}
		return text;
	}

	/**
	 * Appends at the slot that countAccounts returns, which is the first null because the array is
	 * packed.
	 */
	public static PlayerStats addAccount() {
		final int count = countAccounts();
		if (count < MAX_ACCOUNTS) { accounts[count] = new PlayerStats(); return accounts[count]; }
		return null;
	}

	public static int countCustomAccounts() {
		int count;
		for (count = 0; count < CUSTOM_ACCOUNT_COUNT && accounts[count + FIRST_CUSTOM_INDEX] != null; ++count) ;
		return count;
	}

	public static PlayerStats getAccount(final int index) { return (MathUtils.isValidIndex(index, MAX_ACCOUNTS)) ? accounts[index] : null; }
	public static PlayerStats getCustomAccount(final int customIndex) { return (MathUtils.isValidIndex(customIndex, CUSTOM_ACCOUNT_COUNT)) ? accounts[customIndex + FIRST_CUSTOM_INDEX] : null; }

	public static int countAccounts() {
		int count;
		// Stops at the first null, so a gap in the array would hide every account after it.
		for (count = 0; count < MAX_ACCOUNTS && accounts[count] != null; ++count) ;
		return count;
	}

	public static boolean isFull() { return countAccounts() == MAX_ACCOUNTS; }
	public static boolean isLoaded() { return accounts != null; }

	/**
	 * Starts from the default AI accounts. Each loaded profile then either replaces the account of
	 * the same name in its own slot or is appended, so the AI accounts keep their slots. Any
	 * exception resets the array to the defaults and writes a fresh file.
	 */
	public static void load() {
		try {
			initAccounts();
			final JsonReader jsonReader = JSON_READER;
			// The returned save version tells readFields which fields the file holds.
			final int saveVersion = jsonReader.loadFile(ACCOUNTS_FILE_NAME);
			jsonReader.findObject("<ACCOUNTS>");
			final int accountCount = jsonReader.readNamedInt("count");
			jsonReader.beginNamedArray("array");
			for (int index = 0; index < accountCount; ++index) {
				final PlayerStats profile = new PlayerStats();
				profile.readFields(Accounts.JSON_READER, saveVersion);
				final PlayerStats existingProfile = findAccount(profile.getName());
				if (existingProfile == null) {
					if (countAccounts() == MAX_ACCOUNTS)
						Debug.fatal("Too many accounts.");
					accounts[countAccounts()] = profile;
					continue;
				}
				accounts[existingProfile.getIndex()] = profile;
			}
			jsonReader.endArray();
			// Appended custom profiles arrive in file order, so the custom range is sorted again
			// here.
			sortCustomAccounts();
		} catch (Exception ex) {
			initAccounts();
			save();
		}
	}

	public static void initAccounts() {
		// Creates the AI accounts "0" to "9" in slots 0 to 9. With at most 10 accounts present,
		// the sort that setName runs has nothing to compare.
		Arrays.fill(accounts = new PlayerStats[MAX_ACCOUNTS], null);
		for (int index = 0; index < AI_ACCOUNT_COUNT; ++index) { getOrCreateAccount(intToName(index)); }
	}

	public static void unload() {
		accounts = null;
		// Clearing the shared buffer drops any JSON text left over from the last load or save.
		SHARED_BUILDER.setLength(0);
		JSON_WRITER.reset();
		JSON_READER.reset();
	}

    public static void save() {
       try {
	        // The writer is reset first because the shared buffer may still hold text from a load.
	        JSON_WRITER.reset()
		            .beginObject("<ACCOUNTS>")
	            	.property("count", countAccounts())
	            	.beginArray("array");
	        // Accounts are written in slot order, so a later load restores the AI accounts to the
	        // same slots.
	        for (int index = 0; index < countAccounts(); ++index)
		        	accounts[index].writeFields(JSON_WRITER);
	        JSON_WRITER.endArray()
	           .endObject()
	           .saveStamped(ACCOUNTS_FILE_NAME);
       }catch(Exception e) {
       }
    }
    
	/**
	 * Bubble sort by display name over slots 10 up to the account count. Comparisons start by
	 * checking slot 11 against slot 10, so AI slots never move. Each pass carries the largest
	 * remaining name to the end, so the range shrinks by one, and sorting stops after a pass with
	 * no swap. For example, "Zed" in slot 10 and "Amy" in slot 11 are swapped.
	 */
	public static void sortCustomAccounts() {
		boolean hadChange;
		int progressRemaining = Accounts.countAccounts();
		do {
			hadChange = false;
			for (int index = FIRST_CUSTOM_INDEX + 1; index < progressRemaining; ++index) {
				if (accounts[index].getDisplayName().compareTo(accounts[index - 1].getDisplayName()) < 0) {
					hadChange = true;
					final PlayerStats holder = accounts[index];
					accounts[index] = accounts[index - 1];
					accounts[index - 1] = holder;
				}
			}
			--progressRemaining;
		} while (hadChange);
	}

	public static void updateAll() {
		// Calls updateStats on each loaded account, working from the last slot down to slot 0.
		for (int index = countAccounts() - 1; index >= 0; --index) {
			accounts[index].updateStats();
		}
	}
}
