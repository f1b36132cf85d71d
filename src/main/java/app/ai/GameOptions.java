/*
 * Keeps the user's options and play counters as static fields and moves them to and from one saved
 * options file. loadOptions reads each value in the order saveOptions writes it, and checks the
 * file's version number to handle fields that only older files contain. On any exception,
 * loadOptions falls back to resetOptions followed by saveOptions. On desktop the uid is also
 * exchanged with the host through platformHooks. The update check and the feedback point are
 * scheduled from lastUpdateDay and nextFeedbackPoint.
 */
package app.ai;

import app.ai.HintHelper.HintMode;
import app.board.Board;
import app.board.BoardStyle;
import app.geom.GameClock;
import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import app.words.Language;
import app.audio.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Orientation;
import translation.Translations;
import ui.screen.GameScreen;
import ixvara.Game;

// options user can set, and most options are read from and written to a saved file
public class GameOptions {

  public enum AllocationMethod {
    RANDOM,
    BALANCED,
    HELPFUL;

    /**
     * Builds a new array on each call, so a caller may change it without affecting other callers.
     */
    public static AllocationMethod [] all() {
      return new AllocationMethod [] {RANDOM,BALANCED,HELPFUL};
    }

    /**
     * Scans values() for a matching ordinal, so an out-of-range value such as -1 or 3 returns null
     * instead of throwing as values()[value] would.
     */
    public static AllocationMethod fromOrdinal(int value) {
      for (AllocationMethod item : values()) {
        if (item.ordinal() == value) return item;
      }
      return null;
    }
  }

  public enum SortingType {
    NONE,
    ALPHABETICAL,
    CONSONANTS;

    public static SortingType [] all() {
      return new SortingType [] {NONE,ALPHABETICAL,CONSONANTS};
    }

    /**
     * Same lookup as AllocationMethod.fromOrdinal: any value outside 0 to 2 gives null.
     */
    public static SortingType fromOrdinal(int value) {
      for (SortingType item : values()) {
        if (item.ordinal() == value) return item;
      }
      return null;
    }
  }

  public enum PenaltyMode {
    OFF,
    TEN_POINTS,
    WORD_SCORE;

    public static PenaltyMode [] all() {
      return new PenaltyMode [] {OFF,TEN_POINTS,WORD_SCORE};
    }

    /**
     * Same lookup as AllocationMethod.fromOrdinal: any value outside 0 to 2 gives null.
     */
    public static PenaltyMode fromOrdinal(int value) {
      for (PenaltyMode item : values()) {
        if (item.ordinal() == value) return item;
      }
      return null;
    }
  }

  /**
   * loadUid rejects host values of any other length; it matches the eight digits generateUid
   * produces.
   */
  public static int uidLength = 8;
  /**
   * True when the options file was stamped with a version below MainGame.BUILD_NUMBER.
   */
  public static boolean loadedOldVersion = false;
  public static String uid = "";
  public static int launches = 0;
  public static int gamesStarted = 0;
  public static int gamesCompleted = 0;
  /**
   * A gamesCompleted count. resetOptions sets it to 3, and updateFeedbackPoint moves it ahead of
   * the current gamesCompleted.
   */
  public static int nextFeedbackPoint;
  public static int lastUpdateDay;  // last check for new updates (epoch day)
  public static int latestVersion;
  public static final int MIN_LEVEL = 1;
  public static final int MAX_LEVEL = 7;
  public static final int DEFAULT_LEVEL = 3;

  /**
   * Running tally that incrementStarterBalance moves down by one when player 0 starts and up by
   * one otherwise.
   */
  public static int starterBalance = 0;
  public static int winWidth = 0, winHeight = 0; // window size
  public static boolean isDefaultGraphics = false;
  public static boolean enableAutoZoom = false;
  public static float volume, adVolume;
  public static boolean showOpponentsRack;
  public static AllocationMethod allocationMethod;
  public static SortingType sortingType;
  public static HintMode hintMode;
  public static boolean avoidRareWords, precheckSpelling, vocabOverride;
  public static PenaltyMode penalties;
  public static boolean teacher;  //Is this user a teacher?

