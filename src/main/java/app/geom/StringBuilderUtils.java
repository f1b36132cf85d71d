package app.geom;

/**
 Provides methods for common {@link StringBuilder} functions. These functions help avoid
 the need to constantly create and destroy a lot of other (read: immutable) {@link String}
 objects.
 */
public class StringBuilderUtils
{
	/**
	 Returns the {@code StringBuilder} containing nothing.
	 @param strBuild	String to clear.
	 @return			The input string with all characters removed (for function linking).
	 */
	public static StringBuilder clear( StringBuilder strBuild )
	{
		strBuild.setLength( 0 );
		return strBuild;
	}

	/**
	 Sets a {@code StringBuilder} to contain the given character.
	 @param strBuild	Target string builder.
	 @param val			Value to set string to.
	 @return			The input string set to the new character (for function linking).
	 */
	public static StringBuilder setChar( StringBuilder strBuild, char val )
	{
		strBuild.setLength( 0 );
		strBuild.append( val );
		return strBuild;
	}

	/**
	 Sets a {@code StringBuilder} to contain the given integer.
	 @param strBuild	Target string builder.
	 @param val			Value to set string to.
	 @return			The input string set to the new integer (for function linking).
	 */
	public static StringBuilder setInt( StringBuilder strBuild, int val )
	{
		strBuild.setLength( 0 );
		strBuild.append( val );
		return strBuild;
	}

	/**
	 Sets the contents of a {@code StringBuilder} to that of a {@code String}.
	 @param strBuild	Target string builder.
	 @param sourceStr	Source {@code String} to copy.
	 @return		Reference to {@code strBuild} (for functional linking).
	 */
	public static StringBuilder setString( StringBuilder strBuild, String sourceStr )
	{
		if ( sourceStr == null ) {
			strBuild.setLength( 0 );
			return strBuild;
		}
		strBuild.setLength( 0 );
		strBuild.append( sourceStr );
		return strBuild;
	}

	/**
	 Sets the contents of one {@code StringBuilder} to that of another.
	 @param strBuild	Target string builder.
	 @param sourceStr	Source {@code StringBuilder} to copy.
	 @return		Reference to {@code strBuild} (for functional linking).
	 */
	public static StringBuilder setBuilder( StringBuilder strBuild, StringBuilder sourceStr )
	{
		// Without this check, setLength(0) would empty the source before it is appended.
		if ( sourceStr == strBuild ) {
			return strBuild;
		}
		if ( sourceStr == null ) {
			strBuild.setLength( 0 );
			return strBuild;
		}
		strBuild.setLength( 0 );
		strBuild.append( sourceStr );
		return strBuild;
	}

	/**
	 Returns a {@code boolean} value indicating if a {@code StringBuilder} equals a {@code String}.
	 @param strBuild1	First {@code StringBuilder}.
	 @param compareStr	Second String to compare to.
	 @return			{@code True} if both strings are equal.
	 */
	public static boolean equalsString( StringBuilder strBuild1, String compareStr )
	{
		if ( strBuild1 == null || compareStr == null) {
			// null and empty count as equal.
			return ( ( isEmpty( strBuild1 ) && MathUtils.isNullOrEmpty( compareStr ) ) );
		}
		int buildLen = strBuild1.length();
		if ( buildLen != compareStr.length() ) {
			return false;
		}
		for ( int qa = 0; qa < buildLen; qa++ ) {
			if ( strBuild1.charAt( qa ) != compareStr.charAt( qa ) ) {
				return false;
			}
		}
		return true;
	}

	/**
	 Returns a {@code boolean} value indicating if two {@code StringBuilder}s are equal.
	 @param strBuild1	First {@code StringBuilder}.
	 @param strBuild2	Second {@code StringBuilder} to compare to.
	 @return			{@code True} if both strings are equal.
	 */
	public static boolean equalsBuilder( StringBuilder strBuild1, StringBuilder strBuild2 )
	{
		if ( strBuild1 == null || strBuild2 == null) {
			return ( ( isEmpty( strBuild1 ) && isEmpty( strBuild2 ) ) );
		}
		return compare( strBuild1, strBuild2 ) == 0;
	}


	/**
	 * Returns the index of the first occurrence of the character, or -1 if not found.
	 */
	public static int indexOfChar( StringBuilder strBuild, char digit )
	{
		for ( int qa = 0; qa < strBuild.length(); qa++ ) {
			if ( charAt( strBuild, qa ) == digit ) {
				return qa;
			}
		}
		return -1; // not found in string
	}

