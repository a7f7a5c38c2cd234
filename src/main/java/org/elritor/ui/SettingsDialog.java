/*
 * Lets the user choose input and output directories, MIDI input and output devices, two delay
 * values, a channel and the desktop color, and moves these between the dialog and the static
 * Settings store. getSettings reads MidiConnector's device lists and the stored values into the
 * dialog's fields, and initComponents builds the widgets from them. refreshSettings repeats that
 * read after Load, Reset or Cancel. Set and Save write the widgets back through setSettings, and
 * Save then calls saveSettings. Device choices are written only while MidiConnector reports no
 * open device; while one is open, the device combos and the Set, Load and Reset buttons are
 * disabled.
 */
package org.elritor.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;

import javax.sound.midi.MidiDevice;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.elritor.ElritorControl;
import org.elritor.midi.MidiConnector;
import org.elritor.ui.frame.MainFrame;
import org.elritor.util.Settings;

/** 
 * Dialog zum Setzen der Userverzeichnisse, der Verzögerungen,
 * der Desktopfarbe, der Midi-Geräte und des Kanals.
 * Erbt von JDialog.
 * Implementiert ItemListener.
 * @see JDialog
 */ 
public class SettingsDialog extends JDialog implements ItemListener{
    /**
     * Names shown by the device combos: index 0 is "NONE" once getSettings has run, and index k+1
     * names the k-th entry of inInfos or outInfos.
     */
    private String[] inputDevices={"NONE"};
    private String[] outputDevices={"NONE"};

    /**
     * Devices resolved from the combo indices by setMidiDeviceInfos; null stands for the "NONE"
     * entry and reaches Settings that way.
     */
    private MidiDevice.Info inputDevice  ;
    private MidiDevice.Info outputDevice ;
    
    /**
     * These are combo indices, not device numbers: 0 means "NONE", so midiIn 3 refers to
     * inInfos[2]. channel is the channel combo index, 0 to 15 when it comes from the combo.
     */
    private int midiIn=0;
    private int midiOut=0;
    private int channel=0;
    

    /**
     * Read once when the dialog is built and shown only in the directory panel's title; Load and
     * Reset leave it as it is.
     */
    private final String userdir=Settings.getUserdir();

    /**
     * getSettings overwrites these from Settings in the constructor, so these initial values hold
     * only until then.
     */
    private String inputDir=userdir;
    private String outputDir=userdir;
    private int delay=Settings.getDelay();
    private int singledelay=Settings.getSingledelay();



