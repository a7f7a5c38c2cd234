package org.elritor.ui.librarian.table;

import javax.swing.table.AbstractTableModel;

import org.elritor.data.Library;
import org.elritor.data.patch.Patch;

/**
 * A two-column list of a library's patches with name and number. With the no-argument constructor
 * it shows no rows.
 */
public class LibrarianModel extends AbstractTableModel {
	final String[] columnNames = {"Patch", "No"};

	private Object[][] data = null;

	private Patch[] patches = null;
	private Library library = null;

	public LibrarianModel() {
	}

	public LibrarianModel(Library nlibrary) {
		library = nlibrary;
		patches = library.getPatches();
		generateData();
	}
	
	private void generateData(){
		// Caches name and number once; after a change in the library, generateData has to run
		// again.
		data = new Object[patches.length][2];
		for (int j = 0; j < patches.length; j++) {
			data[j][0] = patches[j].getPatchname();
			data[j][1] = new Integer(patches[j].getPatchno());
		}
	}


	/**
	 * @return <code>true</code> wenn die Library geladen wurde
	 */
	private boolean isAvail(){
		return patches != null && patches.length>0;
	}



	public void removePatch(Patch p){
		if(library == null)return;
		library.removePatch(p);
		// The rows are rebuilt from the library's patches as they are now.
		patches = library.getPatches();
		generateData();
		// Signals a structure change as well, because the number of rows may have changed.
		fireTableStructureChanged();
		fireTableDataChanged();
	}

	/**
	 * get a Patch at Row (0-...).
	 */
	public Patch getPatchAt(int row, int col) {
		// Takes the row as a model index into patches, ignoring col; LibrarianTable hands out
		// model rows.
		int patchno = row;
		return isAvail()?patches[patchno]:null;
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return isAvail() ? data.length : 0;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return isAvail() ? data[row][col] : null;
	}

	public Class getColumnClass(int c) {
		return isAvail() ? getValueAt(0, c).getClass() : null ;
	}

	/*
	 * Don't need to implement this method unless your table's editable.
	 */
	public boolean isCellEditable(int row, int col) {
		// Both columns are read-only, so the edit path in setValueAt is only reached by calls from
		// code.
		if (col < 2) {
			return false;
		} else {
			return true;
		}
	}

	/*
	* Don't need to implement this method unless your table's data can change.
	*/
	public void setValueAt(Object value, int row, int col) {
		if(! isAvail()) return;
		
		// Text entered in the number column is parsed to an Integer; text that does not parse is
		// logged and the cell stays unchanged.
		if(data[0][col] instanceof Integer && ! (value instanceof Integer)){
			try {
				data[row][col] = new Integer(value.toString());
				fireTableCellUpdated(row, col);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}else{
			data[row][col] = value;
			fireTableCellUpdated(row, col);
		}  
	}

}
