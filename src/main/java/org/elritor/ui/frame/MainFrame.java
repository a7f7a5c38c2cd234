package org.elritor.ui.frame;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import org.elritor.ElritorControl;
import org.elritor.data.Library;
import org.elritor.data.bank.Bank;
import org.elritor.data.bank.BankMulti;
import org.elritor.data.bank.BankSingle;
import org.elritor.images.ImageManager;
import org.elritor.ui.SettingsDialog;
import org.elritor.ui.tools.misc.BlinkReceiver;
import org.elritor.ui.tools.misc.Blinker;
import org.elritor.util.Settings;
import org.elritor.util.messages.Nomen;
import org.elritor.util.misc.Version;

public class MainFrame extends javax.swing.JFrame implements org.elritor.actions.ElritorActionListener
{
    private String args[] = null;

    private JDesktopPane desktop;

    private org.elritor.ui.SettingsDialog settings;


    private org.elritor.ui.tools.MidiInputWatcher
    inputWatcherFrame = null;

    private org.elritor.ui.tools.MidiOutputWatcher
    outputWatcherFrame = null;

    private org.elritor.ui.tools.MidiConsole
    midiConsoleFrame = null;

    private org.elritor.ui.tools.MidiKeyboardFrame
    midiKeyboardFrame = null;

    private org.elritor.ui.tools.MidiFilePlayer
    midiFilePlayerFrame = null;

    private org.elritor.ui.librarian.BankView internSingleFrame = null;
    private org.elritor.ui.librarian.BankView internMultiFrame = null;
    private org.elritor.ui.librarian.BankView externSingleFrame = null;
    private org.elritor.ui.librarian.BankView externMultiFrame = null;

    private javax.swing.ImageIcon mainIcon = ImageManager.getActionImageIcon("favicon.jpg", "/org/elritor/images/");

    private static MainFrame main = null;

    private javax.swing.JMenu winMenu = null;

    public static MainFrame getInstance() {
        return main;
    }

    public MainFrame(){
        super("Elritor Control" + Version.getCcinfo());


        // Published before initComponents so that code reached from the constructor, and the
        // device dialogs, can use getInstance(); it is null until the first frame is built.
        main = this;

        org.elritor.data.CardFactory.getInstance().getInternCard();

        initComponents();

        int w = 760;
        int h = 470;


        // The screen size replaces the 760x470 defaults above, so they never take effect.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        w = d.width / 3;
        h = d.height / 3;

        // Two thirds of each screen side; on 1920x1080 this is 1280x720.
        w *= 2;
        h *= 2;

        // Centres the two-thirds window on the screen; on 1920x1080 this gives x = 640 - 426 = 214
        // and y = 360 - 240 = 120.
        setLocation(d.width / 3 - w / 3, (int) (d.getHeight() / 3 - h / 3));
        setSize(w, h);
        // Must follow initComponents: createToolBar supplies the radio buttons the blinkers drive,
        // and blink(false) on exit relies on the blinkers created here.
        blink(true);
    }