  /**
   * Prefixed with the upper-cased edition name, so each edition keeps its own options file.
   */
  public static final String optionsFile = MainGame.EDITION_NAME.toUpperCase() + "-options.sav";
  public static boolean altMode = false;
  /**
   * One buffer backs both optionsWriter and optionsReader, so a save overwrites whatever a load
   * left in it and the two must not overlap.
   */
  public static final StringBuilder buffer = new StringBuilder(1024);
  public static final JsonWriter optionsWriter = new JsonWriter(buffer);
  public static final JsonReader optionsReader = new JsonReader(buffer);

  /**
   * daysUntilUpdate counts the days left in a 7-day cycle. With lastUpdateDay 100 it is 2 on day
   * 105 (not due) and 0 on day 107 (due). On day 99 it is 8, which also counts as due, because the
   * clock stands before the last check.
   */
  public static boolean isUpdateDue() {
    final int updateCycleDays = 7;
    int daysUntilUpdate = lastUpdateDay + updateCycleDays - GameClock.getEpochDay();
    return daysUntilUpdate <= 0 || daysUntilUpdate > updateCycleDays;
  }

  public static boolean isPlatformSpecial() {
    return MainGame.IS_DESKTOP && !isDefaultGraphics;
  }

  /**
   * loadFile returns the version the file was stamped with, and later reads depend on it. Any
   * exception from the reader or the setters abandons the partial load.
   */
  public static void loadOptions() {
    try {
      int version = optionsReader.loadFile(optionsFile);
      loadedOldVersion = version < MainGame.BUILD_NUMBER;
      optionsReader.findObject("<OPTIONS>");
      launches = optionsReader.readNamedInt("numLaunches");
      // Fields under a version check are not written by saveOptions, so only files up to that
      // version hold them; their values are read and dropped.
      if (version <= 362) optionsReader.readNamedInt("numExits");
      gamesStarted = optionsReader.readNamedInt("gamesStarted");
      gamesCompleted = optionsReader.readNamedInt("gamesCompleted");
      // BoardStyle reads its own fields, also given the version, at the point where saveOptions
      // calls BoardStyle.writeTo.
      BoardStyle.readFrom(optionsReader,version);
      isDefaultGraphics = optionsReader.readNamedBoolean("isDefaultGraphics");
      enableAutoZoom = optionsReader.readNamedBoolean("enableAutoZoom");
      setVolume(optionsReader.readNamedFloat("volume"));
      setAdVolume(optionsReader.readNamedFloat("adVolume"));
      showOpponentsRack = optionsReader.readNamedBoolean("showOpponentsRack");
      allocationMethod =
          optionsReader.readNamedEnum(AllocationMethod.class,"allocationMethod");
      avoidRareWords = optionsReader.readNamedBoolean("avoidRareWords");
      precheckSpelling = optionsReader.readNamedBoolean("precheckSpelling");
      vocabOverride = optionsReader.readNamedBoolean("vocabOverride");
      penalties =
          optionsReader.readNamedEnum(PenaltyMode.class,"penalties");
      teacher = optionsReader.readNamedBoolean("teacher");
      if (version <= 350) optionsReader.readNamedBoolean("suppressPersonalisedAds");
      if (version >= 347 && version <= 350) optionsReader.readNamedString("adConsentStatus");
      sortingType =
          optionsReader.readNamedEnum(SortingType.class,"sortingType");
      hintMode =
          optionsReader.readNamedEnum(HintHelper.HintMode.class,"hintMode");
      // The stored name is isLayoutRandom, but the value goes to Board.setLocked; saveOptions
      // writes Board.isLocked back under the same name.
      Board.setLocked(
          optionsReader.readNamedBoolean("isLayoutRandom"));
      Translations.setLanguage(optionsReader.readNamedString("menuLanguage"));
      starterBalance = optionsReader.readNamedInt("starterBalance");
      winWidth = optionsReader.readNamedInt("winWidth");
      winHeight = optionsReader.readNamedInt("winHeight");
      if (version <= 362) optionsReader.readNamedInt("firstRunDay");
      if (version <= 362) optionsReader.readNamedInt("lastFeedbackDay");
      // Files up to version 362 hold no nextFeedbackPoint, so it is set three games past the
      // loaded count; for example, 10 completed gives 13.
      nextFeedbackPoint = (version <= 362) ? gamesCompleted + 3
              : (optionsReader.readNamedInt("nextFeedbackPoint"));
      lastUpdateDay = optionsReader.readNamedInt("lastUpdateDay");
      latestVersion = optionsReader.readNamedInt("latestVersion");
      if (version <= 350) optionsReader.readNamedInt("interstitialTracker");
      // Files up to version 350 have no ad-failure count, so it starts at 0.
      Audio.setAdFailures((version <= 350)
          ? 0 : optionsReader.readNamedInt("numNumConsecutiveAdFailures"));
      altMode = optionsReader.readNamedBoolean("altMode");
      uid = optionsReader.readNamedString("id");
      if (version <= 362) optionsReader.readNamedString("code"); //no longer used
      // Runs after uid is read, so on desktop a valid uid from the host replaces the file's value.
      loadUid();
    } catch (Exception ignored) {
      // Overwrites every value assigned before the failure, then writes the defaults so the file
      // holds them.
      resetOptions();
      saveOptions();
    }
  }

