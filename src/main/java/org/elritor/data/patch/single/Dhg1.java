/*
 * Holds ten Dhg parameter objects and implements SinglePatchElement. They cover harmonic intensity
 * and envelope modulation, a select setting, a range given by from and to bounds, odd/even,
 * octave/fifth and all settings, an angle and a harmonic value. The constructor creates each of
 * them, and none is exposed through an accessor.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.dhg.DhgAll;
import org.elritor.data.patch.single.element.dhg.DhgAngle;
import org.elritor.data.patch.single.element.dhg.DhgHarm;
import org.elritor.data.patch.single.element.dhg.DhgHarmEnvMod;
import org.elritor.data.patch.single.element.dhg.DhgHarmInt;
import org.elritor.data.patch.single.element.dhg.DhgOct5th;
import org.elritor.data.patch.single.element.dhg.DhgOddEven;
import org.elritor.data.patch.single.element.dhg.DhgRangeFrom;
import org.elritor.data.patch.single.element.dhg.DhgRangeTo;
import org.elritor.data.patch.single.element.dhg.DhgSelect;

public class Dhg1 implements SinglePatchElement {

	private DhgHarmInt dhi = null;
	private DhgHarmEnvMod dhem = null;
	private DhgSelect ds = null;
	private DhgRangeFrom drf = null;
	private DhgRangeTo drt = null;
	private DhgOddEven doe = null;
	private DhgOct5th do5 = null;
	private DhgAll da = null;
	private DhgAngle dan = null;
	private DhgHarm dh = null;

	/**
	 * Replaces every null initial value, so all ten fields are set once construction ends.
	 */
	public Dhg1() {
		dhi = new DhgHarmInt();
		dhem = new DhgHarmEnvMod();
		ds = new DhgSelect();
		drf = new DhgRangeFrom();
		drt = new DhgRangeTo();
		doe = new DhgOddEven();
		do5 = new DhgOct5th();
		da = new DhgAll();
		dan = new DhgAngle();
		dh = new DhgHarm();
		// FIXME 
		System.out.println(this.getClass().getName() + " please FIXME");
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	/**
	 * Creates and discards one instance, which only runs the constructor.
	 */
	public static void main(String[] args) {
		Dhg1 h = new Dhg1();

	}

}
