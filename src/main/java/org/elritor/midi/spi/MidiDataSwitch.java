/*
 * Controls one MIDI connection: it sends SysEx, starts and stops input, and forwards decoded input
 * to a single acceptor while dispatching.
 */
package org.elritor.midi.spi;

public interface MidiDataSwitch{

	public void sendSysex(int length, byte[] midichunk);

	public void setMidiDataAcceptor(MidiDataAcceptor mda);
	
	public MidiDataAcceptor getMidiDataAcceptor();
	
	// forwarding to current acceptor
	public void enableDispatching(boolean enable);

	public void switchOn();

	public void switchOff();

	public boolean isOn();

	public boolean isDispatching();

	public void resetSwitch();
	
}
