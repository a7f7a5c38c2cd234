/*
 * Holds the single level object of the Dhg envelope and implements SinglePatchElement.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.dhgenv.DhgEnvLevel;

public class DhgEnv implements SinglePatchElement {

	/**
	 * del has default access, so other classes in this package can read or replace it.
	 */
	DhgEnvLevel del = null;

	public DhgEnv() {
		del = new DhgEnvLevel();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	public static void main(String[] args) {
		DhgEnv e = new DhgEnv();

	}

}
