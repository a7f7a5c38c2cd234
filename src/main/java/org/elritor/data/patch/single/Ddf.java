/*
 * Holds eleven Ddf parameter objects and implements SinglePatchElement. They cover cutoff and its
 * modulation, slope and its modulation, a flat level, and depths driven by velocity, pressure, key
 * scaling, the envelope, envelope velocity and the LFO. The constructor creates every one, and
 * none of them has an accessor, so they are reachable only inside this class.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.ddf.Cutoff;
import org.elritor.data.patch.single.element.ddf.CutoffMod;
import org.elritor.data.patch.single.element.ddf.DdfEnvDepth;
import org.elritor.data.patch.single.element.ddf.DdfEnvVeloDepth;
import org.elritor.data.patch.single.element.ddf.DdfKsDepth;
import org.elritor.data.patch.single.element.ddf.DdfOnLfoDepth;
import org.elritor.data.patch.single.element.ddf.DdfPressDepth;
import org.elritor.data.patch.single.element.ddf.DdfVeloDepth;
import org.elritor.data.patch.single.element.ddf.FlatLevel;
import org.elritor.data.patch.single.element.ddf.Slope;
import org.elritor.data.patch.single.element.ddf.SlopeMod;

public class Ddf implements SinglePatchElement {

	private Cutoff cutoff = null;
	private CutoffMod cumo = null;
	private Slope slope = null;
	private SlopeMod slomo = null;
	private FlatLevel flat = null;
	private DdfVeloDepth dvd = null;
	private DdfPressDepth dpd = null;
	private DdfKsDepth dkd = null;
	private DdfEnvDepth ded = null;
	private DdfEnvVeloDepth devp = null;
	private DdfOnLfoDepth dold = null;

	/**
	 * Each of the eleven fields starts as null and is assigned here, so none stays null after
	 * construction.
	 */
	public Ddf() {
		cutoff = new Cutoff();
		cumo = new CutoffMod();
		slope = new Slope();
		slomo = new SlopeMod();
		flat = new FlatLevel();
		dvd = new DdfVeloDepth();
		dpd = new DdfPressDepth();
		dkd = new DdfKsDepth();
		ded = new DdfEnvDepth();
		devp = new DdfEnvVeloDepth();
		dold = new DdfOnLfoDepth();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	/**
	 * Creates and discards one instance, which only runs the constructor.
	 */
	public static void main(String[] args) {
		Ddf d = new Ddf();

	}

}
