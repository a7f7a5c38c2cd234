/*
 * Runnable that forwards one MIDI message and its timestamp to one receiver; MidiMonitorReceiver
 * calls its run directly for each registered receiver.
 */
package org.elritor.midi.util;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;

public class MidiMonitorReceiverNotifier implements Runnable {

	private Receiver rcv = null;

	private MidiMessage msg = null;

	private long tick = 0;

	public MidiMonitorReceiverNotifier(Receiver rcv, MidiMessage msg, long tick) {
		this.rcv = rcv;
		this.msg = msg;
		this.tick = tick;
	}

	public void run() {
		rcv.send(msg, tick);
	}
}
