/*
 * Starts the application. main turns on debug output when any command-line argument is "debug", in
 * any letter case. When the running VM fails the environment check, it shows an error dialog and
 * exits with code -1. Otherwise it queues construction of ElritorControl on the event thread. The
 * constructor queues a second task that loads the saved settings before it builds and shows the
 * main frame, so the frame is created with settings already loaded.
 */
package org.elritor;

import java.awt.EventQueue;

import javax.swing.JOptionPane;

import org.elritor.midi.spi.EnvironmentDetector;
import org.elritor.ui.frame.MainFrame;
import org.elritor.util.Settings;

public class ElritorControl {

  private static String[] myArgs     = null;
  /**
   * Read by the action classes to gate their console trace output.
   */
  public static boolean   DEBUG      = false;

  public ElritorControl() {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        Settings.getInstance().loadSettings();
        MainFrame elritorMain = new MainFrame();
        elritorMain.setVisible(true);
      }
    });
  }
  
  public static void switchOn(boolean on) { 
    DEBUG = on;
  }

  public static void main(String[] args) {
    final String valid_vm = "1.4.2";
    myArgs = args;
    if (args.length > 0) { // controll the debug switch
      for (int j = 0; j < args.length; j++) {
        if (args[j].equalsIgnoreCase("debug"))
          switchOn(true);
      }
    }
    System.out.println("debug :" + DEBUG);

    // check vm version

    if (!EnvironmentDetector.isValidVM()) {
      JOptionPane.showMessageDialog(null, System.getProperty("java.version")
          + " is an incompatible JAVA version! Please use Version " + valid_vm 
          + " or higher!");
      System.exit(-1);
    }
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        new ElritorControl();
      }
    });
  }
}
