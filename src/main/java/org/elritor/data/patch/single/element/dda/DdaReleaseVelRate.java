package org.elritor.data.patch.single.element.dda;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaReleaseVelRate extends SingleElement {
	
	// FIXME this has to be sorted, manual says range is -15 to 15,
	// but UI says -31 ... 31 and range for k2500 is ?
	
	private static final int stdReleaseVelRate = 0; 
	
	public DdaReleaseVelRate() {
		System.out.println(ident + " please FIXME");
	}
	
	/**
	 * The two bytes after DdaAttackVelRate; range -15 to 15.
	 */
	public void definePositionMaxMin() {
		positionS1 = 437;
		positionS2 = 438;
		minimum = -15;
		maximum = 15;
		standardValue = 0;
	}
	
	
	
	public int getReleaseVelRateS1() {
		return(getS1());
	}
}
