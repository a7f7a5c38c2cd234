package org.elritor.data.patch.single.element.dda;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaKsRate extends SingleElement {
	
	// FIXME this has to be sorted, manual says range is -15 to 15,
	// but UI says 31 ... 31 and range for k2500 is ?
	
	private static final int stdKsRate = 0; 
	
	public DdaKsRate() {
		System.out.println(ident + " please FIXME");
	}
	
	/**
	 * Bytes 439 and 440, inclusive range -15 to 15.
	 */
	public void definePositionMaxMin() {
		positionS1 = 439;
		positionS2 = 440;
		minimum = -15;
		maximum = 15;
		standardValue = 0;
	}
	
	
	
	public int getKsRateS1() {
		return(getS1());
	}
}
