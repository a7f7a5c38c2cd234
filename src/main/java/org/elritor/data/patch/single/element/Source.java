package org.elritor.data.patch.single.element;

/**
 * The values of a single patch parameter for source 1 and source 2; SingleElement checks the
 * bounds before it stores a value here.
 */
public class Source {

	/**
	 * No bounds check here: any value is stored as given, and both start at 0.
	 */
	private int s1 = 0;
	private int s2 = 0;

	public int getS1() {
		return s1;
	}

	public void setS1(int s1) {
		this.s1 = s1;
	}

	public int getS2() {
		return s2;
	}

	public void setS2(int s2) {
		this.s2 = s2;
	}
}
