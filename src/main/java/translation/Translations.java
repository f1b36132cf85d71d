/*
 * Holds the active libGDX I18NBundle and the chosen languages as static state, and turns
 * TranslationKey values into formatted text. load opens the bundle for the default locale and then
 * reads the system language, region and menu language from the bundle's own entries. setLanguage
 * replaces the bundle with one for a chosen code. Both check every key right after the bundle
 * changes. The text getters all pass their arguments to bundle.format and return null on any
 * exception, which includes calls made before either loader has run and the bundle is still null.
 */
package translation;

import app.geom.Debug;

import app.geom.MathUtils;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

import com.badlogic.gdx.utils.I18NBundle;

public class Translations
{
	/**
	 * A base name with no locale suffix, because I18NBundle adds suffixes such as _de when it
	 * looks up the properties files.
	 */
	public static final String BASE_PATH = "trn/translations";
	
	/**
	 * Null until load or setLanguage runs; isLoaded tests only this field.
	 */
	public static I18NBundle bundle;
	
	/**
	 * Set only by load from the SYSTEM_LANGUAGE entry, and null if that text matches none of the
	 * nine codes.
	 */
	public static Language systemLanguage;
	/**
	 * Set only in load. setLanguage changes language but not this field, so the two can differ
	 * afterwards.
	 */
	public static Language menuLanguage;
	public static Language language;
	public static boolean regionIsUS;
	
	//--------------------------------------------------------------------------------
	
	public static boolean isItalian ()
	{ return Translations.isLanguage (Language.ITALIAN); }
	
	public static boolean isNorwegian ()
	{ return Translations.isLanguage (Language.NORWEGIAN); }
	
	public static boolean isSpanish ()
	{ return Translations.isLanguage (Language.SPANISH); }
	
	public static boolean isSwedish ()
	{ return Translations.isLanguage (Language.SWEDISH); }
	
	public static void setLanguage (String languageCode)
	{
		Translations.language = Language.fromCode (languageCode);
		
		// Fall back to English for unknown or untranslated languages.
		if (Translations.language == null || !Translations.language.translated)
		{ Translations.language = Language.ENGLISH; }
		
		// The bundle follows Translations.language, so a fallback to ENGLISH above loads English
		// text too. A null code throws in Language.fromCode before any of this runs.
		Translations.bundle = I18NBundle.createBundle (Gdx.files.internal (Translations.BASE_PATH), new Locale (Translations.language.code));
		
		// Runs against the new bundle, so a locale file that lacks a key is reported as soon as
		// the language is switched.
		Translations.checkAllKeys ();
	}
	
	public static void load ()
	{
		// Without a Locale argument, createBundle uses the JVM default locale.
		Translations.bundle = I18NBundle.createBundle (Gdx.files.internal (Translations.BASE_PATH));
		
		Translations.checkAllKeys ();
		
		Translations.systemLanguage = Language.fromCode (Translations.getText (TranslationKey.SYSTEM_LANGUAGE));
		// True only when the REGION text equals "US" according to MathUtils.equalStrings.
		Translations.regionIsUS = MathUtils.equalStrings (Translations.getText (TranslationKey.REGION), "US");
		Language menuLanguage = Language.fromCode (Translations.getText (TranslationKey.MENU_LANGUAGE));
		// Unlike setLanguage, nothing falls back to English here, so an untranslated menu language
		// such as DANISH becomes the current language.
		Translations.language = menuLanguage;
		Translations.menuLanguage = menuLanguage;
		
		String systemLanguageCode = Translations.systemLanguage.code;
		String menuLanguageCode = menuLanguage.code;
	}
	
	public static boolean isLoaded ()
	{ return Translations.bundle != null; }
	
	/**
	 * Passes each key to hasTranslation and reports the first missing one through Debug.fatal. It
	 * returns true once the loop finishes.
	 */
	public static boolean checkAllKeys ()
	{
		for (TranslationKey key : TranslationKey.values ())
		{ if (!Translations.hasTranslation (key)) { Debug.fatal ("Missing translation: '" + key.toString () + "'. Check you haven't accidentally changed it and that your game and translation file are both up-to-date."); } }
		
		return true;
	}
	
	/** May return null. */
	public static String getPlaceholder (TranslationKey key)
	{ return null; }
	
	//--------------------------------------------------------------------------------
	
