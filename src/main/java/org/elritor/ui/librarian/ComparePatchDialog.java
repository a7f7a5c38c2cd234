/*
 * Lets the user pick a second patch in a bank table to compare with the patch selected when the
 * dialog opened. The constructor records the selected cell as the source and subscribes to the
 * table. Each later selection then arrives through notifyPatchSelected, which stores the
 * destination cell and shows its name. OK unsubscribes and hands both cells to processPatches,
 * which by default passes them to the viewer's comparePatches. Cancel unsubscribes without
 * comparing, and both buttons only hide the dialog.
 */
package org.elritor.ui.librarian;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.elritor.data.patch.Patch;
import org.elritor.ui.librarian.table.BankModel;
import org.elritor.ui.librarian.table.BankTable;
import org.elritor.ui.librarian.table.BankTableListener;
import org.elritor.ui.librarian.table.RowCol;

/**
 * Stays registered as a listener on the bank table from construction until OK or Cancel removes
 * it.
 */
public class ComparePatchDialog extends JDialog implements BankTableListener {
    
    private BankTable patchTable=null;
    private BankModel theModel=null;
    private RawBankViewer bv = null;
    private String sourcePatchName="";
    private String destPatchName="";
    /**
     * Cell that was selected when the dialog was built; collectPatchInfos sets it once.
     */
    private RowCol source=null;
    /**
     * Last cell the table reported; null until notifyPatchSelected first runs.
     */
    private RowCol dest=null;
    
    public ComparePatchDialog(Frame parent, boolean modal, BankTable npatchTable, RawBankViewer bv) {
        // The dialog is non-modal, so the user can still click cells in the table while it is
        // shown, which is how a destination gets chosen.
        super(parent, false);
        this.bv=bv;
        this.patchTable=npatchTable;
        // Must run before initComponents, which copies sourcePatchName into the source label.
        collectPatchInfos();
        
        
        patchTable.addBankTableListener(this);
        
        
        initComponents();
        
        setLocationRelativeTo(this.bv);
        
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        patchSource = new JLabel();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        patchDestination = new JLabel();
        jPanel2 = new JPanel();
        btOk = new JButton();
        btCancel = new JButton();
        // The window's close control does nothing; the dialog leaves only through OK or Cancel,
        // and both of them detach the listener.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Compare Patches, please select a second patch");
        setResizable(false);
        jPanel1.setLayout(new GridBagLayout());
        
        jPanel1.setMinimumSize(new Dimension(200, 100));
        jPanel1.setPreferredSize(new Dimension(200, 100));
        jLabel2.setText("Compare Patch:");
        jPanel4.add(jLabel2);
        
        patchSource.setText(this.sourcePatchName);
        jPanel4.add(patchSource);
        
        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        jPanel1.add(jPanel4, gridBagConstraints1);
        
        jLabel1.setText("with selected Patch:");
        jPanel3.add(jLabel1);
        
        // Placeholder shown until the first notifyPatchSelected replaces it with a patch name.
        patchDestination.setText("0");
        jPanel3.add(patchDestination);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        jPanel1.add(jPanel3, gridBagConstraints1);
        
        btOk.setText("OK");
        btOk.setActionCommand("OkComparePatches");
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btOkActionPerformed(evt);
            }
        });
        
        jPanel2.add(btOk);
        
        btCancel.setText("Cancel");
        btCancel.setActionCommand("CancelComparePatches");
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCancelActionPerformed(evt);
            }
        });
        
        jPanel2.add(btCancel);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints1.gridheight = GridBagConstraints.RELATIVE;
        jPanel1.add(jPanel2, gridBagConstraints1);
        
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        
        pack();
    }
    // </editor-fold>//GEN-END:initComponents
    
    
    private void btOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btOkActionPerformed
        // The listener is detached first so no further selection can change dest. If no second
        // cell was chosen, dest is still null when it is passed on.
        patchTable.removeBankTableListener(this);
        processPatches(bv,source,dest);
        // The dialog is only hidden, not disposed.
        setVisible(false);
    }//GEN-LAST:event_btOkActionPerformed
    
    /**
     * The step that OK takes with both cells.
     */
    protected void processPatches(RawBankViewer bv, RowCol source, RowCol dest) {
        // Delegates to the viewer; a subclass can override processPatches to do something else
        // with the two cells.
        bv.comparePatches(source,dest);
    }

    private void btCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btCancelActionPerformed
        patchTable.removeBankTableListener(this);
        setVisible(false);
    }//GEN-LAST:event_btCancelActionPerformed
    
    private void collectPatchInfos() {
        // Reads the table's current selection; the model must be a BankModel or the cast throws
        // ClassCastException.
        this.theModel= (BankModel)patchTable.getModel();
        int row=patchTable.getSelectedCell().getRow();
        int col=patchTable.getSelectedCell().getCol();
        // Keeps the cell position rather than the Patch, so processPatches receives cells and not
        // patch objects.
        source=new RowCol(row, col);
        Patch p = theModel.getPatchAt(row,col);
        int no = p.getPatchno();
        sourcePatchName=p.getPatchname();
    }
    
    /**
     * Called for selections the table reports while the dialog is registered. Each call replaces
     * dest, so the last selection made before OK is the one compared.
     */
    public void notifyPatchSelected(){
        this.theModel= (BankModel)patchTable.getModel();
        int row=patchTable.getSelectedCell().getRow();
        int col=patchTable.getSelectedCell().getCol();
        dest=new RowCol(row, col);
        Patch p = theModel.getPatchAt(row,col);
        int no = p.getPatchno();
        this.destPatchName=p.getPatchname();
        // Goes through the getter, so a label installed by setPatchDestination receives the name.
        this.getPatchDestination().setText(destPatchName);
        
    }
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btCancel;
    private JButton btOk;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JLabel patchDestination;
    private JLabel patchSource;
    // End of variables declaration//GEN-END:variables
    
    public JLabel getPatchDestination() {
        return patchDestination;
    }
    
    public void setPatchDestination(JLabel patchDestination) {
        // Only the field changes; the label already added to the panel stays on screen.
        this.patchDestination = patchDestination;
    }
    
    
    
}
