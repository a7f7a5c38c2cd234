package org.elritor.ui.editor.table;

import javax.swing.JTable;

/**
 * Shows the tracks of a multi patch.
 */
public class TrackTable extends JTable {

	public TrackTable(TrackModel model) {
		super(model);
		// Columns stay in place, so view column indexes always equal the model's.
		getTableHeader().setReorderingAllowed(false);
	}
}
