package org.elritor.data.patch.single.element.dda;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaAttackVelRate extends SingleElement {
	
	// FIXME this has to be sorted, manual says range is -15 to 15,
	// but UI says -31 ... 31 and range for k2500 is ?
	
	private static final int stdAttackVelRate = 0; 
	
	public DdaAttackVelRate() {
		System.out.println(ident + " please FIXME");
	}
	
	/**
	 * Positions 435 and 436; DdaReleaseVelRate follows at 437 and 438.
	 */
	public void definePositionMaxMin() {
		positionS1 = 435;
		positionS2 = 436;
		minimum = -15;
		maximum = 15;
		standardValue = 0;
	}
	
	
	
	public int getAttackVelRateS1() {
		return(getS1());
	}
}
