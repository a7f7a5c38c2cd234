/*
 * Receives each short message that MidiKeyboard sends, with its millisecond tick.
 */
package org.elritor.ui.keyboard;

import javax.sound.midi.ShortMessage;

public interface MidiKeyboardListener {
    
    void playShortMessage(ShortMessage message, long tick);
    
}
