package org.elritor.ui.util.edit;

import java.awt.Frame;

import org.elritor.ui.librarian.ComparePatchDialog;
import org.elritor.ui.librarian.RawBankViewer;
import org.elritor.ui.librarian.table.BankTable;
import org.elritor.ui.librarian.table.RowCol;

/**
 * Works as the compare dialog does: the cell selected at opening and the next one selected in the
 * table are flipped on OK.
 */
public class FlipPatchDialog extends ComparePatchDialog {

    public FlipPatchDialog(Frame parent, boolean modal, BankTable npatchTable, RawBankViewer bv) {
        super(parent, modal, npatchTable, bv);
        setTitle("Flip Patches, please select a second patch");
    }

    /**
     * The only step that differs from comparing: the cell chosen at opening and the second one go
     * to the viewer to be swapped.
     */
    protected void processPatches(RawBankViewer bv, RowCol source, RowCol dest) {
        bv.flipPatches(source,dest);
    }
}
