/*
 * Holds seven Dda parameter objects, covering velocity, pressure, key-scaling and LFO depths and
 * attack, release and key-scaling rates, and implements SinglePatchElement. All seven are private
 * and are created in the constructor.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.dda.DdaAttackVelRate;
import org.elritor.data.patch.single.element.dda.DdaKsDepth;
import org.elritor.data.patch.single.element.dda.DdaKsRate;
import org.elritor.data.patch.single.element.dda.DdaOnLfoDepth;
import org.elritor.data.patch.single.element.dda.DdaPressDepth;
import org.elritor.data.patch.single.element.dda.DdaReleaseVelRate;
import org.elritor.data.patch.single.element.dda.DdaVeloDepth;

public class Dda implements SinglePatchElement {

	private DdaVeloDepth dvd = null;
	private DdaPressDepth dpd = null;
	private DdaKsDepth dkd = null;
	private DdaOnLfoDepth dold = null;
	private DdaAttackVelRate davr = null;
	private DdaReleaseVelRate drvr = null;
	private DdaKsRate dkr = null;

	/**
	 * Replaces every null initial value, so no field is null once construction finishes.
	 */
	public Dda() {
		dvd = new DdaVeloDepth();
		dpd = new DdaPressDepth();
		dkd = new DdaKsDepth();
		dold = new DdaOnLfoDepth();
		davr = new DdaAttackVelRate();
		drvr = new DdaReleaseVelRate();
		dkr = new DdaKsRate();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	/**
	 * Creates an instance only to run the constructor.
	 */
	public static void main(String[] args) {
		Dda d = new Dda();
	}

}
