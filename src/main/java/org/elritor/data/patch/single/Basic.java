/*
 * Holds nine basic-section parameter objects of a single patch and takes part in the
 * SinglePatchElement contract. The objects are created in the constructor and have no accessors,
 * so only this class can reach them.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.basic.Balance;
import org.elritor.data.patch.single.element.basic.Delay;
import org.elritor.data.patch.single.element.basic.Pedal;
import org.elritor.data.patch.single.element.basic.PedalDep;
import org.elritor.data.patch.single.element.basic.Portamento;
import org.elritor.data.patch.single.element.basic.SingleName;
import org.elritor.data.patch.single.element.basic.Volume;
import org.elritor.data.patch.single.element.basic.Wheel;
import org.elritor.data.patch.single.element.basic.WheelDep;

public class Basic implements SinglePatchElement {

	private SingleName sn = null;
	private Balance bal = null;
	private Volume vol = null;
	private Delay del = null;
	private PedalDep pdep = null;
	private WheelDep wdep = null;
	private Pedal pedal = null;
	private Wheel wheel = null;
	private Portamento portamento = null;

	/**
	 * Each field is declared as null and then replaced here, so after construction none of the
	 * nine is null.
	 */
	public Basic() {
		this.sn = new SingleName();
		this.bal = new Balance();
		this.vol = new Volume();
		this.del = new Delay();
		this.pdep = new PedalDep();
		this.wdep = new WheelDep();
		this.pedal = new Pedal();
		this.wheel = new Wheel();
		this.portamento = new Portamento();
	}

	/**
	 * Builds one instance and discards it, which only runs the constructor.
	 */
	public static void main(String[] args) {
		Basic b = new Basic();

	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

}
