/*
 * Classifies MIDI status bytes. getMsgLength returns the number of data bytes that follow a
 * status, and getStatusString maps a status to a short label. Both methods are static, and the
 * label table is filled once by a static initializer.
 */
package org.elritor.midi.spi;

import java.util.HashMap;

public class MidiDataTool{

	public static synchronized int getMsgLength(int statusbyte){
		// The value is masked to its low eight bits first, so 0x190 is treated as 0x90 and yields
		// 2.
		return getMsgLength((byte)(0xFF&statusbyte)); 
	}
	
	public static synchronized byte getMsgLength(byte statusbyte){
		// returns length of an Midi msg given a status byte
		// the returned length may be invalid for sysex
		int statusint = statusbyte&0xFF;
		// Below 0xF0 the low nibble is the channel, so only the high nibble is matched: 0xC5
		// becomes 0xC0 and yields 1.
		if ((statusint&0xFF) < MidiConst.SYSEX){
			switch(statusint&0xF0){
					case MidiConst.NOTE_OFF:
					case MidiConst.NOTE_ON:
					case MidiConst.POLY_AFTERTOUCH:
					case MidiConst.CONTROL_CHANGE:
					case MidiConst.PITCH_BEND:        return 2;
					case MidiConst.PROGRAM_CHANGE:
					case MidiConst.CHANNEL_AFTERTOUCH:return 1;
			}// switch
		}else{
			switch(statusint&0xFF){
					// STATUSxN is a marker and not a count, because SysEx runs until EOX.
					case MidiConst.SYSEX:                  return MidiConst.STATUSxN; // to be checked
					case MidiConst.SONG_POSITION_POINTER:  return 2;
					case MidiConst.TIME_CODE:
					case MidiConst.SONG_SELECT:            return 1;
					case MidiConst.TUNE_REQUEST:
					case MidiConst.SYSEX_EOX:
					case MidiConst.TIMING_CLOCK:
					case MidiConst.START:
					case MidiConst.CONTINUE:
					case MidiConst.STOP:
					case MidiConst.ACTIVE_SENSING:
					case MidiConst.SYSTEM_RESET:
                                       return 0;
			}// switch
		}// if-else
		// Any value that is not listed yields 0, including 0xF4, CABLE_SELECT (0xF5), 0xF9, 0xFD
		// and data bytes below 0x80.
		return 0;
	}

	public static String getStatusString(int statusByte){
		// Only exact keys match, so a channel status with a nonzero channel, such as 0x91, returns
		// null, while 0x90 returns the NOTE_ON label.
		statusByte = statusByte&0xFF;
		return (String)statusBytes.get(new Integer(statusByte));
     }

	private static HashMap statusBytes = new HashMap();
	static{
		statusBytes.put(new Integer(MidiConst.NOTE_OFF),MidiConst.NOTE_OFF_STRING);
		statusBytes.put(new Integer(MidiConst.NOTE_ON),MidiConst.NOTE_ON_STRING);
		statusBytes.put(new Integer(MidiConst.POLY_AFTERTOUCH),MidiConst.POLY_AFTERTOUCH_STRING);
		statusBytes.put(new Integer(MidiConst.CONTROL_CHANGE),MidiConst.CONTROL_CHANGE_STRING);
		statusBytes.put(new Integer(MidiConst.PROGRAM_CHANGE),MidiConst.PROGRAM_CHANGE_STRING);
		statusBytes.put(new Integer(MidiConst.CHANNEL_AFTERTOUCH),MidiConst.CHANNEL_AFTERTOUCH_STRING);
		statusBytes.put(new Integer(MidiConst.PITCH_BEND),MidiConst.PITCH_BEND_STRING);
		statusBytes.put(new Integer(MidiConst.SYSEX),MidiConst.SYSEX_STRING);
		statusBytes.put(new Integer(MidiConst.TIME_CODE),MidiConst.TIME_CODE_STRING);
		statusBytes.put(new Integer(MidiConst.SONG_POSITION_POINTER),MidiConst.SONG_POSITION_POINTER_STRING);
		statusBytes.put(new Integer(MidiConst.SONG_SELECT),MidiConst.SONG_SELECT_STRING);
		statusBytes.put(new Integer(MidiConst.CABLE_SELECT),MidiConst.CABLE_SELECT_STRING);
		statusBytes.put(new Integer(MidiConst.TUNE_REQUEST),MidiConst.TUNE_REQUEST_STRING);
		statusBytes.put(new Integer(MidiConst.SYSEX_EOX),MidiConst.SYSEX_EOX_STRING);
		statusBytes.put(new Integer(MidiConst.TIMING_CLOCK),MidiConst.TIMING_CLOCK_STRING);
		statusBytes.put(new Integer(MidiConst.START),MidiConst.START_STRING);
		statusBytes.put(new Integer(MidiConst.CONTINUE),MidiConst.CONTINUE_STRING);
		statusBytes.put(new Integer(MidiConst.STOP),MidiConst.STOP_STRING);
		statusBytes.put(new Integer(MidiConst.ACTIVE_SENSING),MidiConst.ACTIVE_SENSING_STRING);
		statusBytes.put(new Integer(MidiConst.SYSTEM_RESET),MidiConst.SYSTEM_RESET_STRING);
     }

}
