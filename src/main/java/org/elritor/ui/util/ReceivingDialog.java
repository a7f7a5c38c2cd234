/*
 * Undecorated modal progress dialog with a Cancel button, shown while MIDI data is received.
 * showReceiveDialog creates it on a new thread, registers it with a ReceivingDialogOwner and
 * resets the owner's cancelled flag. The owner then holds the dialog and its progress bar while
 * that thread stays blocked in setVisible. Cancel only hides the dialog; the caller's listener is
 * added to the same button for any further handling.
 */
package org.elritor.ui.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.elritor.ElritorControl;
import org.elritor.data.SysexDataConst;
import org.elritor.ui.frame.MainFrame;

public class ReceivingDialog extends JDialog {

    /**
     * Chooses the progress range: true gives EXTERNDELTA to MAXSOUNDS, false gives 0 to
     * MAXBANKPATCHES.
     */
    private boolean extern;
    private JButton btCancel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JProgressBar jReceiveProgressBar;

/** Creates new form ReceivingDialog */
    public ReceivingDialog(Frame parent, boolean modal, boolean nextern) {
        super(parent, modal);
        extern = nextern;
        initComponents();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        btCancel = new JButton();
        jPanel3 = new JPanel();
        jReceiveProgressBar = new JProgressBar();


        // With no decorations and window closing ignored, only Cancel or code holding the dialog
        // can close it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Receiving Midi");
        // Modal whatever the constructor's modal argument was.
        setModal(true);
        setResizable(false);
        setUndecorated(true);
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setMinimumSize(new Dimension(200, 100));
        jPanel1.setPreferredSize(new Dimension(200, 100));
        btCancel.setText("Cancel");
        btCancel.setActionCommand("CancelMidiReceive");
        btCancel.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    btCancelActionPerformed(evt);
                }});

        jPanel2.add(btCancel);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        jPanel1.add(jPanel2, gridBagConstraints);

        jReceiveProgressBar.setMaximum(extern ? SysexDataConst.MAXSOUNDS : SysexDataConst.MAXBANKPATCHES);
        jReceiveProgressBar.setMinimum(extern ? SysexDataConst.EXTERNDELTA : 0);

        jPanel3.add(jReceiveProgressBar);

        jPanel1.add(jPanel3, new GridBagConstraints());

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private void btCancelActionPerformed(ActionEvent evt) {
        // Hiding releases the thread blocked in setVisible(true); the dialog is not disposed and
        // the owner keeps its reference.
        setVisible(false);
    }

    public static void showReceiveDialog (ActionListener ali, Component c, ReceivingDialogOwner nrdo, boolean nextern) {
        final ReceivingDialogOwner rdo = nrdo;
        // An owner already holding a dialog gets no second one; the owner must set its dialog back
        // to null, which this class never does, before another is shown.
        if (rdo.getReceivingDialog() != null) {
            return;
        }
        final String msg = "Cancel receiving MidiData?";

        final ActionListener al   = ali;
        final Component      co   = c;
        final boolean        extern  = nextern;

        new Thread (new Runnable () {
            @Override
            public void run () {
                // Checked again on the new thread, so a dialog registered after the first check is
                // not replaced.
                if (rdo.getReceivingDialog() == null) {
                    ReceivingDialog rdn = new ReceivingDialog(MainFrame.getInstance(), true, extern);
                    // Registered before showing, because setVisible blocks this thread until the
                    // dialog is hidden.
                    rdo.setReceivingDialog(rdn);
                    rdo.setCancelledRcv(false);
                    rdn.getBtCancel().addActionListener(al);
                    rdn.setLocationRelativeTo(co);
                    rdn.setVisible(true);
                    // Runs only after the dialog has been hidden.
                    if (ElritorControl.DEBUG) {
                        System.out.println ("does it continue? in show receive");
                    }
                }
            }
            }).start();
    }
    

    public static void main(String args[]) {
        // Standalone preview on the event dispatch thread with a throwaway frame, using the
        // non-extern range.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new ReceivingDialog(new JFrame(), true, false).setVisible(true);
            }
        });
    }

    public JButton getBtCancel() {
        return btCancel;
    }

    public JProgressBar getJReceiveProgressBar() {
        return jReceiveProgressBar;
    }

}
