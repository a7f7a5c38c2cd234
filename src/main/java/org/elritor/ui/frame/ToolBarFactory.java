package org.elritor.ui.frame;

import java.awt.Container;
import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;

import org.elritor.actions.ActionDispenser;
import org.elritor.actions.ElritorAction;
import org.elritor.actions.StandardActionData;

/**
 * Builds the main tool bar with the MIDI activity lights, and the button panels of the bank
 * frames.
 */
public class ToolBarFactory {

	/**
	 * The single instance owns the three lights below, so every caller gets the same buttons.
	 */
	private static ToolBarFactory _instance = new ToolBarFactory();

	/**
	 * One shared component each: a component has only one parent, so a second getStdToolBar call
	 * moves the lights to the newer bar.
	 */
	private JRadioButton midiInDataRadio = createRadio("Midi input data");
	private JRadioButton midiOutDataRadio = createRadio("Midi output data");
	private JRadioButton k5OfflineRadio = createRadio("K5 is offline");

	private ToolBarFactory() {
	}

	public static ToolBarFactory getInstance() {
		return _instance;
	}

	private JRadioButton createRadio(String tip) {
		JRadioButton radio = new JRadioButton();
		radio.setToolTipText(tip);
		// Never takes keyboard focus, so a click leaves focus where it was.
		radio.setFocusable(false);
		return radio;
	}

	/**
	 * Adds a button for each action of the section that belongs on the standard tool bar; true when
	 * it added any.
	 */
	private boolean addButtons(Container bar, String section) {
		boolean added = false;
		Iterator itor = StandardActionData.getActionOrder(section).iterator();
		while (itor.hasNext()) {
			String name = (String) itor.next();
			// Null rows are menu separators and have no place in a button row.
			if (name == null)
				continue;
			ElritorAction kfa = ActionDispenser.get(section, name);
			if (kfa.isStdToolBar()) {
				JButton button = new JButton(kfa);
				// an icon alone, as long as there is one
				if (kfa.getValue(ElritorAction.SMALL_ICON) != null)
					button.setText(null);
				// Buttons never take focus either, so clicking one leaves focus in the active
				// frame.
				button.setFocusable(false);
				bar.add(button);
				added = true;
			}
		}
		return added;
	}

	public JToolBar getStdToolBar() {
		JToolBar toolBar = new JToolBar();
		// A separator follows only a section that added buttons, so sections without any leave no
		// double separators.
		for (int j = 0; j < StandardActionData.AllSections.length; j++) {
			if (addButtons(toolBar, StandardActionData.AllSections[j]))
				toolBar.addSeparator();
		}
		// The lights come last, after the final separator.
		toolBar.add(midiInDataRadio);
		toolBar.add(midiOutDataRadio);
		toolBar.add(k5OfflineRadio);
		return toolBar;
	}

	public JRadioButton getMidiInDataRadio() {
		return midiInDataRadio;
	}

	public JRadioButton getMidiOutDataRadio() {
		return midiOutDataRadio;
	}

	public JRadioButton getK5OfflineRadio() {
		return k5OfflineRadio;
	}

	/**
	 * A new panel on every call, with the edit and MIDI buttons of the standard tool bar.
	 */
	public JPanel getBankViewerButtonPanel() {
		// Each bank frame gets its own panel and buttons, since the standard tool bar's buttons
		// can sit in only one container.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		addButtons(panel, StandardActionData.EDIT);
		addButtons(panel, StandardActionData.MIDIIO);
		return panel;
	}
}
