package org.elritor.ui.librarian;

import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.elritor.ElritorControl;
import org.elritor.data.Basket;
import org.elritor.data.InvalidDataException;
import org.elritor.data.bank.Bank;
import org.elritor.data.patch.Patch;
import org.elritor.ui.InternalBaseFrame;
import org.elritor.ui.frame.MainFrame;
import org.elritor.ui.librarian.table.BankModel;
import org.elritor.ui.librarian.table.BankTable;
import org.elritor.ui.librarian.table.RowCol;
import org.elritor.ui.tools.misc.CommonMessages;
import org.elritor.ui.util.ElritorFileFilter;
import org.elritor.ui.util.MultiBankFileFilter;
import org.elritor.ui.util.MultiPatchFileFilter;
import org.elritor.ui.util.SingleBankFileFilter;
import org.elritor.ui.util.SinglePatchFileFilter;
import org.elritor.ui.util.edit.FlipPatchDialog;
import org.elritor.ui.util.edit.TransferBankDialog;
import org.elritor.util.Settings;
import org.elritor.util.messages.Nomen;

/**
 * abstract base class for bank viewers,
 * implements common methods for comparing, importing, exporting patches
 */
public abstract class RawBankViewer  extends InternalBaseFrame
{

	protected boolean multi = false;
	protected boolean extern = false;

  /** table component of the bank on screen */
  protected BankTable patchTable;

	/** underlying model with bank data */
	protected Bank bank;
	protected BankModel theModel;

	/**
	 * Holds the bank name shown in the title; loadIt replaces it with the loaded file name.
	 */
	protected String bankName = title;

	/**
	* Listeners waiting for activation events
	*/
	private Vector activateListener = new Vector();
    
    /**
     *  default title
     */    
    protected static String stdTitle =  "Bank Viewer" ;

	/** Constructor with the default title */
	public RawBankViewer(boolean multi, boolean extern)
	{
	    this(stdTitle, multi, extern);
	}
	
	/**
	 * Stores the multi and extern arguments.
	 */
	public RawBankViewer(String title, boolean multi, boolean extern)
	{
        super(title);
        this.multi = multi;
        this.extern = extern;
    }
    public RawBankViewer(String title)
    {
        super(title);
    }

	/** create the table of patches: an instance of BankTable */
	protected JTable createTable()
	{
		// The table comes from the factory for the current bank, so bank must be set before this
		// is called; the model is taken from that table.
		patchTable = BankTableFactory.getInstance().getBankTable(bank);
		theModel = (BankModel) patchTable.getModel();
		return patchTable;
	}

	/**
	 * starting point for menue 'transfer bank'
	 * opens dialog to select a bank to transfer to this
	 */
	protected void startTransferBank()
	{
		TransferBankDialog t = new TransferBankDialog(MainFrame.getInstance(),false,this,getBank());
		t.setVisible(true);
	}
	
	/**
	 * action after menue 'transfer bank'
	 */
	public void transferBank(Bank source)
	{
		if(ElritorControl.DEBUG) System.out.println("TRANSFER BANK");
		try{
			bank.transferPatches(source);
		}catch(InvalidDataException ide){
			CommonMessages.showApologizeDialog(ide.getMessage());
		}
		// transferPatches changes the bank directly, so the table needs a new model built from it;
		// this also runs when the transfer failed, showing whatever state the bank is left in.
		theModel = new BankModel(bank);
		patchTable.setModel(theModel);
		theModel.fireTableDataChanged();
		invalidate();
	}

	/**
	* starting point after menu 'compare selected patches'
	* with a dialog the user can select the patches to compare
	* 
	*/
	protected void startComparePatch()
	{
		if (oneSorry()) return;
		ComparePatchDialog f = new ComparePatchDialog(MainFrame.getInstance(),false,patchTable,this);
		f.setVisible(true);
	}

	/**
	 * action after the ComparePatchDialog
	 */
	public void comparePatches(RowCol source,RowCol dest)
	{
		ComparePatchView cpv = new ComparePatchView(theModel.getPatchAt(source),theModel.getPatchAt(dest));
		MainFrame.getInstance().getDesktop().add(cpv);
		try{
			cpv.setSelected(true);
		}catch(PropertyVetoException pve){
			CommonMessages.showApologizeDialog(pve.getMessage());
		}
	}

	/**
	* starting point after the menu 'flip selected patches',
	* opens dialog to ensure user's choise
	* 
	*/
	protected void startFlipPatch()
	{
		if (oneSorry()) return;
		FlipPatchDialog f = new FlipPatchDialog(MainFrame.getInstance(),false,patchTable,this);
		f.setVisible(true);
	}

