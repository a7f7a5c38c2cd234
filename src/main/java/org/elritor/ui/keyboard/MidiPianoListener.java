/*
 * Told by MidiPiano of each key going on or off.
 */
package org.elritor.ui.keyboard;

public interface MidiPianoListener {

    void keyHit(boolean noteon, int note);
}
