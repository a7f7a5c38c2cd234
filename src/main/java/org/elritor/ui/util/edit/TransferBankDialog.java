/*
 * Gathers the transfer candidates once, while the dialog is being built, from the listeners
 * registered with the ActionHandler. OK hides the dialog and hands the chosen viewer's bank to the
 * target viewer's transferBank, while Cancel only hides it.
 */
package org.elritor.ui.util.edit;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.elritor.actions.ActionHandler;
import org.elritor.actions.ElritorActionListener;
import org.elritor.data.bank.Bank;
import org.elritor.ui.librarian.RawBankViewer;

/**
 * Lets the user choose another open bank frame of the same kind, whose bank is transferred into
 * the viewer on OK.
 */
public class TransferBankDialog extends JDialog {

    private RawBankViewer viewer = null;
    /**
     * Kept in step with sourceBox: entry j is the viewer whose title is combo item j, so a
     * selected index maps straight to its viewer.
     */
    private Vector sources = new Vector();
    private JComboBox sourceBox = new JComboBox();

    public TransferBankDialog(Frame parent, boolean modal, RawBankViewer viewer, Bank bank) {
        super(parent, modal);
        this.viewer = viewer;
        setTitle("Transfer Bank");
        ElritorActionListener[] frames = ActionHandler.getInstance().getActionListeners();
        for (int j = 0; j < frames.length; j++) {
            // The target viewer itself is skipped, so a bank is never offered as its own source.
            if (frames[j] instanceof RawBankViewer && frames[j] != viewer) {
                RawBankViewer source = (RawBankViewer) frames[j];
                // Viewers without a bank are left out; a single bank is offered only single banks,
                // and a multi bank only multi banks.
                if (source.getBank() != null && source.getBank().isMulti() == bank.isMulti()) {
                    sources.add(source);
                    sourceBox.addItem(source.getTitle());
                }
            }
        }
        JPanel choice = new JPanel();
        choice.add(new JLabel("Transfer from:"));
        choice.add(sourceBox);
        getContentPane().add(choice, BorderLayout.CENTER);

        JPanel buttons = new JPanel();
        JButton btOk = new JButton("OK");
        // With no candidates OK stays disabled, so its handler never looks up index -1 of an empty
        // combo box.
        btOk.setEnabled(!sources.isEmpty());
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setVisible(false);
                // The bank is fetched when OK is pressed, not when the dialog was built, so the
                // current bank of the chosen viewer is the one transferred.
                RawBankViewer source = (RawBankViewer) sources.get(sourceBox.getSelectedIndex());
                TransferBankDialog.this.viewer.transferBank(source.getBank());
            }
        });
        buttons.add(btOk);
        JButton btCancel = new JButton("Cancel");
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setVisible(false);
            }
        });
        buttons.add(btCancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // Centred over the target viewer.
        setLocationRelativeTo(viewer);
    }
}
