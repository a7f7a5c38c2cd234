package org.elritor.ui.librarian.table;

import javax.swing.table.AbstractTableModel;

import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.Patch;

/**
 * One row per patch element: its number and a Tupel of its value in both patches, so a renderer
 * can mark the differences.
 */
public class PatchCompareModel extends AbstractTableModel {
	final String[] columnNames = {"No", "Value"};

	private Patch patch = null;
	private Patch comparePatch = null;

	public PatchCompareModel(Patch patch, Patch comparePatch) {
		this.patch = patch;
		this.comparePatch = comparePatch;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		// The row count comes from the first patch; where the compare patch holds fewer elements,
		// its side shows -1.
		return patch.getMaxElements();
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	/**
	 * An element that a patch does not hold gives -1, which a Tupel shows as "X".
	 */
	private int getElement(Patch p, int row) {
		try {
			return p.getPatchElement(row);
		} catch (InvalidDataException ide) {
			return -1;
		}
	}

	public Object getValueAt(int row, int col) {
		if (col == 0)
			return new Integer(row);
		// Both values are read on every call, so edits to either patch show at once.
		return new Tupel(getElement(patch, row), getElement(comparePatch, row));
	}

	public Class getColumnClass(int c) {
		return c == 0 ? Integer.class : Tupel.class;
	}
}