	public static String getText (TranslationKey key)
	{
		// Even with no arguments, format runs the text through the bundle's formatter. A null
		// bundle or a missing key ends in the catch and gives null, so callers must handle null.
		try
		{ return Translations.bundle.format (key.toString ()); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithChars (TranslationKey key, char c1, char c2)
	{
		// Arguments fill the placeholders in order, so c1 goes to {0} and c2 goes to {1}. The same
		// applies to every variant below.
		try
		{ return Translations.bundle.format (key.toString (), c1, c2); }
		catch (Exception exception)
		{ return null; }
	}
	
	/**
	 * The float is formatted by the bundle under its own locale, so the decimal separator can vary
	 * with the language.
	 */
	public static String getTextWithFloat (TranslationKey key, float f)
	{
		try
		{ return Translations.bundle.format (key.toString (), f); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithInt (TranslationKey key, int i)
	{
		try
		{ return Translations.bundle.format (key.toString (), i); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithIntPair (TranslationKey key, int i1, int i2)
	{
		try
		{ return Translations.bundle.format (key.toString (), i1, i2); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithIntPairFloat (TranslationKey key, int i1, int i2, float f)
	{
		try
		{ return Translations.bundle.format (key.toString (), i1, i2, f); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithIntTriple (TranslationKey key, int i1, int i2, int i3)
	{
		try
		{ return Translations.bundle.format (key.toString (), i1, i2, i3); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithIntQuad (TranslationKey key, int i1, int i2, int i3, int i4)
	{
		try
		{ return Translations.bundle.format (key.toString (), i1, i2, i3, i4); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithIntString (TranslationKey key, int i, String string)
	{
		try
		{ return Translations.bundle.format (key.toString (), i, string); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithIntBuilder (TranslationKey key, int i, StringBuilder builder)
	{
		// The builder is copied to a String at call time. A null builder throws inside the try and
		// yields null.
		try
		{ return Translations.bundle.format (key.toString (), i, builder.toString ()); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithString (TranslationKey key, String string)
	{
		try
		{ return Translations.bundle.format (key.toString (), string); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithStringInt (TranslationKey key, String string, int i)
	{
		try
		{ return Translations.bundle.format (key.toString (), string, i); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithBuilder (TranslationKey key, StringBuilder builder)
	{
		try
		{ return Translations.bundle.format (key.toString (), builder.toString ()); }
		catch (Exception exception)
		{ return null; }
	}
	
	public static String getTextWithBuilderInt (TranslationKey key, StringBuilder builder, int i)
	{
		try
		{ return Translations.bundle.format (key.toString (), builder.toString (), i); }
		catch (Exception exception)
		{ return null; }
	}
	
	/**
	 * Only the bundle is checked, not the field, so after load this can still return null when the
	 * menu language code was unknown.
	 */
	public static Language getLanguage ()
	{
		if (!Translations.isLoaded ())
		{ Debug.fatal ("Translations not yet loaded."); }
		
		return Translations.language;
	}
	
	/**
	 * Does no loaded check, unlike getLanguage.
	 */
	public static Language getSystemLanguage ()
	{ return Translations.systemLanguage; }
	
	public static boolean hasTranslation (TranslationKey key)
	{
		try
		{
			// The returned text is discarded. Only whether get throws matters, as it does for an
			// absent key or a null bundle.
			Translations.bundle.get (key.toString ());
			
			return true;
		}
		catch (Exception exception)
		{ return false; }
	}
	
	//--------------------------------------------------------------------------------
	
	public static boolean isDanish ()
	{ return Translations.isLanguage (Language.DANISH); }
	
	public static boolean isDutch ()
	{ return Translations.isLanguage (Language.DUTCH); }
	
	/**
	 * No exception is caught here, so a missing key or an unloaded bundle propagates to the
	 * caller.
	 */
	public static boolean isEmptyText (TranslationKey key)
	{ return MathUtils.isNullOrEmpty (Translations.bundle.get (key.toString ())); }
	
	public static boolean isEnglish ()
	{ return Translations.isLanguage (Language.ENGLISH); }
	
	public static boolean isFrench ()
	{ return Translations.isLanguage (Language.FRENCH); }
	
	public static boolean isGerman ()
	{ return Translations.isLanguage (Language.GERMAN); }
	
	/**
	 * Enum constants are singletons, so reference equality is enough. While language is null,
	 * every isX check returns false.
	 */
	public static boolean isLanguage (Language language)
	{ return (Translations.language == language); }
	
	//--------------------------------------------------------------------------------
	
	public static boolean isRegionUS ()
	{ return Translations.regionIsUS; }
}
