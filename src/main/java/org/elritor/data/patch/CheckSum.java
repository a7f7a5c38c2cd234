/*
 * Records whether a patch is multi and picks a starting offset to match.
 */
package org.elritor.data.patch;

import org.elritor.ElritorControl;

/**
 * checksum for bank saving
 *
 */
public class CheckSum {


	private static final int START = 7;
	private int start = START;

	boolean multi = false;

	public CheckSum(boolean multi) {
		this.multi = multi;

		// A multi patch moves start from 7 to 182.
		if(multi)
			start += 175;

		if(ElritorControl.DEBUG) System.out.println("FIXME CHECKSUM");
	}

}