	/**
	 * action after the Flip dialog
	 */
	public void flipPatches(RowCol source,RowCol dest)
	{
		try{
			// Swaps through the model, so no new model is built here, unlike the bank-level
			// operations.
			theModel.flipPatches(source.getRow(),source.getCol(),dest.getRow(),dest.getCol());
		}catch(InvalidDataException ide){
			CommonMessages.showApologizeDialog(ide.getMessage());
		}
		invalidate();
	}

	/** starting point to view the selected patch */
	protected void viewPatch()
	{
		if(oneSorry()) return;
		// getSelectedCell is used only after oneSorry confirmed exactly one selected cell.
		Patch p = theModel.getPatchAt(patchTable.getSelectedCell());
		PatchView pv = new PatchView(p,theModel);
		MainFrame.getInstance().getDesktop().add(pv);
		try{
			pv.setSelected(true);
		}catch(PropertyVetoException pve){
		}
	}

	/** starting point for a 'copy patch' command
	* checks if more than one patch is selected or just one patch
	* and calls the corresponding method
	*/
	protected void copyPatch()
	{
		if (oneSorry()) return;
		// Several selected cells take precedence; with none selected nothing is copied.
		if (patchTable.isMorePatchesSelected()){
			copyPatches();
			return;
		}
		if (patchTable.isOnePatchSelected()){
			copyOnePatch();
			return;
		}   
	}

	/** copy all selcted patches into basket */
	protected void copyPatches()
	{
		List l = patchTable.getSelectedCells();
		if(ElritorControl.DEBUG) System.out.println("copy patches:"+l);
		Vector v = new Vector();
		Iterator itor = l.iterator();
		while(itor.hasNext()){
			RowCol rc = (RowCol)itor.next(); 
			v.add(theModel.getPatchAt(rc.getRow(),rc.getCol()));		
		}
		try{
			Basket.setPatches(v);
		}catch(InvalidDataException ide){
			CommonMessages.showApologizeDialog(ide.getMessage());
		}
	}

	/** starting point for a 'copy patch' command
	* copies the selected patch into basket
	*/
	protected void copyOnePatch()
	{
		// Called only when exactly one cell is selected, so getSelectedCell is taken as that cell.
		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch p = theModel.getPatchAt(row,col);
		int pno = p.getPatchno();

		if(ElritorControl.DEBUG) System.out.println("copy patch no:"+pno);
		try{
			Basket.setPatch(p);
		}catch(InvalidDataException ide){
			CommonMessages.showApologizeDialog(ide.getMessage());
		}
	}

	/** 
	* starting point for a 'paste patch' command
	* the number of patches in the basket is checked
	* then the corresponding method is called 
	*/
	protected void pastePatch()
	{
		if (oneSorry()) return;
		// If the basket holds several patches of the matching kind they are pasted as a block;
		// only otherwise a single patch is pasted into the selected cell.
		if(Basket.patchesAvailable(isMulti())){
			pasteMorePatches();
			return;
		}
		if (patchTable.isOnePatchSelected()){
			pasteOnePatch();
			return;
		}   
	}

	/**
	* paste one curent patch into the bank
	*/
	protected void pasteOnePatch()
	{
		Patch p = Basket.getPatch(isMulti());
		if(emptySorry(p)) return;
		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch overwritten = theModel.getPatchAt(row,col);
		int pno= overwritten.getPatchno();
		try{
			theModel.setPatchAt(p,row,col);
		}catch(Exception e){
			CommonMessages.showApologizeDialog(e.getMessage());
		}    
		theModel.fireTableDataChanged();
		invalidate();   
		if(ElritorControl.DEBUG) System.out.println("paste patch no:"+pno);
	}

