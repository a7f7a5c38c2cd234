/*
 * Builds and shows the application's message and question dialogs, each parented to
 * MainFrame.getInstance(). Plain notices are each shown from a newly started thread, so the caller
 * returns at once. The confirm dialogs block the calling thread instead, and most turn the user's
 * choice into a boolean.
 */
package org.elritor.ui.tools.misc;

import javax.swing.JOptionPane;

import org.elritor.midi.MidiConnector;
import org.elritor.ui.frame.MainFrame;
import org.elritor.util.Settings;
import org.elritor.util.misc.Version;

public class CommonMessages {

	private static final boolean DEBUG = true;

	public static void showApologizeDialog(String message) {
		final String msg = "I am awfully sorry for this Problem! - Error:"+ message;
		// Starting a separate thread lets the caller continue while the modal dialog waits for the
		// user.
		new Thread(new Runnable(){
			public void run(){
				JOptionPane.showMessageDialog(MainFrame.getInstance(),
                msg, "Apologizing for an encountered error",
                JOptionPane.INFORMATION_MESSAGE);
			}
		}).start();
		
	}

	public static void showInfoDialog() {
		// The about text combines the version info with the JVM vendor and version, OS name and
		// working directory read from system properties.
		final String msg = Version.getCcinfo() + 
							"\nJava Vendor: " +	System.getProperty("java.vendor") + 	
							"\nJava Version: " +	System.getProperty("java.version") +	
							"\nOperating System: " + 	System.getProperty("os.name") +
							"\nUser dir: " +	System.getProperty("user.dir")+
							"\n";
		new Thread(new Runnable(){
			public void run(){
		JOptionPane.showMessageDialog(MainFrame.getInstance(),
                msg, "About Elritor Control",
                JOptionPane.INFORMATION_MESSAGE);
			}
		}).start();
		
	}

	public static void showLicenseDialog() {
		final String msg = Version.LicenseTextBeta 
							+ Version.LicenseText;
		new Thread(new Runnable(){
			public void run(){
				JOptionPane.showMessageDialog(MainFrame.getInstance(),
		                msg, "License",
		                JOptionPane.INFORMATION_MESSAGE);
			}
		}).start();
	}

	public static void showCommingSoonDialog() {
		final String msg = "Comming Soon";
		new Thread(new Runnable(){
			public void run(){
				JOptionPane.showMessageDialog(MainFrame.getInstance(),
		                "Comming Soon", "Patch Editor",
		                JOptionPane.INFORMATION_MESSAGE);
			}
		}).start();
	}

	public static boolean showExitDialog() {
		// With the exit question turned off in Settings, exit is approved without asking.
		if(Settings.isExitQuestion() == false)return true;
		final String msg = "Everything saved?\nReally exit? :)";
		int answer = JOptionPane.showConfirmDialog(MainFrame.getInstance(),
		                msg, "Do you want to exit?",
		                JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes counts; No or closing the dialog returns false.
		return(answer == JOptionPane.YES_OPTION);
	}
	
	public static boolean showSendPatchDialog(String npatchInfo) {
		final String patchInfo = npatchInfo;
		final String msg = "Send Patch:\n"+ patchInfo + " into the K5?\n" + 
						" DO YOU WANT TO OVERWRITE THIS PATCH IN YOUR K5?";
		// Runs on the calling thread so the caller can wait for the answer before overwriting the
		// patch; only Yes returns true.
		int answer = JOptionPane.showConfirmDialog(MainFrame.getInstance(),
		                msg, "SEND/OVERWRITE a Patch in K5?",
		                JOptionPane.YES_NO_OPTION);
		return(answer == JOptionPane.YES_OPTION);
	}

	public static boolean showSendBankDialog(String nbankInfo) {
		final String bankInfo = nbankInfo;
		final String msg = "Send Bank:\n"+ bankInfo + " into the K5?\n" + 
						" DO YOU WANT TO OVERWRITE THIS BANK IN YOUR K5?";
		// Same rule as for patches: anything but Yes cancels sending the bank.
		int answer = JOptionPane.showConfirmDialog(MainFrame.getInstance(),
				msg, "SEND/OVERWRITE a whole Bank in K5?",
		                JOptionPane.YES_NO_OPTION);
		return(answer == JOptionPane.YES_OPTION);
	}

	public static void showApologizeDialog() {
		final String msg = "I am awfully sorry! \nI must apologize for having not yet implemented this function in \n"
			+ Version.getCcinfo() + 
			" \nwith friendly greetings Jane Doe";
		new Thread(new Runnable(){
			public void run(){
				JOptionPane.showMessageDialog(MainFrame.getInstance(),
		                msg, "Apologizing for not implemented functions",
		                JOptionPane.INFORMATION_MESSAGE);
			}
		}).start();		
	}

	public static boolean midiDevicesNotOpenDialog() {
		// Returns false with no dialog when the MIDI devices are open; otherwise it asks, ignores
		// the answer and returns true in every case, so the result only reports that the devices
		// were closed.
		if(MidiConnector.getInstance().isOpened())return false;
		final String msg = "Midi devices are not opened?";
		JOptionPane.showConfirmDialog(MainFrame.getInstance(),
		                msg, "Midi Devices are not open?",
		                JOptionPane.YES_NO_OPTION);
		return true;
	}

	public static void writeErrorDialog(String reason) {
		// The reason is shown below a fixed heading about the failed transfer.
		final String msg = "Write Error at transfer to K5 occured:\n"+reason; 
		new Thread(new Runnable(){
			public void run(){
				JOptionPane.showMessageDialog(MainFrame.getInstance(),
		                msg, "K5 Write Error",
		                JOptionPane.INFORMATION_MESSAGE );
			}
		}).start();		
	}
	
	public static void fileErrorDialog(String reason, boolean open) {
		// The open flag picks the wording: true reports a failed open, false a failed write.
		final String msg = open?"Error opening file occured:\n"+reason:"Error writing file occured:\n"+reason; 
		new Thread(new Runnable(){
			public void run(){
				JOptionPane.showMessageDialog(MainFrame.getInstance(),
		                msg, "File Error",
		                JOptionPane.INFORMATION_MESSAGE );
			}
		}).start();		
	}
	
	
}
