package org.elritor.data.patch.single.element.dda;

import org.elritor.data.patch.single.element.SingleElement;

public class DdaKsDepth extends SingleElement {
	
	// FIXME this has to be sorted, manual says range is -31 to 31,
	// but UI says 31 ... 31 and range for k2500 is ?
	
	private static final int stdDdaKsDepth = 0; 
	
	public DdaKsDepth() {
		System.out.println(ident + " please FIXME");
	}
	
	/**
	 * Range -31 to 31; negative values become two's complement bytes when written.
	 */
	public void definePositionMaxMin() {
		positionS1 = 431;
		positionS2 = 432;
		minimum = -31;
		maximum = 31;
		standardValue = 0;
	}
	
	// two functions for one byte?
	// i have to look at the data. there may be more informations later
	public int getDdaKsDepthS1() {
		return(getS1());
	}
}
