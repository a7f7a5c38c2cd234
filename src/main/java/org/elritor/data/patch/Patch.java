package org.elritor.data.patch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.elritor.ElritorControl;
import org.elritor.data.InvalidDataException;
import org.elritor.midi.CrcCalculator;
import org.elritor.midi.ElritorSysex;
import org.elritor.midi.spi.MidiConst;
import org.elritor.util.messages.StringDispenser;

/**
 * Patch.java<br>
 * 
 */
public abstract class Patch {
	// single
	/** text name of invalid patch */
	public static final String INVALIDPATCHNAME = "--------";
	public static final String EMPTYPATCHNAME = "        ";
	public static final int SINGLEPATCHNAMESTART = 8;
	public static final int SINGLEPATCHNAMEEND = 24;
	/**
	 * The name occupies 16 nibble bytes, from 338 to 354 inclusive, which gives 8 characters at
	 * two bytes each.
	 */
	public static final int MULTIPATCHNAMESTART = 338;
	public static final int MULTIPATCHNAMEEND = 354;
	public static final int PATCHNAMELENGTH = 8;
	/** text indicating that this is a single patch */
	public static final String TYPESINGLE = "single";
	/** text indicating that this is a multi patch */
	public static final String TYPEMULTI = "multi";
	/** text for non existing patch type */
	public static final String TYPENONE = "none";
	/** array index for single patch element*/
	public static final int SINGLEPATCHELEMENTCOUNT = 490;
	/** array index for multi patch element*/
	public static final int MULTIPATCHELEMENTCOUNT = 174;

	/** default filename of the single.k5s fileresource */
	private static String STANDARDSINGLEPATCHFILENAME = "org/elritor/defaults/single.k5s";

	/** valid lettercodes for patchnames */
	public static final char[] VALIDSPECIALS = {'=', '.', '+', '"', ')', '(', '&', '#', '!', '?', '*', '/', ':', '-', ' '};

	
	/** string containing the name of the patch */
	private String patchname;
	/** int containing start of patchname */
	private int patchnamestart;
	/** int containing end of patchname */
	private int patchnameend;
	/** patch number */
	private int patchno=-1; 
	private boolean extern;
	/** int for byte length of Data */
	private int patchlength;

	/** internal use, counter to run through Data */
	private int thecount = 0;
	/**internal use, crc fields 1 & 2*/
	private int crc1, crc2;
	
	/** class to store patchdata in sysex supported format */
	protected ElritorSysex ksysex = null;
	
	/**
	 * @param ksys
	 */
	public Patch(ElritorSysex ksys) {
		this.ksysex = ksys;
	}

	/**
	 * leaves the data unset
	 * @param ksys
	 */
	public Patch(ElritorSysex ksys, int patchno, boolean assign) {
	}
	/**
	 * @param data
	 */
	public Patch(ElritorSysex data, int patchno) {
		this.ksysex = data;
		setPatchno(patchno);
	}


	/**
	 * copy Constructor, the subclasses copy the data
	 * @throws InvalidDataException 
	 */
	public Patch(Patch source) throws InvalidDataException {
	}
	/**
	 * data in ElritorSysex is already filled the
	 * patchname, the data and the patchlength must already be set
	 * @throws InvalidDataException 
	 */
	protected synchronized void processData() throws InvalidDataException {

		this.patchname = extractPatchName();
		this.chkSum();
		assembleData();
	}
	
	/**
	 * makes data from ElritorSysex available to the Patch class
	 * @throws InvalidDataException 
	 */
	protected abstract void assembleData() throws InvalidDataException ;
	/**
	 * clear the patch and store empty data in ElritorSysex object
	 * processData will be called already
	 * @throws InvalidDataException
	 */
	public abstract void clearPatch() throws InvalidDataException ;
	
	/** 
	 * @return name of the patch - place holder
	 */

