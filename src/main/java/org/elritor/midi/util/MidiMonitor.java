package org.elritor.midi.util;

/**
 * Common interface of the MIDI in and out monitors. These Objects
 * may be needed to write MIDI data to the Java console.
 * 
 * 
 */
public interface MidiMonitor {

	public void addListener(MonitorDumpListener ml);

	public void removeListener(MonitorDumpListener ml);

	public void notifyAll(String x);

	public boolean isDumpOFF();

	public void dumpOFF(boolean dumpOFF);

	public boolean isClosed();

	public void setClosed(boolean closed);
	
	public void close();
	
	public void open();

}
