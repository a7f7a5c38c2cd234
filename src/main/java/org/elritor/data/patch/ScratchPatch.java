package org.elritor.data.patch;

import org.elritor.midi.ElritorSysex;
import org.elritor.midi.spi.MidiConst;

/**
 * Hands out the data of an empty patch, used to fill and clear banks and patches.
 */
public class ScratchPatch {

	/**
	 * A new empty single (993 bytes) or multi (361 bytes) patch on every call: K5 header, every
	 * parameter 0 and F7 last; the patch's processData writes its checksum.
	 */
	public static ElritorSysex getScratchPatchData(boolean multi) {
		// Java zeroes the new array, so every byte not set below, the checksum nibbles included,
		// stays 0.
		byte[] data = new byte[multi ? ElritorSysex.K5MULTILENGTH : ElritorSysex.K5SINGLELENGTH];
		data[ElritorSysex.STATUSPOSITION] = (byte) MidiConst.SYSEX;
		data[ElritorSysex.KAWAIIDPOSITION] = ElritorSysex.KAWAIID;
		data[ElritorSysex.FUNCTIONPOSITION] = 0x20;
		data[ElritorSysex.GROUPPOSITION] = ElritorSysex.GROUP;
		data[ElritorSysex.MACHINEIDPOSITION] = ElritorSysex.MACHINEID;
		data[ElritorSysex.SUBSTATUS1] = (byte) (multi ? ElritorSysex.MULTI : ElritorSysex.SINGLE);
		// The last byte closes the sysex message at either length.
		data[data.length - 1] = (byte) MidiConst.SYSEX_EOX;
		return new ElritorSysex(data);
	}
}