  /**
   * Acts only on desktop. It asks the host to translate "uid" and takes the answer only if it is
   * exactly uidLength digits. Otherwise it calls hasStoredValue with an empty default, and uid
   * keeps its current value.
   */
  public static void loadUid() {
    if (MainGame.IS_DESKTOP) {
      final String legacyFeature = "uid";
      String translation =
          MainGame.platformHooks.translate(legacyFeature);
      if (translation == null || translation.length() != uidLength
          || !MathUtils.isDigits(translation)) {
        MainGame.platformHooks.hasStoredValue(legacyFeature, "");
      } else
        uid = translation;
    }
  }

  public static boolean isRackHidden() {
    return !showOpponentsRack;
  }

  public static boolean isShowOpponentsRack() {
    return showOpponentsRack;
  }

  public static boolean isPrecheckSpelling() {
    return precheckSpelling;
  }

  /**
   * Sets defaults for the saved fields, though showOpponentsRack and the menu language keep their
   * current values. A fresh uid is generated and may then be replaced by loadUid at the end.
   */
  public static void resetOptions() {
    gamesStarted = gamesCompleted = launches = 0;
    uid = generateUid();
    BoardStyle.currentStyle = BoardStyle.DEFAULT_STYLE;
    BoardStyle.randomStyle = false;
    Board.setLocked(false);
    // Default graphics are on for desktop, and on Android only when the device's native
    // orientation is portrait.
    isDefaultGraphics = MainGame.IS_DESKTOP || (MainGame.ANDROID_PLATFORM && Gdx.input.getNativeOrientation() == Orientation.Portrait);
    //noinspection ConstantConditions
    setVolume(0.8f);
    adVolume = 0.5f;
    allocationMethod =
        AllocationMethod.HELPFUL;
    sortingType = SortingType.NONE;
    hintMode = HintMode.SHOW_WORD;
    avoidRareWords = true;
    precheckSpelling = true;
    //noinspection ConstantConditions
    final Language deviceLocale = Language.fromSystemLocale();
    // Starts on only when the system locale maps to German, Italian, Norwegian or Swedish.
    vocabOverride = deviceLocale == Language.GERMAN || deviceLocale == Language.ITALIAN
        || deviceLocale == Language.NORWEGIAN || deviceLocale == Language.SWEDISH;
    penalties = PenaltyMode.OFF;
    teacher = false;
    starterBalance = 0;
    winHeight = winWidth = 0;
    nextFeedbackPoint = 3;
    // Six days back leaves isUpdateDue one day short of due: daysUntilUpdate = -6 + 7 = 1.
    lastUpdateDay = GameClock.getEpochDay() - 6;
    latestVersion = MainGame.BUILD_NUMBER;
    // width is an int and getDensity a float, so this is float division. For example, 1080 / 3.0 =
    // 360, which is not below 9, so auto zoom stays off.
    enableAutoZoom = Gdx.graphics.getDisplayMode().width
            / Gdx.graphics.getDensity() < 9;
    Audio.resetAdState();
    altMode = false;
    loadUid();

  }

