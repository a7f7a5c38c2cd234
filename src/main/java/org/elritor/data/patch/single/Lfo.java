/*
 * Holds the LFO shape, speed, delay and trend objects and implements SinglePatchElement. All four
 * are private and are created in the constructor.
 */
package org.elritor.data.patch.single;

import java.util.List;

import org.elritor.data.patch.single.element.lfo.LfoDelay;
import org.elritor.data.patch.single.element.lfo.LfoShape;
import org.elritor.data.patch.single.element.lfo.LfoSpeed;
import org.elritor.data.patch.single.element.lfo.LfoTrend;

public class Lfo implements SinglePatchElement {

	private LfoShape ls = null;
	private LfoSpeed lsp = null;
	private LfoDelay ld = null;
	private LfoTrend lt = null;

	/**
	 * Each field starts as null and is replaced here.
	 */
	public Lfo() {
		ls = new LfoShape();
		lsp = new LfoSpeed();
		ld = new LfoDelay();
		lt = new LfoTrend();
	}

	public List getSingleElements() {
		// FIXME 
		return null;
	}

	public static void main(String[] args) {
		Lfo l = new Lfo();

	}

}
