/*
 * Draws a piano keyboard of six octaves plus a top C. It turns mouse presses, releases, exits and,
 * when enabled, hovering into key on and off events. Keys are Rectangle subclasses built once in
 * init. The mouse handlers find the key under the pointer with getKey and switch it with on or
 * off. Each switch goes through playing to every registered MidiPianoListener. The hover and click
 * handlers share the previousKey field, which holds the key most recently switched on, so the next
 * move, release or exit can turn it off.
 */
package org.elritor.ui.keyboard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;
import java.util.Vector;

import javax.sound.midi.ShortMessage;
import javax.swing.JPanel;

public class MidiPiano extends JPanel implements MouseListener {

    private Vector blackKeys = new Vector();
    private Vector whiteKeys = new Vector();
    private Vector keys = new Vector();
    final Color green = new Color(188,224,187);
    final Color orange = new Color(0xff, 0x9a, 0x5f);
    private MidiKey previousKey;
    /**
     * Default key size, used by the no-argument constructor.
     */
    private static int stdkeywidth = 16;
    private static int stdkeylength = 70;
    private int keywidth = 14;
    private int keylength = 70;
    private boolean highlighted = false;
    private boolean mouseoverActive = true;

    public MidiPiano() {
        this(stdkeywidth, stdkeylength);
    }

    public MidiPiano(int keywidth, int keylength) {
        init(keywidth, keylength);
    }

