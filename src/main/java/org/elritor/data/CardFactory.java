package org.elritor.data;

/**
* this class holds the intern and extern cards and is used to retrieve empty cards
*/
public class CardFactory {


	/**
	 * Both cards are built when the singleton is initialised, so each adds one to the card count.
	 */
	private Card internCard = new Card(false);

	private Card externCard = new Card(true);


	private static CardFactory _instance = new CardFactory() ;


	private CardFactory() {
		super();
	}



	public static CardFactory getInstance() {
		return _instance;
	}


	public Card getInternCard() {
		return this.internCard;
	}


	public void setInternCard(Card internCard) {
		this.internCard = internCard;
	}


	public Card getExternCard() {
		return this.externCard;
	}


	public void setExternCard(Card externCard) {
		this.externCard = externCard;
	}


	/**
	* @return a new empty intern card
	*/
	public Card getEmptyInternCard() {
		// Returns a new card on every call, never the held intern card.
		return new Card(false);
	}


	/**
	* @return a new empty extern card
	*/
	public Card getEmptyExternCard() {
		return new Card(true);
	}


}
