package app.geom;

import com.badlogic.gdx.graphics.Color;

/**
 * Palette split into consecutive sections; offsets follow declaration order, so reordering or
 * resizing a constant shifts every later section.
 */
public enum PaletteSection {
	GROUP1(5),
	COLLECTION1_BEGIN(0),
	GROUP2(1),
	GROUP3(5),
	// A negative size marks a spacer: it has no colors and starts one before the running index.
	COLLECTION2_END(-1),
	GROUP4(1);
	public int offset;
	public final int size;
	public final boolean isSpacer;
	public static final int TOTAL_COLORS;
	public static final Color[] COLORS;
	static {
		int index = 0;
		for (PaletteSection section : values()) {
			// Runs after all constants exist. With the sizes above the offsets are 0, 5, 5, 6, 10,
			// 11 and TOTAL_COLORS is 12; the spacer gets 10, the index of GROUP3's last color.
			section.offset = section.isSpacer ? index - 1 : index;
			index += section.size;
		}
		TOTAL_COLORS = index;
		COLORS = new Color[TOTAL_COLORS];
		for (int i = 0; i < TOTAL_COLORS; i++) {
			// Each color is built from its palette index.
			COLORS[i] = new Color(i);
		}
	}

	PaletteSection(int size) {
		this.isSpacer = size < 0;
		this.size = size < 0 ? 0 : size;
	}

	public static PaletteSection[] getAll () {
		// Same order as the declarations, but a new array on each call.
		return new PaletteSection[] {GROUP1, COLLECTION1_BEGIN, GROUP2, GROUP3, COLLECTION2_END, GROUP4};
	}

	/** Returns a color from the palette at the specified index from the whole palette.
	 * 
	 * @param index The index of the color to get.
	 * @return The color at the specified index, or {@code null} if the index is out of bounds. */
	public static Color getPaletteColor (int index) {
		return MathUtils.isValidIndex(index, TOTAL_COLORS) ? COLORS[index] : null;
	}

	public static int getTotalSize () {
		return TOTAL_COLORS;
	}

	public Color getFirstColor () {
		return getColor(0);
	}

	public Color getColor (int index) {
		// For a size-0 section no index is in range, so this returns null.
		return MathUtils.isValidIndex(index, size) ? COLORS[offset + index] : null;
	}

	public int getSize () {
		return size;
	}

	public int getLastIndex () {
		// For an empty section this is offset - 1.
		return offset + size - 1;
	}

	public int getStart () {
		return offset;
	}

	public boolean isEmpty () {
		return size == 0;
	}

	public boolean hasColors () {
		return size > 0;
	}
}
