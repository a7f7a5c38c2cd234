/*
 * Holds a multi patch's name, through a PatchName built in multi mode, and its volume.
 * fillDataFromPatch reads the volume from patch element 174 and then the name, and setDataToPatch
 * writes the name and then the volume back to element 174. The volume starts at 63 and setVolume
 * accepts 0 to 63, but a value read from the patch is stored without that check.
 */
package org.elritor.data.patch.multi;

import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.PatchMulti;
import org.elritor.data.patch.PatchName;

public class MultiBasic {

  private PatchName patchname=null;

  private int volume=stdvolume;

  /**
   * Being static, this is already 63 when the instance field above is initialized.
   */
  private static int stdvolume=63;

  public MultiBasic() {
    patchname=new PatchName(true);
  }

  public void setName(String name) throws InvalidDataException {
    patchname.setName(name);
  }

  public String getName() {
    return patchname.getName();
  }

  public void fillNameFromPatch(PatchMulti patch) {
    patchname.fillNameFromPatch(patch);
  }

  public void fillDataFromPatch(PatchMulti patch)
  throws InvalidDataException {
    volume=patch.getPatchElement(174);
    patchname.fillNameFromPatch(patch);
  }

  public void setNameToPatch(PatchMulti patch)
  throws InvalidDataException {
    patchname.setNameToPatch(patch);
  }

  public void setDataToPatch(PatchMulti patch)
  throws InvalidDataException {
    this.setNameToPatch(patch);
    patch.setPatchElement(174,(byte)volume);
  }

  public boolean isEqual(PatchName pn) {
    return patchname.isEqual(pn);
  }

  /**
   * Restores the multi default name and volume 63.
   */
  public void resetSources() {
    patchname.resetName();
    volume=stdvolume;
  }


//----------------------------------setter and getter------------------------

  public int getVolume() {
    return volume;
  }

  public void setVolume(int volume) throws InvalidDataException {
    if (volume<0||volume>63)
      throw new InvalidDataException("invalid volume:"+volume);
    this.volume = volume;
  }
}
