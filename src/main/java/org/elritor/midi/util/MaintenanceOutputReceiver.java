package org.elritor.midi.util;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;

/**
 * Its just a Dummy Receiver to enable a connection to anothe ui class
 */
public class MaintenanceOutputReceiver implements Receiver {
	/* (non-Javadoc)
	 * @see javax.sound.midi.Receiver#close()
	 */
	public void close() {

	}

	/* (non-Javadoc)
	 * @see javax.sound.midi.Receiver#send(javax.sound.midi.MidiMessage, long)
	 */
	public void send(MidiMessage midiMessage, long param) {

	}

}
