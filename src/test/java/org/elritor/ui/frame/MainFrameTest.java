/*
 * Checks the main window's menu bar and how internal frames are registered for the right-click
 * menu. The first test counts the menus and tells check-box items from plain ones by their type.
 * The second opens and closes a bank frame and confirms the PopUpHandler no longer holds it.
 */
package org.elritor.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.elritor.TestSupport;
import org.elritor.actions.PopUpHandler;
import org.elritor.ui.librarian.BankWorkBench;
import org.junit.Test;

public class MainFrameTest {

	/**
	 * Finds a top-level menu by its text and fails the test if no menu matches.
	 */
	private JMenu menu(JMenuBar bar, String name) {
		for (int j = 0; j < bar.getMenuCount(); j++)
			if (bar.getMenu(j).getText().equals(name))
				return bar.getMenu(j);
		throw new AssertionError("no menu " + name);
	}

	/**
	 * Looks up an item by its text, skipping separators, for which getItem returns null. It
	 * reports whether the item is a JCheckBoxMenuItem, not whether it is selected.
	 */
	private boolean isChecked(JMenu menu, String item) {
		for (int j = 0; j < menu.getItemCount(); j++)
			if (menu.getItem(j) != null && menu.getItem(j).getText().equals(item))
				return menu.getItem(j) instanceof JCheckBoxMenuItem;
		throw new AssertionError("no item " + item);
	}

	@Test
	public void theMainWindowHasItsMenusWithCheckedViewToggles() throws Exception {
		JMenuBar bar = TestSupport.mainFrame().getJMenuBar();
		assertEquals(7, bar.getMenuCount());
		JMenu midi = menu(bar, "Midi");
		String[] toggles = {"Midi Input Watcher", "Midi Output Watcher", "Midi Console", "Midi Keyboard", "Midi Player"};
		for (int j = 0; j < toggles.length; j++)
			assertTrue(toggles[j], isChecked(midi, toggles[j]));
		assertTrue(!isChecked(midi, "Settings"));
		assertTrue(isChecked(menu(bar, "K5"), "Extern Multi"));
		assertTrue(!isChecked(menu(bar, "K5"), "Create Library"));
		assertTrue(!isChecked(menu(bar, "File"), "Exit"));
	}

	@Test
	public void aClosedFrameLeavesTheRightClickMenu() throws Exception {
		TestSupport.mainFrame();
		final BankWorkBench[] wb = new BankWorkBench[1];
		TestSupport.onEdt(new Runnable() {
			public void run() {
				wb[0] = new BankWorkBench(false, false);
				MainFrame.getInstance().getDesktop().add(wb[0]);
				wb[0].setVisible(true);
				wb[0].closeIt();
			}
		});
		// removeListener returning false means closeIt has already removed the frame's listener.
		assertFalse(PopUpHandler.getInstance().removeListener(wb[0]));
	}
}
