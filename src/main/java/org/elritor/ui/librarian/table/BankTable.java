/*
 * Shows a bank model in a table where single cells or several cell ranges can be selected, sizes
 * the five columns from the font size, and edits String cells with a PatchNameField. Each settled
 * selection change is reduced to one cell; when that cell differs from the stored one, the old one
 * moves to selOld and listeners are told a new patch is selected. Callers then ask
 * isOnePatchSelected, getSelectedCell or getSelectedCells.
 */
package org.elritor.ui.librarian.table;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import org.elritor.ui.PatchNameField;

public class BankTable extends JTable {
	/**
	 * Previous and current selected cell, updated only by storeRowCol.
	 */
	private RowCol selOld=new RowCol();
	private RowCol selNew=new RowCol();
		
	private final boolean DEBUG = false;
	
	/**
	 * Registered BankTableListeners, called in order of registration; the same listener can be
	 * added twice.
	 */
	private Vector listener= new Vector();
	
	private static int counter = 0;
	
	

	
	
	
	/** Konstruktor
	 * @param tm
	 */
	public BankTable(TableModel tm) {
		super(tm);
		getTableHeader().setReorderingAllowed(false);
		calculateColumnWeight();
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setUpPatchNameEditor();
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		setColumnSelectionAllowed(true);
		setCellSelectionEnabled(true);
		
	}
	
	
	private void setUpPatchNameEditor(){
	    //Set up the editor for the patch name cells.
	    final PatchNameField pnf =
	    	new PatchNameField("",8);
	    pnf.setHorizontalAlignment(SwingConstants.LEFT);
	    DefaultCellEditor PatchNameEditor =
	    	new DefaultCellEditor(pnf) {
	    			    //Return the edited patch name.
	    			    public Object getCellEditorValue() {
	    			        // Returns the field's getValue rather than its raw text, so the
	    			        // model's setValueAt receives that value as a String.
	    			        return new String(pnf.getValue());
	    			    }
	    			}
	    ;

	    setDefaultEditor(String.class, PatchNameEditor);
	}

	
	
	/**
	 * Overloads rather than overrides JTable.setModel(TableModel), so widths are reapplied only
	 * when the argument's static type is AbstractTableModel; a new model rebuilds the columns,
	 * losing the widths.
	 */
	public void setModel(AbstractTableModel table) {
		super.setModel(table);
		calculateColumnWeight();
	}
	
	
	public void calculateColumnWeight(){
    	
    	// With a 12-point font, column 0 gets 24/48/36 pixels (min/max/preferred), column A
    	// 96/120/96, and B to D 48/120/96; getColumn throws if there are fewer than five columns.
    	int factor =  getFont().getSize();
    	
    	getColumnModel().getTotalColumnWidth();
    	
    	
    	
    	getColumnModel().getColumn(0).setMinWidth(2*factor);
    	getColumnModel().getColumn(0).setMaxWidth(4*factor);
    	getColumnModel().getColumn(0).setPreferredWidth(3*factor);
    	
    	getColumnModel().getColumn(1).setMinWidth(8*factor);
    	getColumnModel().getColumn(1).setMaxWidth(10*factor);
    	getColumnModel().getColumn(1).setPreferredWidth(8*factor);
    	
    	getColumnModel().getColumn(2).setMinWidth(4*factor);
    	getColumnModel().getColumn(2).setMaxWidth(10*factor);
    	getColumnModel().getColumn(2).setPreferredWidth(8*factor);
    	
    	getColumnModel().getColumn(3).setMinWidth(4*factor);
    	getColumnModel().getColumn(3).setMaxWidth(10*factor);
    	getColumnModel().getColumn(3).setPreferredWidth(8*factor);
    	
    	getColumnModel().getColumn(4).setMinWidth(4*factor);
    	getColumnModel().getColumn(4).setMaxWidth(10*factor);
    	getColumnModel().getColumn(4).setPreferredWidth(8*factor);
    	
    	invalidate();
    }
	