	private String extractPatchName() {
		int Low = 0;
		int High = 0;
		String retval = INVALIDPATCHNAME;

		byte[] nb = new byte[PATCHNAMELENGTH];

		int nothing = 0;
		// If every name byte is zero, the patch reports INVALIDPATCHNAME.
		for (int qqq=getPatchnamestart(); qqq <= getPatchnameend(); qqq++) {
			nothing = ksysex.getData (qqq); 
			if ( nothing != 0 ) break;
		}
		if ( nothing == 0 ) return retval;

		int pos = 0;
		for (int qqq=getPatchnamestart(); qqq <= getPatchnameend(); qqq++) {
				// Even positions hold the high nibble and odd positions hold the low nibble. This
				// relies on the name start being even.
				if ( qqq % 2 == 0 )
				{ 
					High = ksysex.getData (qqq);
				}
				else
				{ 
					Low = ksysex.getData (qqq);
					nb[pos] = CrcCalculator.fuseNibbles(High, Low);
					pos++;
				}
		}
				
		try {
			retval = new String (nb, "ISO-8859-1");
		} catch (UnsupportedEncodingException use) {
			System.out.println (use);
		}
		return retval;
	}

	/**
	 * @return the data in ElritorSysex
	 */
	public byte[] getData() {
		return ksysex.getAllData();
	}
	public byte[] retreiveData() {
		byte[] retval;
		// The data is cloned first, so the caller can change the returned array without touching
		// this patch.
		retval = ((ElritorSysex)ksysex.clone()).getAllData();
		return retval;
	}
	/** 
	 * method is synchronized.
	 * processData and assembleData is called
	 * 
	 * @param data */
	public synchronized void setData(byte[] data) throws InvalidDataException {
		this.ksysex = new ElritorSysex(data);
		processData();
	}



