package org.elritor.ui.librarian.table;

/**
 * A table cell; the no-argument constructor is no cell (row and column -1).
 */
public class RowCol extends Tupel {

	public RowCol() {
		super();
	}

	public RowCol(int row, int col) {
		super(row, col);
	}

	public int getRow() {
		return getLeft();
	}

	public int getCol() {
		return getRight();
	}

	/**
	 * Equal only to another RowCol with the same row and column, never to a plain Tupel.
	 */
	public boolean equals(Object o) {
		return o instanceof RowCol && ((RowCol) o).getRow() == getRow()
				&& ((RowCol) o).getCol() == getCol();
	}

	public int hashCode() {
		// Agrees with equals, so RowCols can serve as hash keys.
		return getRow() * 31 + getCol();
	}
}
