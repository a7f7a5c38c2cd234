/*
 * Sends a DumpReceiver a note-on and a sysex message, switches dumping off with dumpOFF(true),
 * then sends a note-off. It checks that the printed text holds one line for each message sent
 * before the switch and nothing after it.
 */
package org.elritor.midi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;

import org.elritor.midi.util.alien.DumpReceiver;
import org.junit.Test;

public class DumpReceiverTest {

	@Test
	public void printsOneLineAMessageWhileOn() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DumpReceiver dr = new DumpReceiver(new PrintStream(out, true));
		dr.send(new ShortMessage(ShortMessage.NOTE_ON, 2, 60, 100), -1);
		byte[] sysex = {(byte) 0xF0, 0x40, 0x00, 0x60, (byte) 0xF7};
		dr.send(new SysexMessage(sysex, sysex.length), -1);
		dr.dumpOFF(true);
		dr.send(new ShortMessage(ShortMessage.NOTE_OFF, 2, 60, 0), -1);
		String nl = System.lineSeparator();
		// Channel 2 in the message prints as Ch 3, so the dump counts channels from one. The
		// note-off sent after dumpOFF(true) leaves no line.
		assertEquals("On  Ch  3 60 100" + nl + "SX   F0 40 00 60 F7" + nl, out.toString());
	}
}
