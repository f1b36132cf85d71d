/*
 * Defines the nine supported languages, each with a lowercase two-letter code, a display name and
 * a flag saying whether translated text exists for it. Static lookups turn a code, an ordinal or a
 * position among translated languages back into a constant, and return null when nothing matches.
 * getTranslatedNames and getTranslatedIndex number the translated languages the same way, in
 * declaration order, so an index into the names array and a language convert both ways.
 */
package translation;

import app.geom.Debug;

import app.geom.MathUtils;

public enum Language
{
	/**
	 * Five constants pass true here, so translated positions run from 0 (GERMAN) to 4 (ITALIAN);
	 * reordering the constants renumbers them.
	 */
	DANISH ("da", "DANSK", false),
	GERMAN ("de", "DEUTSCH", true),
	ENGLISH ("en", "ENGLISH", true),
	SPANISH ("es", "ESPAÑOL", true),
	FRENCH ("fr", "FRANÇAIS", true),
	ITALIAN ("it", "ITALIANO", true),
	DUTCH ("nl", "NEDERLANDS", false),
	NORWEGIAN ("no", "NORSK", false),
	SWEDISH ("sv", "SVENSKA", false);
	
	public static final String DANISH_CODE = "da";
	public static final String GERMAN_CODE = "de";
	public static final String ENGLISH_CODE = "en";
	public static final String SPANISH_CODE = "es";
	public static final String FRENCH_CODE = "fr";
	public static final String ITALIAN_CODE = "it";
	public static final String DUTCH_CODE = "nl";
	public static final String NORWEGIAN_CODE = "no";
	public static final String SWEDISH_CODE = "sv";
	
	/**
	 * Equal to the ordinal, so this value shifts if constants are inserted or reordered.
	 */
	public final int index = ordinal ();
	
	public final String code;
	public final String displayName;
	public final boolean translated;
	
	//--------------------------------------------------------------------------------
	
	private Language (String code, String displayName, boolean translated)
	{
		this.code = code;
		this.displayName = displayName;
		this.translated = translated;
	}
	
	//--------------------------------------------------------------------------------
	
	public static Language fromCode (String languageCode)
	{
		// The enum codes are all lowercase, so lowercasing lets input such as "DE" match GERMAN.
		languageCode = languageCode.toLowerCase ();
		
		for (Language language : Language.values ())
		{ if (MathUtils.equalStrings (languageCode, language.code)) { return language; } }
		
		return null;
	}
	
	/**
	 * Scans instead of indexing values(), so an out-of-range ordinal yields null rather than an
	 * exception.
	 */
	public static Language fromOrdinal (int ordinal)
	{
		for (Language language : Language.values ())
		{ if (language.ordinal () == ordinal) { return language; } }
		
		return null;
	}
	
	/** Returns the language at the given position among the translated languages only. */
	public static Language fromTranslatedIndex (int index)
	{
		// The count covers translated languages only, in declaration order. With the flags above,
		// 0 gives GERMAN, 4 gives ITALIAN and 5 gives null.
		for (Language language : Language.values ())
		{
			if (language.translated)
			{
				if (index == 0)
				{ return language; }
				else
				{ index--; }
			}
		}
		
		return null;
	}
	
	/**
	 * Counts all constants, translated or not, so this is nine here.
	 */
	public static int count ()
	{ return Language.values ().length; }
	
	public static String[] getTranslatedNames ()
	{
		int count = 0;
		
		for (Language language : Language.values ())
		{ if (language.translated) { count++; } }
		
		// Guards the array built below, which would otherwise be empty.
		if (count == 0)
		{ Debug.fatal ("Zero translations."); }
		
		String[] names = new String[count];
		int index = 0;
		
		for (Language language : Language.values ())
		{
			if (language.translated)
			{
				names[index++] = language.displayName;
				
				// Returns once the last translated name is stored; with the flags above the array
				// is DEUTSCH, ENGLISH, ESPAÑOL, FRANÇAIS, ITALIANO.
				if (index == count) { return names; }
			}
		}
		
		return null;
	}
	
	//--------------------------------------------------------------------------------
	
	public int getTranslatedIndex ()
	{
		// Inverse of fromTranslatedIndex: ENGLISH gives 1, while an untranslated language such as
		// DANISH is never counted and gives -1.
		int index = 0;
		
		for (Language language : Language.values ())
		{
			if (language.translated)
			{
				if (language == this) { return index; }
				
				index++;
			}
		}
		
		return -1;
	}
}
