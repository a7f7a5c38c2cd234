/*
 * Presents a Bank as a 12-row table. Column 0 shows the row numbers 1–12, and columns A–D show
 * patch names, each column covering twelve consecutive patches shifted by delta. The names are
 * cached in data, and processModelData rebuilds that cache each time fireTableDataChanged runs, so
 * setPatchAt and flipPatches write to the bank first and then refresh. Editing a name updates both
 * the cache and the patch.
 */
package org.elritor.ui.librarian.table;

import javax.swing.table.AbstractTableModel;

import org.elritor.ElritorControl;
import org.elritor.data.InvalidDataException;
import org.elritor.data.SysexDataConst;
import org.elritor.data.bank.Bank;
import org.elritor.data.patch.Patch;

public class BankModel extends AbstractTableModel {
	private final boolean DEBUG = false;

	private final int maxrows = 12;
	private final int maxcols = 5;

	private boolean extern = false;
	/**
	 * Added to every patch index: zero for a bank that is not external, SysexDataConst.EXTERNDELTA
	 * otherwise.
	 */
	private int delta = 0;

	final String[] columnNames = {"No.", "A", "B", "C", "D" };
	private boolean notEditable = false;

	private Bank bank=null;
	/**
	 * Cache of the displayed values, rebuilt from the bank by processModelData; getValueAt reads
	 * only this cache.
	 */
	private Object[][] data;

	/**
	 * An external bank starts at patch offset 48.
	 */
	public BankModel(Bank nbank) {

		bank = nbank;
		extern = nbank.isExtern();
		delta = extern?SysexDataConst.EXTERNDELTA:0;
		if(ElritorControl.DEBUG)System.out.println("BANKMODEL DELTA ==" + delta);

		data = new Object[maxrows][maxcols];

		
		processModelData();
	}


	private void processModelData() {
		for (int row = 0; row < maxrows; row++) {
			data[row][0] = new Integer(row+1);
			for (int col = 1; col < maxcols; col++) {
				// Column A holds patches 0–11, B 12–23, C 24–35 and D 36–47, each plus delta; for
				// example, row 2 in column 3 (C) reads patch 2 + 24 + delta.
				data[row][col] = bank.getPatch(row + (col - 1)*12 + delta ).getPatchname();
			}
		}
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}
	
	/**
	 * Gives a label such as "C 3" for row 2, column 3.
	 */
	public String getPatchCellName(int row, int col) {
		return columnNames[col]+" "+(row+1);
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	public Patch getPatchAt(RowCol rc) {
		return getPatchAt(rc.getRow(),rc.getCol());
	}
	
	public Patch getPatchAt(int row, int col) {
		// Column 0 and negative rows have no patch and give null; no upper bound is checked here.
		if (col >= 1 && row >=0 ) {
			int mult=col-1;
			int patchno = mult * 12;
			patchno += row;
			patchno += delta;
			return bank.getPatch(patchno);
		}
		return null;
	}

	public void setPatchAt(Patch patch,int row, int col) throws InvalidDataException{
		if (col >= 1 && row >=0 ) {
			int mult=col-1;
			int patchpos= mult * 12;
			patchpos += row;
			patchpos += delta;
			bank.setPatch(patchpos, patch);
			fireTableDataChanged();
			return ;
		}

		throw new InvalidDataException("Invalid Data Cell:");
	}
	
	public void flipPatches(int row, int col, int row2, int col2) throws InvalidDataException{
		Patch p1 = getPatchAt(row,col);
		Patch p2 = getPatchAt(row2,col2);
		// Swaps by the patches' own numbers; if either cell is in the number column, nothing
		// happens.
		if(p1==null || p2==null)return;
		bank.flipPatch(p1.getPatchno(), p2.getPatchno());
		fireTableDataChanged();
		return;
	}
	

	public Class getColumnClass(int c) {
		// Uses row 0, so column 0 reports Integer and the other columns report the class
		// getPatchname returns, which decides whether BankTable's String editor applies.
		return getValueAt(0, c).getClass();
	}

	/*
	 * Don't need to implement this method unless your table's editable.
	 */
	public boolean isCellEditable(int row, int col) {
		if (isNotEditable())
			return false;
		//Note that the data/cell address is constant,
		//no matter where the cell appears onscreen.
		if (col >= 1) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Don't need to implement this method unless your table's data can change.
	 */
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		// Relies on isCellEditable keeping edits off column 0, where getPatchAt gives null.
		Patch p = getPatchAt(row,col);

		p.setPatchname((String)value);
		
		
		fireTableCellUpdated(row, col);

		if (ElritorControl.DEBUG) {
			System.out.println("Patchname changed to:"+value+"  no :"+p.getPatchno());
		}
	}

	/**
	 * Refreshes the cache before notifying, so views reload the names from the bank.
	 */
	public void fireTableDataChanged() {
	    processModelData();
	    super.fireTableDataChanged();
	}
	
	private void printDebugData() {
		int numRows = getRowCount();
		int numCols = getColumnCount();

		for (int i=0; i < numRows; i++) {
			System.out.print("    row " + i + ":");
			for (int j=0; j < numCols; j++) {
				System.out.print("  " + data[i][j]);
			}
			System.out.println();
		}
		System.out.println("--------------------------");
	}

	public boolean isNotEditable() {
		return notEditable;
	}

	public void setNotEditable(boolean notEditable) {
		this.notEditable = notEditable;
	}

}
