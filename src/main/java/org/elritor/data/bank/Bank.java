package org.elritor.data.bank;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.elritor.ElritorControl;
import org.elritor.data.InvalidDataException;
import org.elritor.data.SysexDataConst;
import org.elritor.data.patch.Patch;
import org.elritor.midi.ElritorSysex;
import org.elritor.midi.spi.MidiConst;

/**
 * Bank.java<br>
 * delta indicates whether it is external, means patchno - delta != Patchnumer in Bank<br>
 * patch != null
 * patch number between 0 - 47  
 */
public abstract class Bank {

	private String name;
	public final int NONE = 0;
	public final int SINGLE = 1;
	public final int MULTI = 2;
	private boolean extern = false;
	/**
	 * values<br>
	 * internal bank: delta=0<br>
	 * external bank: delta=48 // dsize
	 */
	protected int delta = 0;
	/**delta size value*/
	private int dsize = SysexDataConst.EXTERNDELTA;
	
	/**array to hold patches*/
	protected Patch[] patches;

	/**
	 * creates the patch array and sets the bank to internal or external
	 * @param extern true if external
	 */
	public Bank(boolean extern) {
		super();
		// Runs before setExtern so that setExtern can renumber the freshly created array. At this
		// point the subclass constructor body has not run yet.
		createPatchArray();
		setExtern(extern);
	}

	/**
	 * clear the bank data
	 */
	public abstract void clearPatches();


	/**
	 * if the diskfile is a valid bankfile
	 * check if length of file is OK
	 * @param multi  true if it should be BankMulti
	 * @param fileName
	 * @return true if the file has the length of a bank file
	 */
	public static boolean isValidBank (boolean multi, String fileName)
	{
		int patchSize;
		if( multi) {
			// Each element takes two nibble bytes plus 13 bytes of framing. For a multi patch that
			// is 174*2+13 = 361 bytes, and for a single patch 490*2+13 = 993 bytes.
			patchSize=Patch.MULTIPATCHELEMENTCOUNT * 2 + 13;
		} else {
			patchSize = Patch.SINGLEPATCHELEMENTCOUNT * 2 + 13;
		}

		int size=SysexDataConst.MAXBANKPATCHES;

		File f = new File(fileName);
		// Only the file length is checked. A multi bank file must be exactly 48*361 = 17328 bytes.
		// A missing file has length 0 and so fails the check.
		if (f.length() != (size*patchSize)) {
			return false;
		}
		return true;
	}
	
	/**
	 * cloning patches from source bank
	 * Bank is of the right type and
	 * @param bank to be cloned
	 * @throws InvalidDataException if invalid data in bank
	 */
	public abstract void transferPatches(Bank bank) throws InvalidDataException;
	/**
	 * swapping two patches
	 * @param patch1
	 * @param patch2
	 */
	public void flipPatch(int patch1,int patch2)
	{
		// Both slots go through setPatch, so each moved patch takes its new patch number. patch1
		// and patch2 are bank-relative numbers, as setPatch takes them.
		Patch p=patches[patch1-delta];
		this.setPatch(patch1,patches[patch2-delta]);
		this.setPatch(patch2,p);
	}
	/**
	 * returns the patch at position patchno
	 * @param patchno
	 **/
	public Patch getPatch (int patchno)
	{
		// patchno is the bank-relative number. For an external bank, 48 maps to index 0, and
		// anything outside delta..delta+47 throws ArrayIndexOutOfBounds.
		return patches [patchno-delta];
	}
	/**
	 * insert a patch at position patchno
	 * @param patchno position
	 * @param patch to be inserted
	 **/
	public void insertPatch(int patchno, Patch patch)
	{
		// Shifts slots one place toward the end, starting at the back so nothing is overwritten
		// before it is moved. The patch in slot 47 is dropped.
		for(int qq=47;qq>(patchno-delta);qq--) {
			patches[qq]=patches[qq-1];
			patches[qq].setPatchno(qq+delta);
		}
		this.setPatch(patchno,patch);
	}
	/**
	 * removes the patch at position patchno
	 * @param patchno position
	 **/
	public void removePatch(int patchno)
	{
		// Shifts later slots one place toward the front. The last slot then keeps a duplicate
		// reference, so it is replaced with a fresh empty patch.
		for(int qq=patchno-delta;qq<47;qq++) {
			patches[qq]=patches[qq+1];
			patches[qq].setPatchno(qq+delta);
		}
		this.clearPatch(47+delta);
	}
	/**
	 * clear the patch at position patchno<br>
	 * @param patchno position between 0 - 47
	 */
	public abstract void clearPatch(int patchno);

	
	/**
	 * a new Patch is added to the Bank
	 * 
	 * @param patchno  position to be set
	 * @param patch must be patch of the bank
	 * @see Patch
	 */
	public void setPatch(int patchno, Patch patch) {
		if(ElritorControl.DEBUG)
			System.out.println("setPatch:"+patchno+" "+(patchno-delta));
		// The patch is stored by reference, not copied, and its patch number is rewritten to match
		// the slot.
		patches[patchno-delta] = patch;
		patches[patchno-delta].setPatchno(patchno);
	}