	/**
	* paste n patches into the bank, starting at current cell,
	* the order is top to buttom, cols left to right
	* not more patches are read from the basket than available
	* ATTENTION : not more cols than on this screen are considered
	* it is assumed that thhere is only one row-wise block
	* available for pasting
	*/
	protected void pasteMorePatches()
	{
		List l = Basket.getPatches(isMulti());
		int selrow = patchTable.getSelectedCell().getRow();
		int selcol = patchTable.getSelectedCell().getCol();
		try{
			Iterator itor = l.iterator();
			boolean start = true;
			boolean ende = false;
			// Fills cells column by column from the selected cell: the first column starts at the
			// selected row, every later column starts at row 0. Example with 8 rows, selection at
			// row 6, column 2 and 5 patches: they land at (6,2), (7,2), (0,3), (1,3), (2,3).
			for(int col=selcol;col<theModel.getColumnCount();col++){
				for(int row=0;row<theModel.getRowCount();row++){
					// The start flag moves only the first pass of the inner loop to the selected
					// row; resetting row to 0 on later columns depends on it being cleared here.
					if(start){
						row=selrow;
						start = false;  
					}
					// Stops as soon as the basket list is used up, so no more patches are written
					// than the basket holds; cells after the last one keep their old patches.
					if(!itor.hasNext()){
						ende = true;
						break;
					}
					Patch p = (Patch)itor.next();
					theModel.setPatchAt(p,row,col);
				}
				// The break above only leaves the inner loop, so this flag is needed to stop the
				// column loop too.
				if(ende) break;
				start = false;
			}
		}catch(Exception e){
			CommonMessages.showApologizeDialog(e.getMessage());
		}
		theModel.fireTableDataChanged();
		invalidate();
	}

	/** 
	* starting point for a 'insert patch' command
	* the number of currently selected patches is checked
	* then the corresponding method is called 
	*/
	protected void insertPatch()
	{
		if (oneSorry()) return;
		if (patchTable.isOnePatchSelected()){
			insertOnePatch();
			return;
		}   
	}

	/**
	* insert one curent patch into the bank right before the current cell
	*/
	protected void insertOnePatch()
	{
		Patch insertpatch = Basket.getPatch(isMulti());
		if (emptySorry(insertpatch)) return;
		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch orgpatch  = theModel.getPatchAt(row,col);
		int pno = orgpatch.getPatchno();
		try{
			// Inserts by the patch number of the selected cell, so the bank shifts the following
			// patches; the model must be rebuilt afterwards since cell positions change.
			bank.insertPatch(pno,insertpatch);
		}catch(Exception e){
			CommonMessages.showApologizeDialog(e.getMessage());
		}
		// Rebuilt even when the insert failed, so the table always shows the bank as it is.
		theModel = new BankModel(bank);
		patchTable.setModel(theModel);
		theModel.fireTableDataChanged();
		if(ElritorControl.DEBUG) System.out.println("insert patch no:"+pno);
	}

	/**
	* put n patches into the bank, starting at current cell,
	* the order is top to buttom, cols left to right
	* not more patches are read from the basket than available
	* existing patches are overwritten
	* ATTENTION : not more cols than on this screen are considered
	* it is assumed that thhere is only one row-wise block
	* available for pasting
	*/
	protected void insertMorePatches()
	{
		List l = Basket.getPatches(isMulti());
		int selrow = patchTable.getSelectedCell().getRow();
		int selcol = patchTable.getSelectedCell().getCol();
		try{
			Iterator itor = l.iterator();
			boolean start = true;
			boolean ende = false;
			// Same column-wise fill as in pasteMorePatches, starting at the selected row in the
			// first column and at row 0 in the following ones; existing patches are overwritten,
			// nothing is shifted.
			for(int col=selcol;col<theModel.getColumnCount();col++){
				for(int row=0;row<theModel.getRowCount();row++){
					if(start){
						row=selrow;
						start = false;  
					}
					if(!itor.hasNext()){
						ende = true;
						break;
					}
					Patch p = (Patch)itor.next();
					theModel.setPatchAt(p,row,col);
				}
				if(ende) break;
				start = false;
			}
		}catch(Exception e){
			CommonMessages.showApologizeDialog(e.getMessage());
		}
		theModel.fireTableDataChanged();
		invalidate();
	}

	/** starting point for a 'remove patch' command
	* checks if just one patch is selected
	* and calls the corresponding method
	*/
	protected void removePatch()
	{
		if (oneSorry()) return;
		if (patchTable.isOnePatchSelected()){
			removeOnePatch();
			return;
		}
	}

	/** remove the selected patch from the bank
	*/
	protected void removeOnePatch()
	{
		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch orgpatch = theModel.getPatchAt(row,col);
		int pno = orgpatch.getPatchno();
		try{
			// Removal changes patch numbering in the bank, hence the fresh model below.
			bank.removePatch(pno);
		}catch(Exception e){
			CommonMessages.showApologizeDialog(e.getMessage());
		}
		theModel = new BankModel(bank);
		patchTable.setModel(theModel);
		theModel.fireTableDataChanged();
		if(ElritorControl.DEBUG) System.out.println("remove patch no:"+pno);
	}

