package org.elritor.ui.frame;

import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.elritor.actions.ActionDispenser;
import org.elritor.actions.ElritorAction;
import org.elritor.actions.StandardActionData;

/**
 * Builds the menus of the main window, one per section of StandardActionData.
 */
public class MenuFactory {

	/**
	 * Built when the class loads; the private constructor keeps it the only instance.
	 */
	private static MenuFactory _instance = new MenuFactory();

	private MenuFactory() {
	}

	public static MenuFactory getInstance() {
		return _instance;
	}

	/**
	 * The items follow the order of the section, a null row gives a separator; checked actions
	 * become check box items, whose state MainFrame reads.
	 */
	private JMenu createMenue(String title, String section) {
		JMenu menu = new JMenu(title);
		Iterator itor = StandardActionData.getActionOrder(section).iterator();
		while (itor.hasNext()) {
			String name = (String) itor.next();
			if (name == null) {
				menu.addSeparator();
				continue;
			}
			// A menu item and a tool bar button made from the same action share its text and
			// enabled state.
			ElritorAction kfa = ActionDispenser.get(section, name);
			// Whether the action is checked decides the item type; the order list decides its
			// place.
			JMenuItem item = kfa.isCheckedItem() ? new JCheckBoxMenuItem(kfa) : new JMenuItem(kfa);
			menu.add(item);
		}
		return menu;
	}

	public JMenu createFileMenue() {
		return createMenue("File", StandardActionData.FILE);
	}

	public JMenu createEditMenue() {
		return createMenue("Edit", StandardActionData.EDIT);
	}

	public JMenu createMidiMenue() {
		return createMenue("Midi", StandardActionData.MIDI);
	}

	public JMenu createMidiIOMenue() {
		return createMenue("MidiIO", StandardActionData.MIDIIO);
	}

	public JMenu createElritorMenue() {
		return createMenue("K5", StandardActionData.K5);
	}

	public JMenu createWinMenue() {
		return createMenue("Window", StandardActionData.WINDOW);
	}

	public JMenu createInfoMenue() {
		return createMenue("Info", StandardActionData.INFO);
	}
}
