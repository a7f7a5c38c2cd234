/*
 * Holds the decoded view of a multi patch: one MultiBasic for name and volume, and fifteen
 * MultiTrack objects numbered 1 to 15. fillDataFromPatch reads the basic part first and then each
 * track in order. An InvalidDataException from the basic part stops filling before any track is
 * read, and each track prints its own errors.
 */
package org.elritor.data.patch.multi;

import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.PatchMulti;

public class AssembledMulti {
  private MultiTrack[] tracks=new MultiTrack[15];
  private MultiBasic multibasic=new MultiBasic();
  private final static boolean DEBUG=false;

  public AssembledMulti() {
    for (int i=0; i<tracks.length; i++) tracks[i]=new MultiTrack(i+1);
  }

  public void fillDataFromPatch(PatchMulti patch) {
    int qqcnt=0;
    try {
      multibasic.fillDataFromPatch(patch);
      for (int i=0; i<tracks.length;i++) {
        qqcnt=i;
        MultiTrack mt=tracks[i];
        mt.fillDataFromPatch(patch);
      }
    } catch (InvalidDataException ide) {
      System.out.println("qqcnt:"+qqcnt);
      ide.printStackTrace();
    }
  }

  public void fillDataToPatch(PatchMulti patch) {
    System.out.println("FIXME fillDataToPatch AssembledMulti");
  }

  /**
   * Track numbers are 1-based, so 1 to 15 map to indexes 0 to 14; 0 or 16 throws
   * ArrayIndexOutOfBoundsException.
   */
  public MultiTrack getTrack(int track) {
    return tracks[track-1];
  }

  public MultiBasic getMultiBasic() {
    return multibasic;
  }

  public String toString() {
    return multibasic.toString();
  }

}
