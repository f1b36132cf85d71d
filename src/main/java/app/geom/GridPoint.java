package app.geom;

/** Grid position given by column and row. */
public class GridPoint {
	public int column, row;

	public GridPoint() {
		set(0, 0);
	}

	public GridPoint add (GridPoint otherPoint) {
		column += otherPoint.column;
		row += otherPoint.row;
		return this;
	}

	/**
	 * along true moves the column, false moves the row.
	 */
	public GridPoint translateAlong (int incrementAlong, boolean along) {
		return translateOriented(incrementAlong, 0, along);
	}

	public GridPoint translate (int incrementColumn, int incrementRow) {
		column += incrementColumn;
		row += incrementRow;
		return this;
	}

	public GridPoint translateOriented (int incrementAlong, int incrementReverse, boolean along) {
		// along true maps incrementAlong to the column and incrementReverse to the row; false
		// swaps them.
		return translate(along ? incrementAlong : incrementReverse, along ? incrementReverse : incrementAlong);
	}

	public boolean equalsAt (int column, int row) {
		return this.column == column && this.row == row;
	}

	public boolean isSame (GridPoint other) {
		return column == other.column && row == other.row;
	}

	public String describe () {
		return "<c=" + column + ",r=" + row + ">";
	}

	/** @param other
	 * @return number of cells from this point to other along a line, counting both ends; 1 means the same position. */
	public int distanceTo (GridPoint other) {
		// Counts cells only for two points on the same row or column. Example: (2,3) to (2,6)
		// gives delta 3 and distance 4.
		return Math.abs(deltaTo(other)) + 1;
	}

	/** Sum of the column and row differences from this point to other. */
	public int deltaTo (GridPoint other) {
		// Signed, so differences of opposite sign cancel: (0,0) to (2,-2) gives 0.
		return (other.column - column + other.row - row);
	}

	/**
	 * Takes rows before columns, the reverse of set(column, row).
	 */
	public boolean isWithin (int rows, int columns) {
		return MathUtils.isValidIndex(row, rows) && MathUtils.isValidIndex(column, columns);
	}

	public GridPoint set (int column, int row) {
		this.column = column;
		this.row = row;
		return this;
	}

	public GridPoint setAlong (int value, boolean along) {
		// along true sets the column, false the row; the other stays.
		return setOriented(value, along ? row : column, along);
	}

	public GridPoint setFrom (GridPoint other) {
		// A null source resets the point to (0,0).
		if (other == null) return set(0, 0);
		return this.set(other.column, other.row);
	}

	public GridPoint setOriented (int valueAlong, int valueAcross, boolean along) {
		// along true puts valueAlong in the column and valueAcross in the row.
		return set(along ? valueAlong : valueAcross, along ? valueAcross : valueAlong);
	}
}
