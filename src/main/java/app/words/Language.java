/*
 * Lists the word-list languages, maps the system translation language onto one of them, and finds
 * a language by its ordinal.
 */
package app.words;

import translation.Translations;

public enum Language {
    DANISH,
    DUTCH,
    ENGLISH_INTERNATIONAL,
    ENGLISH_USA,
    FRENCH,
    GERMAN,
    ITALIAN,
    NORWEGIAN,
    SPANISH,
    SWEDISH,
    SWEDISH_BASE;

    /**
     * Builds a new array in declaration order on each call, so a caller can change it without
     * affecting other callers.
     */
    public static Language[] allLanguages() {
        return new Language[]{
            DANISH,
            DUTCH,
            ENGLISH_INTERNATIONAL,
            ENGLISH_USA,
            FRENCH,
            GERMAN,
            ITALIAN,
            NORWEGIAN,
            SPANISH,
            SWEDISH,
            SWEDISH_BASE};
    }

    public static Language fromSystemLocale() {
        translation.Language sysLang = Translations.getSystemLanguage();

        // A system language with no case here returns null, and SWEDISH_BASE is never returned.
        switch( sysLang ) {
            case DANISH: return DANISH;
            case DUTCH: return DUTCH;
            // The region flag splits English: US gives ENGLISH_USA, and any other region gives
            // ENGLISH_INTERNATIONAL.
            case ENGLISH: return (Translations.regionIsUS ? ENGLISH_USA : ENGLISH_INTERNATIONAL);
            case FRENCH: return FRENCH;
            case GERMAN: return GERMAN;
            case ITALIAN: return ITALIAN;
            case NORWEGIAN: return NORWEGIAN;
            case SPANISH: return SPANISH;
            case SWEDISH: return SWEDISH;
        }

        return null;
    }

    /**
     * Scans values() in order. An ordinal outside 0 to 10, such as -1 or 11, returns null.
     */
    public static Language fromOrdinal( int ordinal ) {
        for( Language lang : Language.values() ) {
            if( lang.ordinal() == ordinal ) {
                return lang;
            }
        }

        return null;
    }
}
