/*
 * Concatenates any number of values into one string.
 */
package app.text;

/** Joins texts end to end, with no separator. */
public class TextJoiner
{
	/** Returns the parts one after another (a StringBuilder part gives its text). */
	public static String join( Object... parts )
	{
		StringBuilder text = new StringBuilder();
		for ( Object part: parts ) {
			// append(Object) uses String.valueOf, so a null part adds the text null.
			text.append( part );
		}
		return text.toString();
	}
}
