/*
 * Holds the shared numeric and text constants for decoding MIDI: the buffer sizes, the status byte
 * values, the indexes into a three-byte short message, and short labels for display.
 */
package org.elritor.midi.spi;

public interface MidiConst {

	/**
	 * Sizes the byte buffers that pass raw input from the reader thread to the collector thread.
	 */
	public static final int MAXSHORTS = 999999;
	// size of long(Sysex) buffer
	public static final int DEFAULTLONGBUFLEN = 2048000;
	
	//-------------------------------
	// Status Bytes for electronic instruments
	// -------------------------------
	public static final int NOTE_OFF               = 0x80;
	/**
	 * Channel message statuses give only the high nibble; the low nibble carries the channel, so
	 * 0x93 is NOTE_ON on channel index 3.
	 */
	public static final int NOTE_ON                = 0x90;
	public static final int POLY_AFTERTOUCH        = 0xA0;
	public static final int CONTROL_CHANGE         = 0xB0;
	public static final int PROGRAM_CHANGE         = 0xC0;
	public static final int CHANNEL_AFTERTOUCH     = 0xD0;
	public static final int PITCH_BEND             = 0xE0;
	/**
	 * From 0xF0 on, the statuses are system messages and carry no channel.
	 */
	public static final int SYSEX                  = 0xF0;
	public static final int TIME_CODE              = 0xF1;
	public static final int SONG_POSITION_POINTER  = 0xF2;
	public static final int SONG_SELECT            = 0xF3;
	public static final int CABLE_SELECT           = 0xF5;
	public static final int TUNE_REQUEST           = 0xF6;
	public static final int SYSEX_EOX              = 0xF7;
	/**
	 * From here up come the real-time statuses; the collector treats any byte at or above this
	 * value as a standalone message that leaves the running status unchanged.
	 */
	public static final int TIMING_CLOCK           = 0xF8;
	public static final int START                  = 0xFA;
	public static final int CONTINUE               = 0xFB;
	public static final int STOP                   = 0xFC;
	public static final int ACTIVE_SENSING         = 0xFE;
	public static final int SYSTEM_RESET           = 0xFF;

  /**
   * These index the status byte and the two data bytes of a short message, and also serve as
   * message lengths.
   */
  public static final int STATUSx0 = 0;
  public static final int STATUSx1 = 1;
  public static final int STATUSx2 = 2;
  /**
   * Returned as the length for SYSEX; it is larger than any short message, so the collector
   * resyncs when it sees it.
   */
  public static final int STATUSxN = 10;

	//-------------------------------------------------------------
    // Some string representations of the above constants.
   //-------------------------------------------------------------
	public static final String NOTE_ON_STRING                = "On  ";
	/**
	 * Labels are padded to four characters so that formatted columns line up.
	 */
	public static final String NOTE_OFF_STRING               = "Off ";
	public static final String VELOCITY_STRING               = "-";
	public static final String CHANNEL_STRING                = "Ch  ";
	public static final String CONTROLLER_STRING             = "Ctl ";
   public static final String PROGAM_STRING                 = "Pgm ";
   public static final String PITCH_STRING                  = "Pch ";
   public static final String AFTERTOUCH_STRING             = "At  ";

   //-------------------------------------------------------------
	// some enumerated types for readable midi or controller event formatting
   //-------------------------------------------------------------
	public static final String POLY_AFTERTOUCH_STRING        = "PAt ";
	public static final String CONTROL_CHANGE_STRING         = "CC  ";
	public static final String PROGRAM_CHANGE_STRING         = "PC  ";
	public static final String CHANNEL_AFTERTOUCH_STRING     = "CBD ";
	public static final String PITCH_BEND_STRING             = "PB  ";
	public static final String SYSEX_STRING                  = "SX  ";
	public static final String TIME_CODE_STRING              = "TC  ";
	public static final String SONG_POSITION_POINTER_STRING  = "SPS ";
	public static final String SONG_SELECT_STRING            = "SEL ";
	public static final String CABLE_SELECT_STRING           = "CSL ";
	public static final String TUNE_REQUEST_STRING           = "TRQ ";
	public static final String TIMING_CLOCK_STRING           = "TIM ";
	public static final String START_STRING                  = "ST  ";
	public static final String CONTINUE_STRING               = "CT  ";
	public static final String STOP_STRING                   = "STP ";
	public static final String SYSEX_EOX_STRING              = "SOX ";
	public static final String ACTIVE_SENSING_STRING         = "AS  ";
	public static final String SYSTEM_RESET_STRING           = "RST ";
	/**
	 * getStatusString does not return this label; it returns null for a status that has no entry.
	 */
	public static final String UNKNOWN_STRING                = "??  ";
}
