/*
 * Wraps a single-sound sysex message as a Patch. Both constructors set the single name range and
 * the expected length, then run the same length check: on a mismatch they clear the data and set
 * patch number -1 before throwing, and otherwise they call processData. An AssembledSingle can be
 * attached by the caller, and assembleData refills it from this patch only when one is attached
 * and the patch number is above -1.
 */
package org.elritor.data.patch;

import org.elritor.ElritorControl;
import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.single.AssembledSingle;
import org.elritor.midi.ElritorSysex;

public class PatchSingle extends Patch {
  //project specific real data implementation

  private AssembledSingle assembled=null;

  public PatchSingle(ElritorSysex ksys, int patchno)
  throws InvalidDataException {
    super(ksys,patchno);
    super.setPatchnamestart(SINGLEPATCHNAMESTART);
    super.setPatchnameend(SINGLEPATCHNAMEEND);
    super.setPatchlength(ElritorSysex.K5SINGLELENGTH);
    // Data and patch number are cleared before the throw so that the half-built object holds no
    // data and carries -1, which assembleData treats as "skip".
    if (ksysex.getLength()!=ElritorSysex.K5SINGLELENGTH) {
      int len=ksysex.getLength();
      this.setData(null);
      this.setPatchno(-1);
      throw new InvalidDataException("Malformed Singlesound Data length :"+len+" instead of :"+ElritorSysex.K5SINGLELENGTH);
    }
    processData();
  }

  /**
   * Takes its data from source through setData and then applies the same length check and
   * processing as the sysex constructor.
   */
  public PatchSingle(PatchSingle source) throws InvalidDataException {
    super(source);
    super.setPatchlength(ElritorSysex.K5SINGLELENGTH);
    this.setData(source.getData());
    super.setPatchnamestart(SINGLEPATCHNAMESTART);
    super.setPatchnameend(SINGLEPATCHNAMEEND);
    if (ksysex.getLength()!=ElritorSysex.K5SINGLELENGTH) {
      int len=ksysex.getLength();
      this.setData(null);
      this.setPatchno(-1);
      throw new InvalidDataException("Malformed Singlesound Data length :"+len+" instead of :"+ElritorSysex.K5SINGLELENGTH);
    }
    processData();
  }

  public void clearPatch() throws InvalidDataException {
    // The patch number is saved and written back around replacing the data with scratch data, so a
    // cleared patch keeps its slot.
    int patchno=this.getPatchno();
    this.setData(ScratchPatch.getScratchPatchData(false).getAllData());
    this.setPatchno(patchno);
    processData();
  }

  @Override
  protected void assembleData() throws InvalidDataException {
    if (assembled!=null)
      if (this.getPatchno()>-1) {
        assembled.fillDataFromPatch(this);
      }
  }

  @Override
  public String getType() {
    return TYPESINGLE;
  }

  public AssembledSingle getAssembled() {
    return assembled;
  }

  public void setAssembled(AssembledSingle assembled) {
    this.assembled = assembled;
  }

  public void assembledToPatch () {
    if (ElritorControl.DEBUG)
      System.out.println("FIXME assembledToPatch");
  }
}
