/*
 * Undecorated modal progress dialog for sending MIDI data, laid out in column 1 as progress bar,
 * Cancel button and a counter label starting at "0". showSendDialog creates it on a fresh thread,
 * registers it with a SendingDialogOwner and clears the owner's cancelled flag before showing it.
 * That thread then stays blocked in setVisible until Cancel or other code hides the dialog. The
 * caller's listener is added to Cancel next to the internal one that hides it.
 */
package org.elritor.ui.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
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
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.elritor.ElritorControl;
import org.elritor.data.SysexDataConst;
import org.elritor.ui.frame.MainFrame;

public class SendingDialog extends JDialog {


    /**
     * Chooses the progress range: true gives EXTERNDELTA to MAXSOUNDS, false gives 0 to
     * MAXBANKPATCHES.
     */
    private boolean extern;
    private JButton btCancel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JProgressBar jSendProgressBar;
    private JLabel        sendCounter;

/** Creates new form SendingDialog */
    public SendingDialog(Frame parent, boolean modal, boolean nextern) {
        super(parent, modal);
        extern = nextern;
        initComponents();
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jSendProgressBar = new JProgressBar();
        jPanel2 = new JPanel();
        btCancel = new JButton();
        jPanel4  = new JPanel();
        sendCounter = new JLabel();

        // With no decorations and window closing ignored, only Cancel or code holding the dialog
        // can close it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Sending Midi");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Modal whatever the constructor's modal argument was.
        setModal(true);
        setResizable(false);
        setUndecorated(true);
        jPanel1.setLayout(new GridBagLayout());

        jPanel1.setMinimumSize(new Dimension(200, 100));
        jPanel1.setPreferredSize(new Dimension(200, 100));
        jSendProgressBar.setMaximum(extern ? SysexDataConst.MAXSOUNDS : SysexDataConst.MAXBANKPATCHES);
        jSendProgressBar.setMinimum(extern ? SysexDataConst.EXTERNDELTA : 0);
        jPanel3.add(jSendProgressBar);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel1.add(jPanel3, gridBagConstraints);

        btCancel.setText("Cancel");
        btCancel.setActionCommand("CancelMidiSend");
        btCancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    btCancelActionPerformed(evt);
                }});

        jPanel2.add(btCancel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridheight = GridBagConstraints.RELATIVE;
        jPanel1.add(jPanel2, gridBagConstraints);

        sendCounter.setText("0");

        jPanel4.add(sendCounter);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel1.add(jPanel4, gridBagConstraints);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    private void btCancelActionPerformed(ActionEvent evt) {
        // Hiding releases the thread blocked in setVisible(true); the dialog is not disposed and
        // the owner keeps its reference.
        setVisible(false);
    }

    public static void showSendDialog (ActionListener ali, Component c, SendingDialogOwner nsdo, boolean nextern) {
        final SendingDialogOwner sdo = nsdo;
        // An owner already holding a dialog gets no second one; the owner must set its dialog back
        // to null, which this class never does, before another is shown.
        if (sdo.getSendingDialog() != null) {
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
                if (sdo.getSendingDialog() == null) {
                    SendingDialog sdn = new SendingDialog(MainFrame.getInstance(), true, extern);
                    // Registered before showing, because setVisible blocks this thread until the
                    // dialog is hidden.
                    sdo.setSendingDialog(sdn);
                    sdo.setCancelledSnd(false);
                    sdn.getBtCancel().addActionListener(al);
                    sdn.setLocationRelativeTo(co);
                    sdn.setVisible(true);
                    // Runs only after the dialog has been hidden.
                    if (ElritorControl.DEBUG) {
                        System.out.println ("does it continue? in show send");
                    }
                }
            }
            }).start();
    }
    public JButton getBtCancel() {
        return btCancel;
    }

    public JProgressBar getJSendProgressBar() {
        return jSendProgressBar;
    }

    public JLabel getSendCounter() {
        return sendCounter;
    }

}
