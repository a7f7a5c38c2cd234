package org.elritor.ui.librarian.table;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.elritor.data.Library;
import org.elritor.ui.PatchNameField;

/**
 * Shows a LibrarianModel through a LibrarianSorter, which acts as the JTable's model so header
 * clicks can sort.
 */
public class LibrarianTable extends JTable {

	private LibrarianSorter sorter = null;
	private LibrarianModel theModel = null;

	public LibrarianTable() {
		this(new LibrarianModel());
	}

	public LibrarianTable(LibrarianModel lm) {
		this(lm, new LibrarianSorter(lm));
	}

	/** Konstruktor
	 * @param ntheModel
	 * @param nsorter
	 */
	public LibrarianTable(LibrarianModel ntheModel, LibrarianSorter nsorter) {
		super(nsorter);
		sorter = nsorter;
		theModel = ntheModel;
		sorter.addMouseListenerToHeaderInTable(this);
	}

	/**
	 * Library geaendert
	 */
	public void setLibraryChanged(Library library) {
		// Replaces the model inside the existing sorter instead of the table, so the sorter and
		// header listener stay in place.
		theModel = new LibrarianModel(library);
		sorter.setModel(theModel);
		theModel.fireTableDataChanged();
	}

	public LibrarianModel getTheModel() {
		return theModel;
	}

	/**
	 * The model row of the first selected row, so that it can be handed to getPatchAt after a sort.
	 */
	public int getSelectedRow(){
		int row = super.getSelectedRow();
		return row < 0 ? row : sorter.modelIndex(row);
	}

	public boolean isMorePatchesSelected(){
		return getSelectedRowCount() > 1;
	}
	
	
	/**
	 * Da es mehrselection geben kann muss man ueber die Spaltengehen
	 */
	public List getSelectedCells(){
		// Returns null when one row or none is selected; the rows are model rows.
		if(! isMorePatchesSelected()) return null; 
		int col = 0;
		Vector v = new Vector();
		for ( int row= 0; row< getModel().getRowCount(); row++){
			if(isCellSelected(row,col)){
				v.add(new RowCol(sorter.modelIndex(row),col));
			}
		}
		return v;
	}


	private void setUpPatchNameEditor(final JTable table){
		//Set up the editor for the patch name cells.
		final PatchNameField pnf =
			new PatchNameField("",8);
		pnf.setHorizontalAlignment(SwingConstants.LEFT);
		DefaultCellEditor PatchNameEditor =
			new DefaultCellEditor(pnf) {
	    			    //Return the edited patch name.
	    			    public Object getCellEditorValue() {
	    			        return new String(pnf.getValue());
	    			    }
	    			}
		;

		setDefaultEditor(String.class, PatchNameEditor);
	}

}
