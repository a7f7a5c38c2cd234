/*
 * Displays a Library as a table in an internal frame and applies menu actions to it.
 * actionPerformed matches the clicked button's action against ActionDispenser entries. It routes
 * the action to loading, merging or saving library files, exporting one patch, copying patches to
 * the Basket, pasting them back, or removing them. Each change to the library is followed by
 * setLibraryChanged on the table, invalidate and refreshTitle. Most selection-based operations
 * first use oneSorry to make sure at least one row is selected.
 */
package org.elritor.ui.librarian;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.elritor.ElritorControl;
import org.elritor.actions.ActionDispenser;
import org.elritor.data.Basket;
import org.elritor.data.InvalidDataException;
import org.elritor.data.Library;
import org.elritor.data.SysexDataConst;
import org.elritor.data.bank.BankSingle;
import org.elritor.data.patch.Patch;
import org.elritor.ui.InternalBaseFrame;
import org.elritor.ui.librarian.table.LibrarianModel;
import org.elritor.ui.librarian.table.LibrarianTable;
import org.elritor.ui.librarian.table.RowCol;
import org.elritor.ui.tools.misc.CommonMessages;
import org.elritor.ui.util.ElritorFileFilter;
import org.elritor.ui.util.LibraryFileFilter;
import org.elritor.ui.util.LibraryOnlyFileFilter;
import org.elritor.ui.util.SinglePatchFileFilter;
import org.elritor.util.Settings;
import org.elritor.util.messages.Nomen;
import org.elritor.util.messages.StringDispenser;

public class LibrarianView extends InternalBaseFrame {
    
    
    /**
     * Constructs a set of objects and methods for viewing and handling a Librarian/Library data.
     */
    
    private Library library = new Library();
    /**
     * Shared by all views and incremented once per construction; numbers are never given back, so
     * a closed view's number is not reused.
     */
    private static int viewerCount = 0;
    /**
     * This view's own number, shown in the title by refreshTitle.
     */
    private int viewerNo = 0;
    private LibrarianTable patchTable;

    /** Creates new form LibrarianView */
    public LibrarianView() {
        this("Library View", null);
    }
    
    public LibrarianView( Library lib) {
        this("Library View", lib);
    }
    
    public LibrarianView( String title, Library lib) {
        super(title);
        
        // A null lib keeps the empty Library created by the field initializer.
        if (lib!=null) {
            this.library = lib;
        }
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        
        // Example: the third view constructed gets viewerNo 3, even if the first two were closed.
        viewerNo = ++viewerCount;
        // The model wraps the library chosen above, so the library must be settled before this
        // line.
        patchTable = new LibrarianTable(new LibrarianModel(library));
        
        // Multiple selection lets copy and remove act on several cells at once through
        // getSelectedCells.
        patchTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        patchTable.getTableHeader().setReorderingAllowed(false);
        
        // Create the scrollpane and add the table to it.
        JScrollPane scrollPane = new JScrollPane(patchTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        // Add the scroll pane to this window.
        this.getContentPane().add(scrollPane);
        initComponents();
        // Replaces the title passed to super with the numbered title.
        refreshTitle();
        utilizeActions();
    }
    
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
        setClosable(true);
        // The frame does not close on its own; the closing event is routed to closeIt, which calls
        // registerIt(false) and disposes.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        addInternalFrameListener(new InternalFrameListener(){
            public void internalFrameActivated(InternalFrameEvent evt) {
            }
            public void internalFrameClosed(InternalFrameEvent evt) {
            }
            public void internalFrameClosing(InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(InternalFrameEvent evt) {
            }
            public void internalFrameIconified(InternalFrameEvent evt) {
            }
            public void internalFrameOpened(InternalFrameEvent evt) {
            }
        }
        );
        
