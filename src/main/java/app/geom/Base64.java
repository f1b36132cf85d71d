package app.geom;

/** Utility class for Base64 encoding. */
public class Base64 {
	public static final String base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	/** Encodes a string into Base64 format.
	 * @param input the string to encode
	 * @return a Base64 encoded string */
	public static String encode (String input) {
		byte[] inputBytes;
		try {
			// Pokus se zakodovat vstupni sekvenci do bytu v kodovani "UTF-8".
			inputBytes = input.getBytes("UTF-8");
		} catch (Exception e) { // Pokud se to nepodarilo, pouzij aktualni codepage pro prevod Java stringu na byty.
			inputBytes = input.getBytes();
		}
		// Zero bytes needed to reach a multiple of 3: lengths 4, 5 and 6 give padding 2, 1 and 0;
		// an empty input gives an empty result.
		int padding = (3 - (inputBytes.length % 3)) % 3;
		byte[] paddedBytes = padBytes(inputBytes.length + padding, inputBytes);

		String output = "";
		int i;
		for (i = 0; i < paddedBytes.length; i += 3) {
			// Truncate each character to 8 bits before shifting
			int c = ((paddedBytes[i] & 0xFF) << 16) + ((paddedBytes[i + 1] & 0xFF) << 8) + (paddedBytes[i + 2] & 0xFF);

			// Each 3-byte group yields four 6-bit indexes into base64Chars.
			output += MathUtils.charAtSafe(base64Chars, (c >> 18) & 63);
			output += MathUtils.charAtSafe(base64Chars, (c >> 12) & 63);
			output += MathUtils.charAtSafe(base64Chars, (c >> 6) & 63);
			output += MathUtils.charAtSafe(base64Chars, c & 63);
		}

		// Each zero padding byte produced one extra character at the end; those are replaced by
		// '=' one for one. Example: 4 bytes give 8 characters, and the last 2 become "==".
		output = output.substring(0, output.length() - padding) + "==".substring(0, padding);
		return output;
	}

	/** Pads a byte array to a specified length.
	 * @param length the desired length
	 * @param bytes the byte array to pad
	 * @return the padded byte array */
	public static byte[] padBytes (int length, byte[] bytes) {
		// length must not be smaller than bytes.length or arraycopy throws; the added tail stays
		// zero.
		byte[] paddedBytes = new byte[length];
		System.arraycopy(bytes, 0, paddedBytes, 0, bytes.length);
		return paddedBytes;
	}
}
