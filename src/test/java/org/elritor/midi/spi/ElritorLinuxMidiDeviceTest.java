/*
 * Exercises the Linux MIDI device and its LinuxMidiDataSwitch reader against named pipes made by
 * mkfifo and against a plain temporary file. One test opens a device in both directions on a fifo,
 * so what its receiver writes comes back through its transmitter, and checks that sysex and
 * note-on pairs and a lone timing clock arrive intact and in order. The other tests drive a switch
 * directly with the Kept acceptor, which records each deposited message as a hex string. One
 * parses a long prerecorded stream with real-time bytes inside messages, and one checks that a
 * switch reads again after switchOff and switchOn.
 */
package org.elritor.midi.spi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;

import org.elritor.TestSupport;
import org.junit.Test;

public class ElritorLinuxMidiDeviceTest {

	@Test
	public void aDeviceOnAFifoReadsBackWhatItWrites() throws Exception {
		// System.nanoTime in the name keeps separate runs from meeting on the same fifo path.
		File fifo = new File(System.getProperty("java.io.tmpdir"), "elritor-midi-" + System.nanoTime());
		// waitFor makes sure mkfifo has finished and the fifo exists before the device opens it.
		new ProcessBuilder("mkfifo", fifo.getAbsolutePath()).start().waitFor();
		fifo.deleteOnExit();
		ElritorLinuxMidiDevice device = new ElritorLinuxMidiDevice(
				new ElritorLinuxMidiDeviceProvider.Info(fifo.getAbsolutePath(), ElritorLinuxMidiDevice.MIDIBOTH),
				ElritorLinuxMidiDevice.MIDIBOTH);
		device.open();
		// Messages arrive asynchronously, which is why the loop below polls. Vector is
		// synchronized, so the test thread can read it while entries are added; each entry is the
		// raw byte array of one message.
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
				// Polls every 5 ms for up to a second until both messages of pair i are in, e.g.
				// pair 3 needs 8 entries in all.
				long end = System.currentTimeMillis() + 1000;
				while (got.size() < 2 * (i + 1) && System.currentTimeMillis() < end)
					Thread.sleep(5);
				assertEquals("pair " + i + " came back whole within a second", 2 * (i + 1), got.size());
				assertArrayEquals(sysex, (byte[]) got.get(2 * i));
				assertArrayEquals(noteOn.getMessage(), (byte[]) got.get(2 * i + 1));
			}
			// After 100 pairs there are 200 entries, so the clock is awaited as the 201st.
			device.getReceiver().send(new ShortMessage(ShortMessage.TIMING_CLOCK), -1);
			long end = System.currentTimeMillis() + 1000;
			while (got.size() < 201 && System.currentTimeMillis() < end)
				Thread.sleep(5);
			assertArrayEquals("a timing clock comes back", new byte[] {(byte) 0xF8}, (byte[]) got.lastElement());
		} finally {
			device.close();
		}
	}

	/** Keeps what a switch hands on, one hex string a message. */
	static class Kept implements MidiDataAcceptor {
		/**
		 * One entry per deposited message, in arrival order. The field is a Vector so the
		 * condition from has can read it from the test thread.
		 */
		final Vector got = new Vector();

		/**
		 * Formats the first length bytes as two-digit uppercase hex joined by single spaces, e.g.
		 * {0x90, 0x3C, 0x40} with length 3 gives 90 3C 40. The 0xFF mask turns each signed byte
		 * into 0 to 255 before formatting.
		 */
		private String hex(byte[] b, int length) {
			StringBuffer sb = new StringBuffer();
			for (int j = 0; j < length; j++)
				sb.append(j == 0 ? "" : " ").append(String.format("%02X", b[j] & 0xFF));
			return sb.toString();
		}

		/**
		 * Prints length + 1 of the three bytes, so a deposit of length 2 shows three bytes and one
		 * of length 0 shows only the first byte, such as F8.
		 */
		public void depositShort(int length, byte one, byte two, byte three) {
			got.add(hex(new byte[] {one, two, three}, length + 1));
		}

		public void depositSysex(int length, byte[] midichunk) {
			got.add(hex(midichunk, length));
		}

		/**
		 * Builds a condition for TestSupport.waitFor that holds once at least count messages are
		 * kept.
		 */
		java.util.concurrent.Callable has(final int count) {
			return new java.util.concurrent.Callable() {
				public Object call() {
					return Boolean.valueOf(got.size() >= count);
				}
			};
		}
	}

	@Test
	public void aLongStreamComesThroughWholeWithRealTimeBytesInBetween() throws Exception {
		File file = File.createTempFile("elritor-midi", ".raw");
		file.deleteOnExit();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// The stream opens with a sysex broken by an F8, then a note-on followed by an F8 and two
		// bare data bytes. Under MIDI running status those two bytes form a second note-on, 90 3C
		// 00.
		data.write(new byte[] {(byte) 0xF0, 0x40, (byte) 0xF8, 0x00, 0x60, (byte) 0xF7,
				(byte) 0x90, 0x3C, 0x40, (byte) 0xF8, 0x3C, 0x00});
		// The five messages above plus 400000 note-ons make the 400005 that the test waits for.
		for (int i = 0; i < 400000; i++)
			data.write(new byte[] {(byte) 0x90, 0x3E, 0x40});
		FileOutputStream fos = new FileOutputStream(file);
		data.writeTo(fos);
		fos.close();
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		// A null output stream is passed because this test only reads from the switch.
		LinuxMidiDataSwitch lmds = new LinuxMidiDataSwitch(null, raf);
		Kept kept = new Kept();
		lmds.setMidiDataAcceptor(kept);
		// dispatching first, so that the reader hands on its very first read
		lmds.enableDispatching(true);
		lmds.switchOn();
		try {
			TestSupport.waitFor("every message", kept.has(400005));
		} finally {
			lmds.switchOff();
			raf.close();
		}
		// The real-time byte is handed on as soon as it is read, so the first F8 comes before the
		// sysex it interrupted, and the second F8 before the running-status note.
		assertEquals("F8", kept.got.get(0));
		assertEquals("F0 40 00 60 F7", kept.got.get(1));
		assertEquals("90 3C 40", kept.got.get(2));
		assertEquals("F8", kept.got.get(3));
		assertEquals("90 3C 00", kept.got.get(4));
		assertEquals("90 3E 40", kept.got.get(400004));
	}

	@Test
	public void aSwitchReadsAgainAfterItWasSwitchedOffAndOn() throws Exception {
		File fifo = new File(System.getProperty("java.io.tmpdir"), "elritor-midi-" + System.nanoTime());
		new ProcessBuilder("mkfifo", fifo.getAbsolutePath()).start().waitFor();
		fifo.deleteOnExit();
		// On Linux, opening a fifo read-write does not block waiting for a writer. The same
		// descriptor serves as both the switch's output and its input, so whatever it sends loops
		// back to its reader.
		RandomAccessFile raf = new RandomAccessFile(fifo, "rw");
		LinuxMidiDataSwitch lmds = new LinuxMidiDataSwitch(new FileOutputStream(raf.getFD()), raf);
		Kept kept = new Kept();
		lmds.setMidiDataAcceptor(kept);
		lmds.switchOn();
		// The pause gives the first reader time to start before it is switched off.
		Thread.sleep(200);
		lmds.switchOff();
		lmds.switchOn();
		try {
			// Short messages go out through sendSysex with an explicit byte count. After the
			// restart, exactly these two messages must come back, in order.
			lmds.sendSysex(3, new byte[] {(byte) 0x90, 0x3C, 0x40, 0x00});
			TestSupport.waitFor("the first note", kept.has(1));
			lmds.sendSysex(3, new byte[] {(byte) 0x80, 0x3C, 0x00});
			TestSupport.waitFor("the second note", kept.has(2));
		} finally {
			lmds.switchOff();
			raf.close();
		}
		assertEquals("[90 3C 40, 80 3C 00]", kept.got.toString());
	}
}
