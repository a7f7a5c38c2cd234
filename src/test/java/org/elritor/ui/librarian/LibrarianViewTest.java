/*
 * Tests LibrarianView and LibrarianModel on libraries of named patches. openLibrary names the
 * first patches of a fresh single bank, puts them into a Library, writes that library to a
 * temporary file and reads it back, so each view test also covers the file round trip. The view
 * tests sort by clicking column headers, remove a selected row or paste from the Basket, then
 * check the names shown in column 0 of the view's table. One test works on the model alone.
 */
package org.elritor.ui.librarian;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.elritor.TestSupport;
import org.elritor.actions.ActionDispenser;
import org.elritor.data.Basket;
import org.elritor.data.Library;
import org.elritor.data.bank.BankSingle;
import org.elritor.ui.librarian.table.LibrarianModel;
import org.junit.Test;

public class LibrarianViewTest {

	/**
	 * Set by openLibrary and read by shown and sortBy.
	 */
	private JTable table;

	private LibrarianView openLibrary(String[] names) throws Exception {
		TestSupport.mainFrame();
		BankSingle bank = new BankSingle(false);
		Library lib = new Library();
		for (int j = 0; j < names.length; j++) {
			bank.getPatch(j).setPatchname(names[j]);
			lib.putPatch(bank.getPatch(j));
		}
		File f = File.createTempFile("elritor", ".lk5");
		f.deleteOnExit();
		lib.dumpLib(f.getAbsolutePath());
		final Library read = new Library(f.getAbsolutePath());
		final LibrarianView[] view = new LibrarianView[1];
		TestSupport.onEdt(new Runnable() {
			public void run() {
				view[0] = new LibrarianView(read);
				org.elritor.ui.frame.MainFrame.getInstance().getDesktop().add(view[0]);
				view[0].setVisible(true);
			}
		});
		table = (JTable) ((javax.swing.JScrollPane) view[0].getContentPane().getComponent(0)).getViewport().getView();
		return view[0];
	}

	private String shown(int row) {
		return ((String) table.getValueAt(row, 0)).trim();
	}

	private void sortBy(final int column) throws Exception {
		TestSupport.onEdt(new Runnable() {
			public void run() {
				JTableHeader header = table.getTableHeader();
				int x = header.getHeaderRect(column).x + 2;
				// A single MOUSE_CLICKED two pixels into the column's header cell makes the table
				// sort, as a user's click would.
				header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, x, 2, 1, false));
			}
		});
	}

	private void act(final LibrarianView view, final String section, final String name) throws Exception {
		TestSupport.onEdt(new Runnable() {
			public void run() {
				view.actionPerformed(new ActionEvent(new JButton(ActionDispenser.get(section, name)),
						ActionEvent.ACTION_PERFORMED, name));
			}
		});
	}

	@Test
	public void aLibraryFromAFileShowsItsPatchesAndSortsByName() throws Exception {
		openLibrary(new String[] {"DELTA", "ALPHA", "CHARLIE", "BRAVO"});
		assertEquals(4, table.getRowCount());
		// Before any sort the rows keep insertion order; sorting by column 1 later puts DELTA
		// first.
		assertEquals("DELTA", shown(0));
		sortBy(0);
		assertEquals("ALPHA", shown(0));
		assertEquals("BRAVO", shown(1));
		assertEquals("DELTA", shown(3));
		sortBy(1);
		assertEquals("DELTA", shown(0));
	}

	@Test
	public void afterASortRemoveTakesThePatchShownInTheSelectedRow() throws Exception {
		LibrarianView view = openLibrary(new String[] {"ZULU", "YANKEE", "XRAY"});
		sortBy(0);
		// After sorting, row 0 shows XRAY, not ZULU, which was put in first. The removal must
		// therefore map the view row to the model row, leaving YANKEE and ZULU.
		table.setRowSelectionInterval(0, 0);
		act(view, "EDIT", "Remove");
		assertEquals(2, table.getRowCount());
		assertEquals("YANKEE", shown(0));
		assertEquals("ZULU", shown(1));
	}

	@Test
	public void theModelDropsARemovedPatchFromItsRows() throws Exception {
		BankSingle bank = new BankSingle(false);
		Library lib = new Library();
		bank.getPatch(0).setPatchname("ONE");
		bank.getPatch(1).setPatchname("TWO");
		lib.putPatch(bank.getPatch(0));
		lib.putPatch(bank.getPatch(1));
		LibrarianModel model = new LibrarianModel(lib);
		model.removePatch(model.getPatchAt(0, 0));
		assertEquals(1, model.getRowCount());
		assertEquals("TWO", model.getPatchAt(0, 0).getPatchname().trim());
	}

	@Test
	public void pasteAddsThePatchesOfTheBasket() throws Exception {
		LibrarianView view = openLibrary(new String[] {"ONE"});
		BankSingle bank = new BankSingle(false);
		bank.getPatch(0).setPatchname("TWO");
		bank.getPatch(1).setPatchname("THREE");
		Vector v = new Vector();
		v.add(bank.getPatch(0));
		v.add(bank.getPatch(1));
		// Two basket patches plus the one already in the library give three rows, with the last
		// pasted patch shown last.
		Basket.setPatches(v);
		act(view, "EDIT", "Paste");
		assertEquals(3, table.getRowCount());
		assertEquals("THREE", shown(2));
	}
}
