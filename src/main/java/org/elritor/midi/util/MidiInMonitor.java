/*
 * Watches incoming MIDI: open hooks the input device's transmitter to a fan-out receiver that
 * feeds a DumpReceiver and the maintenance input receiver. The DumpReceiver writes into a
 * DumpStream whose lines return through dumpLine and reach MonitorDumpListeners only while dumping
 * is on and MIDI input is open. Adding a listener switches dumping on; removing the last one
 * switches it off.
 */
package org.elritor.midi.util;

import java.util.Enumeration;
import java.util.Vector;

import javax.sound.midi.Transmitter;

import org.elritor.midi.MidiConnector;
import org.elritor.midi.util.alien.DumpReceiver;

/**
 * Monitors the midi connection, for normal usage to analyze whats going on in
 * MIDI
 * 
 * 
 */
public class MidiInMonitor implements DumpStreamListener, MidiMonitor {

	private DumpStream dumpStream;

	private DumpReceiver dumpReceiver;

	/**
	 * Starts true; open clears it once the transmitter is wired.
	 */
	private boolean closed = true;

	private boolean dumpOFF;
	private MidiMonitorReceiver midiMonitorInReceiver;
	private Transmitter transmitter;
	
	private Vector listener = new Vector();

	public MidiInMonitor() {
		dumpOFF = true;
		midiMonitorInReceiver = new MidiMonitorReceiver();
		this.init();
	}

	private void init() {
		dumpStream = new DumpStream(System.out);
		dumpStream.addListener(this);

		dumpReceiver = new DumpReceiver(dumpStream);
		
		midiMonitorInReceiver.addReceiver(this.dumpReceiver);
		// Both receivers get each message the fan-out receiver passes on, dump receiver first.
		midiMonitorInReceiver.addReceiver(MaintenanceMonitor.getInstance().getMaintenanceInputReceiver());
	}

	/**
	 * @return the closed
	 */
	public boolean isClosed() {
		return closed;
	}

	/**
	 * @param closed
	 *            the closed to set
	 */
	public synchronized void setClosed(boolean closed) {
		this.closed = closed;
	}

	/**
	 * Marks the monitor closed and closes the input transmitter that open took.
	 */
	public void close() {
		if (transmitter != null) transmitter.close();
		transmitter = null;
		this.setClosed(true);
	}

	public void open() {
		try {
			// When the device or transmitter cannot be had, the exception is printed and closed
			// keeps its old value.
			transmitter = MidiConnector.getInstance().getMidiInputDevice().getTransmitter();
			transmitter.setReceiver(midiMonitorInReceiver);
			this.setClosed(false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void addListener(MonitorDumpListener ml) {
		listener.addElement(ml);
		this.dumpOFF(false); // turns itself on
	}

	/**
	 * A listener added twice is notified twice per line and needs two removals before dumping
	 * turns off.
	 */
	public void removeListener(MonitorDumpListener ml) {
		listener.removeElement(ml);
		if (listener.isEmpty()) {
			this.dumpOFF(true);
		}
	}

	public void dumpLine(String x) {
		if (this.isDumpOFF())
			return;
		if (!MidiConnector.getInstance().isInOpen()) {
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
			// run is called directly, so each listener gets the line on the calling thread, one
			// after another.
			t.run();
		}
	}

	public boolean isDumpOFF() {
		return dumpOFF;
	}

	public void dumpOFF(boolean dumpOFF) {
		dumpReceiver.dumpOFF(dumpOFF);
		this.dumpOFF = dumpOFF;
	}



	/**
	 * @return the midiMonitorInReceiver
	 */
	public MidiMonitorReceiver getMidiMonitorInReceiver() {
		return midiMonitorInReceiver;
	}

	/**
	 * @param midiMonitorInReceiver
	 *            the midiMonitorInReceiver to set
	 */
	public void setMidiMonitorInReceiver(
			MidiMonitorReceiver midiMonitorInReceiver) {
		this.midiMonitorInReceiver = midiMonitorInReceiver;
	}


}
