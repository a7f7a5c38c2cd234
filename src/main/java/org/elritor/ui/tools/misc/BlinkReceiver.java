/*
 * Feeds every MIDI message it receives into a Blinker as a trigger sized by the message length;
 * closing does nothing.
 */
package org.elritor.ui.tools.misc;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;

public class BlinkReceiver implements Receiver{
	private Blinker blinker;
	
	public BlinkReceiver(Blinker blinker)
	{
		this.blinker = blinker; 
	}
	
	public void close()
	{
	}
	
	public void send(MidiMessage midiMessage, long param)
	{
		blinker.trigger(midiMessage.getLength());
	}

}
