package org.elritor.ui.tools;

import org.elritor.midi.MidiConnector;
import org.elritor.midi.util.MonitorDumpListener;

/**
 * Internal frame that logs the text of both MIDI monitors, each line marked with its direction.
 */
public class MidiConsole extends MidiOutputWatcher
{
	private MonitorDumpListener inListener = new MonitorDumpListener() {
		public void dumpOut(String line)
		{
			// Calls the superclass dumpOut directly; going through this class's own override would
			// add an Out: mark as well.
			MidiConsole.super.dumpOut("In:  " + line);
		}
	};

	public MidiConsole()
	{
		super("Midi Console");
		MidiConnector.getInstance().getMidiInMonitor().addListener(inListener);
	}

	public void dumpOut(String line)
	{
		super.dumpOut("Out: " + line);
	}

	public void closeIt()
	{
		// Detaches from the input monitor before closing, or input lines would keep reaching this
		// frame.
		MidiConnector.getInstance().getMidiInMonitor().removeListener(inListener);
		super.closeIt();
	}
}