  /**
   * Writes the fields in the order loadOptions reads them, then saves the file with a version
   * stamp. A failed write is swallowed, and saveUid still runs afterwards.
   */
  public static void saveOptions() {
    try {
      optionsWriter.reset();
      optionsWriter.beginObject("<OPTIONS>");
      optionsWriter.property("numLaunches", launches);
      optionsWriter.property("gamesStarted", gamesStarted);
      optionsWriter.property("gamesCompleted", gamesCompleted);
      BoardStyle.writeTo(optionsWriter);
      optionsWriter.property("isDefaultGraphics", isDefaultGraphics);
      optionsWriter.property("enableAutoZoom", enableAutoZoom);
      optionsWriter.property("volume", volume);
      optionsWriter.property("adVolume", adVolume);
      optionsWriter.property("showOpponentsRack", showOpponentsRack);
      optionsWriter.property("allocationMethod", allocationMethod);
      optionsWriter.property("avoidRareWords", avoidRareWords);
      optionsWriter.property("precheckSpelling", precheckSpelling);
      optionsWriter.property("vocabOverride", vocabOverride);
      optionsWriter.property("penalties", penalties);
      optionsWriter.property("teacher", teacher);
      optionsWriter.property("sortingType", sortingType);
      optionsWriter.property("hintMode", hintMode);
      optionsWriter.property("isLayoutRandom", Board.isLocked());
      // The language is stored by its code string, which loadOptions passes back to
      // Translations.setLanguage.
      optionsWriter.property("menuLanguage", Translations.getLanguage().code);
      optionsWriter.property("starterBalance", starterBalance);
      optionsWriter.property("winWidth", winWidth);
      optionsWriter.property("winHeight", winHeight);
      optionsWriter.property("nextFeedbackPoint", nextFeedbackPoint);
      optionsWriter.property("lastUpdateDay", lastUpdateDay);
      optionsWriter.property("latestVersion", latestVersion);
      optionsWriter.property("numNumConsecutiveAdFailures", Audio.getAdFailures());
      optionsWriter.property("altMode", altMode);
      optionsWriter.property("id", uid);
      optionsWriter.endObject();
      optionsWriter.saveStamped(optionsFile);
    } catch (Exception ignored) {
    }
    saveUid();
  }

  /**
   * On desktop, hands the current uid to the host under the same "uid" key that loadUid asks for.
   */
  public static void saveUid() {
    if (MainGame.IS_DESKTOP) {
      MainGame.platformHooks.hasStoredValue(
              "uid", uid);
    }
  }

  public static void setAdVolume(float adVolume) {
    // Passed through MathUtils.clampToMaxFloat with 1 before storing; setVolume does the same for
    // volume.
    GameOptions.adVolume = MathUtils.clampToMaxFloat(adVolume,1);
  }

  public static void setAllocationMethod(AllocationMethod method) {
    allocationMethod = method;
  }

  public static void setEnableAutoZoom(boolean value) {
    enableAutoZoom = value;
  }

  public static void setAvoidRareWords(boolean value) {
    avoidRareWords = value;
  }

  public static void setDefaultGraphics(boolean value) {
    isDefaultGraphics = value;
  }

  public static void setVocabOverride(boolean value) {
    vocabOverride = value;
  }

  public static void setGamesCompleted(int value) {
    gamesCompleted = value;
  }

  public static void setHintMode(HintMode value) {
    hintMode = value;
  }

  public static void setLatestVersion(int value) {
    latestVersion = value;
  }

  public static void resetUpdateDay() {
    // An offset of 7 sets lastUpdateDay to today, so isUpdateDue next returns true seven days
    // later.
    setLastUpdateDayOffset(7);
  }

  public static void setLastUpdateDayOffset(int offset) {
    // The offset becomes daysUntilUpdate in isUpdateDue: lastUpdateDay + 7 - today = offset. So
    // offset 0 makes the check due today, and offset 3 makes it due in three days.
    GameOptions.lastUpdateDay = GameClock.getEpochDay() - 7 + offset;
  }

  public static void setShowOpponentsRack(boolean value) {
    showOpponentsRack = value;
  }

  public static void setPenalties(PenaltyMode value) {
    penalties = value;
  }

  public static void setPrecheckSpelling(boolean value) {
    precheckSpelling = value;
  }

  public static void setSortingType(SortingType sortingType) {
    GameOptions.sortingType = sortingType;
  }

