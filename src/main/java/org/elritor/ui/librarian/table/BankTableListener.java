package org.elritor.ui.librarian.table;

/**
 * Notify others that new patches are selected
 */
public interface BankTableListener {
	/**
	 * Called after the lead selected cell of a BankTable changes.
	 */
	public void notifyPatchSelected();
}
