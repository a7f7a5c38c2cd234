/*
 * Drives the settings dialog the way a user would: the dialog is shown modally from a queued
 * event, its text fields are filled on the event thread, and a button is clicked. The tests then
 * check the static Settings getters. One test confirms that Set applies typed directories and a
 * delay while Cancel discards edits; the other saves the default settings to a properties file and
 * checks which keys it contains. Settings are reset to defaults after each test so values do not
 * carry over.
 */
package org.elritor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTextField;

import org.elritor.TestSupport;
import org.elritor.ui.frame.MainFrame;
import org.elritor.util.Settings;
import org.junit.After;
import org.junit.Test;

public class SettingsDialogTest {

	/**
	 * Collects every JTextField below c, depth first in component order, and recurses into
	 * containers that are not text fields themselves.
	 */
	private void textFields(java.awt.Container c, Vector found) {
		for (int j = 0; j < c.getComponentCount(); j++) {
			if (c.getComponent(j) instanceof JTextField)
				found.add(c.getComponent(j));
			else if (c.getComponent(j) instanceof java.awt.Container)
				textFields((java.awt.Container) c.getComponent(j), found);
		}
	}

	/** Shows the modal dialog as Midi > Settings does, types into its fields and presses a button. */
	private void edit(final SettingsDialog dialog, final String outDir, final String inDir, final String delay,
			String button) throws Exception {
		// setVisible on a modal dialog blocks until the dialog closes, so it is queued with
		// invokeLater instead of being called on the test thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				dialog.setVisible(true);
			}
		});
		TestSupport.waitFor("the dialog", new java.util.concurrent.Callable() {
			public Object call() {
				return Boolean.valueOf(dialog.isShowing());
			}
		});
		TestSupport.onEdt(new Runnable() {
			public void run() {
				Vector fields = new Vector();
				textFields(dialog.getContentPane(), fields);
				// the output and input directory come first, then the delays
				if (outDir != null) ((JTextField) fields.get(0)).setText(outDir);
				if (inDir != null) ((JTextField) fields.get(1)).setText(inDir);
				if (delay != null) ((JTextField) fields.get(2)).setText(delay);
			}
		});
		TestSupport.click(SettingsDialog.class, button);
	}

	@After
	public void reset() {
		Settings.getInstance().resetToDefault();
	}

	@Test
	public void typedDirectoriesAreSetAndCancelledEditsDropped() throws Exception {
		TestSupport.mainFrame();
		final SettingsDialog[] dialog = new SettingsDialog[1];
		TestSupport.onEdt(new Runnable() {
			public void run() {
				dialog[0] = new SettingsDialog(MainFrame.getInstance(), true);
			}
		});
		edit(dialog[0], "/tmp/out", "/tmp/in dir", "300", "Set");
		assertEquals("/tmp/out", Settings.getOutputDir());
		assertEquals("/tmp/in dir", Settings.getInputDir());
		assertEquals(300, Settings.getDelay());
		// A Cancel after typing, followed by a Set with nothing typed, must leave the values from
		// the first Set. This also shows the cancelled text does not stay in the fields, or the
		// second Set would apply it.
		edit(dialog[0], "/tmp/cancelled", null, "999", "Cancel");
		edit(dialog[0], null, null, null, "Set");
		assertEquals("/tmp/out", Settings.getOutputDir());
		assertEquals(300, Settings.getDelay());
	}

	@Test
	public void defaultsWithoutDevicesCanBeSaved() throws Exception {
		File f = File.createTempFile("elritor", ".properties");
		f.deleteOnExit();
		Settings.getInstance().resetToDefault();
		Settings.getInstance().saveSettingsTo(f.getPath());
		Properties p = new Properties();
		FileInputStream fis = new FileInputStream(f);
		p.load(fis);
		fis.close();
		assertTrue(p.containsKey("delay"));
		// With defaults there is no input device name to write, yet saving must still work and
		// write the delay.
		assertFalse(p.containsKey("midiInDeviceName"));
	}
}
