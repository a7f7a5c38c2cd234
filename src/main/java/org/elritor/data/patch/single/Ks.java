/*
 * Holds the key-scaling right, left and break-point objects and implements SinglePatchElement. The
 * constructor creates all three.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.ks.KsBreakPoint;
import org.elritor.data.patch.single.element.ks.KsLeft;
import org.elritor.data.patch.single.element.ks.KsRight;

public class Ks implements SinglePatchElement {

	private KsRight right = null;
	private KsLeft left = null;
	private KsBreakPoint bp = null;

	/**
	 * Each field starts as null and is assigned here.
	 */
	public Ks() {
		right = new KsRight();
		left = new KsLeft();
		bp = new KsBreakPoint();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	public static void main(String[] args) {
		Ks ks = new Ks();

	}

}