	/**
	 * set all the patches at the same time
	 * @param patches
	 */
	public void setPatches(Patch[] patches) {
		// The array is adopted as is. Calling setExtern again renumbers every non-null patch to
		// its index plus the current delta.
		this.patches = patches;
		setExtern(extern);
	}

	public Patch[] getPatches() { 
		return this.patches; 
	}

	/** 
	 * get the name of the bank
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * set the name of the bank
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * write out patches to file
	 * @param fileName
	 * @throws FileNotFoundException 
	 * @throws IOException
	 */
	public void dumpPatchesToFile (String fileName) throws FileNotFoundException, IOException
	{
		File f = new File(fileName);
		FileOutputStream fos = new FileOutputStream(f);
		// Writes all 48 patches back to back with no header. A null slot throws
		// NullPointerException.
		for(int qq=0;qq < SysexDataConst.MAXBANKPATCHES;qq++) {
			fos.write(patches[qq].getData(), 0, patches[qq].getData().length);
		}
		fos.flush();
		fos.close();
	}

	/**
	 * loads patches from filename and putting them into patches,
	 * does nothing here, the subclasses implement it
	 * @param fileName
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public void readPatchesFromFile(String fileName)
		throws FileNotFoundException, IOException, InvalidDataException
	{
				
	}

	/**
	 *  create patch array for the class
	 *
	 */
	protected abstract void createPatchArray() ;

	private boolean DEBUG = false;

	/**
	 * loads bank file
	 * @param fileName
	 * @param patchsize
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws InvalidDataException
	 */
  	protected void readPatchesFromFile(String fileName, int patchsize)
		throws FileNotFoundException, IOException, InvalidDataException
		{
		String msg = "This is not a valid K5 Bank File";
		// The length check uses the subclass flavour, so the patchsize passed in must match
		// isMulti().
		if( !isValidBank(this.isMulti(),fileName))
		{ 
			throw new InvalidDataException (msg);
		}
		// Only the array is created here. putData below still needs patch objects already in each
		// slot.
		if (patches == null) {
			createPatchArray();
		}
		byte inbyte[] = new byte[patchsize];
		File f = new File(fileName);
		FileInputStream fis = new FileInputStream(f);
		for(int qq=0; qq < SysexDataConst.MAXBANKPATCHES; qq++) {

			if (DEBUG)
			{
				System.out.println ("readPatchesFromFile extern==" + extern + " qq" + qq);

			}
			int cnt = fis.read(inbyte);
			// A short read ends the loop early and leaves the remaining slots unchanged. The
			// stream is still closed after the loop.
			if (cnt<1) break;

			// Each patch record must begin with the bytes F0 40. Any other prefix rejects the
			// whole file, and the stream is closed first.
			if ( (0xFF & inbyte[0]) != MidiConst.SYSEX || (0xFF & inbyte[1]) != ElritorSysex.KAWAIID) { // check valid
				fis.close();
				throw new InvalidDataException (msg);
			}
	 		patches[qq].putData(inbyte);

			 // putData writes the stale patch number into the data, so the number is set again
			 // afterwards to qq + delta.
			 patches[qq].setPatchno(qq+ delta);
		}
		fis.close();		
	}

	/**
	 * @return Returns the type.
	 */		
	public abstract int getType() ;

	/**
	 * @return true if bank is MULTI flavour otherwise false
	 */
	public abstract boolean isMulti();

	/**
	 * @return Returns the extern.
	 */
	public boolean isExtern() {
		return extern;
	}
	/**
	 * set the patches to internal or external bank, 
	 * careful - all Patches are set to new patchnumbers
	 * 
	 * @param extern true if external.
	 */
	public void setExtern(boolean extern) {
		this.extern = extern;
		// External banks are offset by dsize (48), and every existing patch is renumbered to
		// match.
		delta = extern?dsize:0;
		if(patches!=null) {
			for(int qq=0;qq<SysexDataConst.MAXBANKPATCHES;qq++) {
				if(patches[qq]!=null)
					patches[qq].setPatchno(qq+delta);
			}
		}
	}
}