    /**
     * Field initializers run after the JDialog constructor and before the constructor body;
     * getSettings fetches both arrays again, and either may be null.
     */
    private MidiDevice.Info[] inInfos=MidiConnector.getInputMidiDeviceInfos(); 
    private MidiDevice.Info[] outInfos=MidiConnector.getOutputMidiDeviceInfos();


    
    /** Creates new form SettingsDialog 
     * @param parent Elternframe
     * @param modal
     */
    public SettingsDialog(Frame parent, boolean modal)
    {
        super(parent, modal);
        
        if (ElritorControl.DEBUG) System.out.println("isDevOpen() == "+isDevOpen());
        // getSettings must run before initComponents, because the combos are built from the name
        // arrays and start at the indices it finds.
        getSettings();
        initComponents();




    }
    
    
    /**
     * Stacks four panels in GridBagLayout rows 1 to 4 (directories, MIDI, delays and channel,
     * buttons) and then centers the window.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        directoryPanel = new JPanel();
        outputDirPanel = new JPanel();
        btChooseOutDir = new JButton();
        outDirText = new JTextField();
        inputDirPanel = new JPanel();
        btChooseInDir = new JButton();
        inDirText = new JTextField();
        midiPanel = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        // The combo is given the array held at this moment; later device lists reach it only
        // through setModel in refreshSettings.
        outputCombo = new JComboBox(outputDevices);
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        inputCombo = new JComboBox(inputDevices);
        jPanel1 = new JPanel();
        jLabel3 = new JLabel();
        delayPanel = new JPanel();
        jLabel4 = new JLabel();
        delayTextField = new IntegerField(Integer.toString(delay),4);
        jLabel5 = new JLabel();
        singledelayTextField = new IntegerField(Integer.toString(singledelay),4);
        jLabel6=new JLabel();
        channelCombo = new JComboBox();
        buttonPanel = new JPanel();
        btColor = new JButton();
        btLoad = new JButton();
        btSave = new JButton();
        btSet = new JButton();
        btReset = new JButton();
        btCancel = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Midi Device Settings");
        directoryPanel.setLayout(new GridLayout(2, 2));

        directoryPanel.setBorder(new TitledBorder("Directories"));
        directoryPanel.setMinimumSize(new Dimension(325, 132));
        directoryPanel.setPreferredSize(new Dimension(325, 132));
        // This border replaces the "Directories" border set just above, so the panel title shows
        // the user directory.
        directoryPanel.setBorder(new TitledBorder("User Dir: "+userdir));
        outputDirPanel.setLayout(new BoxLayout(outputDirPanel, BoxLayout.X_AXIS));

        outputDirPanel.setBorder(new TitledBorder("Output"));
        btChooseOutDir.setText("Choose");
        btChooseOutDir.setMaximumSize(new Dimension(27, 27));
        btChooseOutDir.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btChooseOutDirActionPerformed(evt);
        }
        });

        outputDirPanel.add(btChooseOutDir);

        outDirText.setText(this.getOutputDir());
        outputDirPanel.add(outDirText);

        directoryPanel.add(outputDirPanel);

        inputDirPanel.setLayout(new BoxLayout(inputDirPanel, BoxLayout.X_AXIS));

        inputDirPanel.setBorder(new TitledBorder("Input"));
        btChooseInDir.setText("Choose");
        btChooseInDir.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btChooseInDirActionPerformed(evt);
        }
        });

        inputDirPanel.add(btChooseInDir);

        inDirText.setText(this.getInputDir());
        inputDirPanel.add(inDirText);

        directoryPanel.add(inputDirPanel);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        getContentPane().add(directoryPanel, gridBagConstraints1);

        midiPanel.setLayout(new GridLayout(3, 1));

        midiPanel.setBorder(new TitledBorder("Midi"));
        midiPanel.setMinimumSize(new Dimension(325, 97));
        midiPanel.setPreferredSize(new Dimension(325, 97));
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));

        jLabel2.setText(" Output ");
        jPanel3.add(jLabel2);

        outputCombo.setEnabled(!isDevOpen());
        // The index is set before the listener is attached, so outputComboActionPerformed does not
        // run here; midiOut lies within the array because it came from a name search over that
        // same array.
        outputCombo.setSelectedIndex(midiOut);
        outputCombo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            outputComboActionPerformed(evt);
        }
        });

        jPanel3.add(outputCombo);

        midiPanel.add(jPanel3);

        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.X_AXIS));

        jLabel1.setText(" Input    ");
        jPanel2.add(jLabel1);

        inputCombo.setEnabled(!isDevOpen());
        inputCombo.setSelectedIndex(midiIn);
        inputCombo.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            inputComboActionPerformed(evt);
        }
        });

        jPanel2.add(inputCombo);

        midiPanel.add(jPanel2);

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        jLabel3.setText("        ");
        if (isDevOpen())
            {
                jLabel3.setText("Close device before choosing new settings");
            }

        jPanel1.add(jLabel3);

        midiPanel.add(jPanel1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the MIDI panel takes the rest
        // of its row.
        gridBagConstraints1.gridwidth = 0;
        getContentPane().add(midiPanel, gridBagConstraints1);

        delayPanel.setMinimumSize(new Dimension(382, 25));
        delayPanel.setPreferredSize(new Dimension(382, 25));
        jLabel4.setText("delay ms:");
        delayPanel.add(jLabel4);

        delayTextField.setText(Integer.toString(delay));
        delayTextField.setMinimumSize(new Dimension(70, 19));
        delayTextField.setPreferredSize(new Dimension(70, 19));
        delayTextField.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent evt) {
            delayTextFieldFocusLost(evt);
        }
        });
        
        delayTextField.addKeyListener(new KeyAdapter(){
                public void keyTyped(KeyEvent evt){  delayTextFieldKeyTyped(evt); }});

        

        delayPanel.add(delayTextField);

        jLabel5.setText("singledelay ms:");
        delayPanel.add(jLabel5);

        singledelayTextField.setText(Integer.toString(singledelay));
        singledelayTextField.setMinimumSize(new Dimension(70, 19));
        singledelayTextField.setPreferredSize(new Dimension(70, 19));
        singledelayTextField.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent evt) {
            singledelayTextFieldFocusLost(evt);
        }
        });

        delayPanel.add(singledelayTextField);

        jLabel6.setText("Channel:");
        delayPanel.add(jLabel6);


        // Sixteen entries, 0 to 15, the range of MIDI channel numbers; the first addItem on the
        // empty model selects index 0.
        for(int ch=0;ch<16;ch++)channelCombo.addItem(new Integer(ch));
        // The listener is attached after the fill, so filling leaves channel alone; from here on
        // every selection change, including those made in code, is copied into channel.
        channelCombo.addItemListener(this);
        // A stored channel above 15 makes setSelectedIndex throw IllegalArgumentException, which
        // is swallowed: the combo stays at 0 while the channel field keeps the stored value.
        try{channelCombo.setSelectedIndex(channel);}catch(Exception ce){}
        // Nothing in the dialog enables this combo again, so the channel is shown but changes only
        // when refreshSettings selects a value read from Settings.
        channelCombo.setEnabled(false);
        delayPanel.add(channelCombo);
        

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        getContentPane().add(delayPanel, gridBagConstraints1);

        buttonPanel.setLayout(new GridBagLayout());

        btColor.setText("Color");
        btColor.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btColorActionPerformed(evt);
        }
        });

        buttonPanel.add(btColor, new GridBagConstraints());

        btLoad.setText("Load");
        btLoad.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btLoadActionPerformed(evt);
        }
        });

        buttonPanel.add(btLoad, new GridBagConstraints());

        btSave.setText("Save");
        btSave.setToolTipText("Saves the Settings to Properties File in Outputdir");
        btSave.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btSaveActionPerformed(evt);
        }
        });

        buttonPanel.add(btSave, new GridBagConstraints());

        btSet.setText("Set");
        btSet.setToolTipText("Sets the values for this Session");

        btSet.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btSetActionPerformed(evt);
        }
        });

        buttonPanel.add(btSet, new GridBagConstraints());

        btReset.setText("Reset");
        btReset.setToolTipText("Reset the Settings to Defaults");
        btReset.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btResetActionPerformed(evt);
        }
        });

        buttonPanel.add(btReset, new GridBagConstraints());

        btCancel.setText("Cancel");
        btCancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            btCancelActionPerformed(evt);
        }
        });

        buttonPanel.add(btCancel, new GridBagConstraints());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        getContentPane().add(buttonPanel, gridBagConstraints1);



        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 445 by 325 window: on a 1920 by 1080 screen x = (1920-445)/2 = 737 and y =
        // (1080-325)/2 = 377.
        setBounds((screenSize.width-445)/2, (screenSize.height-325)/2, 445, 325);
    }



    /**
     * Runs when focus leaves the field: a value below 400 is replaced by 400, so typing 150 ends
     * as 400, and values of 400 or more stay as typed.
     */
    private void singledelayTextFieldFocusLost(FocusEvent evt) 
    {
        if (((IntegerField)singledelayTextField).getValue() < 400)
            {
                singledelayTextField.setText(Integer.toString(400));
            }

    }

