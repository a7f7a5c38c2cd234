/*
 * Holds nine Dfg parameter objects, among them coarse and fine settings, a key, envelope,
 * pressure, bend and LFO depths, and implements SinglePatchElement. The constructor creates every
 * field, and no accessor exposes them.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.dfg.BendDepth;
import org.elritor.data.patch.single.element.dfg.Coarse;
import org.elritor.data.patch.single.element.dfg.EnvDepth;
import org.elritor.data.patch.single.element.dfg.EnvVeloDepth;
import org.elritor.data.patch.single.element.dfg.Fine;
import org.elritor.data.patch.single.element.dfg.Key;
import org.elritor.data.patch.single.element.dfg.LfoDepth;
import org.elritor.data.patch.single.element.dfg.LfoPressDepth;
import org.elritor.data.patch.single.element.dfg.PrsDepth;

public class Dfg implements SinglePatchElement {

	private Coarse coarse = null;
	private Fine fine = null;
	private Key key = null;
	private EnvDepth envdepth = null;
	private EnvVeloDepth envvelodepth = null;
	private PrsDepth prsdepth = null;
	private BendDepth benddepth = null;
	private LfoDepth lfodepth = null;
	private LfoPressDepth lfopressdepth = null;

	/**
	 * Each field starts as null in its declaration and is replaced here, so all nine are set after
	 * construction.
	 */
	public Dfg() {
		coarse = new Coarse();
		fine = new Fine();
		key = new Key();
		envdepth = new EnvDepth();
		envvelodepth = new EnvVeloDepth();
		prsdepth = new PrsDepth();
		benddepth = new BendDepth();
		lfodepth = new LfoDepth();
		lfopressdepth = new LfoPressDepth();
	}

	/**
	 * The String args[] form is the same signature as String[] args; the method builds one
	 * instance and discards it.
	 */
	public static void main(String args[]) {
		Dfg dfg = new Dfg();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

}
