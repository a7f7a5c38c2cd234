// Stand-in for the Kawai K5 synthesizer on a MIDI cable, for machines without one: this provider
// hands Java Sound the one device "K5 stand-in". Test and start class path only, never the jar.
package k5standin;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

public class K5StandInProvider extends MidiDeviceProvider {

	public MidiDevice.Info[] getDeviceInfo() {
		return new MidiDevice.Info[] { K5StandIn.INFO };
	}

	public MidiDevice getDevice(MidiDevice.Info info) {
		if (info != K5StandIn.INFO)
			throw new IllegalArgumentException("not the K5 stand-in: " + info);
		return K5StandIn.DEVICE;
	}
}
