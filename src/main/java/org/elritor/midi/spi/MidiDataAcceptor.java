/*
 * Receives decoded input: short messages with their length, or complete SysEx chunks.
 */
package org.elritor.midi.spi;

public interface MidiDataAcceptor{

	public void depositShort(int length, byte one, byte two, byte three);
	
	public void depositSysex(int length, byte[] midichunk);
	
}