  public static void setVolume(float audioVolume) {
    GameOptions.volume = MathUtils.clampToMaxFloat(audioVolume,1);
  }

  public static boolean isEnableAutoZoom() {
    return enableAutoZoom;
  }

  public static void setTeacher(boolean teacher) {
    GameOptions.teacher = teacher;
  }

  public static boolean isAvoidRareWords() {
    return avoidRareWords;
  }

  public static void setWinSize(int width, int height) {
    winWidth = width;
    winHeight = height;
  }

  public static float getAdVolume() {
    return adVolume;
  }

  public static void setWinHeight(int winHeight) {
    GameOptions.winHeight = winHeight;
  }

  public static AllocationMethod getAllocationMethod() {
    return allocationMethod;
  }

  public static void setWinWidth(int winWidth) {
    GameOptions.winWidth = winWidth;
  }

  public static String getUid() {
    return uid;
  }

  public static boolean isTeacher() {
    return teacher;
  }

  public static int getGamesCompleted() {
    return gamesCompleted;
  }

  public static void incrementStarterBalance() {
    // Moves the tally by -1 when player 0 starts and by +1 for any other starting player; for
    // example, starts by players 0, 1, 0 give -1.
    starterBalance += Game.getStartPlayer() == 0 ? -1 : 1;
  }

  public static int getGamesStarted() {
    return gamesStarted;
  }

  public static boolean isVocabOverride() {
    return vocabOverride;
  }

  public static HintMode getHintMode() {
    return hintMode;
  }

  public static int getNextFeedbackPoint() {
    return nextFeedbackPoint;
  }

  public static int getLaunches() {
    return launches;
  }

  public static PenaltyMode getPenalties() {
    return penalties;
  }

  public static SortingType getSortingType() {
    return sortingType;
  }

  // random 8-digit id
  public static String generateUid() {
    // If nextIntBelow yields 0 to 89999999, the sum runs from 10000000 to 99999999, so the first
    // digit is not 0 and the string is eight digits long.
    return "" + (MathUtils.nextIntBelow(90000000) + 10000000);
  }

  public static float getVolume() {
    return volume;
  }

  public static int getStarterBalance() {
    return starterBalance;
  }

  public static int getWinHeight() {
    return winHeight;
  }

  public static int getWinWidth() {
    return winWidth;
  }

  public static void incrementGamesCompleted() {
    ++gamesCompleted;
  }

  public static int nextGamesStarted() {
    // Pre-increments, so the first call after a reset returns 1.
    return ++gamesStarted;
  }

  public static void updateFeedbackPoint() {
    // The gap widens with games played: 2 completed gives 12, 10 gives 160, 100 gives 850 and 600
    // gives 2100.
    if (gamesCompleted < 3) nextFeedbackPoint = gamesCompleted + 10;
    else if (gamesCompleted < 25) nextFeedbackPoint = gamesCompleted + 150;
    else if (gamesCompleted < 500) nextFeedbackPoint = gamesCompleted + 750;
    else nextFeedbackPoint = gamesCompleted + 1500;
  }

  public static void incrementLaunches() {
    ++launches;
  }

  public static boolean shouldShowRegistration() {
    //noinspection ConstantConditions
    return isDefaultGraphics && !(GameScreen.isScreen(GameScreen.Screen.REGISTRATION_MENU));
  }

  public static boolean isAltModeActive() {
    // The four platform checks each pair a platform flag with isDefaultGraphics. This one and
    // isPlatformSpecial cover desktop with and without default graphics; isPlatformOnlineDefault
    // and isPlatformOnline cover Android.
    return MainGame.IS_DESKTOP && isDefaultGraphics;
  }

  public static boolean isPlatformOnline() {
    return MainGame.ANDROID_PLATFORM && !isDefaultGraphics;
  }

  public static boolean isPlatformOnlineDefault() {
    return MainGame.ANDROID_PLATFORM && isDefaultGraphics;
  }

  public static boolean isUpToDate() {
    // True while latestVersion is BUILD_NUMBER or lower, so no newer version is known;
    // resetOptions sets BUILD_NUMBER.
    return MainGame.BUILD_NUMBER >= latestVersion;
  }
}
