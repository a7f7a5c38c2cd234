package org.elritor.ui.librarian.table;

import org.elritor.data.patch.Patch;

/**
 * One row per element of a single patch: its number and its value.
 */
public class PatchModel extends PatchCompareModel {

	public PatchModel(Patch patch) {
		// Comparing the patch with itself gives equal pairs, so no cell is marked as different.
		super(patch, patch);
	}
}
