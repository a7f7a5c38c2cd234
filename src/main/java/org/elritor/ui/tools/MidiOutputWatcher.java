/*
 * Shows the text lines a MidiMonitor passes to it in a read-only, wrapping text area inside an
 * internal frame, and lets the user save that log to a file or clear it. The frame registers as
 * the monitor's listener when built, so each dumpOut call appends one line and scrolls to the end.
 * Save and Clear arrive through actionPerformed as the two actions in the action table, and
 * closeIt unhooks the listener before disposing the frame.
 */
package org.elritor.ui.tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.elritor.ElritorControl;
import org.elritor.actions.ActionDispenser;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.util.MidiMonitor;
import org.elritor.midi.util.MonitorDumpListener;
import org.elritor.ui.InternalBaseFrame;
import org.elritor.util.Settings;

public class MidiOutputWatcher
	extends InternalBaseFrame implements MonitorDumpListener
{
	private JScrollPane jScrollPane1;
	private JTextArea logTextArea;
	private MidiMonitor monitor;
   
	public	MidiOutputWatcher() 
	{
		this("Midi Output Watcher");
	}

	/**
	 * Without an explicit monitor, the frame follows the output monitor held by
	 * MidiConnector.getInstance().
	 */
	public MidiOutputWatcher(String title)
	{
		this(title, MidiConnector.getInstance().getMidiOutMonitor());
	}

	/**
	 * Logs the text of the given monitor, the output one or the input one.
	 */
	public MidiOutputWatcher(String title, MidiMonitor monitor)
	{
		super(title);
		this.monitor = monitor;
		// The action table is filled first, before the components are built and utilizeActions is
		// called.
		setActionArr();
	
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setDesktopIcon(new JInternalFrame.JDesktopIcon(this));
		initComponents();
		utilizeActions();
		
		// Registration comes last, so dumpOut can only be reached once logTextArea exists.
		monitor.addListener(this);
	}

	private void initComponents(){
				
		jScrollPane1 = new JScrollPane();
		logTextArea = new JTextArea();
		
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setPreferredSize(new Dimension(300, 200));
		logTextArea.setColumns(60);
		logTextArea.setEditable(false);
		logTextArea.setLineWrap(true);
		logTextArea.setRows(25);
		jScrollPane1.setViewportView(logTextArea);

		getContentPane().add(jScrollPane1, BorderLayout.CENTER);
		pack();
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		if (actionEvent.getSource() instanceof AbstractButton){
			AbstractButton button = (AbstractButton)actionEvent.getSource();
			if (ElritorControl.DEBUG)System.out.println("MidiInputWatcher action :" + button.getAction());
			// Actions are matched by identity against the instances from ActionDispenser, so only
			// buttons carrying exactly those actions save or clear; other sources are ignored.
			if (button.getAction() == ActionDispenser.get("FILE", "Save"))saveIt();
			if (button.getAction() == ActionDispenser.get("EDIT", "Clear"))clearIt();
		}
	}
	
	protected void saveIt()
	{
		JFileChooser jf = new JFileChooser(Settings.getOutputDir());
		int returnVal = jf.showSaveDialog(this);
		String fileName = null;
		// A cancelled or closed dialog leaves fileName null, and the method returns below without
		// writing.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// get the Filenames...
			fileName = jf.getSelectedFile().getAbsolutePath();
		}
		
		if (ElritorControl.DEBUG)System.out.println("outputwatcher store:" + fileName);
		if (fileName == null) return;
		try
		{
			File f = new File(fileName); 
			FileOutputStream fos = new FileOutputStream(f);
    		
			// getBytes without a charset encodes the log in the platform default encoding.
			fos.write(logTextArea.getText().getBytes());
			fos.flush();
			fos.close();
		}
		catch (Exception fe)
		{
			System.out.println(fe);
			fe.printStackTrace(System.out);
			JOptionPane.showMessageDialog(this,
                   "Sorry, Error during write to File: " + fileName
			);
		}
	}
	
	public void closeIt()
	{
		if (ElritorControl.DEBUG)System.out.println("MidiOutputWatcher close ");
		// Unhooking first stops the monitor from appending to a frame that is being disposed.
		monitor.removeListener(this);
		registerIt(false);
		dispose();
	}
  
	protected void refreshTitle()
	{
	}

	protected void setActionArr()
	{
		actArr =
			new String[][] {
				{ "FILE", "Save" },
                { "EDIT", "Clear" } };
  	}
  	
	public void dumpOut(String output)
	{
		// Lines that arrive while the text area is hidden are dropped, not buffered.
		if (!logTextArea.isVisible())return;
		logTextArea.append(output + "\n");
		// Moving the caret to the document end keeps the scroll pane on the newest line.
		logTextArea.setCaretPosition(logTextArea.getDocument().getLength());
	}
  	
	private void clearIt()
	{
		logTextArea.setText("");
		invalidate();
		doLayout();
	}
}
