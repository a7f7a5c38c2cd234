package org.elritor.data;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.elritor.data.patch.Patch;
import org.elritor.data.patch.PatchMulti;
import org.elritor.data.patch.PatchSingle;

/**
* This class makes sure that actions don't destroy the original patches, by holding copies.
*/
public class Basket {


  /**
   * Holds one single patch, one multi patch and one list of each. Storing a single patch through
   * setPatch clears the single list, and setPatches clears the single patch, and the same holds
   * for the multi fields.
   */
  private PatchMulti patchMulti = null;
  private PatchSingle patchSingle = null;
  private Vector singles = null;
  private Vector multis = null;
  /**
   * Created eagerly when the class loads, so getInstance never returns null.
   */
  private static Basket _instance = new Basket();

  private Basket() {
  }



  public static Basket getInstance() {
    return _instance;
  }





  //---------------------------------------------------------------------------------------------------
  //  one patch
  //---------------------------------------------------------------------------------------------------

  /**
  *  Retrieves the actual Patch-Object from the Basket
  *  @param multi true for multiple patch type
  *  @return the patch
  */
  public static Patch getPatch(boolean multi) {
    // Both getters hand back a fresh copy, or null if nothing is stored.
    if(multi)
      return Basket.getInstance().getPatchMulti();
    else
      return Basket.getInstance().getPatchSingle();
  }




  /**
  *  Puts a patch into the basket for saving its changes. Get it back with getPatch
  *  @param patch
  */
  public static void setPatch(Patch patch) throws InvalidDataException {
    // Anything that is not a PatchSingle, including null, takes the multi branch and is cast to
    // PatchMulti.
    if(patch instanceof PatchSingle) {
      Basket.getInstance().singles = null;
      Basket.getInstance().patchSingle = new PatchSingle((PatchSingle)patch);
    }
    else {
      Basket.getInstance().multis = null;
      Basket.getInstance().patchMulti = new PatchMulti((PatchMulti)patch);
    }
  }





  public static PatchMulti getPatchMulti() {
    PatchMulti retval = null;
    // Returns a new copy on every call. If copying fails, the caller gets null, just as when
    // nothing is stored.
    if(Basket.getInstance().patchMulti != null)
    try {
      retval = new PatchMulti(Basket.getInstance().patchMulti);
    }
    catch(InvalidDataException idex) {}
    return retval;
  }

  public static void setPatchMulti(PatchMulti patchMulti) throws InvalidDataException {
    Basket.getInstance().patchMulti = new PatchMulti(patchMulti);
  }

  public static PatchSingle getPatchSingle() {
    PatchSingle retval = null;
    if(Basket.getInstance().patchSingle != null)
    try {
      retval = new PatchSingle(Basket.getInstance().patchSingle);
    }
    catch(InvalidDataException idex) {}
    return retval;
  }

  public static void setPatchSingle(PatchSingle patchSingle) throws InvalidDataException {
    // Stores a copy, as setPatchMulti does, and leaves the single list as it is, unlike setPatch.
    Basket.getInstance().patchSingle = new PatchSingle(patchSingle);
  }





  private List generateList(List list, boolean multi) throws InvalidDataException {
    return generateVector(list,multi);
  }



  /**
   * Copies every element deeply. The multi flag decides the cast, so a list mixing both patch
   * types throws ClassCastException, and a null list throws NullPointerException.
   */
  private Vector generateVector(List list, boolean multi) throws InvalidDataException {
    Vector retval = new Vector();
    Iterator iterator = list.iterator();
    while(iterator.hasNext()) {
      if(multi)
        retval.add(new PatchMulti((PatchMulti)iterator.next()));
      else
        retval.add(new PatchSingle((PatchSingle)iterator.next()));
    }
    return retval;
  }



  public static boolean isPatchAvailable(boolean multi) {
    return (multi?Basket.getInstance().patchMulti != null:Basket.getInstance().patchSingle != null);
  }







  //---------------------------------------------------------------------------------------------------
  //  multi patches
  //---------------------------------------------------------------------------------------------------

  public static boolean patchesAvailable(boolean multi) {
    // Callers should check this before getMultis or getSingles, which dereference the stored list
    // and throw NullPointerException while it is null.
    return (multi?Basket.getInstance().multis != null:Basket.getInstance().singles != null);
  }




  /**
  *  Retrieves the list of actual Patch-Objects from the Basket
  *  @param multi true for multiple patch type
  *  @return the patches
  */
  public static List getPatches(boolean multi) {
    if(multi)
      return Basket.getInstance().getMultis();
    else
      return Basket.getInstance().getSingles();
  }




  /**
  *  Puts a list of patches into the basket for saving its changes. Get it back with getPatches
  *  @param list
  */
  public static void setPatches(List list) throws InvalidDataException {
    // The first element alone decides the patch type, so an empty list throws
    // IndexOutOfBoundsException.
    if(list.get(0) instanceof PatchSingle) {
      Basket.getInstance().patchSingle = null;
      Basket.getInstance().singles = Basket.getInstance().generateVector(list,false);
    }
    else {
      Basket.getInstance().patchMulti = null;
      Basket.getInstance().multis = Basket.getInstance().generateVector(list,true);
    }
  }




  public static List getMultis() {
    List retval = null;
    try {
      retval = Basket.getInstance().generateList(Basket.getInstance().multis,true);
    }
    catch (InvalidDataException idex) {}
    return retval;
  }

  public static void setMultis(List nmultis) throws InvalidDataException {
    Basket.getInstance().multis = Basket.getInstance().generateVector(nmultis,true);
  }

  public static List getSingles() {
    List retval = null;
    try {
      retval = Basket.getInstance().generateList(Basket.getInstance().singles,false);
    }
    catch (InvalidDataException idex) {}
    return retval;
  }

  public static void setSingles(List nsingles) throws InvalidDataException {
    Basket.getInstance().singles = Basket.getInstance().generateVector(nsingles,false);
  }

}
