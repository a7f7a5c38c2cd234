/*
 * Tests bank work benches and their dialogs on the main frame's desktop. Each bank test opens a
 * fresh BankWorkBench and names rows 0 to 11 of column 1 with a prefix and the row number. It then
 * selects cells and runs flip, transfer, copy, paste, insert, remove, clear or import through the
 * bench and its dialogs, and checks patch names and numbers afterwards. Other tests check a
 * PatchCompareModel directly and the file name that LibraryFileFilter derives from a JFileChooser
 * selection. Swing work goes through TestSupport.onEdt onto the event thread.
 */
package org.elritor.ui.librarian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.elritor.TestSupport;
import org.elritor.data.Basket;
import org.elritor.data.patch.Patch;
import org.elritor.ui.librarian.table.PatchCompareModel;
import org.elritor.ui.librarian.table.Tupel;
import org.elritor.ui.util.LibraryFileFilter;
import org.elritor.ui.util.edit.FlipPatchDialog;
import org.elritor.ui.util.edit.TransferBankDialog;
import org.junit.Test;

public class BankFramesTest {

	/**
	 * Builds and shows a bench on the event thread and names its rows, e.g. prefix M gives M0 to
	 * M11 in column 1. The one-element array carries the bench out of the Runnable.
	 */
	private BankWorkBench workBench(final boolean multi, final String prefix) throws Exception {
		TestSupport.mainFrame();
		final BankWorkBench[] wb = new BankWorkBench[1];
		TestSupport.onEdt(new Runnable() {
			public void run() {
				wb[0] = new BankWorkBench(multi, false);
				org.elritor.ui.frame.MainFrame.getInstance().getDesktop().add(wb[0]);
				wb[0].setVisible(true);
				for (int row = 0; row < 12; row++)
					wb[0].theModel.setValueAt(prefix + row, row, 1);
			}
		});
		return wb[0];
	}

	private void select(final BankWorkBench wb, final int row, final int col) throws Exception {
		TestSupport.onEdt(new Runnable() {
			public void run() {
				wb.patchTable.changeSelection(row, col, false, false);
			}
		});
	}

	/**
	 * The name is trimmed so comparisons ignore surrounding spaces.
	 */
	private String name(BankWorkBench wb, int row, int col) {
		return wb.theModel.getPatchAt(row, col).getPatchname().trim();
	}

	@Test
	public void flipSwapsTwoPatchesAndTheirNumbers() throws Exception {
		final BankWorkBench wb = workBench(true, "M");
		select(wb, 1, 1);
		// Flip starts from the cell selected at row 1; the cell selected afterwards at row 4 is
		// the partner confirmed with OK.
		TestSupport.onEdt(new Runnable() { public void run() { wb.startFlipPatch(); } });
		select(wb, 4, 1);
		TestSupport.click(FlipPatchDialog.class, "OK");
		assertEquals("M4", name(wb, 1, 1));
		assertEquals("M1", name(wb, 4, 1));
		// The names swap but the numbers stay with their positions: the cell at row 1 still has
		// patch number 1, and bank slot 4 has number 4.
		assertEquals(1, wb.theModel.getPatchAt(1, 1).getPatchno());
		assertEquals(4, wb.getBank().getPatch(4).getPatchno());
	}

	@Test
	public void transferCopiesAnotherOpenBankOfTheSameKind() throws Exception {
		final BankWorkBench source = workBench(false, "SRC");
		final BankWorkBench target = workBench(false, "T");
		// startTransferBank shows a dialog. The source bench is picked by its title in the combo
		// box that is the second component of the dialog's first panel.
		TestSupport.onEdt(new Runnable() { public void run() { target.startTransferBank(); } });
		TestSupport.onEdt(new Runnable() {
			public void run() {
				java.awt.Window[] ws = java.awt.Window.getWindows();
				for (int j = 0; j < ws.length; j++)
					if (ws[j] instanceof TransferBankDialog && ws[j].isShowing()) {
						JComboBox box = (JComboBox) ((javax.swing.JPanel) ((TransferBankDialog) ws[j])
								.getContentPane().getComponent(0)).getComponent(1);
						box.setSelectedItem(source.getTitle());
					}
			}
		});
		TestSupport.click(TransferBankDialog.class, "OK");
		for (int row = 0; row < 12; row++)
			assertEquals("SRC" + row, name(target, row, 1));
		// An identity check: the target holds its own Patch objects, not the source's.
		assertTrue(target.getBank().getPatch(0) != source.getBank().getPatch(0));
	}

	@Test
	public void compareMarksOnlyTheDifferingElements() throws Exception {
		BankWorkBench wb = workBench(false, "C");
		Patch a = wb.theModel.getPatchAt(0, 1);
		Patch b = wb.theModel.getPatchAt(0, 2);
		// Only element 20 of b is changed, so row 20 must be marked different while row 21 is not.
		b.setPatchElement(20, (byte) 5);
		PatchCompareModel model = new PatchCompareModel(a, b);
		assertEquals(490, model.getRowCount());
		assertTrue(((Tupel) model.getValueAt(20, 1)).isDifferent());
		assertFalse(((Tupel) model.getValueAt(21, 1)).isDifferent());
		assertEquals(Tupel.class, model.getColumnClass(1));
	}