	/**
	* starting point to clear ONE patch or a set of patches
	*/
	protected void clearPatch()
	{
		if(oneSorry()) return;
		if(patchTable.isMorePatchesSelected()){
			clearMorePatches();
			return;
		}   
		if (patchTable.isOnePatchSelected()){
			clearOnePatch();
			return;
		}
	}

	/**
	* clear one curent patch within the bank
	*/
	protected void clearOnePatch()
	{
		// one patch clear
		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch overwritten = theModel.getPatchAt(row,col);
		int pno= overwritten.getPatchno();
		try{
			// Clearing works on the bank by patch number, so the model is rebuilt from the bank
			// afterwards.
			bank.clearPatch(pno);
		}catch(Exception e){
			CommonMessages.showApologizeDialog(e.getMessage());
		}
		theModel = new BankModel(bank);
		patchTable.setModel(theModel);
		theModel.fireTableDataChanged();
		invalidate();
		if(ElritorControl.DEBUG) System.out.println("clear patch no:"+pno);
	}

	/**
	* clear n patches within the bank, starting at current cell,
	* the order is top to buttom, cols left to right
	* not more patches are cleared than selected
	* ATTENTION : not more cols than on this screen are considered
	* it is assumed that there is only one row-wise block
	* available for clearing
	*/
	protected void clearMorePatches()
	{
		List l = patchTable.getSelectedCells();
		int selrow = patchTable.getSelectedCell().getRow();
		int selcol = patchTable.getSelectedCell().getCol();
		try{
			Iterator itor = l.iterator();
			boolean start = true;
			boolean ende = false;
			// Walks the same column-wise range as the paste loop, but each step clears the cell
			// taken from the selection list, not the cell of the loop counters; the loop only
			// limits how many selected cells are cleared.
			for(int col=selcol;col<theModel.getColumnCount();col++){
				for(int row=0;row<theModel.getRowCount();row++){
					if(start){
						row=selrow;
						start = false;  
					}
					if(!itor.hasNext()){
						ende = true;
						break;
					}
					RowCol rc = (RowCol)itor.next();
					Patch p = theModel.getPatchAt(rc.getRow(),rc.getCol());
					// Clears by patch number in the bank, so the model is rebuilt from the bank
					// afterwards instead of being updated cell by cell.
					bank.clearPatch(p.getPatchno());
				}
				if(ende) break;
				start = false;
			}
		}catch(Exception e){
			e.printStackTrace();
			CommonMessages.showApologizeDialog(e.getMessage());
		}
		// rebuild and show in screen
		theModel = new BankModel(bank);
		patchTable.setModel(theModel);
		theModel.fireTableDataChanged();
		invalidate();
	}

	protected ElritorFileFilter getPatchFilter()
	{
		// The multi flag selects the file type for patches, matching the kind of bank shown.
		if(multi) return new MultiPatchFileFilter(); 
		return new SinglePatchFileFilter(); 
	}

	/**
	* starting point to import ONE patch
	*/
	protected void importPatch()
	{
		if (oneSorry()) return;
		// exactly one selected
		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch p = theModel.getPatchAt(row,col);
		int pno = p.getPatchno();
		if(ElritorControl.DEBUG) System.out.println("export patch no:"+pno);
		JFileChooser jf = new JFileChooser(Settings.getInputDir());
		jf.addChoosableFileFilter(getPatchFilter());
		int returnVal = jf.showOpenDialog(this);
		String fileName = null;
		if (returnVal==JFileChooser.APPROVE_OPTION) {
			// getFileName of the filter builds the final name from the chooser; a cancelled dialog
			// leaves fileName null and the method returns.
			fileName = getPatchFilter().getFileName(jf);
		}
		if(ElritorControl.DEBUG) System.out.println("bankviewer patch load:"+fileName); 
		if (fileName == null) {
			return;
		}
		// ok load
		try{
			// Reads the file straight into the patch object of the selected cell.
			p.readPatchFromFile(fileName);
			theModel.fireTableDataChanged();
		}catch(Exception fe){
			System.out.println(fe);
			fe.printStackTrace(System.out);
			JOptionPane.showMessageDialog(this,"Sorry, Error during read from File: "+fileName);
		}
	}

