/*
 * Holds a pair of ints, where -1/-1 means unset, and prints it as two-digit uppercase hex.
 */
package org.elritor.ui.librarian.table;

public class Tupel{

	int left = 0;
	int right = 0;

	public Tupel() {
		super();
		left = -1;
		right = -1;		
	}

	public Tupel(int le, int ri) {
		super();
		this.left = le;
		this.right = ri;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public boolean isDifferent() {
		return left != right;
	}

	public boolean isNegative() {
		return left < 0 || right < 0;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		if(isNegative()) return "X";
		String ls=Integer.toHexString(left);
		ls=ls.length()<2?"0"+ls:ls;
			
		// Equal values print once: 10 and 255 give "0A/FF", 5 and 5 give "05", and any negative
		// value gives "X".
		if(isDifferent()){
			String rs=Integer.toHexString(right);
			rs=rs.length()<2?"0"+rs:rs;
			return (ls.toUpperCase()+"/"+rs.toUpperCase());
		}else{
			return (ls.toUpperCase());
		}

	}

}
