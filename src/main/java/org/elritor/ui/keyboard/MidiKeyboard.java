/*
 * Swing panel that pairs an on-screen piano with a table of patches from one of four banks and
 * turns user actions into MIDI output. Key changes from MidiPiano arrive in keyHit. Cell picks in
 * the table arrive in notifyPatchSelected. The All Notes Off button and the bank radio buttons
 * arrive through their action handlers. Every resulting message goes through createShortEvent and
 * dispatchMessage, which send it to the MidiConnector singleton and then to each registered
 * MidiKeyboardListener. The fields bank, theModel and patchTable describe the current bank and
 * must stay in step; setModel restores this after each bank switch.
 */
package org.elritor.ui.keyboard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.sound.midi.ShortMessage;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.elritor.ElritorControl;
import org.elritor.data.CardFactory;
import org.elritor.data.bank.Bank;
import org.elritor.data.patch.Patch;
import org.elritor.midi.ElritorSysex;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.data.SysexFactory;
import org.elritor.ui.librarian.BankTableFactory;
import org.elritor.ui.librarian.table.BankModel;
import org.elritor.ui.librarian.table.BankTable;
import org.elritor.ui.librarian.table.BankTableListener;
import org.elritor.util.Settings;

public class MidiKeyboard extends JPanel implements MidiPianoListener, ChangeListener, BankTableListener {
    private final MidiPiano midiPiano = new MidiPiano();
    private BankTable patchTable;
    private BankModel theModel;
    /**
     * Starts as the internal card's single bank, which matches the radio button the constructor
     * selects. The bank radio handlers replace it, and programChange reads it to choose between a
     * sysex message and a program change.
     */
    private Bank bank = CardFactory.getInstance().getInternCard().getSingleBank();
    /**
     * Both values start at 64, the same as the sliders' starting positions; stateChanged keeps
     * them in step with the sliders.
     */
    private int pressure =64;
    private int velocity =64;
    /**
     * Reference time for message ticks: each tick is the number of milliseconds elapsed since this
     * panel was constructed.
     */
    private long startTime = System.currentTimeMillis();

    public MidiKeyboard() {
        // The table must exist before initComponents runs, because initComponents wraps patchTable
        // in the scroll pane.
        createTable();
        initComponents();
        bankButtonGroup.add(singleExternRadio);
        bankButtonGroup.add(singleInternRadio);
        bankButtonGroup.add(multiExternRadio);
        bankButtonGroup.add(multiInternRadio);
        // This matches the bank chosen in the field initialiser, so no bank handler needs to fire
        // here.
        singleInternRadio.setSelected(true);
        mouseOver.setSelected(true);
        midiPiano.setMouseoverActive(mouseOver.isSelected());
        veloSlider.addChangeListener(this);
        pressureSlider.addChangeListener(this);
        keyboardPanel.add(midiPiano);
        patchTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        patchTable.addBankTableListener(this);
        selectLeftCorner();
        pressureSlider.setVisible(false);
        invalidate();
        doLayout();
        midiPiano.addPianoListener(this);
        // Sends program 0 for the starting bank once the panel is fully wired.
        programChange(0);
    }
    
