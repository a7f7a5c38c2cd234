/*
 * Round-trips banks and single patches through the MIDI devices that TestSupport opens, driving a
 * BankView through the same named actions its buttons fire. A bank test names all 48 patches and
 * sends the bank. It counts 48 seven-byte replies on the input monitor, empties the view, requests
 * the bank again and expects every name back. Another test sends and requests one patch, and the
 * last checks that opening without chosen devices fails and leaves the connector closed. The view
 * and the devices are closed after each test.
 */
package org.elritor.ui.librarian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.util.concurrent.Callable;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.elritor.TestSupport;
import org.elritor.actions.ActionDispenser;
import org.elritor.data.patch.Patch;
import org.elritor.midi.MidiConnector;
import org.elritor.util.Settings;
import org.junit.After;
import org.junit.Test;

public class K5BankTest {

	private BankView view;

	@After
	public void close() throws Exception {
		if (view != null)
			TestSupport.onEdt(new Runnable() { public void run() { view.closeIt(); } });
		MidiConnector.getInstance().closeMidiDevices();
	}

	private void openView(final String title, final boolean multi, final boolean extern) throws Exception {
		TestSupport.mainFrame();
		TestSupport.openStandIn();
		TestSupport.onEdt(new Runnable() {
			public void run() {
				view = new BankView(title, multi, extern);
				org.elritor.ui.frame.MainFrame.getInstance().getDesktop().add(view);
				view.setVisible(true);
				try {
					view.setSelected(true);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	private void act(final String name) throws Exception {
		TestSupport.onEdt(new Runnable() {
			public void run() {
				// Builds the event as a button for the named MIDIIO action would, with the name as
				// the action command.
				view.actionPerformed(new ActionEvent(new JButton(ActionDispenser.get("MIDIIO", name)),
						ActionEvent.ACTION_PERFORMED, name));
			}
		});
	}

	private Callable named(final int row, final int col, final String name) {
		return new Callable() {
			public Object call() {
				return Boolean.valueOf(view.theModel.getPatchAt(row, col).getPatchname().trim().equals(name));
			}
		};
	}

	private void emptyTheView() throws Exception {
		TestSupport.onEdt(new Runnable() {
			public void run() {
				view.getBank().clearPatches();
				view.theModel.fireTableDataChanged();
			}
		});
	}

	private void sendAndRequestBack() throws Exception {
		for (int j = 0; j < 48; j++)
			view.theModel.getPatchAt(j % 12, 1 + j / 12).setPatchname("K" + j);
		final int[] completes = new int[1];
		Receiver counter = new Receiver() {
			public void send(MidiMessage m, long t) {
				// Counts only seven-byte messages whose fourth byte is 0x40. The test waits for 48
				// of them before it empties the view.
				if (m.getLength() == 7 && (m.getMessage()[3] & 0xFF) == 0x40)
					completes[0]++;
			}

			public void close() {
			}
		};
		MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().addReceiver(counter);
		// Send Bank asks for confirmation, so the next dialog is answered Yes in advance.
		TestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		act("Send Bank");
		TestSupport.waitFor("48 write completes", new Callable() {
			public Object call() {
				return Boolean.valueOf(completes[0] == 48);
			}
		});
		MidiConnector.getInstance().getMidiInMonitor().getMidiMonitorInReceiver().removeReceiver(counter);
		emptyTheView();
		act("Request Bank");
		// K47 is the last cell filled, so once it is back the whole bank can be checked.
		TestSupport.waitFor("the last patch back", named(11, 4, "K47"));
		for (int j = 0; j < 48; j++)
			assertEquals("K" + j, view.theModel.getPatchAt(j % 12, 1 + j / 12).getPatchname().trim());
	}

	@Test
	public void anInternSingleBankComesBackFromTheK5() throws Exception {
		openView("Intern Single Bank", false, false);
		sendAndRequestBack();
	}

	@Test
	public void anExternMultiBankComesBackFromTheK5() throws Exception {
		openView("Extern Multi Bank", true, true);
		// In this view the first cell already carries patch number 48.
		assertEquals(48, view.theModel.getPatchAt(0, 1).getPatchno());
		sendAndRequestBack();
	}

	@Test
	public void oneRequestedPatchLandsInItsCell() throws Exception {
		openView("Intern Single Bank", false, false);
		TestSupport.onEdt(new Runnable() {
			public void run() {
				view.theModel.setValueAt("SOLO", 3, 2);
				view.patchTable.changeSelection(3, 2, false, false);
			}
		});
		TestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		act("Send");
		// A single send is not counted back, so the test waits the configured single delay plus
		// half a second instead.
		Thread.sleep(Settings.getSingledelay() + 500);
		emptyTheView();
		TestSupport.onEdt(new Runnable() {
			public void run() {
				view.patchTable.changeSelection(3, 2, false, false);
			}
		});
		act("Request");
		TestSupport.waitFor("patch 15", named(3, 2, "SOLO"));
		// Only the selected cell is filled by the request; row 2 of the same column keeps the
		// invalid name left by the clear.
		assertEquals(Patch.INVALIDPATCHNAME, view.theModel.getPatchAt(2, 2).getPatchname());
	}

	@Test
	public void openingWithNoDeviceChosenFailsAndStaysClosed() throws Exception {
		// With both device infos null, openMidiDevices must throw and leave isOpened false.
		Settings.setInputDeviceInfo(null);
		Settings.setOutputDeviceInfo(null);
		try {
			MidiConnector.getInstance().openMidiDevices();
			fail("opened without devices");
		} catch (Exception expected) {
		}
		assertFalse(MidiConnector.getInstance().isOpened());
	}
}
