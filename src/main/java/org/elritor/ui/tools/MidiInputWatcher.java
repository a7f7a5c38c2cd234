package org.elritor.ui.tools;

import org.elritor.midi.MidiConnector;

/**
 * Internal frame that logs text from the MIDI input monitor.
 */
public class MidiInputWatcher extends MidiOutputWatcher
{
	public MidiInputWatcher()
	{
		super("Midi Input Watcher", MidiConnector.getInstance().getMidiInMonitor());
	}
}