    private void init(int keywidth, int keylength) {
        this.keywidth = keywidth;
        this.keylength = keylength;
        setLayout(new BorderLayout());
        // The width fits 7*6+1 = 43 white keys. The height is the key length plus one pixel for
        // the bottom edge of the outlines.
        setPreferredSize(new Dimension((7 * 6 + 1) * keywidth, keylength + 1));
        // The lowest key is MIDI note 24; the white keys run from 24 up to 96.
        int transpose = 24;
        int[] whiteIDs = new int[]{0,2,4,5,7,9,11};
        int x = 0;
        for (int i = 0; i < 7; i++) {
            // In the last pass only j = 0 runs, which adds the top C, so 6*7+1 = 43 white keys are
            // built.
            for (int j = 0; j < 7 && !(i == 6 && j > 0); j++) {
                // Example: i = 1, j = 2 gives 12 + 4 + 24 = 40.
                int keyNum = i * 12 + whiteIDs[j] + transpose;
                whiteKeys.add(new MidiKey(x, 0, keywidth, keylength, keyNum));
                x += keywidth;
            }
            if (i == 7) {
                break;
            }
        }
        for (int i = 0, x1 = 0; i < 6; i++) {
            int keyNum = i*12 + transpose;
            // x1 advances one white-key width before each black key, and the key is then shifted 4
            // pixels left. With the default width of 16, the first black key spans x 12 to 20,
            // straddling the boundary between the first two white keys.
            blackKeys.add(new MidiKey((x1+=keywidth)-4, 0, keywidth/2, keylength/2, keyNum+1));
            blackKeys.add(new MidiKey((x1+=keywidth)-4, 0, keywidth/2, keylength/2, keyNum+3));
            x1 += keywidth;             // skip white space
            blackKeys.add(new MidiKey((x1+=keywidth)-4, 0, keywidth/2, keylength/2, keyNum+6));
            blackKeys.add(new MidiKey((x1+=keywidth)-4, 0, keywidth/2, keylength/2, keyNum+8));
            blackKeys.add(new MidiKey((x1+=keywidth)-4, 0, keywidth/2, keylength/2, keyNum+10));
            x1 += keywidth;             // skip white space
        }
        // Black keys come first because they lie on top of white keys, so getKey picks the black
        // key where the two overlap.
        keys.addAll(blackKeys);
        keys.addAll(whiteKeys);
        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent e) {
                // Moving onto another key or onto an empty spot turns the previous key off, and a
                // newly entered key is turned on. Staying on the same key does nothing.
                if (!isMouseoverActive()) return;
                MidiKey key = getKey(e.getPoint());
                if (previousKey != null && previousKey != key) {
                    previousKey.off();
                }
                if (key != null) {
                    if (previousKey != key) key.on();
                }
                previousKey = key;
                repaint();
            }
        });
        addMouseListener(this);
    }
    
    public void mousePressed(MouseEvent e) {
        // A press replaces previousKey, so the release turns off the key that was pressed.
        previousKey = getKey(e.getPoint());
        if (previousKey != null) {
            previousKey.on();
            repaint();
        }
    }
    public void mouseReleased(MouseEvent e) {
        if (previousKey != null) {
            previousKey.off();
            repaint();
        }
    }
    /**
     * Leaving the panel clears previousKey, so the next hover starts fresh.
     */
    public void mouseExited(MouseEvent e) {
        if (previousKey != null) {
            previousKey.off();
            repaint();
            previousKey = null;
        }
    }
    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}

    /**
     * Returns the first key in keys order that contains the point, or null when the point is over
     * no key.
     */
    public MidiKey getKey(Point point) {
        for (int i = 0; i < keys.size(); i++) {
            if (((MidiKey)keys.get(i)).contains(point)) {
                return ((MidiKey)keys.get(i));
            }
        }
        return null;
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        Dimension d = getSize();
        g2.setBackground(getBackground());
        g2.clearRect(0, 0, d.width, d.height);
        // paint white keys
        g2.setColor(Color.white);
        // Paints a white background across the whole key area; each key then gets its fill and a
        // black outline.
        g2.fillRect(0, 0, (7*6+1)*keywidth, keylength);
        for (int i = 0; i < whiteKeys.size(); i++) {
            MidiKey key = (MidiKey)whiteKeys.get(i);
            if (key.isNoteOn()) {
                g2.setColor(isHighlighted()? orange: green);
                g2.fill(key);
            }
            g2.setColor(Color.black);
            g2.draw(key);
        }
        // paint black keys
        for (int i = 0; i < blackKeys.size(); i++) {
            MidiKey key = (MidiKey)blackKeys.get(i);
            if (key.isNoteOn()) {
                g2.setColor(isHighlighted()? orange: green);
                g2.fill(key);
                g2.setColor(Color.black);
                g2.draw(key);
            } else {
                g2.setColor(Color.black);
                g2.fill(key);
            }
        }
    }

    public boolean isMouseoverActive() {
        return mouseoverActive;
    }

    public void setMouseoverActive(boolean mouseoverActive) {
        this.mouseoverActive = mouseoverActive;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    class MidiKey extends Rectangle {
        /**
         * 0 means the key is sounding and 1 means it is silent; keys start silent.
         */
        private int noteState = 1;
        private int keyNo;

        public MidiKey(int x, int y, int width, int height, int number) {
            super(x, y, width, height);
            keyNo = number;
        }

        public boolean isNoteOn() {
            return noteState == 0;
        }

        /**
         * on and off update the drawn state first, then report the note through playing.
         */
        public void on() {
            setNoteState(0);
            playing(true, keyNo);
        }

        public void off() {
            setNoteState(1);
            playing(false, keyNo);
        }

        public void setNoteState(int state) {
            this.noteState = state;
        }

    }

    ////////////////////// PianoListener stuff /////////////////////
    private Vector mplistener = new Vector();

    public void addPianoListener(MidiPianoListener mpl) {
        mplistener.addElement(mpl);
    }

    public void removePianoListener(MidiPianoListener mpl) {
        mplistener.removeElement(mpl);
    }
    private final boolean DEBUG = false;

    /**
     * Forwards the note to each listener in registration order; MidiKeyboard turns it into a MIDI
     * message.
     */
    public void playing(boolean noteon, int note) {
        int type = noteon?
            ShortMessage.NOTE_ON:
            ShortMessage.NOTE_OFF;
        Enumeration en = mplistener.elements();
        while(en.hasMoreElements()) {
            ((MidiPianoListener)en.nextElement()).keyHit(noteon, note);
        }

    }
}
