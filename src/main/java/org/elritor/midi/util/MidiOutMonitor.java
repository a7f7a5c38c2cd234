/*
 * Shows outgoing MIDI: whatever is sent to its fan-out receiver, such as the sequencer output
 * MidiPlayer attaches, goes to a DumpReceiver whose DumpStream lines return through dumpLine.
 * Those lines reach MonitorDumpListeners while dumping is on and MIDI output is open. Unlike the
 * input monitor it owns no transmitter, so open and close only set the closed flag.
 */
package org.elritor.midi.util;

import java.util.Enumeration;
import java.util.Vector;

import org.elritor.midi.MidiConnector;
import org.elritor.midi.util.alien.DumpReceiver;

/**
 * Monitors the midi connection, for normal usage to analyze whats going on in
 * MIDI
 * 
 * 
 */
public class MidiOutMonitor implements DumpStreamListener, MidiMonitor {

	private DumpStream dumpStream;

	private DumpReceiver dumpReceiver;

	private boolean closed;

	private boolean dumpOFF;

	private Vector listener = new Vector();

	private MidiMonitorReceiver midiMonitorOutReceiver; 
	
	public MidiOutMonitor() {
		this.closed = true;
		this.dumpOFF = true;
		this.midiMonitorOutReceiver = new MidiMonitorReceiver();
		this.init();
	}

	private void init() {
		
		dumpStream = new DumpStream(System.out);
		dumpStream.addListener(this);

		dumpReceiver = new DumpReceiver(dumpStream);
		
		// Only the dump receiver is registered; outgoing messages do not reach the maintenance
		// receiver.
		midiMonitorOutReceiver.addReceiver(dumpReceiver);
		
	}

	public void close() {
		this.setClosed(true);
	}

	/**
	 * Each add switches dumping on, even if it was off; a duplicate entry gets each line twice.
	 */
	public void addListener(MonitorDumpListener ml) {
		listener.addElement(ml);
		this.dumpOFF(false); // turns itself on
	}

	public boolean isDumpOFF() {
		return dumpOFF;
	}

	public void dumpLine(String x) {
		if (this.isDumpOFF())
			return;

		if (!MidiConnector.getInstance().isOutOpen()) {
			return;
		} else {
			this.notifyAll(x);
		}
	}

	public void notifyAll(String x) {
		Enumeration en = listener.elements();
		while (en.hasMoreElements()) {
			Thread t = new Thread(new MonitorNotifier((MonitorDumpListener) en
					.nextElement(), x));
			// Listeners are called in turn on the calling thread, since run is invoked directly.
			t.run();
		}
	}

	public void removeListener(MonitorDumpListener ml) {
		listener.removeElement(ml);
		if (listener.isEmpty()) {
			this.dumpOFF(true);
		}
	}

	public void dumpOFF(boolean dumpOFF) {
		dumpReceiver.dumpOFF(dumpOFF);
		this.dumpOFF = dumpOFF;
	}

	public boolean isClosed() {
		return this.closed;
	}

	public void open() {
		try {

			this.setClosed(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}



	/**
	 * @return the midiMonitorOutReceiver
	 */
	public MidiMonitorReceiver getMidiMonitorOutReceiver() {
		return midiMonitorOutReceiver;
	}



	/**
	 * @param midiMonitorOutReceiver the midiMonitorOutReceiver to set
	 */
	public void setMidiMonitorOutReceiver(
			MidiMonitorReceiver midiMonitorOutReceiver) {
		this.midiMonitorOutReceiver = midiMonitorOutReceiver;
	}

}
