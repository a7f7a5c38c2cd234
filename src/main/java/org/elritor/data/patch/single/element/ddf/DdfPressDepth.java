/*
 * Describes a signed value from -31 to 31, default 0, held at positions 393 and 394;
 * definePositionMaxMin fills these into the inherited fields and the getter reads through getS1.
 */
package org.elritor.data.patch.single.element.ddf;

import org.elritor.data.patch.single.element.SingleElement;

/** 
 *  393  DDF Press Depth (digit)<br>
 *  394  DDF Press Depth (digit)
 *
 */
public class DdfPressDepth extends SingleElement{

    
	private final static int stdDdfPressDepth  = 0;
    
	public DdfPressDepth() {
		System.out.println(ident+" please FIXME");
	}

	public void definePositionMaxMin() {
		positionS1   = 393;
		positionS2   = 394;
		minimum      = -31;
		maximum      = 31; 
		standardValue= stdDdfPressDepth;
	}

	public int getDdfPressDepthS1() {
		return getS1();
	}
}
