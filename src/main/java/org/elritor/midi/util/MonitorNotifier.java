/*
 * Runnable that hands one line to one MonitorDumpListener's dumpOut when run.
 */
package org.elritor.midi.util;

public class MonitorNotifier implements Runnable {

	private MonitorDumpListener ml = null;
	
	private String x = null;
	
	public MonitorNotifier(MonitorDumpListener ml, String x) {
		this.ml = ml;
		this.x = x;
	}
	
	public void run() {
		ml.dumpOut(x);
		
	}

}