    /**
     * Builds the widget tree. The piano area goes on top, with the velocity and pressure sliders
     * beneath it. The patch table goes on the left, with a column of controls to its right. Called
     * only from the constructor, after createTable.
     */
    private void initComponents() {
        bankButtonGroup = new ButtonGroup();
        keyboardPanel = new JPanel();
        jPanel1 = new JPanel();
        veloSlider = new JSlider();
        pressureSlider = new JSlider();
        outerTablePanel = new JPanel();
        tableScrollpane = new JScrollPane(patchTable);
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        btAllnotesOff = new JButton();
        jPanel4 = new JPanel();
        mouseOver = new JCheckBox();
        jPanel6 = new JPanel();
        singleInternRadio = new JRadioButton();
        multiInternRadio = new JRadioButton();
        singleExternRadio = new JRadioButton();
        multiExternRadio = new JRadioButton();

        setLayout(new BorderLayout());

        keyboardPanel.setLayout(new BorderLayout());

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        veloSlider.setMaximum(127);
        veloSlider.setValue(64);
        veloSlider.setBorder(new TitledBorder("Velocity"));
        ((TitledBorder)veloSlider.getBorder()).setTitle("Velocity = 64 ");
        jPanel1.add(veloSlider);

        pressureSlider.setMaximum(127);
        pressureSlider.setValue(64);
        pressureSlider.setBorder(new TitledBorder("Pressure"));
        ((TitledBorder)pressureSlider.getBorder()).setTitle("Pressure = 64 ");
        jPanel1.add(pressureSlider);

        keyboardPanel.add(jPanel1, BorderLayout.SOUTH);

        add(keyboardPanel, BorderLayout.NORTH);

        outerTablePanel.setLayout(new BorderLayout());

        outerTablePanel.add(tableScrollpane, BorderLayout.WEST);

        jPanel2.setLayout(new GridBagLayout());

        btAllnotesOff.setText("All Notes Off");
        btAllnotesOff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btAllnotesOffActionPerformed(evt);
            }
        });

        jPanel3.add(btAllnotesOff);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel2.add(jPanel3, gridBagConstraints);

        mouseOver.setText("Mouse Over");
        mouseOver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mouseOverActionPerformed(evt);
            }
        });

        jPanel4.add(mouseOver);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel2.add(jPanel4, gridBagConstraints);

        jPanel6.setLayout(new GridBagLayout());

        jPanel6.setBorder(new LineBorder(new Color(0, 0, 0)));
        singleInternRadio.setText("single intern");
        singleInternRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                singleInternRadioActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel6.add(singleInternRadio, gridBagConstraints);

        multiInternRadio.setText("multi intern ");
        multiInternRadio.setHorizontalAlignment(SwingConstants.LEFT);
        multiInternRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                multiInternRadioActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel6.add(multiInternRadio, gridBagConstraints);

        singleExternRadio.setText("single extern");
        singleExternRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                singleExternRadioActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel6.add(singleExternRadio, gridBagConstraints);

        multiExternRadio.setText("multi extern ");
        multiExternRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                multiExternRadioActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        jPanel6.add(multiExternRadio, gridBagConstraints);

        // The bank button panel goes in row 4 of the control column, below the button in row 1 and
        // the checkbox in row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        jPanel2.add(jPanel6, gridBagConstraints);

        outerTablePanel.add(jPanel2, BorderLayout.EAST);

        add(outerTablePanel, BorderLayout.WEST);

    }

    private void btAllnotesOffActionPerformed(ActionEvent evt) {
        createAllNotesOffEvent();
    }

    /**
     * Each of the four bank handlers swaps the bank and then rebuilds the table model through
     * setModel. The button group keeps only one of the four selected.
     */
    private void multiExternRadioActionPerformed(ActionEvent evt) {
		if (ElritorControl.DEBUG) System.out.println("bank multi extern activated");
		bank = CardFactory.getInstance().getExternCard().getMultiBank();
        setModel();
    }

    private void singleExternRadioActionPerformed(ActionEvent evt) {
		if (ElritorControl.DEBUG) System.out.println("bank single extern activated");
        bank = CardFactory.getInstance().getExternCard().getSingleBank();
        setModel();
    }

    private void multiInternRadioActionPerformed(ActionEvent evt) {
		if (ElritorControl.DEBUG) System.out.println("bank multi intern activated");
		bank = CardFactory.getInstance().getInternCard().getMultiBank();
        setModel();
    }

    private void singleInternRadioActionPerformed(ActionEvent evt) {
        bank = CardFactory.getInstance().getInternCard().getSingleBank();
        setModel();
		if (ElritorControl.DEBUG) System.out.println("bank single intern activated");
    }

    /**
     * When checked, the piano plays keys as the pointer hovers over them, not only when they are
     * pressed.
     */
    private void mouseOverActionPerformed(ActionEvent evt) {
        midiPiano.setMouseoverActive(mouseOver.isSelected());
    }

    /**
     * Builds the table for the current bank through the factory and keeps its model, which
     * notifyPatchSelected uses to look up patches. The model is made read-only so the table serves
     * as a picker.
     */
    protected JTable createTable() {
        patchTable = BankTableFactory.getInstance().getBankTable(bank);
        theModel = (BankModel)patchTable.getModel();
        theModel.setNotEditable(true);
        return patchTable;
    }

    /**
     * Replaces the table model with a new read-only BankModel for the current bank, then resets
     * the selection to the top-left cell.
     */
    protected void setModel() {
        theModel = new BankModel(bank);
        theModel.setNotEditable(true);
        patchTable.setModel(theModel);
        theModel.fireTableDataChanged();
        invalidate();
        selectLeftCorner();
    }


    /**
     * Both sliders share this handler, and the title text tells them apart. Example: the title
     * "Velocity = 64 " has its '=' at index 9, so moving the slider to 100 gives "Velocity = 100"
     * and sets velocity to 100.
     */
    public void stateChanged(ChangeEvent e) {
        JSlider slider = (JSlider)e.getSource();
        int value = slider.getValue();
        TitledBorder tb = (TitledBorder)slider.getBorder();
        String s = tb.getTitle();
        tb.setTitle(s.substring(0, s.indexOf('=')+2) + String.valueOf(value));
        if (s.startsWith("Velocity")) {
            velocity = value;
        } else if (s.startsWith("Pressure")) {
            pressure = value;
        }
        slider.repaint();
    }

    /**
     * Selects row 0 and columns 0 to 1, so a cell is selected after the table is built and after
     * its model is replaced.
     */
    private void selectLeftCorner() {
        patchTable.getSelectionModel().setSelectionInterval(0, 0);
        patchTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 1);
    }

    /**
     * Standalone launcher; closing the window ends the JVM. setSize() after pack() overrides the
     * packed size, and the window, 370 high and 600 or the packed width wide, is centred on the
     * screen.
     */
    public static void main(String[] args) {
        MidiKeyboard midiKeyboard = new MidiKeyboard();
        JFrame f = new JFrame("Midi Keyboard");
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        f.getContentPane().add("Center", midiKeyboard);
        f.pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int w = Math.max(600, f.getWidth());
        int h = 370;
        f.setLocation(screenSize.width/2 - w/2, screenSize.height/2 - h/2);
        f.setSize(w, h);
        f.setVisible(true);
    }

    /**
     * MidiPiano calls this on each key state change. Both note-on and note-off go out with the
     * current velocity field.
     */
    public void keyHit(boolean noteon, int note) {
        if (noteon) {
            createShortEvent(ShortMessage.NOTE_ON, note);
        } else {
            createShortEvent(ShortMessage.NOTE_OFF, note);
        }
    }
    
    
    /**
     * Called when the user picks a cell. The patch under the selected cell supplies the program
     * number. Any exception while looking up the patch or sending the message ends the method
     * quietly, with no program change.
     */
    public void notifyPatchSelected() {
        if (ElritorControl.DEBUG) System.out.println("program change" + patchTable.getSelectedCell());
        if (theModel == null || patchTable == null) {
            return;
        }
        try {
            Patch p = theModel.getPatchAt(patchTable.getSelectedCell());
            if (ElritorControl.DEBUG) System.out.println("program:" + p.getPatchno());
            programChange(p.getPatchno());
        } catch (Exception ex) {
            return;
            
        }
        
        
    }

    private void createAllNotesOffEvent() {
        // controller 123: all notes off
        createShortEvent(ShortMessage.CONTROL_CHANGE, 123, 0);
    }

    /**
     * Multi banks are selected with a sysex message from SysexFactory that carries the program in
     * its second substatus. Single banks use a plain MIDI program change on the configured
     * channel.
     */
    private void programChange(int program) {
        if (bank.isMulti()) {
            ElritorSysex sys = SysexFactory.getInstance().getElritorSysex(520);
            sys.setSubstatus2(program);
            MidiConnector.getInstance().playMidiMessage(sys);
        } else {
            createShortEvent(ShortMessage.PROGRAM_CHANGE, program);
        }
    }




    /**
     * The status byte is type plus the channel from Settings; for example, NOTE_ON 0x90 on channel
     * 2 gives 0x92. If the data is out of range, setMessage throws, the exception is printed and
     * nothing is sent.
     */
    public void createShortEvent(int type, int num, int velocity) {
        ShortMessage message = new ShortMessage();
        try {
            // Milliseconds since startTime.
            long tick = System.currentTimeMillis() - startTime;
            message.setMessage(type + Settings.getChannel(), num, velocity);
            dispatchMessage(message, tick);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the velocity field, which holds the slider's value, as the second data byte.
     */
    public void createShortEvent(int type, int num) {
        createShortEvent(type, num, velocity);
    }




    /**
     * The message goes to the device output first, then to each registered listener in the order
     * added, with the same message and tick.
     */
    private void dispatchMessage(ShortMessage message, long tick) {
            MidiConnector.getInstance().playMidiMessage(message, tick);
        Enumeration en = keyboardlistener.elements();
        while(en.hasMoreElements()) {
            ((MidiKeyboardListener)en.nextElement()).playShortMessage(message, tick);
        }
    }

    /**
     * Registered MidiKeyboardListener objects, added and removed through the two methods below.
     */
    private Vector keyboardlistener = new Vector();

    public void addKeyboardListener(MidiKeyboardListener mkbl) {
        keyboardlistener.addElement(mkbl);
    }

    public void removeKeyboardListener(MidiKeyboardListener mkbl) {
        keyboardlistener.removeElement(mkbl);
    }
    
    private ButtonGroup bankButtonGroup;
    private JButton btAllnotesOff;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel keyboardPanel;
    private JCheckBox mouseOver;
    private JRadioButton multiExternRadio;
    private JRadioButton multiInternRadio;
    private JPanel outerTablePanel;
    private JSlider pressureSlider;
    private JRadioButton singleExternRadio;
    private JRadioButton singleInternRadio;
    private JScrollPane tableScrollpane;
    private JSlider veloSlider;
    
}
