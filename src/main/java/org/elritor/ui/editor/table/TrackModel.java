package org.elritor.ui.editor.table;

import javax.swing.table.AbstractTableModel;

import org.elritor.data.SysexDataConst;
import org.elritor.data.bank.BankSingle;
import org.elritor.data.patch.multi.AssembledMulti;
import org.elritor.data.patch.multi.MultiTrack;

/**
 * The 15 tracks of a multi patch, one row each: track, the single patch it plays, channel, mode
 * and key zone. Read-only.
 */
public class TrackModel extends AbstractTableModel {
	final String[] columnNames = {"Track", "Patch", "Channel", "Mode", "Zone"};

	private AssembledMulti multi = null;
	private BankSingle bank = null;

	public TrackModel(AssembledMulti multi, BankSingle bank) {
		this.multi = multi;
		this.bank = bank;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		// Always 15 rows, for tracks 1 to 15.
		return 15;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	/**
	 * The patch name is shown only when the bank holds that patch number.
	 */
	private String getPatchName(int patchno) {
		// An extern bank numbers its patches from EXTERNDELTA, an internal one from 0.
		int first = bank.isExtern() ? SysexDataConst.EXTERNDELTA : 0;
		// A patch number outside the bank's range gives an empty cell; getPatch is never asked for
		// it.
		if (patchno < first || patchno >= first + SysexDataConst.MAXBANKPATCHES)
			return "";
		return bank.getPatch(patchno).getPatchname();
	}

	public Object getValueAt(int row, int col) {
		// Tracks count from 1, table rows from 0.
		MultiTrack track = multi.getTrack(row + 1);
		switch (col) {
			case 0: return new Integer(row + 1);
			case 1: return getPatchName(track.getPatchno());
			case 2: return new Integer(track.getChannel());
			case 3: return track.getModeString();
			// Any column past 3 shows the key zone as low-high, e.g. 36-60.
			default: return track.getZonelow() + "-" + track.getZonehigh();
		}
	}
}
