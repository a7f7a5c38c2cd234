package org.elritor.data.patch.single.element;

import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.PatchSingle;

/** it may not be beautiful, but for now it works.
 */
public abstract class SingleElement {
	
	/**
	 * minimum value for this function
	 */
	protected int minimum = 0;

	/**
	 * maximum value for this function
	 */
	protected int maximum = 0;
	
	/**
	 * position of s1 in array of the patchclass storing this functions values
	 * note: this values are designed for picking the correct value
	 * from the patch array with the identifiers from kurzweil manual
	 * 
	 * 
	 * array indexed by 0, kurzweil pdf starts with 1
	 */
	protected int positionS1 = 0;
	
	/**
	 * position of s2 in array of the class storing this functions values
	 * designed to use with identifiers from kurzweil manual
	 * 
	 * array indexed by 0, kurzweil pdf starts with 1
	 */
	protected int positionS2 = 0;
	
	/** the standard(content) value for this function */
	protected int standardValue = 0;
	
	protected Source s = new Source();
	protected String ident = "SingleElement"; // used to identify class in errors

	/**
	 * The abstract definePositionMaxMin runs here, before subclass field initializers and
	 * constructor bodies, so it may only assign the inherited fields, never rely on subclass
	 * state.
	 */
	public SingleElement() {
		definePositionMaxMin();
		// Set after definePositionMaxMin, so error messages raised during that call still carry
		// the literal "SingleElement".
		this.ident = this.getClass().getName(); // for errormessages
		System.out.println("created " + this.ident);
		System.out.println(" FIXME IMPLEMENT REAL MEANINGFUL SETTERS AND GETTER E.G. getDelay getPortamentoSpeed a.s.o. - oder auch nicht :), doch das brauche ich beides eins zum patch daten setzen und eins fuer oberflaeche");
	}

	/** FIXME use it wisely... this defines max and min value and the position in
	 * the patches array for this elemnent / function */
	public abstract void definePositionMaxMin();  


	public int getPositionS1() {
		return positionS1;
	}

	public int getPositionS2() {
		return positionS2;
	}

	public int getS1() {
		return s.getS1();
	}

	public int getS2() {
		return s.getS2();
	}

	public int getStandardValue() {
		return standardValue;
	}

	public void resetSources() {
		try {
			setS1(standardValue);
			setS2(standardValue);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bounds are inclusive; with minimum and maximum both zero only 0 is accepted.
	 */
	public void setS1(int s1) throws InvalidDataException {
		if (s1 >= minimum && s1 <= maximum)
			this.s.setS1(s1);
		else
			throw new InvalidDataException(ident + " invalid data:"+ s1);
	}

	public void setS2(int s2) throws InvalidDataException {
		if (s2 >= minimum && s2 <= maximum)
			this.s.setS2(s2);
		else
			throw new InvalidDataException(ident + " invalid data:" + s2);
	}

	/**
	 * Not atomic: if s2 is rejected, s1 has already been stored.
	 */
	public void setS1S2(int s1, int s2) throws InvalidDataException {
		setS1(s1);
		setS2(s2);
	}

	public void setS1S2(Source s) throws InvalidDataException {
		setS1(s.getS1());
		setS2(s.getS2());
	}

	public void setDataToPatch(PatchSingle patch)  throws
	InvalidDataException {
		// The cast keeps only the low 8 bits, so a negative value such as -31 is written as its
		// two's complement byte.
		patch.setByte(positionS1, (byte)(s.getS1()));
		patch.setByte(positionS2, (byte)(s.getS2()));
	}

	public void fillDataFromPatch(PatchSingle patch) {
		try {
			// Any rejected value is only printed; s1 may already be set while s2 keeps its old
			// value.
			setS1(patch.getByte(positionS1));
			setS2(patch.getByte(positionS2));
		}catch(Exception e) {
			// no problem, this are internal values no file import
			e.printStackTrace();
			return;
		}
	}

	/**
	 * This overloads rather than overrides Object.equals, so collections using equals(Object)
	 * never call it; only a null argument fails the instanceof check.
	 */
	public boolean equals(SingleElement se) {
		if (!(se instanceof SingleElement)) {
			return false; // you compare apples with potatoes
		}
		return this.isEqual(se);
	}


	/**
	 * Compares only the two source values, not the element type or positions.
	 */
	public boolean isEqual(SingleElement se) {
		if (se.getS1() != this.getS1() ||
				se.getS2() != this.getS2()
		) {
			return false;
		}
		return true;
	}
}
