package org.elritor.midi.util;

import java.util.Enumeration;
import java.util.Vector;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import org.elritor.midi.MidiConnector;

/**
 * A receiver that receives data from Midi and then sends it to the receivers
 * that register
 * 
 * 
 */
public class MidiMonitorReceiver implements Receiver {

	/**
	 * List of registered receivers that want to receive from MIDI
	 */
	private Vector receiver = new Vector();

	public MidiMonitorReceiver() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.sound.midi.Receiver#close()
	 */
	public void close() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.sound.midi.Receiver#send(javax.sound.midi.MidiMessage, long)
	 */
	
	public void send(MidiMessage midiMessage, long param) {

		/**
		 * Receives a MIDI message and sends it to all registered receivers.
		 */
		if (midiMessage instanceof ShortMessage) {
			if (((ShortMessage) midiMessage).getStatus() == ShortMessage.ACTIVE_SENSING) {
				// Active-sensing messages are passed on only when the connector has active sensing
				// enabled. Every other message always goes through.
				if (!MidiConnector.getInstance().isActivesensing())
					return;
			}

		}

		Enumeration en = receiver.elements();
		while (en.hasMoreElements()) {
			// Every receiver gets the same message object. run() is called directly, so delivery
			// is synchronous and in registration order.
			Thread t = new Thread(new MidiMonitorReceiverNotifier(
					((Receiver) en.nextElement()), midiMessage, param));
			t.run();
		}
	}

	/**
	 * 
	 * @param rcv
	 *            Receiver that requests to receive MIDI data
	 */
	public void addReceiver(Receiver rcv) {
		this.receiver.addElement(rcv);
	}

	/**
	 * 
	 * @param rcv
	 *            Receiver that requests to cancel receiving MIDI data
	 */
	public void removeReceiver(Receiver rcv) {
		this.receiver.removeElement(rcv);

	}

}
