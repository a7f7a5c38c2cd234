/*
 * Handles the patch name as an element: reading, writing and resetting go through a PatchName
 * object instead of the two source values, whose setters refuse every input.
 */
package org.elritor.data.patch.single.element.basic;

import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.PatchName;
import org.elritor.data.patch.PatchSingle;
import org.elritor.data.patch.single.element.SingleElement;

public class SingleName extends SingleElement {

	private PatchName patchname = null;

	public SingleName() {

		super();
		// This runs after super(), so definePositionMaxMin, called from the base constructor, must
		// not touch patchname.
		patchname = new PatchName(false); // this means no offset
	}

	public void definePositionMaxMin() {
		positionS1 = 1;
		positionS2 = 1;
		System.out.println("SingleName definePosition:" + this.getPositionS1());
	}

	public void setName(String name) throws InvalidDataException {
		patchname.setName(name);
	}

	public String getName() {
		return patchname.getName();
	}

	public void fillDataFromPatch(PatchSingle patch) {
		patchname.fillNameFromPatch(patch);
	}

	public void setDataToPatch(PatchSingle patch) throws
	InvalidDataException {
		patchname.setNameToPatch(patch);
	}

	/**
	 * Rejecting every value keeps source numbers out of the name element, so the inherited setS1S2
	 * always throws.
	 */
	public void setS1(int s1) throws InvalidDataException {
		throw new InvalidDataException("name has no s1");
	}

	public void setS2(int s2) throws InvalidDataException {
		throw new InvalidDataException("name has no s1");
	}

	/**
	 * This overloads rather than overrides isEqual(SingleElement), so equals(SingleElement) still
	 * compares the source values.
	 */
	public boolean isEqual(PatchName pn) {
		return patchname.isEqual(pn);
	}

	public void resetSources() {
		//simply reset patch class name
		patchname.resetName();	
	}
}
