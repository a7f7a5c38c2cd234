/*
 * Wraps a MidiKeyboard panel in an iconifiable, maximizable and resizable internal frame, and
 * closing it unregisters and disposes the frame. The action, title and action-array hooks that
 * InternalBaseFrame requires are left empty here.
 */
package org.elritor.ui.tools;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JInternalFrame;

import org.elritor.ElritorControl;
import org.elritor.ui.InternalBaseFrame;
import org.elritor.ui.keyboard.MidiKeyboard;

/**
 * Internal frame holding a MidiKeyboard panel.
 */
public class MidiKeyboardFrame extends InternalBaseFrame
{
	public MidiKeyboardFrame()
	{
		super("Midi Keyboard");
		setDesktopIcon(new JInternalFrame.JDesktopIcon(this));
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		getContentPane().add(new MidiKeyboard(), BorderLayout.CENTER);
		pack();
		utilizeActions();
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
	}

	public void closeIt()
	{
		if (ElritorControl.DEBUG)System.out.println("MidiKeyboardFrame close ");
		registerIt(false);
		dispose();
	}

	protected void refreshTitle()
	{
	}

	protected void setActionArr()
	{
	}
}
