package org.elritor.data.bank;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.elritor.data.InvalidDataException;
import org.elritor.data.SysexDataConst;
import org.elritor.data.patch.Patch;
import org.elritor.data.patch.PatchMulti;
import org.elritor.data.patch.ScratchPatch;

/**
 * BankMulti.java
 * <p>represents a multi flavor patch bank
 */
public class BankMulti extends Bank{

	/**
	 * BankMulti constructor 
	 * @param extern true if external
	 */
	public BankMulti(boolean extern) {
		// Runs the base constructor, which already calls setExtern. The call below repeats it
		// before the slots are filled.
		super(extern);

		setExtern(extern);
		// Fills all 48 slots, because the base constructor only allocates the array.
		clearPatches();
	}

	public void transferPatches(Bank bank) throws InvalidDataException 
	{
		int sourceDelta = 0;
		// The source bank's own offset is used so that its slots are read by index 0..47.
		if (bank.isExtern()) sourceDelta = SysexDataConst.EXTERNDELTA;

		this.createPatchArray();
		for(int qq=0; qq < patches.length ; qq++) 
		{
			// Deep copies each patch. The cast throws ClassCastException if the source bank is not
			// a multi bank.
			patches[qq] = new PatchMulti ((PatchMulti)bank.getPatch(qq + sourceDelta) );
			patches[qq].setPatchno(qq+delta);
		}
	}

	public void clearPatches() {

		// loop on the 48 patches and fill the bank with an empty patch .
		// empty patch can be get from ScratchPatch.getScratchPatchData(true)
		for(int patchno = 0; patchno < SysexDataConst.MAXBANKPATCHES; patchno++) {
			try {
				// A failure is only printed, which leaves that slot null or holding its previous
				// patch.
				patches[patchno] = new PatchMulti (ScratchPatch.getScratchPatchData(true), patchno + delta );
				patches[patchno].setPatchno(patchno + delta);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
	}

	public void clearPatch(int patchno)
	{
		try {

			// patchno is bank-relative, so it is shifted down by delta to get the array index.
			patches[patchno - delta] = new PatchMulti (ScratchPatch.getScratchPatchData(true), patchno );
			patches[patchno-delta].setPatchno(patchno);
			
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	protected void createPatchArray()
	{
		patches = new PatchMulti[SysexDataConst.MAXBANKPATCHES]; 
	}


	/* (non-Javadoc)
	 * @see org.elritor.data.bank.Bank#readPatchesFromFile(java.lang.String)
	 */
	public void readPatchesFromFile(String fileName)
		throws FileNotFoundException, IOException, InvalidDataException {
		super.readPatchesFromFile(fileName, Patch.MULTIPATCHELEMENTCOUNT*2 + 13);
	}


	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return MULTI;
	}

	/**
	 * @return true 
	 */
	public boolean isMulti() {
		return true;
	}


}
