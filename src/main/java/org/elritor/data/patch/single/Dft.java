package org.elritor.data.patch.single;

import java.util.List;

/**
 * Section type with no fields; only getSingleElements is defined.
 */
public class Dft implements SinglePatchElement {

	public List getSingleElements() {
		// FIXME 
		return null;
	}

}