    private void initComponents() {

        // The window never closes by itself; windowClosing goes through the exit confirmation, and
        // declining it leaves the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        setTitle(Version.getCcinfo());

        addWindowListener(
          new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                endHandler(evt);
            }
        });

        // Registers this frame and its shared actions with the ActionHandler before the menu bar
        // and tool bar are built.
        org.elritor.actions.ActionHandler.getInstance().setMain(this);
        org.elritor.actions.ActionHandler.getInstance().addMultipleActions(utilizeMultipleActions());

        desktop = new JDesktopPane();
        if (ElritorControl.DEBUG)
        {
            System.out.println("desktop layout:"+desktop.getLayout());
        }

        getContentPane().add(desktop, java.awt.BorderLayout.CENTER);

        this.setJMenuBar(createMenuBar());

        if (mainIcon != null)
        {
            this.setIconImage(mainIcon.getImage());
        }

        getContentPane().add(createToolBar(), java.awt.BorderLayout.NORTH);

        desktop.putClientProperty("JDesktopPane.dragMode","outline");
        desktop.setBackground(org.elritor.util.Settings.getInstance().getDesktopColor());

        // no desktop picture is configured, so the block below is skipped
        String imgName = null;


        try
        {
            if (imgName != null)
            {
                ClassLoader.getSystemClassLoader().getResource(imgName);

                javax.swing.ImageIcon icon=new javax.swing.ImageIcon(imgName);

                JLabel idLabel = new JLabel(icon);

                //FIXME add picture position to prefs

                idLabel.setBounds(15, 225, icon.getIconWidth(), icon.getIconHeight());

                // FRAME_CONTENT_LAYER lies below DEFAULT_LAYER, so internal frames added later
                // always sit above the picture.
                desktop.add(idLabel,JLayeredPane.FRAME_CONTENT_LAYER,-1);
            }

        } catch (Exception e)
        {
            System.out.println("desktop picture kfuenfdesk.jpg not found");
        }
    }



    /**
     * The event is ignored; a window close takes the same path as the Exit action.
     */
    private void endHandler(WindowEvent evt) {
        exitMenuItemActionPerformed(null);
    }

    private void exitMenuItemActionPerformed(ActionEvent evt) {

        // Deferred to the event queue, so the confirmation dialog opens after the current event
        // has finished.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                if (org.elritor.ui.tools.misc.CommonMessages.showExitDialog() == false)
                {
                    return;
                }
                //TODO ask to save changed banks ?

                closeMidiDevices();
                // Devices are closed first, then the blink receivers are detached from the
                // monitors; System.exit below never returns.
                blink(false);

                System.out.println("exit() finished");

                java.lang.System.gc();
                java.lang.System.exit(0);
            }
        });
    }

    private javax.swing.JRadioButton midiInRadio;

    private javax.swing.JRadioButton midiOutRadio;

    private javax.swing.JRadioButton k5OfflineRadio;

    private BlinkReceiver inputBlinker, outputBlinker;

    private Blinker inBlinker, outBlinker;

    private JMenuBar createMenuBar() {

        JMenuBar menuBar = new JMenuBar();

        org.elritor.ui.frame.MenuFactory mc = org.elritor.ui.frame.MenuFactory.getInstance();

        menuBar.add(mc.createFileMenue());
        menuBar.add(mc.createEditMenue());
        menuBar.add(mc.createMidiMenue());
        menuBar.add(mc.createMidiIOMenue());
        menuBar.add(mc.createElritorMenue());

        // Kept in a field for getWinMenu; the separator ends the entries the factory supplies.
        winMenu = mc.createWinMenue();
        winMenu.addSeparator();
        menuBar.add(winMenu);
        menuBar.add(mc.createInfoMenue());

        mc = null;

        return menuBar;
    }

    private JToolBar createToolBar()
    {
        org.elritor.ui.frame.ToolBarFactory tbcr = org.elritor.ui.frame.ToolBarFactory.getInstance();

        JToolBar toolBar = tbcr.getStdToolBar();
        // The blinkers created in blink(true) light these radio buttons, so they must exist before
        // blink is called.
        midiInRadio = tbcr.getMidiInDataRadio();
        midiOutRadio = tbcr.getMidiOutDataRadio();
        k5OfflineRadio = tbcr.getK5OfflineRadio();

        toolBar.setFloatable(true);
        toolBar.setSize(200, 100);

        toolBar.setVisible(true);

        return toolBar;
    }


    /**
     * Cached on first call so blink(false) removes the same object that blink(true) added; it
     * wraps whatever inBlinker is at that moment.
     */
    public BlinkReceiver getInputBlinker() {
        if(inputBlinker == null) {
            inputBlinker = new BlinkReceiver(inBlinker);
        }

        return inputBlinker;
    }

    public BlinkReceiver getOutputBlinker() {
        if(outputBlinker == null) {
            outputBlinker = new BlinkReceiver(outBlinker);
        }

        return outputBlinker;
    }


    /**
     * true creates and starts both blinkers and hooks them to the in and out monitors; false
     * requires an earlier call with true, since it uses inBlinker and outBlinker directly.
     */
    private void blink(boolean enable)
    {
        if (enable)
        {
            inBlinker = new Blinker(midiInRadio);
            // Only the input blinker also drives the offline radio button.
            inBlinker.setOnlineIcon(k5OfflineRadio);
            inBlinker.start();

            org.elritor.midi.MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().addReceiver(getInputBlinker());

            outBlinker = new Blinker(midiOutRadio);
            outBlinker.start();

            org.elritor.midi.MidiConnector.getInstance().getMidiOutMonitor().getMidiMonitorOutReceiver().addReceiver(getOutputBlinker());

        }
        else
        {
            inBlinker.setBlinking(false);
            org.elritor.midi.MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().removeReceiver(getInputBlinker());

            outBlinker.setBlinking(false);
            org.elritor.midi.MidiConnector.getInstance().getMidiOutMonitor().getMidiMonitorOutReceiver().removeReceiver(getOutputBlinker());
        }
    }

    /**
     * The arguments are not stored; getArgs stays null until setArgs is called.
     */
    public MainFrame(String[] args)
    {
        this();
    }

    public String[] getArgs()
    {
        return args;
    }

    public void setArgs(String[] args)
    {
        this.args = args;
    }

    /**
     * Dispatch compares the button's Action by identity with the shared actions; every test runs,
     * so one action can match more than one branch. Sources that are not buttons are ignored.
     */
    public void actionPerformed(java.awt.event.ActionEvent actionEvent)
    {
        if (ElritorControl.DEBUG)
        {
            System.out.println("here is the MainFrame preview action ::::  "+actionEvent);
        }
        if (actionEvent.getSource() instanceof javax.swing.AbstractButton)
        {
            javax.swing.AbstractButton button = (javax.swing.AbstractButton)actionEvent.getSource();

            if(button.getAction() == org.elritor.actions.ActionDispenser.get("FILE","Open"))
            {
                loadIt();
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("FILE","Exit"))
            {
                exitMenuItemActionPerformed(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("EDIT","Patch Editor"))
            {
                org.elritor.ui.tools.misc.CommonMessages.showCommingSoonDialog();
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Settings"))
            {
                settings();
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Open Midi Devices"))
            {
                openMidiDevices();
            }
            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Close Midi Devices"))
            {
                closeMidiDevices();
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Midi Input Watcher"))
            {
                watchMidiInput(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Midi Output Watcher"))
            {
                watchMidiOutput(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Midi Console"))
            {
                midiConsole(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Midi Keyboard"))
            {
                midiKeyboard(actionEvent);
            }


            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("MIDI","Midi Player"))
            {
                midiFilePlayer(actionEvent);
            }


            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("K5","Intern Single"))
            {
                internSingle(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("K5","Intern Multi"))
            {
                internMulti(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("K5","Extern Single"))
            {
                externSingle(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("K5","Extern Multi"))
            {
                externMulti(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("K5","Create Single Bank"))
            {
                singleWorkBench();
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("K5","Create Multi Bank"))
            {
                multiWorkBench();
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("K5","Create Library"))
            {
                libraryViewer(actionEvent);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("WINDOW","Previous"))
            {
                activateNextFrame(false);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("WINDOW","Next"))
            {
                activateNextFrame(true);
            }

            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("INFO","Info"))
            {
                org.elritor.ui.tools.misc.CommonMessages.showInfoDialog();
            }
            if(button.getAction() ==  org.elritor.actions.ActionDispenser.get("INFO","License"))
            {
                org.elritor.ui.tools.misc.CommonMessages.showLicenseDialog();
            }
        }
    }


    protected org.elritor.ui.util.ElritorFileFilter getFilter()
    {
        return new org.elritor.ui.util.AllElritorTypesFileFilter();
    }

    /**
     * A cancelled dialog opens nothing. The file is probed as a single bank, then as a multi bank,
     * then as a library, and the first match wins; an unknown format shows an error and returns.
     */
    protected void loadIt()
    {
        javax.swing.JFileChooser jf = new javax.swing.JFileChooser(Settings.getInputDir());

        jf.addChoosableFileFilter(getFilter());
        jf.setDialogTitle("Open Bank Workbench or Library using File");

        if(ElritorControl.DEBUG) System.out.println("FIXME filechooser ableiten und titel ueberschreiben");

        int returnVal = jf.showOpenDialog(this);

        String fileName = null;
        String titleName = null;
        boolean multi = false;

        if(returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
            fileName = jf.getSelectedFile().getAbsolutePath();
            titleName = jf.getSelectedFile().getName();
        }

        Bank loadbank = null;
        Library loadlib = null;

        boolean openlib = false;

        if(fileName == null)
        {
            return;
        }

        // Single is tested first, so a file valid as both kinds opens as a single bank.
        if (Bank.isValidBank(false, fileName))
        {
            loadbank = new BankSingle(false);
        }

        else
        {
            if (Bank.isValidBank(true, fileName))
            {
                loadbank = new BankMulti(false);
                multi = true;
            }

            else
            {
                if(Library.isValidLibrary(fileName))
                {
                    openlib = true;
                }

                else
                {
                    org.elritor.ui.tools.misc.CommonMessages.fileErrorDialog("I apologize for not knowing how to deal with fileformat of:"+fileName+" ", true);
                    return;
                }
            }
        }

        // Any read failure shows a message and returns before a window is added, so a partly read
        // bank or library is never shown.
        try
        {

            if( loadbank != null)
            {
                if(ElritorControl.DEBUG)
                {
                    System.out.println("loadIT BANK == "+fileName);
                }
                loadbank.readPatchesFromFile(fileName);
            }

            else
            {
                if( openlib)
                {
                    loadlib = new Library(fileName);
                }
            }
        }



        catch (org.elritor.data.InvalidDataException ide)
        {
            org.elritor.ui.tools.misc.CommonMessages.showApologizeDialog(ide.getMessage());
            loadbank = null;
            loadlib = null;
            return;
        }

        catch (Exception fe)
        {
            System.out.println(fe);
            fe.printStackTrace(System.out);
            org.elritor.ui.tools.misc.CommonMessages.showApologizeDialog(fe.getMessage());
            loadbank = null;
            loadlib = null;
            return;
        }

        if(loadbank != null)
        {
            workBench(multi,loadbank);
        }

        else
        {
            if(loadlib != null)
            {
                org.elritor.ui.librarian.LibrarianView l = new org.elritor.ui.librarian.LibrarianView(loadlib);

                desktop.add(l,JLayeredPane.DEFAULT_LAYER);
                l.setVisible(true);
            }
        }
    }

    /**
     * With a null bank the workbench starts empty; otherwise it shows the loaded bank.
     */
    private void workBench(boolean multi, org.elritor.data.bank.Bank bank)
    {
        org.elritor.ui.librarian.BankWorkBench bwb = null;

        if(bank == null)
        {
            bwb = new  org.elritor.ui.librarian.BankWorkBench(multi,false);
        }
        else
        {
            bwb = new  org.elritor.ui.librarian.BankWorkBench(multi,false, bank);
        }

        desktop.add(bwb,JLayeredPane.DEFAULT_LAYER);
        bwb.setVisible(true);
    }


    private void singleWorkBench()
    {
        workBench(false,null);
    }

    private void multiWorkBench()
    {
        workBench(true,null);
    }



    private void libraryViewer(java.awt.event.ActionEvent evt)
    {
        org.elritor.ui.librarian.LibrarianView l = new org.elritor.ui.librarian.LibrarianView();

        desktop.add(l,JLayeredPane.DEFAULT_LAYER);
        l.setVisible(true);
    }

    /**
     * Built once and reused; the dialog is modal, so setVisible blocks until it is closed.
     */
    private void settings()
    {
        if (settings == null)
        {
            settings = new SettingsDialog(this,true);
        }
        settings.setVisible(true);
    }

    /**
     * On failure the error is shown and the action states stay as they were; only after a
     * successful open are Open disabled, Close enabled and the start-up sysex sent.
     */
    private void openMidiDevices()
    {
        if (ElritorControl.DEBUG)
        {
            System.out.println("openMidiDevices Selected midi devices:");
        }

        try
        {
            org.elritor.midi.MidiConnector.getInstance().openMidiDevices();

            if (ElritorControl.DEBUG)
            {
                System.out.println(org.elritor.midi.MidiConnector.getInstance().getInputDeviceInfo());
            }

            if (ElritorControl.DEBUG)
            {
                System.out.println(org.elritor.midi.MidiConnector.getInstance().getOutputDeviceInfo());
            }

            final String msg = "Opened:"+Nomen.NL+"Midi Input: "+
                org.elritor.midi.MidiConnector.getInstance().getInputDeviceInfo()+Nomen.NL+
                "Midi Output: "+
                org.elritor.midi.MidiConnector.getInstance().getOutputDeviceInfo();

            // Shown from its own thread so this method goes on to switch the actions without
            // waiting for the dialog.
            new Thread(new Runnable(){
                public void run(){JOptionPane.showMessageDialog(
                  main,
                  msg,"Midi Device Open",
                  JOptionPane.INFORMATION_MESSAGE);
                }}
            ).start();

        } catch (Exception me)
        {
            javax.swing.JOptionPane.showMessageDialog(
              this,
              "Could not open devices:"+
              org.elritor.midi.MidiConnector.getInstance().getInputDeviceInfo()+":"+
              org.elritor.midi.MidiConnector.getInstance().getOutputDeviceInfo());

            return;
        }

        // Both the enabled and the std-enabled state are switched; the two pairs must stay in
        // step.
        org.elritor.actions.ActionDispenser.get("MIDI","Open Midi Devices").setEnabled(false);
        org.elritor.actions.ActionDispenser.get("MIDI","Close Midi Devices").setEnabled(true);

        org.elritor.actions.ActionDispenser.get("MIDI","Open Midi Devices").setStdEnabled(false);
        org.elritor.actions.ActionDispenser.get("MIDI","Close Midi Devices").setStdEnabled(true);



        org.elritor.midi.MidiConnector.getInstance().playMidiMessage(org.elritor.midi.data.SysexFactory.getInstance().getElritorSysex(513));


    }

    /**
     * Unlike openMidiDevices, the action states are reset to closed even when closing throws. Also
     * reached from the exit path.
     */
    private void closeMidiDevices()
    {

        try
        {
            org.elritor.midi.MidiConnector.getInstance().closeMidiDevices();
            if (ElritorControl.DEBUG)
            {
                System.out.println("closeMidiDevices Selected midi devices:");
            }
            if (ElritorControl.DEBUG)
            {
                System.out.println(org.elritor.midi.MidiConnector.getInstance().getInputDeviceInfo());
            }

            if (ElritorControl.DEBUG)
            {
                System.out.println(org.elritor.midi.MidiConnector.getInstance().getOutputDeviceInfo());
            }

            final String msg = "Closed:"+Nomen.NL+"Midi Input: "+
                org.elritor.midi.MidiConnector.getInstance().getInputDeviceInfo()+Nomen.NL+
                "Midi Output: "+
                org.elritor.midi.MidiConnector.getInstance().getOutputDeviceInfo();

            new Thread(new Runnable(){
                public void run(){JOptionPane.showMessageDialog(
                  main,
                  msg,"Midi Device Close",
                  JOptionPane.INFORMATION_MESSAGE);
                }}
            ).start();
        } catch (Exception me)
        {
            javax.swing.JOptionPane.showMessageDialog(
              this,
              "Could not close devices, fatal error.");
        }

        org.elritor.actions.ActionDispenser.get("MIDI","Open Midi Devices").setEnabled(true);
        org.elritor.actions.ActionDispenser.get("MIDI","Close Midi Devices").setEnabled(false);


        org.elritor.actions.ActionDispenser.get("MIDI","Open Midi Devices").setStdEnabled(true);
        org.elritor.actions.ActionDispenser.get("MIDI","Close Midi Devices").setStdEnabled(false);

    }

    /**
     * A vetoed selection is silently ignored and the current frame stays active.
     */
    public void activateNextFrame(boolean next)
    {
        try{
        org.elritor.actions.ActionHandler.getInstance().getNextFrame(next).setSelected(true);
        } catch (java.beans.PropertyVetoException e){
            return;
        }
    }


    /**
     * Returns the check state for a JCheckBoxMenuItem source and null for any other source, so the
     * same actions fired from plain buttons do nothing in the view toggles.
     */
    private synchronized Boolean isItChecked(ActionEvent evt)
    {
        if (evt.getSource() instanceof javax.swing.AbstractButton)
        {
            javax.swing.AbstractButton button = (javax.swing.AbstractButton)evt.getSource();
            if (button instanceof javax.swing.JCheckBoxMenuItem)
            {
                return new Boolean(((javax.swing.JCheckBoxMenuItem)button).getState());
            }

            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Checking always creates a new BankView and overwrites the field; unchecking closes and
     * removes the frame stored in the field, so it relies on an earlier check having created it.
     */
    private void singleView(ActionEvent evt, boolean extern)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (!extern)
        {
            if (isItChecked(evt).booleanValue() == true)
            {
                internSingleFrame = new org.elritor.ui.librarian.BankView("Intern Single Bank",false,false);
                desktop.add(internSingleFrame,JLayeredPane.DEFAULT_LAYER);
                internSingleFrame.setVisible(true);

                if(ElritorControl.DEBUG) System.out.println("Show intern single");

            }
            else
            {
                if(ElritorControl.DEBUG) System.out.println("Hide intern single");
                internSingleFrame.setVisible(false);

                internSingleFrame.closeIt();
                desktop.remove(internSingleFrame);
            }

        }

        else
        {
            if (isItChecked(evt).booleanValue() == true)
            {
                externSingleFrame = new org.elritor.ui.librarian.BankView("Extern Single Bank",false,true);
                desktop.add(externSingleFrame,JLayeredPane.DEFAULT_LAYER);
                externSingleFrame.setVisible(true);

                if(ElritorControl.DEBUG) System.out.println("Show extern single");

            }
            else
            {
                if(ElritorControl.DEBUG) System.out.println("Hide extern single");
                externSingleFrame.setVisible(false);

                externSingleFrame.closeIt();
                desktop.remove(externSingleFrame);
            }
        }

    }

    public void internSingle(ActionEvent evt)
    {
        singleView(evt,false);
    }

    public void externSingle(ActionEvent evt)
    {
        singleView(evt,true);
    }


    public void internMulti(ActionEvent evt)
    {
        multiView(evt,false);
    }

    public void externMulti(ActionEvent evt)
    {
        multiView(evt,true);
    }

    /**
     * Same rules as singleView: check creates a new multi bank view, uncheck closes the one last
     * stored.
     */
    private void multiView(ActionEvent evt, boolean extern)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (!extern)
        {
            if (isItChecked(evt).booleanValue() == true)
            {
                internMultiFrame = new org.elritor.ui.librarian.BankView("Intern Multi Bank",true,false);
                desktop.add(internMultiFrame,JLayeredPane.DEFAULT_LAYER);
                internMultiFrame.setVisible(true);

                if(ElritorControl.DEBUG) System.out.println("Show intern multi");

            }
            else
            {
                if(ElritorControl.DEBUG) System.out.println("Hide intern multi");
                internMultiFrame.setVisible(false);

                internMultiFrame.closeIt();
                desktop.remove(internMultiFrame);
            }
        }

        else
        {
            if (isItChecked(evt).booleanValue() == true)
            {
                externMultiFrame = new org.elritor.ui.librarian.BankView("Extern Multi Bank",true,true);
                desktop.add(externMultiFrame,JLayeredPane.DEFAULT_LAYER);
                externMultiFrame.setVisible(true);

                if(ElritorControl.DEBUG) System.out.println("Show extern multi");

            }
            else
            {
                if(ElritorControl.DEBUG) System.out.println("Hide extern multi");
                externMultiFrame.setVisible(false);

                externMultiFrame.closeIt();
                desktop.remove(externMultiFrame);
            }
        }

    }



    /**
     * Check creates a new console each time; uncheck relies on one created by an earlier check.
     */
    private void midiConsole(ActionEvent evt)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (isItChecked(evt).booleanValue() == true)
        {
            midiConsoleFrame = new org.elritor.ui.tools.MidiConsole();
            desktop.add(midiConsoleFrame,JLayeredPane.DEFAULT_LAYER);
            midiConsoleFrame.setVisible(true);

            if(ElritorControl.DEBUG) System.out.println("Show midi console");
        }
        else
        {
            if(ElritorControl.DEBUG) System.out.println("Hide midi console");
            midiConsoleFrame.setVisible(false);
            midiConsoleFrame.closeIt();
            desktop.remove(midiConsoleFrame);
        }
    }

    private void watchMidiInput(ActionEvent evt)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (isItChecked(evt).booleanValue() == true)
        {
            inputWatcherFrame = new org.elritor.ui.tools.MidiInputWatcher();
            desktop.add(inputWatcherFrame,JLayeredPane.DEFAULT_LAYER);
            inputWatcherFrame.setVisible(true);

            if(ElritorControl.DEBUG) System.out.println("Show midi input watcher");
        }
        else
        {
            if(ElritorControl.DEBUG) System.out.println("Hide midi input watcher");
            inputWatcherFrame.setVisible(false);

            inputWatcherFrame.closeIt();
            desktop.remove(inputWatcherFrame);
        }
    }

    private void watchMidiOutput(ActionEvent evt)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (isItChecked(evt).booleanValue() == true)
        {
            outputWatcherFrame = new org.elritor.ui.tools.MidiOutputWatcher();
            desktop.add(outputWatcherFrame,JLayeredPane.DEFAULT_LAYER);
            outputWatcherFrame.setVisible(true);

            if(ElritorControl.DEBUG) System.out.println("Show midi output watcher");
        }
        else
        {
            if(ElritorControl.DEBUG) System.out.println("Hide midi output watcher");
            outputWatcherFrame.setVisible(false);

            outputWatcherFrame.closeIt();
            desktop.remove(outputWatcherFrame);
        }
    }

    private void midiKeyboard(ActionEvent evt)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (isItChecked(evt).booleanValue() == true)
        {
            // If the keyboard cannot be built, only a message is shown and the field keeps its
            // previous value.
            try
            {
                midiKeyboardFrame = new org.elritor.ui.tools.MidiKeyboardFrame();

            } catch (Exception e)
            {
                org.elritor.ui.tools.misc.CommonMessages.showApologizeDialog(e.getMessage());
                return;
            }
            desktop.add(midiKeyboardFrame,JLayeredPane.DEFAULT_LAYER);
            midiKeyboardFrame.setVisible(true);

            if(ElritorControl.DEBUG) System.out.println("Show midi keyboard");
        }
        else
        {
            if(ElritorControl.DEBUG) System.out.println("Hide midi keyboard");
            midiKeyboardFrame.setVisible(false);
            midiKeyboardFrame.closeIt();
            desktop.remove(midiKeyboardFrame);
        }
    }

    private void midiFilePlayer(ActionEvent evt)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (isItChecked(evt).booleanValue() == true)
        {
            midiFilePlayerFrame = new org.elritor.ui.tools.MidiFilePlayer();
            desktop.add(midiFilePlayerFrame,JLayeredPane.DEFAULT_LAYER);
            midiFilePlayerFrame.setVisible(true);

            if(ElritorControl.DEBUG) System.out.println("Show midi file player");
        }
        else
        {
            if(ElritorControl.DEBUG) System.out.println("Hide midi file player");
            midiFilePlayerFrame.setVisible(false);

            midiFilePlayerFrame.closeIt();
            desktop.remove(midiFilePlayerFrame);
        }
    }


    /**
     * Always null.
     */
    public java.util.List getRequiredActions()
    {
        return null;
    }

    /**
     * Pairs of menu and action name, in the order they are handed to the ActionHandler.
     */
    private String[][] actArr =
    {
        {"WINDOW","Next"},
        {"WINDOW","Previous"},
        {"FILE","Exit"},

        };


    private java.util.Vector multipleActions;

    /**
     * Builds a new list on every call and replaces the field; the field holds the last list
     * returned.
     */
    public java.util.List utilizeMultipleActions()
    {
        multipleActions = new java.util.Vector();

        for (int j=0; j < actArr.length; j++)  //actArr is a field in this class which has been initialized in declaration
        {
            multipleActions.add(org.elritor.actions.ActionDispenser.getInstance().getElritorAction(actArr[j][0], actArr[j][1]));
        }

        return multipleActions;
    }

    public javax.swing.JDesktopPane getDesktop()
    {
        return desktop;
    }

    public javax.swing.JMenu getWinMenu()
    {
        return winMenu;
    }


}
