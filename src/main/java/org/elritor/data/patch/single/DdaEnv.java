/*
 * Holds the rate, level and Nix parts of the Dda envelope and implements SinglePatchElement.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.ddaenv.DdaEnvLevel;
import org.elritor.data.patch.single.element.ddaenv.DdaEnvRate;
import org.elritor.data.patch.single.element.ddaenv.Nix;

public class DdaEnv implements SinglePatchElement {

	private DdaEnvRate der = null;
	private DdaEnvLevel del = null;
	/**
	 * Unlike der and del, nix is created by its field initializer, which runs before the
	 * constructor body.
	 */
	private Nix nix = new Nix();

	public DdaEnv() {
		der = new DdaEnvRate();
		del = new DdaEnvLevel();
		// FIXME 
		System.out.println(this.getClass().getName() + " please FIXME");
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	public static void main(String[] args) {
		DdaEnv e = new DdaEnv();

	}

}
