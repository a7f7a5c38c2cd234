/*
 * Binds one parameter to slots 25/26 with range 0..127 and default 0; getKey delegates to the
 * inherited getS1.
 */
package org.elritor.data.patch.single.element.dfg;

import org.elritor.data.patch.single.element.SingleElement;

public class Key extends SingleElement{
	
	private static final int stdKey = 0;
	/**
	 * Held only in this object; no slot or range refers to it, so setTrack leaves the stored
	 * parameter untouched.
	 */
	private boolean track = true;
	
	public Key(){
		System.out.println(ident+" please FIXME");
	}
	
	public void definePositionMaxMin(){	
		positionS1 = 25; positionS2 = 26;  minimum = 0; maximum = 127; standardValue = stdKey;	
	}
	
	public int getKey() {
		return getS1();

	}

	public boolean isTrack() {
		return track;
	}

	public void setTrack(boolean b) {
		track = b;
	}
	

}
