package org.elritor.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.elritor.data.bank.BankSingle;
import org.elritor.data.patch.Patch;
import org.elritor.data.patch.PatchSingle;
import org.elritor.midi.ElritorSysex;
import org.elritor.midi.spi.MidiConst;

/**
* Holds a library of single patches.
*/
public class Library {


  /**
  * Patches of this library
  */
  Vector patchVec = null;


  /**
  * Creates an empty library
  */
  public Library() {
    patchVec = new Vector();
  }


  /**
  * Loads a library from a File
  */
  public Library(String fileName) throws InvalidDataException,FileNotFoundException,IOException {
    this();
    // Reads the file as intern single patches of SINGLESOUNDLENGTH bytes each.
    readLib(fileName,SysexDataConst.SINGLESOUNDLENGTH,false);
  }


  public void putPatch(Patch p) throws InvalidDataException {
    // Stores a copy. Passing a non-single patch throws ClassCastException.
    patchVec.add(new PatchSingle((PatchSingle)p));
  }


  public Patch getPatch(int index) {
    // A negative index is not caught here, so Vector throws.
    if (index >= patchVec.size()) return null;
    return (Patch) patchVec.get(index);
  }

  public Patch getPatch(Patch p) {
    int pos = patchVec.indexOf(p);
    if (pos < 0) return null;
    return (Patch) patchVec.get(pos);
  }

  public void addPatches (Patch[] patches){
    if(patches == null || patches.length <1 ) return;
    for(int j=0; j<patches.length; j++){
      // Stores the given objects themselves, unlike putPatch, which stores copies.
      patchVec.add(patches[j]);    
    }
  }
  public Patch[] getPatches(){
    return (Patch[])patchVec.toArray(new Patch[patchVec.size()]);
  }



  public void removePatch(int index) {
    if (index >= patchVec.size()) return;
    patchVec.remove(index);
  }

  public void removePatch(Patch p) {
    int pos = patchVec.indexOf(p);
    if (pos < 0) return;
    patchVec.remove(pos);
  }


  /**
  * checks a file if it might be a library
  * If it is at least 1 byte long and modulo zero of a single patch size it is considered valid
  *
  * @param fileName
  *
  * @return true if file would be a valid library
  */
  public static boolean isValidLibrary(String fileName) {

    int patchSize = SysexDataConst.SINGLESOUNDLENGTH;
    boolean retval = false;

    try {
      File f = new File(fileName);
      // Checks only the file length. A missing file reports 0 and fails. For example, 1986 bytes
      // (2 × 993) passes and 1985 bytes fails.
      if(f.length() >= 1 && f.length() % patchSize == 0)
        retval = true;
    }
    catch (Exception ex) {}

    return retval;
  }


  /**
  * Loads patches from a file, replacing all patches existing in library.
  *
  * @param fileName The name of the file to load
  * @param patchsize size of a single patch in bytes
  * @param extern
  */
  public void readLib(String fileName, int patchsize, boolean extern) throws FileNotFoundException,IOException,InvalidDataException {

    // The length check always uses SINGLESOUNDLENGTH, whatever patchsize is passed in.
    int size = SysexDataConst.MAXSINGLES;
    int delta = (extern?size:0);

    String msg = "Error Loading Patches from File";
    if(!Library.isValidLibrary(fileName))
      throw new InvalidDataException(msg);
   
    File f = new File(fileName);
    FileInputStream fis = new FileInputStream(f);

    Vector npatchVec = new Vector();
    // Reads at most MAXSINGLES patches (48 × 993 = 47664 bytes). Any bytes after that are ignored.
    for(int i=0;i<size;i++) {
      byte[] dest = new byte[patchsize];
      int cnt = fis.read(dest);
      // was this maybe the last patch ?
      if(cnt < 1)
        break;
      // sysex start byte and Kawai manufacturer id
      if((0xff & dest[0]) != MidiConst.SYSEX ||
         (0xff & dest[1]) != ElritorSysex.KAWAIID) {
        // The stream is closed here and patchVec is untouched, so the library keeps its old
        // patches.
        fis.close();
        throw new InvalidDataException(msg);
      }
      else {
        ElritorSysex ksys = new ElritorSysex(dest);
        // don't use int i, when container holds a less number of patches than it is or IndexOutOfBoundsException appears
        npatchVec.add(new PatchSingle(ksys,npatchVec.size()));
      }
    }
    patchVec = null;
    // The new patches replace the old ones only once the whole file has been read.
    patchVec = npatchVec;
    npatchVec = null;
    fis.close();
  }

  /**
  * Merges a library from file into the existing one by adding its patches.
  * Note: numbering could cause confusion as numbers might be used twice
  *
  * @param fileName
  * @param patchsize
  * @param extern
  */
  public void mergeLib(String fileName, int patchsize, boolean extern) throws FileNotFoundException,IOException,InvalidDataException {

    int size = SysexDataConst.MAXSINGLES;
    int delta = (extern?size:0);

    String msg = "Error Loading Patches from File";
    File f = new File(fileName);
    if(!Library.isValidLibrary(fileName))
      throw new InvalidDataException(msg);
   

    FileInputStream fis = new FileInputStream(f);

    // Same limit and header check as readLib, but patches are appended straight into patchVec.
    for(int i=0;i<size;i++) {
      byte[] dest = new byte[patchsize];
      int cnt = fis.read(dest);
      // was this maybe the last patch ?
      if(cnt < 1)
        break;
      // sysex start byte and Kawai manufacturer id
      if((0xff & dest[0]) != MidiConst.SYSEX ||
         (0xff & dest[1]) != ElritorSysex.KAWAIID) {
        // Patches already appended by this call stay in the library.
        fis.close();
        throw new InvalidDataException(msg);
      }
      else {
        ElritorSysex ksys = new ElritorSysex(dest);
        // New patches are numbered from the current size, so they continue after the existing
        // ones.
        patchVec.add(new PatchSingle(ksys,patchVec.size()));
      }
    }

    fis.close();
  }

  public void putBank(BankSingle source) throws InvalidDataException{
    PatchSingle[] patches = (PatchSingle[])source.getPatches();
    for(int i=0; i<patches.length; i++){
     // Each bank patch is rebuilt from its raw data and renumbered after the patches already in
     // the library.
     ElritorSysex ksys = new ElritorSysex(patches[i].getData());
     patchVec.add(new PatchSingle(ksys,patchVec.size()));
    }
    
  }

  /**
  * dumps a library to file
  *
  * @param fileName name to save to
  */
  public void dumpLib(String fileName) throws FileNotFoundException,IOException {

    File f = new File(fileName);

      FileOutputStream fos = new FileOutputStream(f);
    // Writes the raw patch data back to back with no header. This is the layout that readLib and
    // isValidLibrary expect.
    for(int i=0;i<patchVec.size();i++) {
      fos.write(((Patch)patchVec.get(i)).getData(),0,((Patch)patchVec.get(i)).getData().length);
    }
    fos.flush();
    fos.close();
  }


}
