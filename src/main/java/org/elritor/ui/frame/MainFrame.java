/*
 * Builds the application's top-level window: a desktop pane of internal frames, with a menu bar
 * and a toolbar taken from factories, plus two blinkers that flash toolbar radio buttons while
 * MIDI traffic passes. Menu and toolbar buttons reach actionPerformed, which matches the button's
 * Action by identity against ActionDispenser entries and then calls a handler. Handlers open bank
 * views, workbenches, a librarian view or MIDI tool frames, and open or close the MIDI devices.
 * The constructor must run initComponents before blink(true), because the blinkers wrap radio
 * buttons that createToolBar stores. Exit confirms first, then closes the devices, detaches the
 * blinkers and ends the JVM.
 */
package org.elritor.ui.frame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import org.elritor.ElritorControl;
import org.elritor.actions.ActionDispenser;
import org.elritor.actions.ActionHandler;
import org.elritor.actions.ElritorActionListener;
import org.elritor.data.CardFactory;
import org.elritor.data.InvalidDataException;
import org.elritor.data.Library;
import org.elritor.data.bank.Bank;
import org.elritor.data.bank.BankMulti;
import org.elritor.data.bank.BankSingle;
import org.elritor.images.ImageManager;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.data.SysexFactory;
import org.elritor.ui.SettingsDialog;
import org.elritor.ui.librarian.BankView;
import org.elritor.ui.librarian.BankWorkBench;
import org.elritor.ui.librarian.LibrarianView;
import org.elritor.ui.tools.MidiConsole;
import org.elritor.ui.tools.MidiFilePlayer;
import org.elritor.ui.tools.MidiInputWatcher;
import org.elritor.ui.tools.MidiKeyboardFrame;
import org.elritor.ui.tools.MidiOutputWatcher;
import org.elritor.ui.tools.misc.BlinkReceiver;
import org.elritor.ui.tools.misc.Blinker;
import org.elritor.ui.tools.misc.CommonMessages;
import org.elritor.ui.util.AllElritorTypesFileFilter;
import org.elritor.ui.util.ElritorFileFilter;
import org.elritor.util.Settings;
import org.elritor.util.messages.Nomen;
import org.elritor.util.misc.Version;

/**
 * Implements ElritorActionListener because initComponents registers this frame with ActionHandler,
 * which then routes action events to actionPerformed.
 */
public class MainFrame extends JFrame implements ElritorActionListener
{
    /**
     * Set only through setArgs; neither constructor writes it.
     */
    private String args[] = null;

    private JDesktopPane desktop;

    private SettingsDialog settings;


    /**
     * Each tool-frame field holds the instance created when its check box was last turned on; the
     * hide branch later closes and removes that same instance.
     */
    private MidiInputWatcher inputWatcherFrame = null;

    private MidiOutputWatcher outputWatcherFrame = null;

    private MidiConsole midiConsoleFrame = null;

    private MidiKeyboardFrame midiKeyboardFrame = null;

    private MidiFilePlayer midiFilePlayerFrame = null;

    /**
     * Bank view fields work like the tool-frame fields: each is replaced by a new BankView every
     * time its check box is checked.
     */
    private BankView internSingleFrame = null;
    private BankView internMultiFrame = null;
    private BankView externSingleFrame = null;
    private BankView externMultiFrame = null;

    /**
     * Loaded while the object is built; initComponents sets the window icon only when this is not
     * null.
     */
    private ImageIcon mainIcon = ImageManager.getActionImageIcon("favicon.jpg", "/org/elritor/images/");

    /**
     * Static handle to the most recently constructed frame; the MIDI info dialogs use it as their
     * parent.
     */
    private static MainFrame main = null;

    private JMenu winMenu = null;

    /**
     * Returns null until a MainFrame constructor has run, because main is assigned only there.
     */
    public static MainFrame getInstance() {
        return main;
    }

    public MainFrame(){
        super("Elritor Control" + Version.getCcinfo());


        // Assigned before initComponents, so getInstance already returns this frame while the
        // menus, toolbar and actions are being built.
        main = this;

        // The returned card is discarded; the call only makes getInternCard run before any
        // component is created.
        CardFactory.getInstance().getInternCard();

        initComponents();

        int w = 760;
        int h = 470;


        // The window gets two thirds of the screen in each dimension. For a 1920x1080 screen, w =
        // 640*2 = 1280 and h = 360*2 = 720.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        w = d.width / 3;
        h = d.height / 3;

        w *= 2;
        h *= 2;

        // The location is a third of the screen minus a third of the window. For 1920x1080 that
        // gives x = 640 - 426 = 214 and y = 360.0 - 240 = 120.
        setLocation(d.width / 3 - w / 3, (int) (d.getHeight() / 3 - h / 3));
        setSize(w, h);
        // This must come after initComponents, because Blinker is built around midiInRadio and
        // midiOutRadio, which createToolBar assigns.
        blink(true);
    }

