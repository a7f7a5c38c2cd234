package org.elritor.midi.util;

import javax.sound.midi.MidiMessage;

public class MonitorNotifier implements Runnable {

	private MonitorDumpListener ml = null;
	
	private String x = null;
	private MidiMessage msg = null;
	
	public MonitorNotifier(MonitorDumpListener ml, String x) {
		this.ml = ml;
		this.x = x;
		this.msg = msg;
	}
	
	/**
	 * Invoked through run() directly, so it executes on the caller's thread.
	 */
	public void run() {
		ml.dumbOut(x);
		
	}

}
