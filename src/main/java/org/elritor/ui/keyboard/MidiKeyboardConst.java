/*
 * Named MIDI status bytes, controller numbers and two on/off flag values.
 */
package org.elritor.ui.keyboard;

public interface MidiKeyboardConst {
    
    int PROGRAM = 0xc0;    
    int NOTEON = 0x90;    
    int NOTEOFF = 0x80;    
    
    int SUSTAIN = 0x40; 
    int REVERB = 0x5b;
    
    
    int ON = 0x00;
    int OFF = 0x01;
    
}