    private void initComponents() {

        // Closing the window does nothing by itself; the listener below sends the close through
        // the exit confirmation, so declining the dialog keeps the application running.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        setTitle(Version.getCcinfo());

        addWindowListener(
          new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                endHandler(evt);
            }
        });

        // Registers this frame with ActionHandler before the menus and toolbar are built. The
        // three actions in actArr are handed over as multiple actions.
        ActionHandler.getInstance().setMain(this);
        ActionHandler.getInstance().addMultipleActions(utilizeMultipleActions());

        desktop = new JDesktopPane();
        if (ElritorControl.DEBUG)
        {
            System.out.println("desktop layout:"+desktop.getLayout());
        }

        getContentPane().add(desktop, BorderLayout.CENTER);

        // createMenuBar also stores winMenu, which getWinMenu later returns.
        this.setJMenuBar(createMenuBar());

        if (mainIcon != null)
        {
            this.setIconImage(mainIcon.getImage());
        }

        // createToolBar also fills the three radio-button fields that the blinkers need.
        getContentPane().add(createToolBar(), BorderLayout.NORTH);

        // The standard Swing desktop property that makes a dragged internal frame show only its
        // outline until it is dropped.
        desktop.putClientProperty("JDesktopPane.dragMode","outline");
        desktop.setBackground(Settings.getInstance().getDesktopColor());

        // no desktop picture is configured, so the block below is skipped
        String imgName = null;


        try
        {
            if (imgName != null)
            {
                ClassLoader.getSystemClassLoader().getResource(imgName);

                ImageIcon icon=new ImageIcon(imgName);

                JLabel idLabel = new JLabel(icon);

                //FIXME add picture position to prefs

                idLabel.setBounds(15, 225, icon.getIconWidth(), icon.getIconHeight());

                desktop.add(idLabel,JLayeredPane.FRAME_CONTENT_LAYER,-1);
            }

        } catch (Exception e)
        {
            System.out.println("desktop picture kfuenfdesk.jpg not found");
        }
    }



    /**
     * Window-close events take the same path as the Exit action.
     */
    private void endHandler(WindowEvent evt) {
        exitMenuItemActionPerformed(null);
    }

    private void exitMenuItemActionPerformed(ActionEvent evt) {

        // The exit sequence is queued on the event dispatch thread. The confirmation dialog,
        // device closing and JVM shutdown therefore run after the current event finishes.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // A false answer from the exit dialog cancels the exit and leaves devices and
                // blinkers untouched.
                if (CommonMessages.showExitDialog() == false)
                {
                    return;
                }
                //TODO ask to save changed banks ?

                closeMidiDevices();
                // Removes both blink receivers from the MIDI monitors and stops blinking before
                // the JVM ends.
                blink(false);

                System.out.println("exit() finished");

                System.gc();
                System.exit(0);
            }
        });
    }

    /**
     * Filled by createToolBar. The in and out radios are what the two blinkers flash;
     * k5OfflineRadio is handed to the input blinker through setOnlineIcon.
     */
    private JRadioButton midiInRadio;

    private JRadioButton midiOutRadio;

    private JRadioButton k5OfflineRadio;

    /**
     * Created lazily by the getters. Both blink(true) and blink(false) go through the getters, so
     * the receiver removed is the same object that was added.
     */
    private BlinkReceiver inputBlinker, outputBlinker;

    /**
     * Assigned each time blink(true) runs.
     */
    private Blinker inBlinker, outBlinker;

    private JMenuBar createMenuBar() {

        JMenuBar menuBar = new JMenuBar();

        MenuFactory mc = MenuFactory.getInstance();

        // Menus appear on the bar in the order they are added here.
        menuBar.add(mc.createFileMenue());
        menuBar.add(mc.createEditMenue());
        menuBar.add(mc.createMidiMenue());
        menuBar.add(mc.createMidiIOMenue());
        menuBar.add(mc.createElritorMenue());

        winMenu = mc.createWinMenue();
        // Adds a separator after the factory-made window menu items; the menu is kept in winMenu
        // so getWinMenu can return it.
        winMenu.addSeparator();
        menuBar.add(winMenu);
        menuBar.add(mc.createInfoMenue());

        mc = null;

        return menuBar;
    }

    private JToolBar createToolBar()
    {
        ToolBarFactory tbcr = ToolBarFactory.getInstance();

        // The radio buttons come from the same factory instance as the toolbar, and they are
        // stored for blink.
        JToolBar toolBar = tbcr.getStdToolBar();
        midiInRadio = tbcr.getMidiInDataRadio();
        midiOutRadio = tbcr.getMidiOutDataRadio();
        k5OfflineRadio = tbcr.getK5OfflineRadio();

        toolBar.setFloatable(true);
        toolBar.setSize(200, 100);

        toolBar.setVisible(true);

        return toolBar;
    }


    /**
     * Builds the receiver on first call around the current inBlinker and returns the same receiver
     * after that. The first call must therefore come after inBlinker is assigned, as it does in
     * blink(true).
     */
    public BlinkReceiver getInputBlinker() {
        if(inputBlinker == null) {
            inputBlinker = new BlinkReceiver(inBlinker);
        }

        return inputBlinker;
    }

    /**
     * Same lazy scheme as getInputBlinker, wrapping outBlinker.
     */
    public BlinkReceiver getOutputBlinker() {
        if(outputBlinker == null) {
            outputBlinker = new BlinkReceiver(outBlinker);
        }

        return outputBlinker;
    }


    /**
     * With true, creates and starts both blinkers and attaches their receivers to the MIDI in and
     * out monitors. With false, stops blinking and detaches those same receivers.
     */
    private void blink(boolean enable)
    {
        if (enable)
        {
            inBlinker = new Blinker(midiInRadio);
            inBlinker.setOnlineIcon(k5OfflineRadio);
            inBlinker.start();

            // Incoming MIDI messages seen by the input monitor are also passed to the input blink
            // receiver.
            MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().addReceiver(getInputBlinker());

            outBlinker = new Blinker(midiOutRadio);
            outBlinker.start();

            MidiConnector.getInstance().getMidiOutMonitor().getMidiMonitorOutReceiver().addReceiver(getOutputBlinker());

        }
        else
        {
            inBlinker.setBlinking(false);
            MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().removeReceiver(getInputBlinker());

            outBlinker.setBlinking(false);
            MidiConnector.getInstance().getMidiOutMonitor().getMidiMonitorOutReceiver().removeReceiver(getOutputBlinker());
        }
    }

    /**
     * Delegates to the no-argument constructor; the args parameter is not used.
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
     * Each if is a separate test against the button's Action, compared by reference with the
     * instance ActionDispenser returns for a category and name. Sources that are not
     * AbstractButtons are ignored.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        if (ElritorControl.DEBUG)
        {
            System.out.println("here is the MainFrame preview action ::::  "+actionEvent);
        }
        if (actionEvent.getSource() instanceof AbstractButton)
        {
            AbstractButton button = (AbstractButton)actionEvent.getSource();

            if(button.getAction() == ActionDispenser.get("FILE","Open"))
            {
                loadIt();
            }

            if(button.getAction() ==  ActionDispenser.get("FILE","Exit"))
            {
                exitMenuItemActionPerformed(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("EDIT","Patch Editor"))
            {
                CommonMessages.showCommingSoonDialog();
            }

            if(button.getAction() ==  ActionDispenser.get("MIDI","Settings"))
            {
                settings();
            }

            if(button.getAction() ==  ActionDispenser.get("MIDI","Open Midi Devices"))
            {
                openMidiDevices();
            }
            if(button.getAction() ==  ActionDispenser.get("MIDI","Close Midi Devices"))
            {
                closeMidiDevices();
            }

            if(button.getAction() ==  ActionDispenser.get("MIDI","Midi Input Watcher"))
            {
                watchMidiInput(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("MIDI","Midi Output Watcher"))
            {
                watchMidiOutput(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("MIDI","Midi Console"))
            {
                midiConsole(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("MIDI","Midi Keyboard"))
            {
                midiKeyboard(actionEvent);
            }


            if(button.getAction() ==  ActionDispenser.get("MIDI","Midi Player"))
            {
                midiFilePlayer(actionEvent);
            }


            if(button.getAction() ==  ActionDispenser.get("K5","Intern Single"))
            {
                internSingle(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("K5","Intern Multi"))
            {
                internMulti(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("K5","Extern Single"))
            {
                externSingle(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("K5","Extern Multi"))
            {
                externMulti(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("K5","Create Single Bank"))
            {
                singleWorkBench();
            }

            if(button.getAction() ==  ActionDispenser.get("K5","Create Multi Bank"))
            {
                multiWorkBench();
            }

            if(button.getAction() ==  ActionDispenser.get("K5","Create Library"))
            {
                libraryViewer(actionEvent);
            }

            if(button.getAction() ==  ActionDispenser.get("WINDOW","Previous"))
            {
                activateNextFrame(false);
            }

            if(button.getAction() ==  ActionDispenser.get("WINDOW","Next"))
            {
                activateNextFrame(true);
            }

            if(button.getAction() ==  ActionDispenser.get("INFO","Info"))
            {
                CommonMessages.showInfoDialog();
            }
            if(button.getAction() ==  ActionDispenser.get("INFO","License"))
            {
                CommonMessages.showLicenseDialog();
            }
        }
    }


    /**
     * Protected so a subclass can return a different filter for loadIt's chooser.
     */
    protected ElritorFileFilter getFilter()
    {
        return new AllElritorTypesFileFilter();
    }

    /**
     * Asks for a file, finds out whether it is a single bank, a multi bank or a library, loads it,
     * and shows it in a workbench or a librarian view. A cancelled chooser, an unknown format or a
     * load failure ends the method without adding a frame.
     */
    protected void loadIt()
    {
        JFileChooser jf = new JFileChooser(Settings.getInputDir());

        jf.addChoosableFileFilter(getFilter());
        jf.setDialogTitle("Open Bank Workbench or Library using File");

        if(ElritorControl.DEBUG) System.out.println("FIXME filechooser ableiten und titel ueberschreiben");

        int returnVal = jf.showOpenDialog(this);

        String fileName = null;
        String titleName = null;
        boolean multi = false;

        // fileName stays null unless the user approved a selection, and the null check below then
        // returns.
        if(returnVal == JFileChooser.APPROVE_OPTION) {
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

        // The checks run in order: single bank first, then multi bank, then library. A file that
        // passes the single check is never tested as multi.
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
                    // No format matched, so an error dialog is shown and nothing is loaded.
                    CommonMessages.fileErrorDialog("I apologize for not knowing how to deal with fileformat of:"+fileName+" ", true);
                    return;
                }
            }
        }

        try
        {

            if( loadbank != null)
            {
                if(ElritorControl.DEBUG)
                {
                    System.out.println("loadIT BANK == "+fileName);
                }
                // Patches are read into the empty bank object created above; a read failure goes
                // to the catch blocks.
                loadbank.readPatchesFromFile(fileName);
            }

            else
            {
                if( openlib)
                {
                    // The library is built inside the try, so exceptions thrown while it is
                    // constructed are caught below too.
                    loadlib = new Library(fileName);
                }
            }
        }



        catch (InvalidDataException ide)
        {
            // Data errors show only their message. Other exceptions also have their stack trace
            // printed to standard output.
            CommonMessages.showApologizeDialog(ide.getMessage());
            loadbank = null;
            loadlib = null;
            return;
        }

        catch (Exception fe)
        {
            System.out.println(fe);
            fe.printStackTrace(System.out);
            CommonMessages.showApologizeDialog(fe.getMessage());
            loadbank = null;
            loadlib = null;
            return;
        }

        // Reached only after a successful load; a bank opens in a workbench, with multi chosen by
        // the detection above.
        if(loadbank != null)
        {
            workBench(multi,loadbank);
        }

        else
        {
            if(loadlib != null)
            {
                LibrarianView l = new LibrarianView(loadlib);

                desktop.add(l,JLayeredPane.DEFAULT_LAYER);
                l.setVisible(true);
            }
        }
    }

    /**
     * A null bank gives an empty workbench, and a non-null bank gives a workbench holding that
     * bank. The second constructor argument is always false here.
     */
    private void workBench(boolean multi, Bank bank)
    {
        BankWorkBench bwb = null;

        if(bank == null)
        {
            bwb = new  BankWorkBench(multi,false);
        }
        else
        {
            bwb = new  BankWorkBench(multi,false, bank);
        }

        desktop.add(bwb,JLayeredPane.DEFAULT_LAYER);
        bwb.setVisible(true);
    }


    /**
     * Opens an empty single workbench; multiWorkBench below does the same with multi set to true.
     */
    private void singleWorkBench()
    {
        workBench(false,null);
    }

    private void multiWorkBench()
    {
        workBench(true,null);
    }



    /**
     * Each call adds a new empty LibrarianView to the desktop.
     */
    private void libraryViewer(ActionEvent evt)
    {
        LibrarianView l = new LibrarianView();

        desktop.add(l,JLayeredPane.DEFAULT_LAYER);
        l.setVisible(true);
    }

    /**
     * The settings dialog is created on first use and reused after that, so its state persists
     * between openings.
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
     * Opens the MIDI devices. On success it shows which devices were opened, swaps the enabled
     * state of the Open and Close actions, and sends one sysex message. On failure it shows an
     * error and returns, leaving the action states as they were.
     */
    private void openMidiDevices()
    {
        if (ElritorControl.DEBUG)
        {
            System.out.println("openMidiDevices Selected midi devices:");
        }

        try
        {
            MidiConnector.getInstance().openMidiDevices();

            if (ElritorControl.DEBUG)
            {
                System.out.println(MidiConnector.getInstance().getInputDeviceInfo());
            }

            if (ElritorControl.DEBUG)
            {
                System.out.println(MidiConnector.getInstance().getOutputDeviceInfo());
            }

            final String msg = "Opened:"+Nomen.NL+"Midi Input: "+
                MidiConnector.getInstance().getInputDeviceInfo()+Nomen.NL+
                "Midi Output: "+
                MidiConnector.getInstance().getOutputDeviceInfo();

            // The information dialog is shown from a new thread, so this method goes on to update
            // the actions and send the sysex without waiting for the dialog to be dismissed.
            new Thread(new Runnable(){
                public void run(){JOptionPane.showMessageDialog(
                  main,
                  msg,"Midi Device Open",
                  JOptionPane.INFORMATION_MESSAGE);
                }}
            ).start();

        } catch (Exception me)
        {
            JOptionPane.showMessageDialog(
              this,
              "Could not open devices:"+
              MidiConnector.getInstance().getInputDeviceInfo()+":"+
              MidiConnector.getInstance().getOutputDeviceInfo());

            return;
        }

        // Both setEnabled and setStdEnabled are updated, keeping the two flags of each action in
        // step.
        ActionDispenser.get("MIDI","Open Midi Devices").setEnabled(false);
        ActionDispenser.get("MIDI","Close Midi Devices").setEnabled(true);

        ActionDispenser.get("MIDI","Open Midi Devices").setStdEnabled(false);
        ActionDispenser.get("MIDI","Close Midi Devices").setStdEnabled(true);



        // Sends the sysex message that SysexFactory builds for 513 through the devices just
        // opened.
        MidiConnector.getInstance().playMidiMessage(SysexFactory.getInstance().getElritorSysex(513));


    }

    /**
     * Closes the MIDI devices and reports the result. Unlike openMidiDevices, the Open and Close
     * actions are switched to the closed state even when closing throws.
     */
    private void closeMidiDevices()
    {

        try
        {
            MidiConnector.getInstance().closeMidiDevices();
            if (ElritorControl.DEBUG)
            {
                System.out.println("closeMidiDevices Selected midi devices:");
            }
            if (ElritorControl.DEBUG)
            {
                System.out.println(MidiConnector.getInstance().getInputDeviceInfo());
            }

            if (ElritorControl.DEBUG)
            {
                System.out.println(MidiConnector.getInstance().getOutputDeviceInfo());
            }

            final String msg = "Closed:"+Nomen.NL+"Midi Input: "+
                MidiConnector.getInstance().getInputDeviceInfo()+Nomen.NL+
                "Midi Output: "+
                MidiConnector.getInstance().getOutputDeviceInfo();

            new Thread(new Runnable(){
                public void run(){JOptionPane.showMessageDialog(
                  main,
                  msg,"Midi Device Close",
                  JOptionPane.INFORMATION_MESSAGE);
                }}
            ).start();
        } catch (Exception me)
        {
            JOptionPane.showMessageDialog(
              this,
              "Could not close devices, fatal error.");
        }

        ActionDispenser.get("MIDI","Open Midi Devices").setEnabled(true);
        ActionDispenser.get("MIDI","Close Midi Devices").setEnabled(false);


        ActionDispenser.get("MIDI","Open Midi Devices").setStdEnabled(true);
        ActionDispenser.get("MIDI","Close Midi Devices").setStdEnabled(false);

    }

    /**
     * Selects the internal frame that ActionHandler gives as next or previous. If the selection is
     * vetoed, nothing happens.
     */
    public void activateNextFrame(boolean next)
    {
        try{
        ActionHandler.getInstance().getNextFrame(next).setSelected(true);
        } catch (PropertyVetoException e){
            return;
        }
    }


    /**
     * Returns the check state when the event source is a JCheckBoxMenuItem, and null for any other
     * source. Callers read null as "not a toggle" and do nothing.
     */
    private synchronized Boolean isItChecked(ActionEvent evt)
    {
        if (evt.getSource() instanceof AbstractButton)
        {
            AbstractButton button = (AbstractButton)evt.getSource();
            if (button instanceof JCheckBoxMenuItem)
            {
                return new Boolean(((JCheckBoxMenuItem)button).getState());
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
     * Toggles a single-bank view. Checking creates a new BankView and adds it to the desktop;
     * unchecking hides, closes and removes the view stored in the matching field.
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
                // The second BankView argument is false for single views and true in multiView;
                // the third follows extern.
                internSingleFrame = new BankView("Intern Single Bank",false,false);
                desktop.add(internSingleFrame,JLayeredPane.DEFAULT_LAYER);
                internSingleFrame.setVisible(true);

                if(ElritorControl.DEBUG) System.out.println("Show intern single");

            }
            else
            {
                if(ElritorControl.DEBUG) System.out.println("Hide intern single");
                // Hiding relies on the field set by the earlier checked call, and the frame is
                // closed before it is removed from the desktop.
                internSingleFrame.setVisible(false);

                internSingleFrame.closeIt();
                desktop.remove(internSingleFrame);
            }

        }

        else
        {
            if (isItChecked(evt).booleanValue() == true)
            {
                externSingleFrame = new BankView("Extern Single Bank",false,true);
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
     * Same toggle logic as singleView, using the multi-bank fields and true as the second BankView
     * argument.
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
                internMultiFrame = new BankView("Intern Multi Bank",true,false);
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
                externMultiFrame = new BankView("Extern Multi Bank",true,true);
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
     * Each MIDI tool handler from here on follows the same pattern: a checked event creates a
     * fresh frame and shows it, and an unchecked event hides, closes and removes the stored frame.
     */
    private void midiConsole(ActionEvent evt)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (isItChecked(evt).booleanValue() == true)
        {
            midiConsoleFrame = new MidiConsole();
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
            inputWatcherFrame = new MidiInputWatcher();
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
            outputWatcherFrame = new MidiOutputWatcher();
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

    /**
     * Unlike the other tools, building the keyboard frame can fail. The exception message is then
     * shown and no frame is added.
     */
    private void midiKeyboard(ActionEvent evt)
    {
        if (isItChecked(evt) == null)
        {
            return;
        }

        if (isItChecked(evt).booleanValue() == true)
        {
            try
            {
                midiKeyboardFrame = new MidiKeyboardFrame();

            } catch (Exception e)
            {
                CommonMessages.showApologizeDialog(e.getMessage());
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
            midiFilePlayerFrame = new MidiFilePlayer();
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
     * This frame returns null as its required actions.
     */
    public List getRequiredActions()
    {
        return null;
    }

    /**
     * Field initializers run before the constructor body, so this array is already filled when
     * initComponents calls utilizeMultipleActions.
     */
    private String[][] actArr =
    {
        {"WINDOW","Next"},
        {"WINDOW","Previous"},
        {"FILE","Exit"},

        };


    private Vector multipleActions;

    /**
     * Builds a new Vector on every call, holding one action from ActionDispenser for each row of
     * actArr in order, and keeps it in multipleActions.
     */
    public List utilizeMultipleActions()
    {
        multipleActions = new Vector();

        for (int j=0; j < actArr.length; j++)  //actArr is a field in this class which has been initialized in declaration
        {
            multipleActions.add(ActionDispenser.getInstance().getElritorAction(actArr[j][0], actArr[j][1]));
        }

        return multipleActions;
    }

    /**
     * Returns the desktop that all internal frames opened by this class are added to.
     */
    public JDesktopPane getDesktop()
    {
        return desktop;
    }

    /**
     * Returns the window menu, which ends with the separator added in createMenuBar; it is null
     * until createMenuBar has run.
     */
    public JMenu getWinMenu()
    {
        return winMenu;
    }


}
