/*
 * Holds a value from 0 to 31, default 0, at positions 389 and 390, and reads it back through the
 * inherited getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

public class FlatLevel extends SingleElement{

    
	private final static int stdFlatLevel  = 0;
    
	public FlatLevel() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 389;
		positionS2   = 390;
		minimum      = 0;
		maximum      = 31; 
		standardValue= stdFlatLevel;
	}

	public int getFlatLevelS1() {
		return getS1();
	}
}
