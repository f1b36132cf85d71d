/*
 * Reads values one after another from JSON text held in a StringBuilder, moving a shared cursor
 * pos past each token it consumes. Each read or begin step first skips one optional leading comma,
 * then tests the exact character at pos, so the text must have no whitespace between tokens. Named
 * reads call expectName to consume the quoted name and its colon before the value. loadFile fills
 * the buffer from storage, checks the trailing stamp's version and checksum, strips the stamp and
 * rewinds pos to 0, so callers can then use findItem or read from the start.
 */
package app.geom;

import static app.geom.MathUtils.isInRangeInt;
import static app.geom.StringBuilderUtils.charAt;
import static app.geom.StringBuilderUtils.checksum;
import static app.geom.StringBuilderUtils.setString;

import java.io.IOException;

import com.badlogic.gdx.files.FileHandle;

import app.ai.MainGame;

/**
 Gets data from a JSON string maintained in a {@code StringBuilder} by matching a series of
 string tags. Implemented by manually matching the string's individual characters, since
 the tags are highly predictable.
 */
public class JsonReader
{
	public static final int MIN_VERSION = 345; // min. version supported for backwards compatibility

	/**
	 * Shared with the caller; reset and loadFile clear it in place.
	 */
	public final StringBuilder buffer;
	/**
	 * Index of the next character to read; charAt returns 0 past the end, which stops every
	 * scanning loop.
	 */
	public int pos;

	public JsonReader(StringBuilder sb)
	{
		pos = 0;
		buffer = sb;
	}
	
	public JsonReader reset()
	{
		buffer.setLength(0);
		pos = 0;
		return this;
	}
	
	public JsonReader endArray() throws IOException
	{
		if (charAt(this.buffer, pos++) != ']') {
			throw new IOException("Array closure not found (" + (pos - 1) + ").");
		}
		return this;
	}
	
	public JsonReader endObject() throws IOException
	{
		if (charAt(this.buffer, pos++) != '}') {
			throw new IOException("Object closure not found (" + (pos - 1) + ").");
		}
		return this;
	}
	
	public JsonReader findItem(String item) throws IOException
	{
		// Leaves pos on the opening quote of the name, ready for a named read such as
		// readNamedInt.
		pos = this.buffer.indexOf("\"" + item + "\":");

		if (pos < 0) {
			throw new IOException("Item not found: " + item);
		}
		return this;
	}
	
	public JsonReader findObject(String itemName) throws IOException
	{
		pos = this.buffer.indexOf("\"" + itemName + "\":");

		// With pos at 0, beginNamedObject then requires the name at the very start of the text and
		// throws otherwise.
		if (pos < 0) { // look from start if not found
			pos = 0;
		}
		return this.beginNamedObject(itemName);
	}
	
	public boolean readBoolean() throws IOException
	{
		String text;

		if (charAt(this.buffer, pos) == ',') {
			pos++;
		}
		text = "";

		// Only lowercase letters are gathered, so "true," stops at the comma, and an uppercase
		// first letter leaves text empty and throws.
		while (charAt(this.buffer, pos) >= 'a' && charAt(this.buffer, pos) <= 'z') {
			text += charAt(this.buffer, pos++);
		}
		if (text.length() == 0) {
			throw new IOException("boolean not found (" + pos + ").");
		}		
		if (text.equals("true")) {
			return true;
		}
		if (text.equals("false")) {
			return false;
		}
		throw new IOException("Missing boolean value (" + text + ").");
	}
	
	public boolean readNamedBoolean(String fieldName) throws IOException
	{
		return this.expectName(fieldName).readBoolean();
	}
	
	public <E extends Enum<E>> E readEnum(Class<E> enumClass) throws IOException
	{
		String str = this.readString();
		for (E enumConstant : enumClass.getEnumConstants()) {
			// The text must equal each constant's toString result, which can differ from its
			// name().
			if (str.equals("" + enumConstant)) {
				return enumConstant;
			}
		}		
		throw new IOException("Invalid enum (" + str + ").");
	}
	
	public <E extends Enum<E>> E readNamedEnum(Class<E> enumClass, String fieldName) throws IOException
	{
		return this.expectName(fieldName).readEnum(enumClass);
	}
	
	public float readFloat() throws IOException
	{
		String text;

		if (charAt(this.buffer, pos) == ',') {
			pos++;
		}		
		text = "";

		// Digits, '-', '.' and 'E' are collected, so exponent forms such as 1.0E-4 (as written by JsonWriter) read back.
		while ((charAt(this.buffer, pos) >= '0' && charAt(this.buffer, pos) <= '9') || charAt(this.buffer, pos) == '-' || charAt(this.buffer, pos) == '.' || charAt(this.buffer, pos) == 'E') {
			text += charAt(this.buffer, pos++);
		}		
		if (text.length() == 0) {
			throw new IOException("Float not found at " + pos + ": " + this.buffer.substring(pos));
		}
		return Float.parseFloat(text);
	}
	
