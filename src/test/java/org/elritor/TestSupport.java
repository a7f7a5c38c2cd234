package org.elritor;

import java.awt.EventQueue;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.elritor.midi.MidiConnector;
import org.elritor.ui.frame.MainFrame;
import org.elritor.util.Settings;

/**
 * Starts the main window once per test run, as ElritorControl does, and helps tests wait for the
 * event thread, answer dialogs and open the K5 stand-in.
 */
public class TestSupport {

	public static MainFrame mainFrame() throws Exception {
		// Only the first call builds the window; later tests reuse it, so its state carries over
		// between tests.
		if (MainFrame.getInstance() == null)
			onEdt(new Runnable() {
				public void run() {
					Settings.getInstance().loadSettings();
					new MainFrame().setVisible(true);
				}
			});
		return MainFrame.getInstance();
	}

	public static void onEdt(Runnable r) throws Exception {
		// Must not be called on the event thread, where invokeAndWait throws.
		EventQueue.invokeAndWait(r);
	}

	/** Polls the condition for up to 20 seconds, letting queued events run in between. */
	public static void waitFor(String what, Callable condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// The condition must return a Boolean; null or any other type throws.
		while (!((Boolean) condition.call()).booleanValue()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			// An empty task returns only after every event queued before it has run.
			onEdt(new Runnable() { public void run() { } });
			Thread.sleep(50);
		}
	}

	/** Answers the next option pane that shows up within 20 seconds with the given value. */
	public static void answerNextDialog(final int option) {
		// Runs on its own thread because a modal dialog blocks its caller; start it before the
		// action that opens the dialog.
		Thread t = new Thread(new Runnable() {
			public void run() {
				long end = System.currentTimeMillis() + 20000;
				while (System.currentTimeMillis() < end) {
					Window[] ws = Window.getWindows();
					for (int j = 0; j < ws.length; j++) {
						// Only a showing dialog whose first content component is an option pane
						// counts; other dialogs are left alone.
						if (ws[j] instanceof JDialog && ws[j].isShowing()
								&& ((JDialog) ws[j]).getContentPane().getComponent(0) instanceof JOptionPane) {
							((JOptionPane) ((JDialog) ws[j]).getContentPane().getComponent(0))
									.setValue(Integer.valueOf(option));
							// Answers one dialog only, then the thread ends.
							return;
						}
					}
					// An interrupt ends the search quietly.
					try { Thread.sleep(50); } catch (InterruptedException e) { return; }
				}
			}
		});
		// Daemon, so a dialog that never comes cannot keep the JVM running after the tests.
		t.setDaemon(true);
		t.start();
	}

	/** Clicks the button with the given text in the showing window of the given class. */
	public static void click(final Class windowClass, final String text) throws Exception {
		// Waits up to 20 seconds for the button to appear before clicking.
		waitFor(windowClass.getName(), new Callable() {
			public Object call() {
				return Boolean.valueOf(findButton(windowClass, text) != null);
			}
		});
		onEdt(new Runnable() {
			public void run() {
				// Looked up again on the event thread, since the window may have changed after the
				// wait.
				findButton(windowClass, text).doClick();
			}
		});
	}

	private static javax.swing.AbstractButton findButton(Class windowClass, String text) {
		Window[] ws = Window.getWindows();
		for (int j = 0; j < ws.length; j++)
			if (windowClass.isInstance(ws[j]) && ws[j].isShowing()) {
				// Only showing windows are searched; the first match wins.
				javax.swing.AbstractButton b = findButton((java.awt.Container) ws[j], text);
				if (b != null)
					return b;
			}
		return null;
	}

	private static javax.swing.AbstractButton findButton(java.awt.Container c, String text) {
		for (int j = 0; j < c.getComponentCount(); j++) {
			java.awt.Component k = c.getComponent(j);
			// Matches the exact button text, searching depth first through nested containers.
			if (k instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) k).getText()))
				return (javax.swing.AbstractButton) k;
			if (k instanceof java.awt.Container) {
				javax.swing.AbstractButton b = findButton((java.awt.Container) k, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Chooses the K5 stand-in for input and output and opens it. */
	public static void openStandIn() throws Exception {
		// Input and output use the same device name.
		Settings.setMidiInDeviceName("K5 stand-in");
		Settings.setMidiOutDeviceName("K5 stand-in");
		MidiConnector.getInstance().openMidiDevices();
	}
}
