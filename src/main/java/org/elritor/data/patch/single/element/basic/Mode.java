package org.elritor.data.patch.single.element.basic;

import org.elritor.data.patch.single.element.SingleElement;

public class Mode extends SingleElement {
	
	// FIXME this maybe has to be overwritten
	
	private static final int stdMode = 0;
	
	/**
	 * The super constructor has already run definePositionMaxMin, so ident holds the class name
	 * here.
	 */
	public Mode() {
		System.out.println(ident + " please FIXME");
		// this has seperate functions to encode mode in two bytes
		// but u can get slightly better user interface using
		// all these values like here
	}

	/**
	 * Both sources share byte 20; on setDataToPatch the s2 value is the one left in the patch.
	 */
	public void definePositionMaxMin() {
		positionS1 = 20;
		positionS2 = 20;
		minimum = 0;
		maximum = 31;
		standardValue = 0;
	}
	
	public int getMode() {
		return(getS1());
	}
	
	
	/**
	 * Behaves the same as the inherited reset apart from the extra message.
	 */
	public void resetSources() {
		System.out.println(ident + " please FIXME resetSources()");
		try {
			setS1(standardValue);
			setS2(standardValue);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
