package org.elritor.midi.util.alien;

import java.io.PrintStream;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import org.elritor.midi.spi.MidiConst;
import org.elritor.midi.spi.MidiDataTool;

/**
 * Prints each MIDI message it receives as one line of text on its stream, as long as it is not
 * switched off.
 */
public class DumpReceiver implements Receiver {

	private PrintStream printStream;

	private boolean dumpOFF = false;

	public DumpReceiver(PrintStream printStream) {
		this.printStream = printStream;
	}

	public void dumpOFF(boolean dumpOFF) {
		this.dumpOFF = dumpOFF;
	}

	public void send(MidiMessage message, long timeStamp) {
		// While switched off, messages are dropped, not buffered for later.
		if (dumpOFF)
			return;
		printStream.println(decodeMessage(message));
	}

	/**
	 * A channel message is shown by its label, channel 1-16 and data bytes; any other message by
	 * its label and all its bytes in hex.
	 */
	private static String decodeMessage(MidiMessage message) {
		byte[] data = message.getMessage();
		int status = message.getStatus();
		StringBuffer sb = new StringBuffer();
		// Status bytes below F0 are channel messages; sysex and system messages fall through to
		// the hex dump.
		if (message instanceof ShortMessage && status < MidiConst.SYSEX) {
			ShortMessage sm = (ShortMessage) message;
			sb.append(MidiDataTool.getStatusString(sm.getCommand()))
				.append(MidiConst.CHANNEL_STRING).append(sm.getChannel() + 1);
			// Index 0 is the status byte, already shown as label and channel.
			for (int j = 1; j < data.length; j++)
				sb.append(" ").append(data[j] & 0xFF);
			return sb.toString();
		}
		String label = MidiDataTool.getStatusString(status);
		// A status with no label still prints all its bytes.
		sb.append(label == null ? MidiConst.UNKNOWN_STRING : label);
		for (int j = 0; j < data.length; j++) {
			String hex = Integer.toHexString(data[j] & 0xFF).toUpperCase();
			// Pads a one-digit hex byte to two places, e.g. 7 prints as 07.
			sb.append(hex.length() < 2 ? " 0" : " ").append(hex);
		}
		return sb.toString();
	}

	public void close() {
	}
}
