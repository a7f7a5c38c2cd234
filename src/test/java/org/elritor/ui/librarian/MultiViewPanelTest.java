/*
 * Builds a multi patch from scratch data with two elements set, assembles it, and checks that the
 * track table inside a MultiViewPanel shows its first track's values. The patch name shown for a
 * track is looked up in a single bank.
 */
package org.elritor.ui.librarian;

import static org.junit.Assert.assertEquals;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.elritor.data.bank.BankSingle;
import org.elritor.data.patch.PatchMulti;
import org.elritor.data.patch.ScratchPatch;
import org.elritor.data.patch.multi.AssembledMulti;
import org.junit.Test;

public class MultiViewPanelTest {

	/**
	 * Searches depth first and returns the first JTable found, or null if there is none.
	 */
	private JTable findTable(java.awt.Container c) {
		for (int j = 0; j < c.getComponentCount(); j++) {
			if (c.getComponent(j) instanceof JTable)
				return (JTable) c.getComponent(j);
			if (c.getComponent(j) instanceof java.awt.Container) {
				JTable t = findTable((java.awt.Container) c.getComponent(j));
				if (t != null)
					return t;
			}
		}
		return null;
	}

	@Test
	public void theTrackTableShowsThePatchAndChannelOfATrack() throws Exception {
		BankSingle bank = new BankSingle(false);
		bank.getPatch(3).setPatchname("PIANO");
		PatchMulti multi = new PatchMulti(ScratchPatch.getScratchPatchData(true), 0);
		// The expected values in row 0 rest on these two elements and on patch 3 of the bank being
		// named PIANO. The AssembledMulti is filled from the patch and attached to it before the
		// panel reads it.
		multi.setPatchElement(1, (byte) 0x04);
		multi.setPatchElement(5, (byte) 0x10);
		AssembledMulti assembled = new AssembledMulti();
		assembled.fillDataFromPatch(multi);
		multi.setAssembled(assembled);
		MultiViewPanel panel = new MultiViewPanel(multi, bank, new JScrollPane());
		JTable tracks = findTable(panel);
		assertEquals(15, tracks.getRowCount());
		assertEquals(1, tracks.getValueAt(0, 0));
		assertEquals("PIANO", ((String) tracks.getValueAt(0, 1)).trim());
		assertEquals(2, tracks.getValueAt(0, 2));
	}
}