	public float readNamedFloat(String fieldName) throws IOException
	{
		return this.expectName(fieldName).readFloat();
	}
	
	public int readInt() throws IOException
	{
		String text;

		if (charAt(this.buffer, pos) == ',') {
			pos++;
		}
		text = "";
		
		while ((charAt(this.buffer, pos) >= '0' && charAt(this.buffer, pos) <= '9') || charAt(this.buffer, pos) == '-') {
			text += charAt(this.buffer, pos++);
		}		
		if (text.length() == 0) {
			throw new IOException("Integer not found (" + pos + ").");
		}
		// For "12.5", the digits stop at '.', which is rejected here instead of returning 12.
		if (charAt(this.buffer, pos) == '.') {
			throw new IOException("Float found instead of integer.");
		}
		return Integer.parseInt(text);
	}
	
	public int readNamedInt(String fieldName) throws IOException
	{
		return this.expectName(fieldName).readInt();
	}
	
	public final JsonReader expectName(String fieldName) throws IOException
	{
		if (!this.readString().equals(fieldName)) {
			throw new IOException("Name not found (" + fieldName + ").");
		}
		if (charAt(this.buffer, pos++) != ':') {
			throw new IOException("Name is missing colon (" + fieldName + ").");
		}	
		return this;
	}
	
	public String readString() throws IOException
	{
		String text = "";

		if (charAt(this.buffer, pos) == ',') {
			pos++;
		}
		if (charAt(this.buffer, pos) != '\"') {
			throw new IOException("No string found at " + pos + ": " + this.buffer.substring(pos));
		}
		// The pre-increment steps past the opening quote on the first pass; on return, pos sits
		// just after the closing quote.
		while (++pos != this.buffer.length()) {
			if (charAt(this.buffer, pos) == '\"') {
				pos++;
				return text;
			} else if (charAt(this.buffer, pos) == '\\') {
				if (++pos == this.buffer.length()) {
					throw new IOException("Missing closing quotes for string.");
				}
				switch (charAt(this.buffer, pos)) {
					case 'b':
						text = text + "\b";
						break;
					case 'f':
						text = text + "\f";
						break;
					case 'n':
						text = text + "\n";
						break;
					case 'r':
						text = text + "\r";
						break;
					case 't':
						text = text + "\t";
						break;
					// Any other escaped character, such as a quote or a backslash, is kept as
					// written.
					default:
						text += charAt(this.buffer, pos);
				}

			} else {
				text += charAt(this.buffer, pos);
			}
		}
		throw new IOException("Missing closing quotes for string.");
	}
	
	public String readNamedString(String fieldName) throws IOException
	{
		return this.expectName(fieldName).readString();
	}
	
	public int loadFile(String path) throws IOException
	{
		this.buffer.setLength(0);
		FileHandle file = SettingsStore.getInstance().openFile(path);

		if (!file.exists()) {
			throw new IOException("JSON file not found.");
		}		
		setString(this.buffer, file.readString());
		this.findObject("<STAMP>");
		// the stamp and everything after it is left out of the checksum
		int checkStartPos = pos - 12;
		int version = this.readNamedInt("v");
		// Both bounds are inclusive, so a file from a build newer than MainGame.BUILD_NUMBER is
		// rejected.
		if (!isInRangeInt(version, MIN_VERSION, MainGame.BUILD_NUMBER)) {
			throw new IOException("Invalid version number.");
		}		
		int checksum = this.readNamedInt("s");
		// The stamp is removed from the buffer for good, so a later findItem can no longer see it.
		this.buffer.delete(checkStartPos, this.buffer.length());

		if (checksum != checksum(this.buffer)) {
			throw new IOException("Invalid text checksum.");
		}
		// Rewinds pos so the caller reads from the start of the remaining text.
		pos = 0;
		return version;
	}
	
	public JsonReader beginArray() throws IOException
	{
		if (charAt(this.buffer, pos) == ',') {
			pos++;
		}		
		if (charAt(this.buffer, pos++) != '[') {
			throw new IOException("Array not found (" + (pos - 1) + ").");
		}
		return this;
	}
	
	public JsonReader beginNamedArray(String fieldName) throws IOException
	{
		return this.expectName(fieldName).beginArray();
	}
	
	public JsonReader beginObject() throws IOException
	{
		if (charAt(this.buffer, pos) == ',') pos++;
		if (charAt(this.buffer, pos++) != '{') {
			throw new IOException("Object not found (" + (pos - 1) + ").");
		}
		return this;
	}
	
	public JsonReader beginNamedObject(String fieldName) throws IOException
	{
		return this.expectName(fieldName).beginObject();
	}
	
}
