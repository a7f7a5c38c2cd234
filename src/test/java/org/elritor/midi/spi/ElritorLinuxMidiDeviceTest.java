package org.elritor.midi.spi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Vector;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;

import org.junit.Test;

public class ElritorLinuxMidiDeviceTest {

	@Test
	public void aDeviceOnAFifoReadsBackWhatItWrites() throws Exception {
		File fifo = new File(System.getProperty("java.io.tmpdir"), "elritor-midi-" + System.nanoTime());
		new ProcessBuilder("mkfifo", fifo.getAbsolutePath()).start().waitFor();
		fifo.deleteOnExit();
		ElritorLinuxMidiDevice device = new ElritorLinuxMidiDevice(
				new ElritorLinuxMidiDeviceProvider.Info(fifo.getAbsolutePath(), ElritorLinuxMidiDevice.MIDIBOTH),
				ElritorLinuxMidiDevice.MIDIBOTH);
		device.open();
		final Vector got = new Vector();
		device.getTransmitter().setReceiver(new Receiver() {
			public void send(MidiMessage m, long t) {
				got.add(m.getMessage());
			}

			public void close() {
			}
		});
		byte[] sysex = {(byte) 0xF0, 0x40, 0x00, 0x60, (byte) 0xF7};
		ShortMessage noteOn = new ShortMessage(ShortMessage.NOTE_ON, 0, 60, 100);
		// Each pair must come back whole before the next is sent: the note-on ends its burst.
		try {
			for (int i = 0; i < 100; i++) {
				device.getReceiver().send(new SysexMessage(sysex, sysex.length), -1);
				device.getReceiver().send(noteOn, -1);
				long end = System.currentTimeMillis() + 1000;
				while (got.size() < 2 * (i + 1) && System.currentTimeMillis() < end)
					Thread.sleep(5);
				assertEquals("pair " + i + " came back whole within a second", 2 * (i + 1), got.size());
				assertArrayEquals(sysex, (byte[]) got.get(2 * i));
				assertArrayEquals(noteOn.getMessage(), (byte[]) got.get(2 * i + 1));
			}
		} finally {
			device.close();
		}
	}
}
