package org.elritor.data.bank;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.elritor.data.InvalidDataException;
import org.elritor.data.SysexDataConst;
import org.elritor.data.patch.Patch;
import org.elritor.data.patch.PatchSingle;
import org.elritor.data.patch.ScratchPatch;

/**
 * BankSingle.java
 * <p>represents a single flavor patch bank
 */
public class BankSingle extends Bank {

	public BankSingle(boolean extern)
	{
		// The base constructor already set extern and allocated the array through
		// createPatchArray.
		super(extern);

		// init extern and delta
		setExtern(extern);
		// create patches
		clearPatches();
	}

	public void clearPatches() {

		// loop on the 48 patches and fill the bank with an empty patch .
		// empty patch can be get from ScratchPatch.getScratchPatchData(false)
		for(int patchno = 0; patchno < SysexDataConst.MAXBANKPATCHES; patchno++) {
			try {
				// Errors are printed and swallowed, so a slot may stay null.
				patches[patchno] = new PatchSingle (ScratchPatch.getScratchPatchData(false), patchno + delta );
				patches[patchno].setPatchno(patchno + delta);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
	}

	public void clearPatch(int patchno)
	{
		try {

			// The new patch is built with the bank-relative number patchno, stored at index
			// patchno - delta.
			patches[patchno - delta] = new PatchSingle (ScratchPatch.getScratchPatchData(false), patchno );
			patches[patchno-delta].setPatchno(patchno);

		} catch (Throwable th) {
			th.printStackTrace();
		}
	}


	public void transferPatches(Bank bank) throws InvalidDataException 
	{
		this.createPatchArray();

		int sourceDelta = 0;
		if (bank.isExtern()) sourceDelta = SysexDataConst.EXTERNDELTA;

		for(int qq=0; qq < patches.length; qq++) 
		{
			// The cast requires the source to be a single bank, otherwise ClassCastException is
			// thrown.
			patches[qq] = new PatchSingle ( (PatchSingle)bank.getPatch(qq + sourceDelta) );
			patches[qq].setPatchno(qq + delta);
		}
	}

	/* (non-Javadoc)
	 * @see org.elritor.data.bank.Bank#createPatchArray()
	 */
	protected void createPatchArray()
	{
		patches = new PatchSingle[SysexDataConst.MAXBANKPATCHES];
	}

	/* (non-Javadoc)
	 * @see org.elritor.data.bank.Bank#readPatchesFromFile(java.lang.String)
	 */
	public void readPatchesFromFile(String fileName)
		throws FileNotFoundException, IOException, InvalidDataException {
		// Each record is 490*2+13 = 993 bytes.
		super.readPatchesFromFile(fileName, Patch.SINGLEPATCHELEMENTCOUNT*2 + 13);
	}



	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return SINGLE;
	}
	/**
	 * @return false 
	 */
	public boolean isMulti() {
		return false;
	}

}
