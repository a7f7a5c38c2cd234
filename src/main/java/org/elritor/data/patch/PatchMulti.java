package org.elritor.data.patch;

import org.elritor.ElritorControl;
import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.multi.AssembledMulti;
import org.elritor.midi.ElritorSysex;

/**
 * PatchMulti.java
 */
public class PatchMulti extends Patch {


	private AssembledMulti assembled = null;


	/**
	 * creates a multi patch from sysex data
	 * @throws InvalidDataException 
	 */
	public PatchMulti(ElritorSysex data, int patchno) throws InvalidDataException {
		// The super constructor calls setPatchno before the patch length is set, so it writes byte
		// 7 without a range check.
		super(data, patchno);

		setPatchlength(MULTIPATCHELEMENTCOUNT*2 + 13);
		setPatchnamestart(MULTIPATCHNAMESTART);
		setPatchnameend(MULTIPATCHNAMEEND);


		if (ksysex.getLength() != MULTIPATCHELEMENTCOUNT*2 + 13 ) {
			int wl = ksysex.getLength() ;
			// setData(null) is called before the exception is thrown, and patchno becomes -1.
			setData(null);
			setPatchno(-1);
			throw new InvalidDataException ("Malformed Multisound Data length :" + wl + " instead of :" + (MULTIPATCHELEMENTCOUNT*2 + 13) );
		}


		this.processData();
		// assembleData only does work when assembled is set and patchno is -1 or higher.
		if ( patchno > -1 ) {
			assembleData();
		}

	}

	/**
	 * copy Constructor
	 * @throws InvalidDataException 
	 */
	public PatchMulti(PatchMulti source) throws InvalidDataException {
		super(source);
		setPatchlength(MULTIPATCHELEMENTCOUNT*2 + 13);

		// Copies the source bytes into a new ElritorSysex, so the copy does not share it with the
		// source.
		setData(source.getData());

		setPatchnamestart(MULTIPATCHNAMESTART);
		setPatchnameend(MULTIPATCHNAMEEND);

		if (ksysex.getLength() != MULTIPATCHELEMENTCOUNT*2 + 13 ) {
			int wl = ksysex.getLength() ;
			setData(null);
			setPatchno(-1);
			throw new InvalidDataException ("Malformed Multisound Data length :" + wl + " instead of :" + (MULTIPATCHELEMENTCOUNT*2 + 13) );
		}

		this.processData();

	}

	public void clearPatch() throws InvalidDataException {
		// The old number is saved before setData replaces the data, and then written back.
		int patchno = this.getPatchno();
		setData (ScratchPatch.getScratchPatchData (true).getAllData());
		setPatchno(patchno);		
		processData();
	}
	/* (non-Javadoc)
	 * @see org.elritor.data.patch.Patch#assembleData()
	 */
	protected void assembleData() throws InvalidDataException {


		if ( (assembled != null) && (this.getPatchno()>-1) ) {
			assembled.fillDataFromPatch(this);
		}

	}


	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return Patch.TYPEMULTI;
	}


	/**
	 * @return Returns the assembled.
	 */
	public AssembledMulti getAssembled() {
		return assembled;
	}
	/**
	 * @param assembled The assembled to set.
	 */
	public void setAssembled(AssembledMulti assembled) {
		if(ElritorControl.DEBUG) System.out.println("FIXME ASSEMBLED MULTI");
		this.assembled = assembled;
	}
	/**
	 * get the assembledData and  put them into the patch
	 * not implemented yet
	 */
	public void assembledToPatch() {
		if(ElritorControl.DEBUG) System.out.println("FIXME assembledToPatch");
	}
	public String toString() {
		// no assembled data yet: fall back to name and number
		if (assembled == null) {
			return super.toString();
		}
		return assembled.toString();
	}


}
