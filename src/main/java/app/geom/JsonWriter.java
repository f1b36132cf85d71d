package app.geom;

import java.text.SimpleDateFormat;
import com.badlogic.gdx.files.FileHandle;

import app.ai.MainGame;

/** Utility class for easy writing JSON strings. Uses chained method calls for ease of use. */
public class JsonWriter {
	/**
	 * Shared with whoever passed it in; reset clears it for both.
	 */
	public final StringBuilder buffer;
	/** When true, the next name or value is written without a leading comma. */
	public boolean needsComma;
	public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd;HH:mm:ss");

	public JsonWriter(StringBuilder buffer) {
		this.buffer = buffer;
		reset();
	}

	/** Appends a value.
	 * 
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter value (float value) {
		// Numbers and booleans are written unquoted through string concatenation.
		appendValue("" + value, false);
		return this;
	}

	/** Appends a value.
	 * 
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter value (int value) {
		appendValue("" + value, false);
		return this;
	}

	/** Appends an enum value as a string.
	 * 
	 * @param value the value to append
	 * @return this writer */
	public <E extends Enum<E>> JsonWriter value (E value) {
		// The enum's toString is written as a quoted string.
		appendValue("" + value, true);
		return this;
	}

	/** Appends a string value.
	 * 
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter value (String value) {
		appendValue(value, true);
		return this;
	}

	/** Appends a value.
	 * 
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter value (boolean value) {
		appendValue("" + value, false);
		return this;
	}

	/** Appends an escaped value, quoted if it is a string.
	 * 
	 * @param value the value to append
	 * @param isString whether the value is a string or not */
	public final void appendValue (String value, boolean isString) {
		// A comma goes before the value unless it is the first entry in a container or follows a
		// name.
		if (!needsComma) buffer.append(",");
		if (isString) buffer.append("\"");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '"':
			case '\\':
			// '/' is escaped too, giving "\/"; other control characters pass through unchanged.
			case '/':
			case '\b':
			case '\f':
			case '\n':
			case '\r':
			case '\t':
				buffer.append('\\');
				switch (c) {
				case '\b':
					buffer.append('b');
					break;
				case '\f':
					buffer.append('f');
					break;
				case '\n':
					buffer.append('n');
					break;
				case '\r':
					buffer.append('r');
					break;
				case '\t':
					buffer.append('t');
					break;
				default:
					buffer.append(c);
					break;
				}
				break;
			default:
				buffer.append(c);
				break;
			}
		}
		if (isString) buffer.append("\"");
		// Any following value or name now gets a leading comma.
		needsComma = false;
	}

	/** Starts a new array with the specified name.
	 * 
	 * @param name the name of the array
	 * @return this writer */
	public JsonWriter beginArray (String name) {
		writeName(name);
		buffer.append("[");
		// No comma before the first element.
		needsComma = true;
		return this;
	}

	/** Clears the buffer.
	 * 
	 * @return this writer */
	public JsonWriter reset () {
		buffer.setLength(0);
		// The first entry after a reset has no leading comma, so the output is a comma-separated
		// list of members with no enclosing braces unless beginObject is called. Example from
		// GameLog: "10:00:01":"a","10:00:02":"b".
		needsComma = true;
		return this;
	}

	/** Retrieves the JSON string representation of the appended objects and values.
	 * 
	 * @return the JSON string representation of the appended objects and values */
	public String getJson () {
		return buffer.toString();
	}

	/** Writes the specified name surrounded by quotes and followed by a colon. A comma is written first unless
	 * {@link #needsComma} is set.
	 * 
	 * @param name the name to write */
	public final void writeName (String name) {
		if (!needsComma) buffer.append(",");
		buffer.append("\"").append(name).append("\":");
		// Set so the value right after the colon gets no comma.
		needsComma = true;
	}

	/** Starts a new JSON object with '{'; terminate it with {@link #endObject()}.
	 * 
	 * @return this writer */
	public JsonWriter beginObject () {
		if (!needsComma) buffer.append(",");
		buffer.append("{");
		needsComma = true;
		return this;
	}

	/** Starts a new JSON object with the specified name.
	 * 
	 * @param name the name of the object
	 * @return this writer */
	public JsonWriter beginObject (String name) {
		writeName(name);
		return beginObject();
	}

	/** Terminates the current array. Resets to {@code false} the {@link #needsComma} flag to indicate that a comma will need to be written before writing more values.
	 * 
	 * @return this writer */
	public JsonWriter endArray () {
		buffer.append("]");
		needsComma = false;
		return this;
	}

	/** Terminates the current object. Resets to {@code false} the {@link #needsComma} flag to indicate that a comma will need to be written before writing more values.
	 * 
	 * @return this writer */
	public JsonWriter endObject () {
		buffer.append("}");
		needsComma = false;
		return this;
	}

	/** Writes the buffered JSON followed by a stamp object (version and checksum) to the given file, replacing it. The stamp is
	 * removed from the buffer afterwards.
	 * @param saveFile
	 * @return false if the file cannot be opened or nothing is buffered; true otherwise. */
	public boolean saveStamped (String saveFile) {
		FileHandle file = SettingsStore.getInstance().openFile(saveFile);
		if (file == null) return false;
		if (file.exists()) file.delete();
		int saveSize = buffer.length();
		if (saveSize == 0) return false;
		// Forces a comma before the stamp, since it follows existing content.
		needsComma = false;
		// The checksum covers only the content before the stamp.
		int checksum = StringBuilderUtils.checksum(buffer);
		beginObject("<STAMP>");
		// Produces a tail like ,"<STAMP>":{"v":401,"s":checksum}.
		property("v", MainGame.BUILD_NUMBER);
		property("s", checksum);
		endObject();
		file.writeString(getJson(), false);
		// Cuts the stamp off so later writes continue the unstamped content; endObject left
		// needsComma false, so the next entry gets a comma.
		buffer.setLength(saveSize);
		return true;
	}

	/** Appends a property name-value pair with the specified name and value.
	 * 
	 * @param name the name of the property
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter property (String name, float value) {
		writeName(name);
		value(value);
		return this;
	}

	/** Appends a property name-value pair with the specified name and value.
	 * 
	 * @param name the name of the property
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter property (String name, int value) {
		writeName(name);
		value(value);
		return this;
	}

	/** Appends a property name-value pair with the specified name and value.
	 * 
	 * @param name the name of the property
	 * @param value the value to append
	 * @return this writer */
	public <E extends Enum<E>> JsonWriter property (String name, E value) {
		writeName(name);
		value(value);
		return this;
	}

	/** Appends a string property name-value pair with the specified name and value.
	 * 
	 * @param name the name of the property
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter property (String name, String value) {
		writeName(name);
		value(value);
		return this;
	}

	/** Appends a property name-value pair with the specified name and value.
	 * 
	 * @param name the name of the property
	 * @param value the value to append
	 * @return this writer */
	public JsonWriter property (String name, boolean value) {
		writeName(name);
		value(value);
		return this;
	}

}