	/**
	 * @return Returns the extern.
	 */
	public boolean isExtern() {
		return extern;
	}
	/**
	 * @param extern The extern to set.
	 */
	public void setExtern(boolean extern) {
		this.extern = extern;
	}
	/**
	 * @return Returns the patchname.
	 */
	public String getPatchname() {
		return extractPatchName();
	}
	/**
	 * @param patchname The patchname to set.
	 */
	public void setPatchname(String patchname) {
		try {
			putPatchName(patchname);
		} catch (UnsupportedEncodingException use) {
			System.err.println (use);
			return;
		} catch (InvalidDataException ide ) {
			System.err.println (ide);
			return;
		}
		this.patchname = patchname;
	}
	/**
	 * @throws UnsupportedEncodingException
	 * @throws InvalidDataException 
	 */
	private void putPatchName(String patchname) throws UnsupportedEncodingException, InvalidDataException {
		if ( patchname == null)
		{
			patchname = EMPTYPATCHNAME;
		}

		// The name is padded to 8 characters. Longer names are cut off by the loop below.
		while ( patchname.length() < PATCHNAMELENGTH )
		{
			patchname = patchname + " ";
		}

		// Characters outside ISO-8859-1 become '?'.
		byte[] psarr = patchname.getBytes("ISO-8859-1");

		int position = getPatchnamestart();
		for( int qqq = 0; qqq < PATCHNAMELENGTH; qqq++) {
				byte[] ni = CrcCalculator.getNibbles(psarr[qqq]);				
				// setByte recomputes the checksum after each of the 16 writes.
				setByte (position++, ni[0]);
				setByte (position++, ni[1]);
		}
	}
	/**
	 * @return Returns the patchno.
	 */
	public int getPatchno() {
		return patchno;
	}
	/**
	 * @param patchno The patchno to set.
	 */
	public void setPatchno(int patchno) {
		this.patchno = patchno;
		// The patch number is also written into data byte 7. This requires ksysex to be set
		// already.
		ksysex.setData (ElritorSysex.SUBSTATUS2, (byte)patchno); 

	}
	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return TYPENONE;
	}

	/**
	 * @throws FileNotFoundException 
	 * @throws IOException
	 * @throws InvalidDataException 
	 * 
	 */
	public void readPatchFromStream(String fileName)
		throws FileNotFoundException, IOException, InvalidDataException 
	{
		String msg = StringDispenser.getString ("invalidPatchFile");
		if (this.ksysex == null )
		{
			if (ElritorControl.DEBUG) System.out.println ("FIXME: Patch readPatchFromFile should have a Patch!!!");
			throw new InvalidDataException ("FIXME: Patch readPatchFromFile should have a Patch!!!");
		}

		int filen = this.getPatchlength();
		byte[] inbyte= new byte[filen];
		if (ElritorControl.DEBUG) System.out.println ("filename:" + fileName + " laenge == " + 	getPatchlength() + "  patchType == " + getType()  );

		
		// A resource that cannot be found gives a null stream, and the read below then throws
		// NullPointerException. readNBytes reads on until the buffer is full or the stream ends.
		InputStream is = ClassLoader.getSystemClassLoader().getResourceAsStream (fileName);
		
		is.readNBytes(inbyte, 0, filen);

		if ( (0xFF & inbyte[0]) != MidiConst.SYSEX || (0xFF & inbyte[1]) != ElritorSysex.KAWAIID) { // check valid
			is.close();
			throw new InvalidDataException (msg);
		}
		this.ksysex = new ElritorSysex(inbyte);
		is.close();
		// Keeps this patch's own number rather than the one stored in the file.
		this.ksysex.setData (ElritorSysex.SUBSTATUS2, (byte)patchno);
		processData();
	}
	
	/**
	 * @throws InvalidDataException 
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 * 
	 */
	public void readPatchFromFile(String fileName)
		throws FileNotFoundException, IOException, InvalidDataException 
	{
		String msg = StringDispenser.getString ("invalidPatchFile");
		if (this.ksysex == null )
		{
			if (ElritorControl.DEBUG) System.out.println ("FIXME: Patch readPatchFromFile should have a Patch!!!");
			throw new InvalidDataException ("FIXME: Patch readPatchFromFile should have a Patch!!!");
		}

		int filen = this.getPatchlength();
		byte[] inbyte= new byte[filen];
		File f = new File(fileName);
		if (ElritorControl.DEBUG) System.out.println ("filename:" + fileName + " laenge == " + 	getPatchlength() + "  patchType == " + getType()  );

		// The file must have exactly the patch length, so a truncated file is rejected before it
		// is read.
		if (f.length() != filen) {
			throw new InvalidDataException (msg);
		}
		FileInputStream fis = new FileInputStream(f);
		fis.read(inbyte);

		if ( (0xFF & inbyte[0]) != MidiConst.SYSEX || (0xFF & inbyte[1]) != ElritorSysex.KAWAIID) { // check valid
			fis.close();
			throw new InvalidDataException (msg);
		}
		this.ksysex = new ElritorSysex(inbyte);
		fis.close();
		this.ksysex.setData (ElritorSysex.SUBSTATUS2, (byte)patchno);
		processData();
	}

	/**
	 * write out patch to file
	 * @param fileName
	 * @throws FileNotFoundException 
	 * @throws IOException
	 */
	public void dumpPatchToFile (String fileName) throws FileNotFoundException, IOException
	{
		File f = new File(fileName);
		FileOutputStream fos = new FileOutputStream(f);
		fos.write(ksysex.getAllData(), 0, ksysex.getLength());
		fos.flush();
		fos.close();
	}

	/**
	 * put data from the byte array and check if data is valid
	 * 
	 * @param inbyte
	 * @throws InvalidDataException
	 */
	public void putData (byte[] inbyte)
		throws InvalidDataException 
	{

		String msg = StringDispenser.getString ("invalidPatchFile");

		if ( (0xFF & inbyte[0]) != MidiConst.SYSEX || (0xFF & inbyte[1]) != ElritorSysex.KAWAIID) { // check valid
			throw new InvalidDataException (msg);
		}
		this.ksysex = new ElritorSysex(inbyte);
		this.ksysex.setData (ElritorSysex.SUBSTATUS2, (byte)patchno);
		processData();

	}

	
	/**
	 * @return Returns the patchnamestart.
	 */
	public int getPatchnamestart() {
		return patchnamestart;
	}
	/**
	 * @param patchnamestart The patchnamestart to set.
	 */
	public void setPatchnamestart(int patchnamestart) {
		this.patchnamestart = patchnamestart;
	}
	/**
	 * @return Returns the patchnameend.
	 */
	public int getPatchnameend() {
		return patchnameend;
	}
	/**
	 * @param patchnameend The patchnameend to set.
	 */
	public void setPatchnameend(int patchnameend) {
		this.patchnameend = patchnameend;
	}
	/**
	 * @return Returns the patchlength.
	 */
	public int getPatchlength() {
		return patchlength;
	}
	/**
	 * @param patchlength The patchlength to set.
	 */
	public void setPatchlength(int patchlength) {
		this.patchlength = patchlength;
	}


	/**
	 * set specific value in data, the checksum is recalculated each time
	 * @param position
	 * @param value
	 * @throws InvalidDataException 
	 */
	public void setByte(int position, byte value) throws InvalidDataException 
	{
		// Valid positions are 0..patchlength-1, for example 0..360 for a multi patch.
		if ( (position < 0) || (position > this.patchlength-1) ) {
			throw new InvalidDataException ("wrong patch position" + position);
		}
		ksysex.setData(position, value);
		chkSum();
	}

	/**
	 * retrieve the byte at given position
	 * @param position
	 * @return byte value
	 */
	public byte getByte (int position) throws InvalidDataException 
	{
		if ( (position < 0) || (position > this.patchlength-1) ) {
			throw new InvalidDataException ("wrong patch position" + position);
		}
		return ksysex.getData(position);		

	}
	/**
	 * sets element in Data
	 * 0 <= position <= Patchlength
	 * position is the element position 
	 * @param position Patchelement Position 
	 * @param element
	 * @throws InvalidDataException
	 */
	public void setPatchElement(int position, byte element)
						throws InvalidDataException   {
		// Element data starts after a 6-byte header, two nibbles per element. For example, element
		// 0 is at 6/7 and element 10 is at 26/27.
		int posHi = (position+3)*2;
		int posLo = posHi + 1;

		byte ni[] = CrcCalculator.getNibbles (element);				
		setByte(posHi, ni[0]);
		setByte(posLo, ni[1]);
	}

	/**
	 * get position of patch element within the data structure
	 * @param position
	 * @return
	 */
	public int getElementPosition(int position) {
		return (position+3)*2;
	}
	
	/**
	 * retrieve one patch element at position
	 * @param position Patchelement position
	 * @return value of patch element (0...255) as int
	 * @throws InvalidDataException
	 */
	public int getPatchElement(int position) 
		throws InvalidDataException 
	{
		int posHi = (position+3)*2;
		int posLo = posHi + 1;
		return 0xFF & CrcCalculator.fuseNibbles( getByte (posHi), getByte (posLo) );
	}
	
	/**
	 * get patchcount < MULTIPATCHELEMENTCOUNT or SINGLEPATCHELEMENTCOUNT
	 * depending on patch type
	 *
	 * @return number of patch elements
	 */
	public int getMaxElements () {
		return ( this.getType().equals (TYPEMULTI) ? MULTIPATCHELEMENTCOUNT : SINGLEPATCHELEMENTCOUNT );
	}
	
	/**
	 * calculate crc for bank saving
	 *
	 */
	public void chkSum () 
	{

		// The checksum goes into the four bytes from length-5 to length-2. The final byte,
		// length-1, is left untouched.
		int chksum = CrcCalculator.crcCalc (ksysex.getAllData(), ksysex.getLength());

		byte[] nibblesum = CrcCalculator.getIntToCrcNibbles (chksum);

		// put checksum nibbles into data array
		ksysex.setData (ksysex.getLength() - 5, nibblesum[0]);
		ksysex.setData (ksysex.getLength() - 4, nibblesum[1]);
		ksysex.setData (ksysex.getLength() - 3, nibblesum[2]);
		ksysex.setData (ksysex.getLength() - 2, nibblesum[3]);

	}
	/**
	 * @return Returns the ksysex.
	 */
	public ElritorSysex getKsysex() {
		return ksysex;
	}
	public String toString() {
		String str = this.getPatchname();
		str += " No:"+this.getPatchno();
		str += " "+this.getType();
		return str;
	}
}
