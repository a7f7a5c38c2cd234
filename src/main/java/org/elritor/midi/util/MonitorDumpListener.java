/*
 * Receives each formatted MIDI line a monitor passes on.
 */
package org.elritor.midi.util;

public interface MonitorDumpListener {
	public void dumpOut(String line);
}