    /**
     * Same floor as the single delay but at 200: 50 becomes 200, while 250 is kept.
     */
    private void delayTextFieldFocusLost(FocusEvent evt) 
    {
        if (((IntegerField)delayTextField).getValue() < 200)
            {
                delayTextField.setText(Integer.toString(200));
            }

    }

    private void delayTextFieldKeyTyped(KeyEvent evt)
    {
        
        

    }




    /**
     * showDialog returns null when the chooser is cancelled, which leaves the color untouched. A
     * chosen color goes straight into Settings and onto the desktop without Set or Save, and the
     * dialog is hidden in both cases.
     */
    private void btColorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btColorActionPerformed
        Color color =JColorChooser.showDialog(this,"Choose the Desktop Color",Settings.getInstance().getDesktopColor());
        
        
        if(color!=null)
            {
                Settings.getInstance().setDesktopColor(color);
                MainFrame.getInstance().getDesktop().setBackground(color);
            }
        
        
        this.setVisible(false);
        
        
        
        
        
        
    }//GEN-LAST:event_btColorActionPerformed

    /**
     * The chooser starts in the process working directory, not in the current input directory, and
     * accepts only directories. The canonical path is written to both the text field and inputDir;
     * on IOException the error is printed and both keep their old values.
     */
    private void btChooseInDirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btChooseInDirActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File("."));
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
            {
                try{
                    String str = chooser.getSelectedFile().getCanonicalPath();
                    if(ElritorControl.DEBUG)System.out.println("chosen inDir:"+str);

                    inDirText.setText(str);
                    setInputDir(str);
                    
                }catch(IOException ioex){System.out.println(ioex);}
            
            }
        


    }//GEN-LAST:event_btChooseInDirActionPerformed

    /**
     * Same as the input chooser, but fills outDirText and outputDir.
     */
    private void btChooseOutDirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btChooseOutDirActionPerformed
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File("."));
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if(chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
            {
                try{
                    String str = chooser.getSelectedFile().getCanonicalPath();
                    if(ElritorControl.DEBUG)System.out.println("chosen outDir:"+str);
                    
                    outDirText.setText(str);
                    setOutputDir(str);
                
                }catch(IOException ioex){System.out.println(ioex);}
            
        }

    }//GEN-LAST:event_btChooseOutDirActionPerformed

    /**
     * Defaults are written into the Settings instance first and the dialog then rereads them, so
     * edits not yet set are dropped.
     */
    private void btResetActionPerformed(ActionEvent evt){
        Settings.getInstance().resetToDefault();
        refreshSettings();
    }

    /**Setzt die Settings aus Arrays und Settingsinstanz in diesem Dialog entsprechend 
     * und setzt die Anzeige neu. Benötigt für Load, Reset
     */
    private void refreshSettings(){
        // This re-queries the device lists, so the combos can show devices attached since the
        // dialog was built.
        getSettings();
        inDirText.setText(getInputDir());
        outDirText.setText(getOutputDir());

        // The device combos are changed only while no device is open, matching the disabled state
        // set in setVisible. They take the device lists just read again by getSettings.
        if(!isDevOpen())
            {
                outputCombo.setModel(new DefaultComboBoxModel(outputDevices));
                inputCombo.setModel(new DefaultComboBoxModel(inputDevices));
                // The indices fit the new arrays because getSettings found them by searching those
                // same arrays.
                outputCombo.setSelectedIndex(midiOut);
                inputCombo.setSelectedIndex(midiIn);
            }
        // The desktop takes the reloaded color immediately, as with the Color button; started
        // alone, the dialog has no desktop.
        if(MainFrame.getInstance()!=null)
            MainFrame.getInstance().getDesktop().setBackground(Settings.getInstance().getDesktopColor());
        // The delay fields are filled straight from Settings, matching the values getSettings just
        // copied.
        delayTextField.setText(Integer.toString(Settings.getDelay()));
        singledelayTextField.setText(Integer.toString(Settings.getSingledelay()));
        // When the index is accepted, setSelectedIndex fires itemStateChanged, which copies it
        // into channel; an out-of-range stored channel is swallowed as in initComponents.
        try{channelCombo.setSelectedIndex(Settings.getChannel());}catch(Exception  ce){}


    }
    
    /**
     * loadSettings replaces the values held by the Settings instance, and refreshSettings shows
     * them; the dialog stays open.
     */
    private void btLoadActionPerformed(ActionEvent evt){
        Settings.getInstance().loadSettings();
        refreshSettings();        
        
    }

    /**
     * Widget values go into Settings before saveSettings, so the values saved are the ones shown;
     * the dialog is hidden between the two calls.
     */
    private void btSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btSaveActionPerformed
        setSettings();
        if(ElritorControl.DEBUG)System.out.println("save pressed");
        setVisible(false);

        Settings.getInstance().saveSettings();
        
        
        
        
    }//GEN-LAST:event_btSaveActionPerformed

    /**
     * Keeps midiOut in step with the combo; setSettings reads the index again anyway.
     */
    private void outputComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_outputComboActionPerformed
        setMidiOut(outputCombo.getSelectedIndex());
    }//GEN-LAST:event_outputComboActionPerformed

    private void inputComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_inputComboActionPerformed
        setMidiIn(inputCombo.getSelectedIndex()); 
    }//GEN-LAST:event_inputComboActionPerformed

    /**
     * Same as Save but without saveSettings.
     */
    private void btSetActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btSetActionPerformed
        setSettings();
        setVisible(false);
    }//GEN-LAST:event_btSetActionPerformed
    /**
     * While a device is open, the stored device infos and names stay unchanged whatever the combos
     * show. The order matters: indices are read first, setMidiDeviceInfos turns them into infos,
     * and only then are infos and names stored. A null device is stored as "NONE", the combo's
     * first entry, so setMidiInName maps it back to index 0 next time.
     */
    private void setSettings(){
        if(!isDevOpen()){
            
            setMidiIn(inputCombo.getSelectedIndex());
            setMidiOut(outputCombo.getSelectedIndex());
            setMidiDeviceInfos();
            Settings.setInputDeviceInfo(inputDevice);
            Settings.setOutputDeviceInfo(outputDevice);
            try{Settings.setMidiInDeviceName((inputDevice!=null)?inputDevice.getName():"NONE");}catch(Exception e){}
            try{Settings.setMidiOutDeviceName((outputDevice!=null)?outputDevice.getName():"NONE");}catch(Exception e){}
            
        }
        
        // The directory fields are editable, so what they show is taken.
        setInputDir(inDirText.getText());
        setOutputDir(outDirText.getText());
        // The texts are passed on as typed; this method does not check that they name existing
        // directories.
        Settings.setInputDir(getInputDir());
        Settings.setOutputDir(getOutputDir());
        // The delays come from the IntegerField values, not from the delay fields, which only seed
        // the text fields.
        Settings.setDelay(((IntegerField)delayTextField).getValue());  
        Settings.setSingledelay(((IntegerField)singledelayTextField).getValue());
        // Holds the last index reported by itemStateChanged, or the stored value if the selection
        // never changed.
        Settings.setChannel(channel);    
    }


    /** Index 0 der Combos ist "NONE", daher sind die Device-Infos um eins verschoben. */
    private void setMidiDeviceInfos(){
        // Example with two input devices: index 2 gives inInfos[1], index 0 gives null, and index
        // 3 fails the length check and also gives null.
        if(getMidiIn()!=0&&getMidiIn()-1<inInfos.length) inputDevice = inInfos[getMidiIn()-1];
        else inputDevice = null;
        
        if(getMidiOut()!=0&&getMidiOut()-1<outInfos.length) outputDevice = outInfos[getMidiOut()-1];
        else outputDevice = null;

        
        
    }
    
    /**Setzt die Verzeichnisse/Kanalnummer/Delay/Midi-Namen der Settingsinstanz ind dieses Diàlog.*/
    private void getSettings(){
        // Each call asks MidiConnector again; a null array counts as zero devices, leaving a combo
        // with only "NONE".
        inInfos=MidiConnector.getInputMidiDeviceInfos();
        outInfos=MidiConnector.getOutputMidiDeviceInfos();
        int inlen=0;
        int outlen=0;
        
        if(inInfos!=null) inlen=inInfos.length;
        if(outInfos!=null) outlen=outInfos.length;
        // One extra slot for "NONE" at index 0, so two input devices give a three-entry array.
        inlen++;outlen++;        
        inputDevices=new String[inlen];
        outputDevices=new String[outlen];
        inputDevices[0]="NONE";
        outputDevices[0]="NONE";

        if(inInfos!=null)for (int qq=0;qq<inInfos.length;qq++){inputDevices[qq+1]=inInfos[qq].getName();}
        if(outInfos!=null)for (int qq=0;qq<outInfos.length;qq++){outputDevices[qq+1]=outInfos[qq].getName();}
        // Indices reset to 0 before the name lookups, so a stored name that matches no current
        // device selects "NONE".
        setMidiIn(0);setMidiOut(0);
        setMidiOutName(Settings.getMidiOutDeviceName());
        setMidiInName(Settings.getMidiInDeviceName());
        setInputDir(Settings.getInputDir());
        setOutputDir(Settings.getOutputDir());
        // These values only seed the text fields and setSettings; the directory copies above are
        // what the text fields show.
        this.delay=Settings.getDelay();
        this.singledelay=Settings.getSingledelay();
        this.channel=Settings.getChannel();
        
        


    }
    /** Setzt den Index von midiIn, dessen Namen gleich dem übergebenen ist,
      oder lässt ihn auf 0.
      @param midiInName Name des MidiInputdevices
     */
    private void setMidiInName(String midiInName)
    {
        // The first entry whose name equals midiInName wins, so of two devices with the same name
        // the first is chosen; a stored "NONE" matches index 0.
        if(midiInName==null) return;
        for(int qq=0;qq<inputDevices.length;qq++)if(midiInName.equals(inputDevices[qq])) 
            {
                this.setMidiIn(qq);
                break;
            
            }
        
    }


    /**Setzt den Index von midiOut, dessen Namen gleich dem übergebenen ist,
      oder lässt ihn auf 0.
      @param midiOutName Name des MidiOutputdevices
     */
    private void setMidiOutName(String midiOutName)
    {
        // Same search as setMidiInName, over the output names; a null name leaves midiOut where
        // getSettings put it.
        if(midiOutName==null) return;
        for(int qq=0;qq<outputDevices.length;qq++) if(midiOutName.equals(outputDevices[qq]))
            {
                this.setMidiOut(qq);
                break;
            }
        
    }
    
    private void btCancelActionPerformed(ActionEvent evt) {
        // The dialog's fields and widgets are reloaded from Settings, so cancelled edits are
        // dropped.
        refreshSettings();//GEN-FIRST:event_btCancelActionPerformed
        // The dialog is hidden only after the reload, so it shows stored values when it is next
        // opened.
        setVisible(false);
    }//GEN-LAST:event_btCancelActionPerformed

    /** Setzt Sichtbarkeit des Dialogs, Buttons deaktiviert wenn Device
      offen  
      @param b Sichtbarkeit
     */
    public void setVisible(boolean b) {
        // Runs on every call, hiding included, and reads the device state afresh each time, so a
        // device opened or closed between showings is reflected the next time. Save and Color stay
        // enabled while a device is open; setSettings then skips the device part.
        if(ElritorControl.DEBUG)System.out.println("Setvisible aufgerufen:"+b+
              " isDevOpen()=="+isDevOpen());

        if (isDevOpen())
            {
                jLabel3.setText("Close device before choosing new settings");
            }
        else jLabel3.setText("   ");
        
        // Set and Load are disabled as well as Reset; these are the buttons that call
        // refreshSettings or apply the combos.
        btReset.setEnabled(!isDevOpen());
        btSet.setEnabled(!isDevOpen());
        btLoad.setEnabled(!isDevOpen());
        inputCombo.setEnabled(!isDevOpen());
        outputCombo.setEnabled(!isDevOpen());

        // The state is updated before the dialog is shown, so the buttons appear already enabled
        // or disabled.
        super.setVisible(b);
    }

    /**
      @param args the command line arguments
     */

    public static void main(String args[]) {
        // Builds the dialog on the event dispatch thread with a new JFrame as parent; being modal,
        // setVisible(true) blocks until the dialog is hidden.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new SettingsDialog(new JFrame(), true).setVisible(true);
            }
        });
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btCancel;
    private JButton btChooseInDir;
    private JButton btChooseOutDir;
    private JButton btColor;
    private JButton btLoad;
    private JButton btReset;
    private JButton btSave;
    private JButton btSet;
    private JPanel buttonPanel;
    private JComboBox channelCombo;
    private JPanel delayPanel;
    /**
     * Built as an IntegerField but declared as JTextField, so its value is read by casting.
     */
    private JTextField delayTextField;
    private JPanel directoryPanel;
    private JTextField inDirText;
    private JComboBox inputCombo;
    private JPanel inputDirPanel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    /**
     * Message row of the MIDI panel; it shows a warning while a device is open and otherwise
     * blanks.
     */
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel midiPanel;
    private JTextField outDirText;
    private JComboBox outputCombo;
    private JPanel outputDirPanel;
    private JTextField singledelayTextField;
    // End of variables declaration//GEN-END:variables

    private boolean isDevOpen(){
        // Asks the MidiConnector instance on every call without caching, so two calls in one
        // method can differ if a device opens in between.
        return MidiConnector.getInstance().isOpened();
    }
    
    
    
    
    private int getMidiIn(){return this.midiIn;}
    
    /**
     * No range check here; callers pass combo indices or indices found by the name searches.
     */
    private void setMidiIn(int midiIn){
            this.midiIn=midiIn;

    }

    private int getMidiOut(){return this.midiOut;}
    
    private void setMidiOut(int midiOut){
            this.midiOut=midiOut;

    }

    /**
      @return inputDir
     */
    public String getInputDir() {
        // Dialog copy only; it reaches Settings when setSettings runs.
        return inputDir;
    }
    
    /**
      @param inputDir inputDir zu setzen
     */
    public void setInputDir(String inputDir) {
        this.inputDir = inputDir;
    }
    
    /**
      @return outputDir
     */
    public String getOutputDir() {
        return outputDir;
    }
    
    /**
      @param outputDir outputDir zu setzen
     */
    public void setOutputDir(String outputDir) {
        // Changes only the dialog copy; outDirText is not updated, and setSettings reads the text
        // field over this value.
        this.outputDir = outputDir;
    }

    
    /**
     * Fires for the deselection and the selection alike; reading the selected index each time
     * leaves channel at the final choice.
     */
    public void itemStateChanged(ItemEvent itemEvent){
        channel=channelCombo.getSelectedIndex();
    }

    
}