	/**
	 Returns the character at the given index, or 0 if the builder is {@code null} or the index is out of range.
	 @param strBuild
	 @param index
	 @return
	 */
	public static char charAt( StringBuilder strBuild, int index )
	{
		// JsonReader's scan loops rely on this 0 to stop at the end of the buffer. A real NUL in
		// the text looks the same.
		return ( strBuild == null || !MathUtils.isValidIndex( index, strBuild.length() ) ? (char)0 : strBuild.charAt( index ) );
	}

	/**
	 Compares two {@code StringBuilder}s character by character; a shorter string that is a
	 prefix of the other sorts first.
	 @param strBuild1
	 @param strBuild2
	 @return			-1, 0 or 1.
	 */
	public static int compare( StringBuilder strBuild1, StringBuilder strBuild2 )
	{
		// Runs until both ends are reached. Characters compare by UTF-16 code unit, not by locale.
		for ( int qa = 0; qa != strBuild1.length() || qa != strBuild2.length(); qa++ ) {
			if ( qa == strBuild1.length() ) {
				return -1;
			} else if ( qa == strBuild2.length() ) {
				return 1;
			} else if ( strBuild1.charAt( qa ) < strBuild2.charAt( qa ) ) {
				return -1;
			} else if ( strBuild1.charAt( qa ) > strBuild2.charAt( qa ) ) {
				return 1;
			}
		}
		return 0; // equal strings
	}

	/**
	 Returns a checksum of all characters in the input {@code StringBuilder}.
	 @param strBuild
	 @return
	 */
	public static int checksum( StringBuilder strBuild )
	{
		// For a non-negative hash the result lies in 10000000..99999998, so it prints as eight
		// digits. loadFile compares this against stored "s" values, so changing the formula
		// rejects files saved earlier.
		int hashVal = Math.abs( strBuild.toString().hashCode() );
		
		return ( ( hashVal ^ strBuild.length() ) % 89999999 ) + 10000000;
	}

	/**
	 Returns {@code true} if a {@link java.lang.StringBuilder} is {@code null} or of zero length.
	 @param strBuild
	 @return
	 */
	public static boolean isEmpty( StringBuilder strBuild )
	{
		return ( ( strBuild == null ) || ( strBuild.length() == 0 ) );
	}
	
	/**
	 Returns {@code true} if the input {@code StringBuilder} ends with an ellipsis.
	 @param strBuild
	 @return
	 */
	public static boolean hasEllipsis( StringBuilder strBuild )
	{
		// The length check keeps substring from getting a negative start.
		return ( strBuild.length() < 3 ? false : strBuild.substring( strBuild.length() - 3, strBuild.length() ).equals( "..." ) );
	}

	/**
	 Replaces all occurrences of a string within a {@code StringBuilder}.
	 @param strBuild
	 @param oldToken
	 @param newToken
	 @return
	 */
	public static StringBuilder replaceAll( StringBuilder strBuild, String oldToken, String newToken )
	{
		int tokenPos = strBuild.indexOf( oldToken );
		
		while ( tokenPos != -1 ) {
			strBuild.replace( tokenPos, tokenPos + oldToken.length(), newToken );
			// Searching resumes after the inserted text, so a newToken containing oldToken is not
			// replaced again. Replacing "a" with "aa" in "aa" gives "aaaa".
			tokenPos = strBuild.indexOf( oldToken, tokenPos + newToken.length() );
		}
		return strBuild;
	}

	/**
	 * Shortens a string by one character and ends it with an ellipsis, replacing
	 * an ellipsis that is already there.
	 *
	 * @param strBuild
	 * 		{@code StringBuilder} to truncate.
	 * @return
	 * 		{@code true} if string was truncated ({@code false} for 4 characters or fewer).
	 */
	public static boolean truncateWithEllipsis( StringBuilder strBuild )
	{
		if ( strBuild.length() <= 4 ) {
			return false;
		}
		// An existing ellipsis is cut along with one more character before a new one is added:
		// "Hello..." becomes "Hell...". Without one, "Hello" also becomes "Hell...", which is
		// longer than the input.
		strBuild.setLength( hasEllipsis( strBuild ) ? strBuild.length() - 4 : strBuild.length() - 1 );
		strBuild.append( "..." );
		return true;
	}

	/**
	 Removes characters from a string, ending in an ellipsis.
	 @param strBuild
	 @param finalIndex
	 @return
	 @see <code>#truncateWithEllipsis(StringBuilder)</code>
	 */
	public static boolean truncateAtWithEllipsis( StringBuilder strBuild, int finalIndex )
	{
		// The result length is finalIndex + 3; a negative finalIndex makes setLength throw.
		if ( strBuild.length() > finalIndex ) {
			strBuild.setLength( finalIndex );
			strBuild.append( "..." );
			return true;
		}
		return false;
	}
}