	/**
	* starting point to export ONE patch
	*/
	protected void exportPatch()
	{
		if (oneSorry()) return;
		// exactly one selected
		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch p = theModel.getPatchAt(row,col);
		int pno = p.getPatchno();

		if(ElritorControl.DEBUG) System.out.println("export patch no:"+pno);
		// Suggests a file name from the patch name, placed in the output directory.
		String sname = getPatchFilter().getSuggestFileName(p.getPatchname());
		JFileChooser jf;
		jf = new JFileChooser(Settings.getOutputDir());
		jf.addChoosableFileFilter(getPatchFilter());
		File of = new File(Settings.getOutputDir()+ File.separator + sname);
		jf.setSelectedFile(of);
		int returnVal = jf.showSaveDialog(this);
		String fileName = null;
		if (returnVal==JFileChooser.APPROVE_OPTION) {
			fileName = getPatchFilter().getFileName(jf);
		}
		if(ElritorControl.DEBUG) System.out.println("bankviewer patch store:"+fileName);  
		if (fileName == null) {
			return;
		}
		try{
			p.dumpPatchToFile(fileName);
		}catch(Exception fe){
			System.out.println(fe);
			fe.printStackTrace(System.out);
			JOptionPane.showMessageDialog(this,"Sorry, Error during write to File: "+fileName);
		}
	}

	/** 
	* return the file filter for banks
	*/
	protected ElritorFileFilter getFilter()
	{
		// Same multi switch as getPatchFilter, but for whole bank files.
		if(multi) return new MultiBankFileFilter(); 
		return new SingleBankFileFilter(); 
	}

	/**
	* 'load' starting point
	*/
	protected void loadIt()
	{
		JFileChooser jf = new JFileChooser(Settings.getInputDir());
		jf.addChoosableFileFilter(getFilter());
		int returnVal = jf.showOpenDialog(this);
		String fileName = null;
		String titleName = null;
		if (returnVal==JFileChooser.APPROVE_OPTION) {
			// Unlike saveIt, the plain selected path is used, with no filter processing; the bare
			// file name becomes the window title.
			fileName = jf.getSelectedFile().getAbsolutePath();
			titleName = jf.getSelectedFile().getName(); 			
		}
		if (fileName == null) {
			return;
		}
		// ok load
		try{
		    if(ElritorControl.DEBUG) System.out.println("loadIT BANK == "+bank);
			// On a read error the method returns early, so the model, the title and bankName stay
			// as they were.
			bank.readPatchesFromFile(fileName);
		}catch(InvalidDataException ide){
			JOptionPane.showMessageDialog(this,"Sorry, Error during reading from File : "+fileName+Nomen.NL+" may be it is not a valid Bank file ");
			return;
		}catch(Exception fe){
			System.out.println(fe);
			fe.printStackTrace(System.out);
			JOptionPane.showMessageDialog(this,"Sorry, Error during reading from File: "+fileName);
			return;
		}
		// rebuild and show in screen
		theModel = new BankModel(bank);
		patchTable.setModel(theModel);
		theModel.fireTableDataChanged();
		invalidate();
		// The title changes only after a successful read.
		bankName = titleName;
		refreshTitle();
	}

	/**
	* 'save' starting point
	*/
	protected void saveIt()
	{
		JFileChooser jf;
		jf = new JFileChooser(Settings.getOutputDir());
		jf.addChoosableFileFilter(getFilter());
		int returnVal = jf.showSaveDialog(this);
		String fileName = null;
		if (returnVal==JFileChooser.APPROVE_OPTION) {
			fileName = getFilter().getFileName(jf);
		}
		if(ElritorControl.DEBUG) System.out.println("bankviewer store:"+fileName);  
		if (fileName == null) {
			return;
		}
		try{
			// The bank is written as it stands; the title and bankName are not changed by a save.
			bank.dumpPatchesToFile(fileName);
		}catch(Exception fe){
			System.out.println(fe);
			fe.printStackTrace(System.out);
			JOptionPane.showMessageDialog(this,"Sorry, Error during write to File: "+fileName);
		}
	}

	/** check if exactly one cell is selected */
	protected boolean oneSorry() 
	{
		// Shows the message and returns true when not exactly one cell is selected, so callers use
		// it as a guard and return at once.
		if(!patchTable.isOnePatchSelected()) {
			JOptionPane.showMessageDialog(this,"Just select one patch");
			return true;
		}
		return false;
	}

	/** checks if there is a patch for pasteing */
	protected boolean emptySorry(Patch p) 
	{
		// Null means the basket has no patch of the required kind.
		if(p==null) {
			JOptionPane.showMessageDialog(this,"Sorry no patch to paste available");
			return true;
		}
		return false;
	}

	public boolean isMulti()
	{
		return multi;
	}

	public void setMulti(boolean multi)
	{
		this.multi = multi;
	}

	public boolean isExtern()
	{
		return extern;
	}

	public void setExtern(boolean extern)
	{
		this.extern = extern;
	}
    
    public Bank getBank() {
        return bank;
    }
}
