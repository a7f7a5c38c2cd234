package org.elritor.ui.librarian;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.AbstractTableModel;

import org.elritor.ElritorControl;
import org.elritor.actions.ActionDispenser;
import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.Patch;
import org.elritor.ui.InternalBaseFrame;
import org.elritor.ui.librarian.table.PatchModel;
import org.elritor.ui.util.SinglePatchFileFilter;
import org.elritor.util.Settings;
import org.elritor.util.messages.Nomen;
import org.elritor.util.messages.StringDispenser;

/**
 * OVERVIEW: Displays a K5000 Patch
 */
public
class PatchView extends InternalBaseFrame {

	// FIELDS
	private PatchModel theModel;
	private Patch patch;
	private JTable singleTable;
	private AbstractTableModel parentModel = null;

	// CONSTRUCTOR
	public PatchView(Patch patch, AbstractTableModel model) {
		// The delegated constructor already builds and shows the frame, so parentModel is still
		// null during construction.
		this(patch);
		this.parentModel = model;
	}
	
	public PatchView(Patch patch) {
		super(StringDispenser.getString("Patch Viewer"),
			true,
			true,
			true,
			true);
		// patch must be set before refreshTitle, which reads its name, number and type.
		this.patch = patch;
		getContentPane().setLayout(new BorderLayout());
		refreshTitle();

		// Create the Table using the abstract model
		theModel = new PatchModel(patch);
		singleTable = new JTable(theModel);
		singleTable.setPreferredScrollableViewportSize(new Dimension(300, 200));
		JScrollPane scrollPane = new JScrollPane(singleTable);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		addInternalFrameListener(
			new InternalFrameAdapter() {
				public void internalFrameClosing(InternalFrameEvent evt) {
					closeFrame(evt);
				} // end of internalFrameClosing

			} // end of Class def
		); // end of CL for window
		utilizeActions();
		// pack runs after the table is added, so the frame is sized around the 300x200 viewport.
		pack();
        setVisible(true);
	}

	// PRIVATE METHODS

	/** closes the viewframe
	 * @param evt
	 */
	private void closeFrame(InternalFrameEvent evt) {
		this.setVisible(false);
		this.registerIt(false);
		this.dispose();

	} // end of closeFrame()

	/** closes the patch viewer
	 ***/
	public void closeIt() {
		// closeFrame ignores the event, so its id has no effect here.
		this.closeFrame(new InternalFrameEvent(this, 25550));
	} // end of closeIt()

	/** insert a meaningful title into the name of the window
	 */
	public void refreshTitle() {
		// The title has the form "<prefix>:<name>:<number>:<type>", for example
		// "<prefix>:Piano:12:<type>".
		setTitle(StringDispenser.getString("patchviewer") + ":" + patch.getPatchname() + ":" + patch.getPatchno() + ":" + patch.getType());
	}
	/** saves singlepatch to disk
	***/
	private void saveIt() {
		Settings.getInstance();
		JFileChooser jf = new JFileChooser(Settings.getOutputDir());

		//filefilter
		jf.addChoosableFileFilter(new SinglePatchFileFilter());

		// dialog to choose the patch file in
		int returnVal = jf.showSaveDialog(this);
		String fileName = null;
		// If the dialog is cancelled or closed, fileName stays null and nothing is written.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			fileName = jf.getSelectedFile().getAbsolutePath();
		}
		if (fileName == null)
			return;
		try {
			patch.dumpPatchToFile(fileName);
		} catch (Exception fe) {
			System.out.println(fe);
			fe.printStackTrace(System.out);
			JOptionPane.showMessageDialog(
				this,
				"Sorry, Error during write to File: " + fileName);
		} // end of catch

	} // end of saveIt

	/**
	 * load Patch from diskfile
	 */
	private void loadIt() {
		Settings.getInstance();
		JFileChooser jf = new JFileChooser(Settings.getInputDir());

		//filefilter
		jf.addChoosableFileFilter(new SinglePatchFileFilter());

		// dialog to choose the patch file in
		int returnVal = jf.showOpenDialog(this);
		String fileName = null;
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			fileName = jf.getSelectedFile().getAbsolutePath();
		}
		// If the dialog is cancelled or closed, the method returns before the table is rebuilt.
		if (fileName == null)
			return;
		try {
			patch.readPatchFromFile(fileName);
		} catch (InvalidDataException ide) {
			JOptionPane.showMessageDialog(
				this,
				"Sorry, Error during reading from File : "
					+ fileName
					+ Nomen.NL
					+ " may be it is not a valid Bank file ");
		} catch (Exception fe) {
			System.out.println(fe);
			fe.printStackTrace(System.out);
			JOptionPane.showMessageDialog(
				this,
				"Sorry, Error during reading from File: " + fileName);
		} // end of catch
		// This runs after a failed read as well, so the view always shows the patch's current
		// state.
		theModel = new PatchModel(patch);
		singleTable.setModel(theModel);
		refreshTitle();
		updateModel();
		invalidate();
	} // end of loadIt
	
	
	public void actionPerformed(ActionEvent evt) {
	  // process the button-actionevent
	  if (evt.getSource() instanceof AbstractButton) {
	    AbstractButton button = (AbstractButton) evt.getSource();
	    if (ElritorControl.DEBUG) {
	      System.out.println("here is the action ::::  "+button.getAction());
	    }
	    // Actions are compared by identity, so ActionDispenser.get must return the same instance
	    // that the button holds.
	    if (button.getAction() == ActionDispenser.get("FILE", "Close")) {
	      // close the active internalFrame!
	      closeIt();
	    }
	    
	    
	    
	    if (button.getAction() == ActionDispenser.get("FILE", "Save")) {
	      this.saveIt();
	    }
	    
	    if (button.getAction() == ActionDispenser.get("FILE", "Open")) {
	      this.loadIt();
	    }
	  }
	}


	/**
	 * After changing the data internally 
	 * we have to update the view
	 */
	private void updateModel() {
		// parentModel is also refreshed so a listing table shows the patch's new name. It is
		// skipped when the one-argument constructor was used.
		theModel.fireTableDataChanged();
		if(parentModel != null)
			parentModel.fireTableDataChanged();
	}


	/**
	 * Only Open and Save are listed here. Close is still handled in actionPerformed.
	 */
	protected void setActionArr() {
		actArr =
			new String[][] {
				{ "FILE", "Open" },
				{ "FILE", "Save" }};
	}

} // end of class
