package app.geom;

import java.util.Random;

import animation.ViewScale;
import app.ai.MainGame;

/**
 * Provides brief versions of common math functions, functions that accept the
 * default arguments commonly passed to them, as well as simple checks that are
 * safe from {@code NullPointerException}s.
 */
public class MathUtils
{
	public static final int NO_INDEX = -1;

	public static Random random = new Random();

	/* Array Functions */
	
	/** Limits an array index to the given range. **/
	public static int clampIndex( int index, int arrayEnd )
	{
		// Worked: clampIndex(7, 5) is 4 and clampIndex(-2, 5) is 0. With arrayEnd 0 the result is
		// -1, the same as NO_INDEX.
		return Math.min(arrayEnd - 1, Math.max(0, index));
	}

	/* Clamping functions */

	/** Limits an int to the given range. */
	public static int clamp( int v, int min, int max )
	{
		// If min exceeds max, max wins.
		return Math.min( max, Math.max( min, v ) );
	}

	/** Returns the value halfway between two floats. */
	public static float midpoint( float a, float b )
	{
		// For large values of the same sign, b - a stays finite where a + b could reach infinity.
		return ( b - a ) * 0.5f + a;
	}

	/** Limits a float to the given range. */
	public static float clampFloat( float v, float min, float max )
	{
		return Math.min( max, Math.max( min, v ) );
	}

	public static float clampToMaxFloat( float v, float max )
	{
		return Math.min( max, Math.max( 0.0f, v ) );
	}

	public static double clampToMaxDouble( double v, double max )
	{
		return Math.min( max, Math.max( 0.0, v ) );
	}

	/**
	 * Returns the absolute difference between two integers.
	 */
	public static int absDiffInt( int x, int y )
	{
		// Int subtraction wraps: absDiffInt(Integer.MAX_VALUE, -1) gives Integer.MIN_VALUE, since
		// Math.abs of that value stays negative.
		return Math.abs( ( x - y ) );
	}

	/**
	 * Returns the absolute difference between two floats.
	 */
	public static float absDiffFloat( float x, float y )
	{
		return Math.abs( ( x - y ) );
	}

	/**
	 * Returns the absolute difference between two doubles.
	 */
	public static double absDiffDouble( double x, double y )
	{
		return Math.abs( ( x - y ) );
	}

	public static float polarX( float degrees, float radius )
	{
		// 0 degrees points along +x and angles grow toward +y.
		return radius * (float)Math.cos( toRadians( degrees ) );
	}

	public static float polarY( float degrees, float radius )
	{
		return radius * (float)Math.sin( toRadians( degrees ) );
	}

	/**
	 * Returns the hypotenuse of a right triangle, where {@code x} and {@code y} are the legs.
	 **/
	public static float hypot( float x, float y )
	{
		return (float)Math.sqrt( ( y * y ) + ( x * x ) );
	}

	public static boolean equalStrings( String a, String b )
	{
		// null and "" count as equal; null and "a" do not.
		if ( a == null || b == null ) {
			// handle case where one might be null
			return isNullOrEmpty( a ) && isNullOrEmpty( b );
		} else {
			return a.equals( b );
		}
	}

	public static boolean isNullOrEmpty( String str )
	{
		return ( ( str == null ) || ( str.length() == 0 ) );
	}

