/*
 * Holds the rate and level objects of the Dfg envelope and implements SinglePatchElement; the
 * constructor creates both.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.dfgenv.DfgEnvLevel;
import org.elritor.data.patch.single.element.dfgenv.DfgEnvRate;

public class DfgEnv implements SinglePatchElement {

	private DfgEnvRate der = null;
	private DfgEnvLevel del = null;

	public DfgEnv() {
		del = new DfgEnvLevel();
		der = new DfgEnvRate();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	public static void main(String[] args) {
		DfgEnv e = new DfgEnv();

	}

}
