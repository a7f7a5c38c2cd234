/*
 * Builds a panel that shows one multi patch as a vertical split. The top holds name and volume
 * labels, a fixed track label and a scrolling track table. The bottom holds the scroll pane the
 * caller passes in. The constructor stores its arguments and builds the widgets, then replaces the
 * placeholder label texts and table with values from the patch and bank.
 */
package org.elritor.ui.librarian;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.elritor.data.bank.BankSingle;
import org.elritor.data.patch.PatchMulti;
import org.elritor.ui.editor.table.TrackModel;
import org.elritor.ui.editor.table.TrackTable;

/**
 * Displays a K5000 Multi
 */
public class MultiViewPanel extends JPanel {

  private PatchMulti patch = null;
  private BankSingle bank = null;
  /**
   * Caller-supplied scroll pane, shown in the lower half of the split.
   */
  private JScrollPane jsp = null;

  /** Creates new form MultiViewPanel */
  public MultiViewPanel(
    PatchMulti patch,
    BankSingle bank,
    JScrollPane jsp) {
    // These must be set before initComponents runs, because initComponents reads jsp to fill the
    // lower pane.
    this.bank = bank;
    this.patch = patch;
    this.jsp = jsp;
    initComponents();

    // This runs after initComponents because the labels are null until then, and it replaces the
    // placeholder texts "Multi" and "0".
    multiNameLabel.setText(patch.getPatchname());
    volumeLabel.setText(
      Integer.toString(patch.getAssembled().getMultiBasic().getVolume()));

    // The track model is built from the assembled multi data together with the bank.
    TrackModel tm = new TrackModel(patch.getAssembled(), bank);
    TrackTable tt = new TrackTable(tm);

    // This replaces the four-by-four placeholder table that initComponents installed, so the
    // placeholder is never shown once construction finishes.
    jScrollPane1.setViewportView(tt);

  }

  private void initComponents() {
    jSplitPane1 = new JSplitPane();
    jPanel1 = new JPanel();
    jPanel4 = new JPanel();
    jPanel2 = new JPanel();
    jLabel1 = new JLabel();
    multiNameLabel = new JLabel();
    jPanel3 = new JPanel();
    jLablelv = new JLabel();
    volumeLabel = new JLabel();
    jPanel6 = new JPanel();
    track1Label = new JLabel();
    jScrollPane1 = new JScrollPane();
    jTable1 = new JTable();
    jPanel5 = new JPanel();

    setLayout(new BorderLayout());

    // In a vertical split the left component sits on top and the right component sits below.
    jSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);
    jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

    jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.X_AXIS));

    jLabel1.setText("Name:");
    jPanel2.add(jLabel1);

    multiNameLabel.setText("Multi");
    jPanel2.add(multiNameLabel);

    jPanel4.add(jPanel2);

    jLablelv.setText("Volume:");
    jPanel3.add(jLablelv);

    volumeLabel.setText("0");
    jPanel3.add(volumeLabel);

    jPanel4.add(jPanel3);

    jPanel1.add(jPanel4);

    track1Label.setText("track1");
    jPanel6.add(track1Label);

    jPanel1.add(jPanel6);

    jScrollPane1.setPreferredSize(new Dimension(453, 203));
    jScrollPane1.setViewport(null);
    jTable1.setModel(new DefaultTableModel(
      new Object [][] {
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null},
        {null, null, null, null}
      },
      new String [] {
        "Title 1", "Title 2", "Title 3", "Title 4"
      }
    ));
    jScrollPane1.setViewportView(jTable1);

    jPanel1.add(jScrollPane1);

    jSplitPane1.setLeftComponent(jPanel1);

    jPanel5.setLayout(new BorderLayout());

    // With BorderLayout and no constraint, the caller's scroll pane fills the center of the lower
    // pane.
    jPanel5.add(jsp);

    jSplitPane1.setRightComponent(jPanel5);

    add(jSplitPane1, BorderLayout.CENTER);

  }

  // Variables declaration - do not modify
  private JLabel jLabel1;
  private JLabel jLablelv;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JPanel jPanel6;
  private JScrollPane jScrollPane1;
  private JSplitPane jSplitPane1;
  private JTable jTable1;
  private JLabel multiNameLabel;
  private JLabel track1Label;
  private JLabel volumeLabel;
  // End of variables declaration
}