	/**
	 Returns {@code true} for strings that consist of one or more digits.
	 @param testStr
	 	The string to test.
	 @return
	 	{@code false} if {@code testStr} is {@code null}, empty or contains any character not
	 	between '0' and '9', {@code true} in all other cases.
	 */
	public static boolean isDigits( String testStr )
	{
		if ( isNullOrEmpty( testStr ) ) {
			return false;
		}		
		// No sign is accepted, so "-5" is false. A long digit string passes even if it exceeds int
		// range.
		for ( int q = testStr.length() - 1; q >= 0; q-- ) {
			if ( testStr.charAt( q ) < '0' || testStr.charAt( q ) > '9' ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Replaces the character at the given index, or appends the character if the
	 * string is empty or the index is at its end.
	 */
	public static String setCharAt( String str, int index, char c )
	{
		int length = str.length();
		// Example: setCharAt("abc", 1, 'x') is "axc" and setCharAt("abc", 3, 'x') is "abcx". An
		// index past the length makes substring throw.
		if ( length != 0 && index != length ) {
			if ( index == 0 ) {
				return c + str.substring( 1 );
			}
			return str.substring( 0, index ) + c + str.substring( index + 1 );
		}
		return str + c;
	}
	
	/* Number Conversions */

	/** Converts degrees to radians.
	 * @param degrees	Degrees.
	 * @return		Radians.
	 */
	public static float toRadians( float degrees )
	{
		return (float)( degrees * ( 2 * Math.PI ) / 360 );
	}

	/** Rounds a value to one decimal place, never returning negative zero. */
	public static float roundToTenth( float value )
	{
		// Halves round down: 0.25 gives ceil(2.0) / 10 = 0.2, while 0.26 gives ceil(2.1) / 10 =
		// 0.3.
		float rounded = (float)Math.ceil( value * 10.0f - 0.5f ) / 10.0f;
		// Math.ceil of a value in (-1, 0) gives -0.0, e.g. for -0.04. Since -0.0f == 0.0f is true,
		// both zeros map to plain 0.0f.
		return ( rounded == -0.0f ? 0.0f : rounded );
	}

	/** Returns the first digit of a number (negative numbers are counted positive).
	 * Example: {@code 434} will return {@code 4}.
	 * @param num	Number to count digits for.
	 * @return		First digit of {@code num}.
	 */
	public static int leadingDigit( int num )
	{
		// Integer division truncates toward zero, so negatives stay negative until the final abs:
		// -434, -43, -4, then 4.
		while ( ( num < -9 ) || ( 9 < num ) ) {
			num = num / 10;
		}
		return Math.abs( num );
	}

	/** Returns the digit of a number in a selected place.
	 * Example: {@code 14215} with {@code digitPlace = 1} will return {@code 1}.
	 * @param num			Number to count digits for.
	 * @param digitPlace	Place of the digit, counted from the right (0 => ones).
	 * @return			Matching digit of {@code num}.
	 */
	public static int digitAt( int num, int digitPlace )
	{
		// For a negative num the digit is negative too: digitAt(-14215, 1) is -1. Places beyond
		// the leading digit give 0.
		while ( digitPlace-- > 0 ) {
			num = num / 10;
		}
		return ( num % 10 );
	}

	public static String nullToEmpty( String str )
	{
		return ( str == null ? "" : str );
	}

	public static char charAtSafe( String str, int index )
	{
		// Returns (char)0 for null or out of range, so callers can't tell that from a real NUL
		// character.
		return ( ( str != null && isValidIndex( index, str.length() ) ) ? str.charAt( index ) : (char)0 );
	}

	/* Screen Functions */

	/** Returns the x-coordinate in terms of local coordinates (0 => center).
	 * @param x		X coordinate in terms of screen coordinates (0 => left side).
	 * @return		Local x coordinate (0 => center).
	 */
	public static float toLocalX( float x )
	{
		// Example: with width 800, x = 0 gives -400.
		return ( x - ( MainGame.screenBounds.width * .5f ) );
	}

	/** Returns the y-coordinate in terms of local coordinates (0 => center).
	 * @param y		Y coordinate in terms of screen coordinates (0 => top).
	 * @return		Local y coordinate (0 => center).
	 */
	public static float toLocalY( float y )
	{
		// The sign flip makes up positive: with height 600, y = 0 gives 300.
		return ( -( y - ( MainGame.screenBounds.height * .5f ) ) );
	}

	/** Returns the size in terms of screen size.
	 * @param size	Size in terms of a screen independent dimension.
	 * @return		Size scaled by base density.
	 */
	public static float scaleByDensity( float size )
	{
		return ( size * ViewScale.current().baseSize );
	}

	/** Returns the size scaled by the pixel scale.
	 * @param size	Size to scale.
	 * @return		Size scaled by the pixel scale.
	 */
	public static float scaleByZoom( float size )
	{
		return ( ViewScale.current().pixelScale * size );
	}

	/** Returns the size scaled by the inverse pixel scale. */
	public static float scaleByFactor( float size )
	{
		return ( ViewScale.current().inversePixelScale * size );
	}

	/** Rounds the size to a whole number when the pixel scale is 1.
	 * @param sizeVal	Size in terms of screen coordinates.
	 * @return			Rounded or unchanged size.
	 */
	public static float snapToPixel( float sizeVal )
	{
		// Exact comparison; any other scale, even one close to 1, is returned unrounded.
		return ( ViewScale.current().pixelScale == 1f ? Math.round( sizeVal ) : sizeVal );
	}

	/* Inline replacements for common math functions */

	public static float square( float a )
	{
		return a * a;
	}

	/** Returns the entered string as an int value or a
	 * default value if parsing fails. (Length of string is not verified.)
	 @param str
	 @param defaultVal		Returned on parsing failure.
	 @return
	 */
	public static int parseIntOr( String str, int defaultVal )
	{
		int outVal = defaultVal;
		if ( str != null ) {
			try {
				// A leading '+' or '-' is accepted. Text outside int range falls back to
				// defaultVal like any other parse error.
				outVal = Integer.parseInt( str );
			} catch ( NumberFormatException e ) {
				outVal = defaultVal;
			}
		}
		return outVal;
	}

	/**
	 * Returns {@code loopVal} modulo {@code modBase}, kept within
	 * {@code 0} to {@code modBase - 1} also for negative values, so the result
	 * can be used as an array index.
	 *
	 * @param loopVal
	 * @param modBase
	 * @return
	 */
	public static int floorMod( int loopVal, int modBase )
	{
		// modBase must be positive; 0 throws ArithmeticException. Example: floorMod(-1, 5) is (5 -
		// 1) % 5 = 4, and the outer % maps floorMod(-5, 5) from 5 to 0.
		if ( loopVal >= 0 ) {
			return loopVal % modBase;
		} else {
			return ( ( modBase - ( -loopVal % modBase ) ) % modBase );
		}
	}


	/**
	 * Returns {@code true} if the input value is outside of the input range.
	 */
	public static boolean isOutOfRangeFloat( float inputVal, float highEnd )
	{
		// The low end is fixed at 0. NaN compares false both ways, so it counts as in range.
		return ( inputVal < 0 ) || ( inputVal > highEnd );
	}

	public static boolean isValidIndex( int index, int highEnd )
	{
		// highEnd is a length and exclusive: valid indexes run from 0 to highEnd - 1.
		return ( index >= 0 ) && ( index <= ( highEnd - 1 ) );
	}

	public static boolean isInvalidIndex( int index, int highEnd )
	{
		return ( index < 0 ) || ( index > ( highEnd - 1 ) );
	}

	public static boolean isOutsideInt( int val, int min, int max )
	{
		return ( val < min ) || ( val > max );
	}

	public static boolean isInRangeInt( int val, int min, int max )
	{
		return ( val >= min ) && ( val <= max );
	}

	public static boolean isInRangeDouble( double val, double min, double max )
	{
		return ( val >= min ) && ( val <= max );
	}

	public static boolean isInRangeFloat( float val, float min, float max )
	{
		return ( val >= min ) && ( val <= max );
	}

	public static boolean nearlyEqualDouble( double a, double b )
	{
		// Absolute tolerance of 0.001, inclusive, regardless of magnitude.
		return isInRangeDouble( a, b - 0.001, b + 0.001 );
	}

	public static boolean nearlyEqualFloat( float a, float b )
	{
		return isInRangeFloat( a, b - 0.001f, b + 0.001f );
	}
	
	/* Randomness Functions */

	public static void setSeed(int seed)
	{
		random.setSeed(seed);
	}

	public static void reseedFromClock()
	{
		// Both terms stay below 999999, so the sum can't overflow an int. Drawing from random
		// first makes two reseeds in the same millisecond differ.
		setSeed(nextIntBelow(999999) + (int)(System.currentTimeMillis() % 999999L));
	}

	/**
	 Returns a random number below {@code highEnd}.
	 @param highEnd		Bounds the returned value to be below this.
	 @return			Random number between 0 and {@code highEnd} (not including {@code highEnd} itself).
	 <br><strong>Note</strong>: If {@code highEnd} is zero or less, zero will always be returned.
	 */
	public static int nextIntBelow( int highEnd )
	{
		// Random.nextInt throws IllegalArgumentException for a bound of 0 or less, hence the
		// guard.
		return ( ( highEnd <= 0 ) ? 0 : random.nextInt( highEnd ) );
	}

	/**
	 Returns a random integer between two given values (inclusive).
	 @param min		Minimum value (inclusive).
	 @param max		Maximum value of range (inclusive).
	 @return			Random int.
	 */
	public static int randomIntBetween( int min, int max )
	{
		// If max is below min, the bound is 0 or less and min is returned.
		return ( nextIntBelow( max - min + 1 ) + min );
	}

	public static double nextDoubleBelow( double highEnd )
	{
		// The result lies in [0, highEnd); a negative highEnd gives (highEnd, 0].
		return ( random.nextDouble() * highEnd );
	}

	/**
	 Returns a random double.
	 @param min			Minimum value of range (inclusive).
	 @param rangeEnd 	The upper end of the range.
	 @return 			Random double.
	 */
	public static double randomDoubleBetween( double min, double rangeEnd )
	{
		return ( nextDoubleBelow( rangeEnd - min ) + min );
	}

	public static float nextFloatBelow( float highEnd )
	{
		return ( random.nextFloat() * highEnd );
	}

	/**
	 Returns a random float.
	 @param min			Minimum value of range (inclusive).
	 @param rangeEnd 	The upper end of the range.
	 @return 			Random float.
	 */
	public static float randomFloatBetween( float min, float rangeEnd )
	{
		return ( nextFloatBelow( rangeEnd - min ) + min );
	}

	/**
	 * Randomly sets number negative value 50% of the time.
	 *
	 * @param value
	 * @return
	 */
	public static int randomSignInt( int value )
	{
		// Each call draws one value from the shared random, which shifts any seeded sequence that
		// follows.
		return nextIntBelow(2) == 0 ? -value : value;
	}

	/**
	 * Randomly sets number negative value 50% of the time.
	 *
	 * @param value
	 * @return
	 */
	public static float randomSignFloat( float value )
	{
		return nextIntBelow(2) == 0 ? -value : value;
	}

	/**
	 * Randomly sets number negative value 50% of the time.
	 *
	 * @param value
	 * @return
	 */
	public static double randomSignDouble( double value )
	{
		return nextIntBelow(2) == 0 ? -value : value;
	}
}