        pack();
    }
    // </editor-fold>
    
    private void formInternalFrameClosing(InternalFrameEvent evt) {
        closeIt();
    }
    
    /**
     * Each action is compared by identity, not by name. Compare, Edit and Select All only show an
     * apology dialog.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        
        
        
        if (actionEvent.getSource() instanceof AbstractButton) {
            AbstractButton a = (AbstractButton) actionEvent.getSource();
            if (a.getAction() == ActionDispenser.get("FILE", "Open")){
                loadIt();
            }
            if (a.getAction() == ActionDispenser.get("FILE", "Save")){
                saveIt();
            }
            if (a.getAction() == ActionDispenser.get("FILE", "Export")){
                exportPatch();
            }
            if (a.getAction() == ActionDispenser.get("FILE", "Merge")){
                mergeIt();
            }
            if (a.getAction() == ActionDispenser.get("FILE", "Close")){
                closeIt();
            }
            if (a.getAction() == ActionDispenser.get("EDIT", "Compare")){
                apologizeIt();
            }
            if (a.getAction() == ActionDispenser.get("EDIT", "Edit")){
                apologizeIt();
            }
            if (a.getAction() == ActionDispenser.get("EDIT", "Paste")){
                pastePatch();
            }
            if (a.getAction() == ActionDispenser.get("EDIT", "Copy")){
                copyPatch();
            }
            if (a.getAction() == ActionDispenser.get("EDIT", "Select All")){
                apologizeIt();
            }
            if (a.getAction() == ActionDispenser.get("EDIT", "Remove")){
                removePatch();
            }
        }
    }
    
    /**
     * Export uses this filter both as the chooser filter and to build the file name; a subclass
     * can supply a different filter.
     */
    protected ElritorFileFilter getPatchFilter(){
        return new SinglePatchFileFilter();
    }
    
    protected void exportPatch(){
        if (oneSorry()) return;
        // getSelectedRow returns the first selected row, so with several rows selected only that
        // row's patch is exported. oneSorry has already ensured at least one row is selected.
        int row = patchTable.getSelectedRow();
        Patch p = patchTable.getTheModel().getPatchAt(row,0);
        int pno = p.getPatchno();
        if (ElritorControl.DEBUG) System.out.println("export patch no:"+pno);
        JFileChooser jf=new JFileChooser(Settings.getOutputDir());
        jf.addChoosableFileFilter(getPatchFilter());
        int returnVal = jf.showSaveDialog(this);
        String fileName = null;
        // If the user cancels, fileName stays null and the method returns without writing.
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            // A fresh filter instance derives the name from the chooser's selection.
            fileName=getPatchFilter().getFileName(jf);
        }
        if (ElritorControl.DEBUG)System.out.println("library patch store:"+fileName);
        if (fileName == null) return;
        // A write failure is printed to standard output and reported in a dialog; nothing is
        // retried.
        try {
            p.dumpPatchToFile(fileName);
        } catch (Exception fe) {
            System.out.println(fe);
            fe.printStackTrace(System.out);
            JOptionPane.showMessageDialog(this, "Sorry, Error during write to File: "+fileName);
        }
    }
    
    private void saveIt(){
        JFileChooser jf=new JFileChooser(Settings.getOutputDir());
        jf.addChoosableFileFilter(new LibraryOnlyFileFilter());
        int returnVal = jf.showSaveDialog(this);
        String fileName = null;
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            fileName=(new LibraryOnlyFileFilter()).getFileName(jf);
        }
        if (fileName == null) return;
        try {
            // Writes the whole library, not just the selection.
            library.dumpLib(fileName);
        } catch (Exception fe) {
            System.out.println(fe);
            fe.printStackTrace(System.out);
            CommonMessages.showApologizeDialog("Sorry, Error during write to File: "+fileName+" Error:"+fe.getMessage());
        }
        
    }
    
    private void mergeIt(){
        this.readFromFile(true);
    }
    
    /**
     * merge true calls mergeLib and false calls readLib. Both receive the single-sound length and
     * false.
     */
    private void readFromFile(boolean merge){
        JFileChooser jf=new JFileChooser(Settings.getInputDir());
        jf.addChoosableFileFilter(new LibraryFileFilter());
        int returnVal = jf.showOpenDialog(this);
        
        String fileName = null;
        String titleName = null;
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            // Uses the selected path as it is, without a filter-derived name, unlike the save
            // paths.
            fileName=jf.getSelectedFile().getAbsolutePath();
            titleName = jf.getSelectedFile().getName();
        }
        if (fileName == null) return;
        try {
            if (merge){
                if (ElritorControl.DEBUG) System.out.println("LIB == "+library);
                library.mergeLib(fileName,SysexDataConst.SINGLESOUNDLENGTH,false);
            } else {
                if (ElritorControl.DEBUG) System.out.println("LIB == "+library);
                library.readLib(fileName,SysexDataConst.SINGLESOUNDLENGTH, false);
            }
            
        } catch (InvalidDataException ide){
            JOptionPane.showMessageDialog(this, "Sorry, Error during reading from File : "+fileName+Nomen.NL+" may be it is not a valid Library, Bank or Patch file ");
            return;
            
        } catch (Exception fe) {
            System.out.println(fe);
            fe.printStackTrace(System.out);
            JOptionPane.showMessageDialog(this, "Sorry, Error during reading from File: "+fileName);
            return;
        }
        // Reached only after a successful read or merge.
        patchTable.setLibraryChanged(library);
        invalidate();
        refreshTitle();
    }
    
    private void loadIt(){
        this.readFromFile(false);
    }
    
    private void removeOnePatch(){
        if (oneSorry()) return;
        int row = patchTable.getSelectedRow();
        // The patch is looked up at column 0 of the first selected row.
        Patch p = patchTable.getTheModel().getPatchAt(row,0);
        String no = p.getPatchname();
        library.removePatch(p);
        patchTable.setLibraryChanged(library);
        invalidate();
        refreshTitle();
    }
    
    private void removePatch(){
        if (oneSorry()) return;
        // isMorePatchesSelected chooses between the multi-cell loop and the single-row path.
        if (patchTable.isMorePatchesSelected()){
            this.removePatches();
            
        } else {
            this.removeOnePatch();
        }
    }
    
    private void removePatches(){
        List l = patchTable.getSelectedCells();
        if (ElritorControl.DEBUG)System.out.println("remove patches:"+l);
        Vector v = new Vector();
        // Each selected cell is looked up by its row at column 0, so several cells in one row give
        // the same lookup. The table is refreshed once, after the loop.
        for (Iterator itor = l.iterator(); itor.hasNext();) {
            RowCol rc = (RowCol)itor.next();
            Patch p = patchTable.getTheModel().getPatchAt(rc.getRow(),0);
            library.removePatch(p);
        }
        patchTable.setLibraryChanged(library);
        invalidate();
        refreshTitle();
    }
    
    private boolean oneSorry(){
        // Shows the selOnePatch message and returns true when no row is selected; every caller
        // returns at once on true.
        if (patchTable.getSelectedRowCount()<1){
            JOptionPane.showMessageDialog(this,StringDispenser.getString("selOnePatch"));
            return true;
        }
        return false;
    }
    
    
    
    
    
    private void copyPatches(){
        List l = patchTable.getSelectedCells();
        if (ElritorControl.DEBUG)System.out.println("copy patches:"+l);
        Vector v = new Vector();
        for (Iterator itor = l.iterator(); itor.hasNext();) {
            RowCol rc = (RowCol)itor.next();
            // Unlike removal, copying reads each cell at its own column.
            Patch p = patchTable.getTheModel().getPatchAt(rc.getRow(),rc.getCol());
            v.add(p);
        }
        try {
            // The whole list goes to the Basket in one static call; a rejection is shown as an
            // apology dialog.
            Basket.setPatches(v);
        } catch (InvalidDataException ide){
            CommonMessages.showApologizeDialog(ide.getMessage());
        }
        
    }
    
    private void copyPatch(){
        if (oneSorry()) return;
        if (patchTable.isMorePatchesSelected()){
            this.copyPatches();
            
        } else {
            this.copyOnePatch();
        }
    }
    
    private void copyOnePatch(){
        int row = patchTable.getSelectedRow();
        Patch p = patchTable.getTheModel().getPatchAt(row,0);
        if (ElritorControl.DEBUG) System.out.println("++++ Copy Patch for row:"+row);
        try {
            // Single copies go through the Basket instance, while multiple copies go through the
            // static setPatches.
            Basket.getInstance().setPatch(p);
        } catch (InvalidDataException ide){
            CommonMessages.showApologizeDialog(ide.getMessage());
        }
    }
    
    
    
    private void pastePatch(){
        // When patchesAvailable(false) is true the multi-patch list is pasted; otherwise the
        // single clipboard patch is pasted.
        if (Basket.patchesAvailable(false)){
            this.pasteMorePatches();
        } else {
            this.pasteOnePatch();
        }
    }
    
    private void pasteMorePatches(){
        List l = Basket.getPatches(false);
        for (Iterator itor = l.iterator(); itor.hasNext();) {
            Patch p = (Patch)itor.next();
            try {
                // A patch that fails shows its message, and the loop continues with the next
                // patch.
                library.putPatch(p);
            } catch (InvalidDataException ide){
                CommonMessages.showApologizeDialog(ide.getMessage());
            }
            // The table is refreshed inside the loop, so pasting n patches causes n refreshes.
            patchTable.setLibraryChanged(library);
            invalidate();
            refreshTitle();
        }
    }
    
    private void pasteOnePatch(){
        Patch clipboardPatch = Basket.getInstance().getPatchSingle();
        // An empty single clipboard is reported, and the library is left unchanged.
        if (clipboardPatch == null){
            JOptionPane.showMessageDialog(this,"Sorry, Clipboard is empty");
            return;
        }
        try {
            library.putPatch(clipboardPatch);
        } catch (InvalidDataException ide){
            CommonMessages.showApologizeDialog(ide.getMessage());
        }
        // The refresh runs even when putPatch threw.
        patchTable.setLibraryChanged(library);
        invalidate();
        refreshTitle();
    }
    
    /**
     * Public entry point for adding a whole bank to this library; the table is refreshed even if
     * putBank fails.
     */
    public void pasteBank(BankSingle source){
        try {
            library.putBank(source);
        } catch (InvalidDataException ide){
            CommonMessages.showApologizeDialog(ide.getMessage());
        }
        patchTable.setLibraryChanged(library);
        invalidate();
        refreshTitle();
    }
    
    private void apologizeIt(){
        CommonMessages.showApologizeDialog();
    }
    
    public void closeIt(){
        // title is the frame's inherited title field.
        if (ElritorControl.DEBUG)System.out.println("Librarian Viewer close "+title);
        registerIt(false);
        this.dispose();
    }
    
    
    protected void refreshTitle() {
        // Example: viewer number 3 gets the libviewer text followed by ":3".
        String t = StringDispenser.getString("libviewer")+":"+viewerNo;
        setTitle(t);
    }
    
    
    
    protected void setActionArr(){
        // These are the actions the frame offers. actionPerformed also handles Compare and Select
        // All, which are not listed here.
        actArr = new String[][]{
            {"FILE", "Merge"},
            {"FILE", "Open"},
            {"FILE", "Save"},
            {"FILE", "Export"},
            {"FILE", "Close"},
            {"EDIT", "Edit"},
            {"EDIT", "Paste"},
            {"EDIT", "Copy"},
            {"EDIT", "Remove"}
        };
    }
    
    
}