	/* (non-Javadoc)
	 * @see javax.swing.JTable#columnSelectionChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void columnSelectionChanged(ListSelectionEvent lse) {
		super.columnSelectionChanged(lse);
		// Events still adjusting during a drag are ignored, so the selection is handled once it
		// settles.
		if (lse.getValueIsAdjusting()) {
			return;
		}
		lookAtSelection(lse,true);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JTable#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent lse) {
		super.valueChanged(lse);
		if (lse.getValueIsAdjusting()) {
			return;
		}
		lookAtSelection(lse,false);
	}
	
	
	private void storeRowCol(){
		// getSelectedRow and getSelectedColumn give the lowest selected row and column, not
		// necessarily the clicked cell.
		RowCol ro = new RowCol(getSelectedRow(),getSelectedColumn());
		// A click can report through both the row and the column selection model; the equality
		// test keeps listeners from being notified twice for the same cell.
		if( selNew == null || ! ro.equals(selNew)){
			resetCell(selOld);
			selOld=selNew;
			selNew=ro;
			notifyBankTableListener();
		}
	}

	
	/**
	 * @param btl
	 */
	public void addBankTableListener(BankTableListener btl) {
		listener.addElement(btl);
		
	}

	
	/**
	 * @param btl
	 */
	public void removeBankTableListener(BankTableListener btl) {
		listener.removeElement(btl);
	}
	
	/**
	 * Alert all listeners that a new patch is selected
	 */
	private void notifyBankTableListener() {
		for (Enumeration en=listener.elements(); en.hasMoreElements(); ) {
		    ((BankTableListener)en.nextElement()).notifyPatchSelected();
		}
	}
	
	
	private void resetCell(RowCol resetCell){
		if(resetCell==null)return;
	}
	
	private void paintCell(RowCol resetCell){
		if(resetCell==null)return;
	}
	
	
	private void lookAtSelection(ListSelectionEvent lse,boolean colsel) {
		// is Adjusting : do nothing
		if (lse.getValueIsAdjusting()) {
			return;
		}
		
		// Only a non-empty selection updates the stored cell; clearing the selection leaves selNew
		// as it was.
		if (lse.getSource() instanceof DefaultListSelectionModel) {
			DefaultListSelectionModel dlsm =
				(DefaultListSelectionModel) lse.getSource();
			if (!dlsm.isSelectionEmpty()) {
				storeRowCol();

			}
		}

	}
	

	//-- Zelle im SelModel markiert
	public boolean isOnePatchSelected(){
		// True only while the stored cell is still selected and lies in a patch column rather than
		// the number column.
		return (isRowColCellSelected(selNew)&& selNew.getCol()>0 && selNew.getRow()>-1);
	}
	
	/**
	 * @param cell
	 * @return
	 */
	public boolean isRowColCellSelected(RowCol cell) {
		return isCellSelected(cell.getRow(),cell.getCol());
	}

	public boolean isMorePatchesSelected(){
		return getSelectedColumnCount()>1 || getSelectedRowCount()>1;
	}
	
	
	/**
	 * Da es mehrselection geben kann muss man ueber die Spaltengehen
	 */
	public List getSelectedCells(){
		// Zero or one selected cell gives null, so a single selection is handled through
		// getSelectedCell.
		if(! isMorePatchesSelected()) return null; 
		Vector v = new Vector();
		// Scans column by column from column 1, so cells come out A1…A12, then B1…, skipping the
		// number column.
		for ( int col= 1;col< getModel().getColumnCount(); col++){
			for ( int row= 0; row< getModel().getRowCount(); row++){
				if(isCellSelected(row,col)){
					v.add(new RowCol(row,col));
				}
			}
		}
		return v;
	}
	

	//-- hole selektierte Zelle
	public RowCol getSelectedCell(){
		// Null once the stored cell is no longer selected, for example after the selection was
		// cleared.
		return isRowColCellSelected(selNew)? selNew:null;
	}
	
	
	class ColorRenderer extends DefaultTableCellRenderer{
	}
	
}
