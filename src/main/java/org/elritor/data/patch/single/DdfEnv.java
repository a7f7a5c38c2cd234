/*
 * Holds the rate and level objects of the Ddf envelope and implements SinglePatchElement.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.ddfenv.DdfEnvLevel;
import org.elritor.data.patch.single.element.ddfenv.DdfEnvRate;

public class DdfEnv implements SinglePatchElement {

	private DdfEnvRate der = null;
	private DdfEnvLevel del = null;

	/**
	 * Both fields are assigned here, so neither stays null.
	 */
	public DdfEnv() {
		der = new DdfEnvRate();
		del = new DdfEnvLevel();
		// FIXME 
		System.out.println(this.getClass().getName() + " please FIXME");
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	public static void main(String[] args) {
		DdfEnv e = new DdfEnv();

	}

}
