package org.elritor.midi.util;

import org.elritor.midi.ElritorSysex;

/**
 * an element to be added to the MaintenanceInputReceiver
 */
public interface MaintenanceInputReceiverListener {
	/**
	 * Called only while isAcceptingElritorSysex returns true for this listener.
	 */
	public void receiveElritorSysex(ElritorSysex ksys);
	public boolean isAcceptingElritorSysex();
}
