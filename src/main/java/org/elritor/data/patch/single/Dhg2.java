/*
 * Holds five Dhg2 parameter objects, for velocity, pressure, key-scaling and LFO depths and an
 * envelope setting, and implements SinglePatchElement. The constructor creates all five.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.dhg2.Dhg2EnvActEff;
import org.elritor.data.patch.single.element.dhg2.Dhg2KsDepth;
import org.elritor.data.patch.single.element.dhg2.Dhg2LfoDepth;
import org.elritor.data.patch.single.element.dhg2.Dhg2PressDepth;
import org.elritor.data.patch.single.element.dhg2.Dhg2VeloDepth;

public class Dhg2 implements SinglePatchElement {

	private Dhg2VeloDepth dvd = null;
	private Dhg2PressDepth dpd = null;
	private Dhg2KsDepth dkd = null;
	private Dhg2LfoDepth dld = null;
	private Dhg2EnvActEff deae = null;

	/**
	 * Every field starts as null and is assigned here.
	 */
	public Dhg2() {
		dvd = new Dhg2VeloDepth();
		dpd = new Dhg2PressDepth();
		dkd = new Dhg2KsDepth();
		dld = new Dhg2LfoDepth();
		deae = new Dhg2EnvActEff();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	public static void main(String[] args) {
		Dhg2 h2 = new Dhg2();

	}

}
