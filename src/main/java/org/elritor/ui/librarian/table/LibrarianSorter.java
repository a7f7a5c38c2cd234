/*
 * Presents a LibrarianModel through an index array in which indexes[i] holds the model row shown
 * at table row i, and every read, edit and editability query is routed through modelIndex. The
 * array is rebuilt by sort whenever the model is swapped, a header is clicked or the model fires a
 * change. After each rebuild the sorter fires its own event so the JTable reads it again. It
 * listens to one model at a time.
 */
package org.elritor.ui.librarian.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the rows of a LibrarianModel sorted by one column; a click on a column header sorts by
 * that column. Until then the rows keep the order of the model.
 */
public class LibrarianSorter extends AbstractTableModel implements TableModelListener {

	private LibrarianModel model = null;
	private Integer[] indexes = new Integer[0];
	/**
	 * -1 means that no column has been chosen yet, and sort then keeps the identity order.
	 */
	private int sortColumn = -1;

	public LibrarianSorter(LibrarianModel model) {
		setModel(model);
	}

	/**
	 * Shows a new model, sorted by the column chosen before.
	 */
	public void setModel(LibrarianModel nmodel) {
		// Detaching from the old model first stops its events from re-sorting this sorter once it
		// shows another model; on the first call, from the constructor, model is still null.
		if (model != null)
			model.removeTableModelListener(this);
		model = nmodel;
		model.addTableModelListener(this);
		sort();
		fireTableDataChanged();
	}

	private void sort() {
		// The identity mapping, row j to row j, is the unsorted view and also the starting order
		// of every sort.
		indexes = new Integer[model.getRowCount()];
		for (int row = 0; row < indexes.length; row++)
			indexes[row] = new Integer(row);
		if (sortColumn < 0)
			return;
		// Arrays.sort on objects is stable, so rows with equal values keep their model order. The
		// column's cell values must be Comparable with each other.
		Arrays.sort(indexes, new Comparator() {
			public int compare(Object a, Object b) {
				Comparable va = (Comparable) model.getValueAt(((Integer) a).intValue(), sortColumn);
				Object vb = model.getValueAt(((Integer) b).intValue(), sortColumn);
				return va.compareTo(vb);
			}
		});
	}

	/**
	 * The row of the model that a row of the table shows.
	 */
	public int modelIndex(int row) {
		return indexes[row].intValue();
	}

	private void sortByColumn(int column) {
		sortColumn = column;
		sort();
		fireTableDataChanged();
	}

	public void addMouseListenerToHeaderInTable(final JTable table) {
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The click's x position gives a view column, and converting it to the model index
				// keeps sorting correct after columns have been dragged. A click outside any
				// column gives -1 and is ignored.
				int column = table.convertColumnIndexToModel(
						table.getColumnModel().getColumnIndexAtX(e.getX()));
				if (column >= 0)
					sortByColumn(column);
			}
		});
	}

	public void tableChanged(TableModelEvent e) {
		// The index array is rebuilt before the event is passed on, since the model may now have
		// another row count. A HEADER_ROW event means the columns changed, so the table has to
		// hear it as a structure change.
		sort();
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			fireTableStructureChanged();
		else
			fireTableDataChanged();
	}

	public int getRowCount() {
		return indexes.length;
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int col) {
		return model.getColumnName(col);
	}

	public Class getColumnClass(int col) {
		return model.getColumnClass(col);
	}

	public Object getValueAt(int row, int col) {
		return model.getValueAt(modelIndex(row), col);
	}

	public boolean isCellEditable(int row, int col) {
		return model.isCellEditable(modelIndex(row), col);
	}

	public void setValueAt(Object value, int row, int col) {
		model.setValueAt(value, modelIndex(row), col);
	}
}
