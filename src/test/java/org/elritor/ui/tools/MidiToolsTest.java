/*
 * Tests the MIDI tool frames and the file player against the MIDI devices that TestSupport opens.
 * Before each test a Collector is attached to the output monitor's receiver so outgoing short
 * messages can be checked; after each test it is detached and the devices are closed. The tests
 * play notes and a program change from the keyboard frame, and play and stop a standard MIDI file
 * through MidiPlayer. They also check that the input monitor passes one message per answer after a
 * close and open, and that the watchers and the console log traffic in both directions.
 */
package org.elritor.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.elritor.TestSupport;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.data.SysexFactory;
import org.elritor.midi.util.MidiPlayer;
import org.elritor.ui.librarian.table.BankTable;
import org.elritor.util.Settings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MidiToolsTest {

	/** Keeps the short messages it receives. */
	static class Collector implements Receiver {
		/**
		 * Messages can arrive on other threads. Vector is synchronized, and has reads a snapshot
		 * taken with toArray.
		 */
		final Vector shorts = new Vector();

		public void send(MidiMessage message, long timeStamp) {
			if (message instanceof ShortMessage)
				shorts.add(message);
		}

		public void close() {
		}

		/**
		 * Matches on command, channel and first data byte only; the second data byte is ignored.
		 */
		boolean has(final int command, final int channel, final int data1) {
			Object[] all = shorts.toArray();
			for (int j = 0; j < all.length; j++) {
				ShortMessage sm = (ShortMessage) all[j];
				if (sm.getCommand() == command && sm.getChannel() == channel && sm.getData1() == data1)
					return true;
			}
			return false;
		}

		/**
		 * Wraps has as a condition for TestSupport.waitFor.
		 */
		Callable hasOne(final int command, final int channel, final int data1) {
			return new Callable() {
				public Object call() {
					return Boolean.valueOf(has(command, channel, data1));
				}
			};
		}
	}

	/**
	 * JUnit creates a new test instance for each test method, so each test gets a fresh collector.
	 */
	private Collector out = new Collector();

	@Before
	public void open() throws Exception {
		TestSupport.mainFrame();
		TestSupport.openStandIn();
		MidiConnector.getInstance().getMidiOutMonitor().getMidiMonitorOutReceiver().addReceiver(out);
	}

	@After
	public void close() throws Exception {
		MidiConnector.getInstance().getMidiOutMonitor().getMidiMonitorOutReceiver().removeReceiver(out);
		MidiConnector.getInstance().closeMidiDevices();
	}

	/**
	 * Creates the frame through its no-argument constructor on the event thread, adds it to the
	 * desktop and shows it. Checked exceptions are rethrown unchecked because Runnable.run cannot
	 * throw them.
	 */
	private Object frame(final Class c) throws Exception {
		final Object[] f = new Object[1];
		TestSupport.onEdt(new Runnable() {
			public void run() {
				try {
					f[0] = c.getDeclaredConstructor().newInstance();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				org.elritor.ui.frame.MainFrame.getInstance().getDesktop().add((java.awt.Component) f[0]);
				((java.awt.Component) f[0]).setVisible(true);
			}
		});
		return f[0];
	}

	/**
	 * Searches depth first for the first component that is an instance of type, and returns null
	 * if none is found.
	 */
	private Object find(java.awt.Container c, Class type) {
		for (int j = 0; j < c.getComponentCount(); j++) {
			if (type.isInstance(c.getComponent(j)))
				return c.getComponent(j);
			if (c.getComponent(j) instanceof java.awt.Container) {
				Object o = find((java.awt.Container) c.getComponent(j), type);
				if (o != null)
					return o;
			}
		}
		return null;
	}

	@Test
	public void theKeyboardPlaysNotesAndChangesPrograms() throws Exception {
		// Setting channel 2 first lets every check expect channel 2. Channel 0 is set again at the
		// end.
		Settings.setChannel(2);
		final MidiKeyboardFrame kf = (MidiKeyboardFrame) frame(MidiKeyboardFrame.class);
		final org.elritor.ui.keyboard.MidiKeyboard kb =
				(org.elritor.ui.keyboard.MidiKeyboard) find(kf.getContentPane(), org.elritor.ui.keyboard.MidiKeyboard.class);
		org.elritor.ui.keyboard.MidiPiano piano = (org.elritor.ui.keyboard.MidiPiano)
				find(kf.getContentPane(), org.elritor.ui.keyboard.MidiPiano.class);
		// The piano must be 43 white keys of 16 pixels wide, which is 688.
		assertEquals("43 white keys of 16", 43 * 16, piano.getPreferredSize().width);
		// The messages are checked straight after these calls without waiting, so keyHit must have
		// sent them through the output by the time it returns.
		kb.keyHit(true, 60);
		kb.keyHit(false, 60);
		assertTrue(out.has(ShortMessage.NOTE_ON, 2, 60));
		assertTrue(out.has(ShortMessage.NOTE_OFF, 2, 60));
		TestSupport.onEdt(new Runnable() {
			public void run() {
				((BankTable) find(kf.getContentPane(), BankTable.class)).changeSelection(3, 1, false, false);
			}
		});
		// Selecting row 3, column 1 of the bank table must send program change 3 on channel 2.
		TestSupport.waitFor("program change", out.hasOne(ShortMessage.PROGRAM_CHANGE, 2, 3));
		Settings.setChannel(0);
		TestSupport.onEdt(new Runnable() { public void run() { kf.closeIt(); } });
	}

	@Test
	public void theMidiPlayerPlaysAFileIntoAReceiver() throws Exception {
		// At 480 ticks per quarter note, the note-off at tick 240 comes an eighth note after the
		// note-on.
		Sequence seq = new Sequence(Sequence.PPQ, 480);
		Track track = seq.createTrack();
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 64, 90), 0));
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 64, 0), 240));
		File f = File.createTempFile("elritor", ".mid");
		f.deleteOnExit();
		// File type 0 writes a single-track standard MIDI file.
		MidiSystem.write(seq, 0, f);
		Collector played = new Collector();
		new MidiPlayer(played, f.getAbsolutePath(), new JProgressBar()).start();
		TestSupport.waitFor("note on", played.hasOne(ShortMessage.NOTE_ON, 0, 64));
		TestSupport.waitFor("note off", played.hasOne(ShortMessage.NOTE_OFF, 0, 64));
	}

	/**
	 * Looks for a live thread named MidiFilePlayer; the test expects the player to run under that
	 * name.
	 */
	private boolean playerRuns() {
		java.util.Iterator it = Thread.getAllStackTraces().keySet().iterator();
		while (it.hasNext())
			if ("MidiFilePlayer".equals(((Thread) it.next()).getName()))
				return true;
		return false;
	}

	@Test
	public void stopEndsAPlaybackAtOnce() throws Exception {
		Sequence seq = new Sequence(Sequence.PPQ, 480);
		Track track = seq.createTrack();
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, 62, 90), 0));
		// The note-off is 60 quarter notes after the note-on, so playback is still running when
		// stop is called.
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, 62, 0), 480 * 60));
		File f = File.createTempFile("elritor", ".mid");
		f.deleteOnExit();
		MidiSystem.write(seq, 0, f);
		Collector played = new Collector();
		MidiPlayer player = new MidiPlayer(played, f.getAbsolutePath(), new JProgressBar());
		player.start();
		TestSupport.waitFor("note on", played.hasOne(ShortMessage.NOTE_ON, 0, 62));
		player.stop();
		TestSupport.waitFor("the player to end", new Callable() {
			public Object call() {
				return Boolean.valueOf(!playerRuns());
			}
		});
	}

	@Test
	public void theInMonitorPassesEachMessageOnceAfterAReopen() throws Exception {
		final Vector in = new Vector();
		Receiver r = new Receiver() {
			public void send(MidiMessage m, long t) {
				in.add(m);
			}

			public void close() {
			}
		};
		// After a close and open of the monitor, one request must still give exactly one message
		// in r.
		MidiConnector.getInstance().getMidiInMonitor().close();
		MidiConnector.getInstance().getMidiInMonitor().open();
		MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().addReceiver(r);
		try {
			MidiConnector.getInstance().playMidiMessage(SysexFactory.getInstance().getElritorSysex(513));
			TestSupport.waitFor("the answer", new Callable() {
				public Object call() {
					return Boolean.valueOf(!in.isEmpty());
				}
			});
			// Waits 300 ms more so that a second copy, if one arrived, would be counted.
			Thread.sleep(300);
			assertEquals(1, in.size());
		} finally {
			MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().removeReceiver(r);
		}
	}

	@Test
	public void theWatchersShowTheTrafficInBothDirections() throws Exception {
		final MidiOutputWatcher outWatcher = (MidiOutputWatcher) frame(MidiOutputWatcher.class);
		final MidiInputWatcher inWatcher = (MidiInputWatcher) frame(MidiInputWatcher.class);
		final MidiConsole console = (MidiConsole) frame(MidiConsole.class);
		MidiConnector.getInstance().playMidiMessage(SysexFactory.getInstance().getElritorSysex(513));
		final JTextArea outLog = (JTextArea) find(outWatcher.getContentPane(), JTextArea.class);
		final JTextArea inLog = (JTextArea) find(inWatcher.getContentPane(), JTextArea.class);
		final JTextArea consoleLog = (JTextArea) find(console.getContentPane(), JTextArea.class);
		// Polls until both the input watcher and the console show the reply; the output side is
		// checked afterwards.
		TestSupport.waitFor("the answer", new Callable() {
			public Object call() {
				return Boolean.valueOf(inLog.getText().contains("F0 40 00 61 00 02 F7")
						&& consoleLog.getText().contains("In:  SX   F0 40 00 61 00 02 F7"));
			}
		});
		// The output watcher must hold exactly the one sysex sent, ending in a single line feed.
		assertEquals("SX   F0 40 00 60 F7\n", outLog.getText());
		assertTrue(consoleLog.getText().contains("Out: SX   F0 40 00 60 F7"));
		TestSupport.onEdt(new Runnable() {
			public void run() {
				outWatcher.closeIt();
				inWatcher.closeIt();
				console.closeIt();
			}
		});
	}
}