	@Test
	public void copyTakesSeveralSelectedCellsIntoTheBasket() throws Exception {
		final BankWorkBench wb = workBench(false, "S");
		// Extending the selection from row 3 to row 5 selects three cells, so the basket holds S3,
		// S4 and S5 in that order.
		select(wb, 3, 1);
		TestSupport.onEdt(new Runnable() {
			public void run() {
				wb.patchTable.changeSelection(5, 1, false, true);
				wb.copyPatch();
			}
		});
		assertEquals(3, Basket.getPatches(false).size());
		assertEquals("S5", ((Patch) Basket.getPatches(false).get(2)).getPatchname().trim());
	}

	@Test
	public void aSavedFileGetsItsExtensionEvenInAFolderWithADot() throws Exception {
		// The folder name contains a dot, so the extension check must look only at the file name:
		// strings gets .lk5 added, while strings.sk5 keeps its own extension.
		JFileChooser chooser = new JFileChooser();
		java.io.File folder = new java.io.File(System.getProperty("java.io.tmpdir"), "my.banks");
		chooser.setSelectedFile(new java.io.File(folder, "strings"));
		assertEquals(new java.io.File(folder, "strings.lk5").getAbsolutePath(),
				new LibraryFileFilter().getFileName(chooser));
		chooser.setSelectedFile(new java.io.File(folder, "strings.sk5"));
		assertTrue(new LibraryFileFilter().getFileName(chooser).endsWith("strings.sk5"));
	}

	@Test
	public void pasteInsertRemoveAndClearChangeTheirCells() throws Exception {
		final BankWorkBench wb = workBench(false, "E");
		select(wb, 2, 1);
		TestSupport.onEdt(new Runnable() { public void run() { wb.copyPatch(); } });
		select(wb, 0, 2);
		TestSupport.onEdt(new Runnable() { public void run() { wb.pastePatch(); } });
		assertEquals("E2", name(wb, 0, 2));
		select(wb, 5, 1);
		// Insert puts the copied E2 at row 5 and moves the old row 5 down to row 6.
		TestSupport.onEdt(new Runnable() { public void run() { wb.insertPatch(); } });
		assertEquals("E2", name(wb, 5, 1));
		assertEquals("E5", name(wb, 6, 1));
		select(wb, 0, 1);
		// Removing row 0 shifts column 1 up by one, so E1 comes first and E2 and E3 follow at rows
		// 1 and 2.
		TestSupport.onEdt(new Runnable() { public void run() { wb.removePatch(); } });
		assertEquals("E1", name(wb, 0, 1));
		select(wb, 1, 1);
		// Clear keeps the cell in place with the invalid patch name and does not shift the cells
		// below it, so row 2 still holds E3.
		TestSupport.onEdt(new Runnable() { public void run() { wb.clearPatch(); } });
		assertEquals(Patch.INVALIDPATCHNAME, name(wb, 1, 1));
		assertEquals("E3", name(wb, 2, 1));
	}

	@Test
	public void importShowsTheReadPatchNameInItsCell() throws Exception {
		final BankWorkBench wb = workBench(false, "IMP");
		final java.io.File file = java.io.File.createTempFile("import", ".k5s");
		file.deleteOnExit();
		// The patch at row 4, named IMP4, is written to a file and later imported into row 7,
		// column 3.
		wb.theModel.getPatchAt(4, 1).dumpPatchToFile(file.getPath());
		select(wb, 7, 3);
		// importPatch opens a modal file chooser, so it is queued with invokeLater, and the test
		// looks for the chooser among the open windows.
		java.awt.EventQueue.invokeLater(new Runnable() { public void run() { wb.importPatch(); } });
		final JFileChooser[] chooser = new JFileChooser[1];
		TestSupport.waitFor("file chooser", new java.util.concurrent.Callable() {
			public Object call() {
				java.awt.Window[] ws = java.awt.Window.getWindows();
				for (int j = 0; j < ws.length; j++)
					if (ws[j] instanceof JDialog && ws[j].isShowing()
							&& ((JDialog) ws[j]).getContentPane().getComponent(0) instanceof JFileChooser)
						chooser[0] = (JFileChooser) ((JDialog) ws[j]).getContentPane().getComponent(0);
				return Boolean.valueOf(chooser[0] != null);
			}
		});
		TestSupport.onEdt(new Runnable() {
			public void run() {
				chooser[0].setSelectedFile(file);
				chooser[0].approveSelection();
			}
		});
		// Polled because the cell may change only after approveSelection has returned.
		TestSupport.waitFor("import", new java.util.concurrent.Callable() {
			public Object call() {
				return Boolean.valueOf("IMP4".equals(name(wb, 7, 3)));
			}
		});
		assertEquals("IMP4", ((String) wb.patchTable.getValueAt(7, 3)).trim());
	}
}
