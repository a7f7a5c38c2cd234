package org.elritor.data;

import org.elritor.ElritorControl;
import org.elritor.data.bank.BankMulti;
import org.elritor.data.bank.BankSingle;

/**
 * Pairs a single bank with a multi bank for either the intern or the extern sounds.
 */
public class Card {


	/**
	*  Number of Cards created. Used for debug output.
	*/
	private static int cardNo = 0;

	/**
	* Reference to a singleBank
	*/
	private BankSingle singleBank;

	/**
	* Reference to a multiBank
	*/
	private BankMulti multiBank;

	/**
	* Shows, if instance was created for the sounds the K5 has from EXTERN. Defaults to intern.
	*/
	private boolean extern = false;


	public Card(boolean extern) throws OutOfMemoryError {
		this(null,null,extern);
	}


	/**
	* Constructs a new card with the given banks. A missing bank is created empty.
	*
	* @param nsingleBank
	* @param nmultiBank
	* @param extern
	*/
	public Card(BankSingle nsingleBank, BankMulti nmultiBank,boolean extern) throws OutOfMemoryError {

		// The count goes up on every construction but only goes down in finalize when debug is on.
		// Outside debug mode it therefore only ever grows.
		Card.cardNo ++;
		this.extern = extern;

		if(nsingleBank == null) {
			singleBank = new BankSingle(extern);
		}
		else {
			singleBank = nsingleBank;
			// A bank that is passed in is re-flagged to match this card's extern setting,
			// overriding whatever flag it had.
			singleBank.setExtern(extern);
		}

		if(nmultiBank == null) {
			multiBank = new BankMulti(extern);
		}
		else {
			multiBank = nmultiBank;
			multiBank.setExtern(extern);
		}

		if(ElritorControl.DEBUG)
		System.out.println("Cardno: "+Card.cardNo);
	}











	/**
	* In debug mode, decrements and prints the card count
	*/
	protected void finalize() {
		if(ElritorControl.DEBUG)
		System.out.println("Cards:"+--Card.cardNo);
	}


	/**
	* clears all patches
	*/
	public void clearCard() {
		singleBank.clearPatches();
		multiBank.clearPatches();
	}


	/**
	* initializes the card by clearing it
	*/
	public void initializeCard() {
		this.clearCard();
	}


	public static int getCardCount() {
		return Card.cardNo;
	}


	public BankSingle getSingleBank() {
		return singleBank;
	}


	/**
	 * The bank setters do not align the new bank's extern flag with the card.
	 */
	public void setSingleBank(BankSingle singleBank) {
		this.singleBank = singleBank;
	}


	public BankMulti getMultiBank() {
		return multiBank;
	}


	public void setMultiBank(BankMulti multiBank) {
		this.multiBank = multiBank;
	}


	/**
	* Retrieves the value of extern
	*
	* @return returns the value of extern
	*/
	public boolean isExtern() {
		return extern;
	}


	/**
	* Assigns value to extern
	*
	* @param extern value to assign to extern
	*/
	public void setExtern(boolean extern) {
		// Changes only the card's flag, not the flags of its banks.
		this.extern = extern;
	}

}
