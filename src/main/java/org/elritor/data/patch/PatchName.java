package org.elritor.data.patch;

import org.elritor.data.InvalidDataException;
import org.elritor.midi.CrcCalculator;

/**
 * Holds an 8-character name that is stored in patch data as two nibble bytes per character,
 * starting at START.
 */
public class PatchName {
  private boolean multi=false;
  /**
   * Punctuation accepted by isValidChar in addition to ASCII letters and digits.
   */
  private static final char[] valids =
  {'=', '.', '+', '"', ')', '(', '&', '#', '!', '?', '*', '/', ':', '-', ' '};

  public static final String STDSINGLENAME="K5SINGLE";
  public static final String STDMULTINAME="K5MULTI";
  public static final int NAMELENGTH=8;
  private String name=STDSINGLENAME;
  /**
   * Byte offset of the encoded single name, as in Patch. It spans NAMELENGTH*2 = 16 bytes, so
   * positions 8 to 23.
   */
  public static final int SINGLENAMESTART=Patch.SINGLEPATCHNAMESTART;
  /**
   * Byte offset of the encoded multi name, which spans positions 338 to 353.
   */
  public static final int MULTINAMESTART=Patch.MULTIPATCHNAMESTART;
  private int START=SINGLENAMESTART;

  public PatchName(boolean multi) {
    this.multi=multi;
    // START is fixed here. setMulti later changes only the flag used by resetName, not START.
    START= multi?MULTINAMESTART:SINGLENAMESTART;
    resetName();
  }

  /**
   * Padding to NAMELENGTH also changes the stored name, and it keeps namebytes[i] in range for all
   * 8 characters. Any failure is rethrown as InvalidDataException.
   */
  public void setNameToPatch(Patch singlePatch) throws InvalidDataException {
    while (name.length()<NAMELENGTH) {
      name+=" ";
    }
    try {
      // ISO-8859-1 gives exactly one byte per character, so 8 characters give 8 bytes.
      byte[] namebytes=name.getBytes("ISO-8859-1");
      int position=START;
      for ( int i=0; i<NAMELENGTH; i++ ) {
        // Each character becomes two consecutive bytes in nibbles[0], nibbles[1] order, so
        // position advances by 2 per character.
        byte[] nibbles=CrcCalculator.getNibbles(namebytes[i]);
        singlePatch.setByte(position++,nibbles[0]);
        singlePatch.setByte(position++,nibbles[1]);
      }
    } catch (Exception e) {
      throw new InvalidDataException(e.getMessage());
    }
  }

  /**
   * Null, empty, longer than 8, or containing a refused character all throw before anything
   * changes. The stored name is uppercased.
   */
  public void setName(String name) throws InvalidDataException {
    if ( name==null||name.length()>NAMELENGTH || name.length()<1 )
      throw new InvalidDataException("invalid name size");
    for ( int i=0; i<name.length(); i++ )
      if ( !isValidChar(name.charAt(i)) )
        throw new InvalidDataException("Invalid char");
    name=name.toUpperCase();
    for ( int i=name.length(); i<NAMELENGTH; i++ )
      name+=" ";
    this.name=name;
  }

  public String getName() {
    return this.name;
  }

  /**
   * The first byte of each pair supplies the high nibble and the second completes one character.
   * On any exception the error is printed and the old name is kept.
   */
  public void fillNameFromPatch(Patch source) {
    int low=0;int high=0;
    byte[] nameBytes=new byte[NAMELENGTH];
    int pos=0;
    try {
      for ( int i=START; i<START+NAMELENGTH*2; i++ ) {
        if ( (i-START)%2==0 ) { //even
          high=source.getByte(i);
         } else {
            low=source.getByte(i);
            nameBytes[pos]=CrcCalculator.fuseNibbles(high,low);
            pos++;
        }
      }
    name = new String(nameBytes,"ISO-8859-1");
    } catch (Exception e) {
      System.out.println(e);
    }
  }


  /**
   * Lowercase letters pass here too. setName uppercases them afterwards.
   */
  public static boolean isValidChar(char c) {
    boolean retval=false;
    // letters and digits are always allowed
    if ( (c>='A'&&c<='Z') || (c>='a'&&c<='z') || (c>='0'&&c<='9') )
      return true;
    for ( int i=0; i<valids.length; i++ )
      if ( c==valids[i] ) {
        retval=true;
        break;
      }
    return retval;
  }
//----------------------------------setter and getter------------------------

  public boolean isMulti() {
    return multi;
  }

  public void setMulti(boolean multi) {
    this.multi = multi;
  }

  public void resetName() {
    this.name=(multi?STDMULTINAME:STDSINGLENAME);
  }

  /**
   * Case-insensitive comparison. pn must not be null.
   */
  public boolean isEqual(PatchName pn) {
    return name.equalsIgnoreCase(pn.getName());
  }
}
