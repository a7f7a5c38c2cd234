/*
 * Decodes one track of a multi patch from eleven consecutive patch elements that start after
 * (trackno-1)*11, and keeps the values in range-checked fields. fillDataFromPatchWith reads the
 * elements through a chain of helpers that each pass through the validating setters. The first
 * out-of-range value throws and leaves the fields set before it updated. setTrackno has to fix
 * basepos before any read, and the constructor does this.
 */
package org.elritor.data.patch.multi;

import org.elritor.data.InvalidDataException;
import org.elritor.data.patch.PatchMulti;

public class MultiTrack {

  /**
   * Defaults to track 1, which matches basepos 0.
   */
  private int trackno=1;

  /**
   * Patch 0 to 95; setPatchno derives the two fields below from it.
   */
  private int patchno=0;
  private int bankno=0;
  private int bankpatch=0;
  private int zonelow=0;
  private int zonehigh=0;
  private int poly=0;
  /**
   * Kept true exactly when poly was set to 255.
   */
  private boolean polyvr=false;
  private int channel=0;
  private int mode=0; //mix,midi,kybd
  private int veloswhigh=0;
  private int veloswlow=0;
  private int transpose=0;
  private int tune=0;
  private int out=0;
  private int level=0;
  private boolean portamento=false;
  private boolean hold=false;
  private boolean volume=false;
  private boolean modulation=false;
  private boolean benderrange=false;
  private boolean pressure=false;
  private boolean expression=false;
  private boolean pedal=false;
  private boolean velocity=false;
  private boolean program=false;

  /**
   * The track's bytes are elements basepos+1 to basepos+11; for track 3 basepos is 22, so elements
   * 23 to 33 are read.
   */
  private int basepos=0;

  public MultiTrack() {
    this(1);
  }
  /**
   * A track number outside 1 to 15 is replaced by 1, so setTrackno does not throw here.
   */
  public MultiTrack(int track) {
    if ( track<1 || track>15 ) {
      track=1;
    }
    try {
      this.setTrackno(track);
    } catch (InvalidDataException ide) {
      ide.printStackTrace();
    }
  }

  /**
   * Prints the message of the first invalid value; fields decoded before it keep their new values.
   */
  public void fillDataFromPatch(PatchMulti patch) {
    try {
      fillDataFromPatchWith(patch);
    } catch (InvalidDataException ide) {
      System.out.println(ide.getMessage());
    }
  }

  public void fillDataFromPatchWith(PatchMulti patch) throws InvalidDataException {
    setPatchnoFromPatch(patch);
    // Offsets 2 to 4 are zone low, zone high and poly; offsets 7 and 8 are transpose and tune,
    // taken as getPatchElement returns them, so they must already lie within -48..48 and -31..31.
    int position=basepos+2;
    setZonelow(patch.getPatchElement(position));
    position=basepos+3;
    setZonehigh(patch.getPatchElement(position));
    position=basepos+4;
    setPoly(patch.getPatchElement(position));
    setChannelAndModeFromPatch(patch);
    setVeloswitchFromPatch(patch);
    position=basepos+7;
    setTranspose(patch.getPatchElement(position));
    position=basepos+8;
    setTune(patch.getPatchElement(position));
    setOutLevelFromPatch(patch);
    setM10FromPatch(patch);
    setM11FromPatch(patch);
  }

  /**
   * The low nibble minus one is the patch within a bank, and bits 4 to 5 give the bank 0 to 3,
   * multiplied by 12. For m1=0x23, 3-1=2 plus bank 2 times 12 gives patch 26; a low nibble of 0 in
   * bank 0 gives -1 and throws.
   */
  private void setPatchnoFromPatch(PatchMulti patch) throws InvalidDataException {
    int position=basepos+1;
    int m1=patch.getPatchElement(position);
    int patchno=(m1&0xf)-1;
    m1=m1&0x30;
    m1=(m1>>4)&0xf;
    patchno+=m1*12;
    setPatchno(patchno);
  }

  /**
   * Bit 1 is velocity and bit 0 is program change.
   */
  private void setM11FromPatch(PatchMulti patch) throws InvalidDataException {
    int position=basepos+11;
    int m11=patch.getPatchElement(position);
    this.setVelocity((m11&2)!=0);
    this.setProgram((m11&1)!=0);
  }

  /**
   * Bits 7 down to 0 map, in order, to portamento, hold, volume, modulation, bender range,
   * pressure, expression and pedal; for m10=0xA1, portamento, volume and pedal are set.
   */
  private void setM10FromPatch(PatchMulti patch) throws InvalidDataException {
    int position=basepos+10;
    int m10=patch.getPatchElement(position);
    this.setPortamento((m10&0x80)!=0);
    this.setHold((m10&0x40)!=0);
    this.setVolume((m10&0x20)!=0);
    this.setModulation((m10&0x10)!=0);
    this.setBenderrange((m10&8)!=0);
    this.setPressure((m10&4)!=0);
    this.setExpression((m10&2)!=0);
    this.setPedal((m10&1)!=0);
  }

  private void setOutLevelFromPatch(PatchMulti patch) throws InvalidDataException {
    int position=basepos+9;
    int m9=patch.getPatchElement(position);
    // The low six bits give level 0..63 and the top two bits plus one the out 1..4. For m9=0x45,
    // level is 5 and out is 2.
    this.setLevel(m9&0x3f);
    int out=m9&0xc0;
    out=out>>6;
    this.setOut((out&0x3)+1);
  }

  /**
   * The low nibble is the lower switch and the high nibble the upper one; for m6=0x52, low is 2
   * and high is 5, and a nibble above 7 throws in its setter.
   */
  private void setVeloswitchFromPatch(PatchMulti patch) throws InvalidDataException {
    int position=basepos+6;
    int m6=patch.getPatchElement(position);
    this.setVeloswlow(m6&0xf);
    int high=m6&0xf0;
    high=high>>4;
    this.setVeloswhigh(high&0xf);
  }

  /**
   * The high nibble plus one is the channel 1 to 16, and the low nibble is the mode, where only 0
   * to 2 pass; for m5=0x31 the channel is 4 and the mode is MIDI.
   */
  private void setChannelAndModeFromPatch(PatchMulti patch) throws InvalidDataException {
    int position=basepos+5;
    int m5=patch.getPatchElement(position);
    int channel=m5&0xf0;
    channel=channel>>4;
    this.setChannel((channel&0xf)+1);
    this.setMode(m5&0xf);
  }

  public void setDataToPatch(PatchMulti patch) throws InvalidDataException {
  }

//----------------------------------setter and getter------------------------
  public int getPatchno() {
    return patchno;
  }

  /**
   * Bank is patchno/12 and bankpatch is 1-based within it; patch 29 gives bank 2, bank patch 6.
   */
  public void setPatchno(int patchno) throws InvalidDataException {
    if (patchno<0||patchno>95)
      throw new InvalidDataException("invalid patchno:"+patchno);
    this.patchno = patchno;
    bankno=patchno/12;
    bankpatch=patchno%12+1;
  }

  public int getTrackno() {
    return trackno;
  }

  /**
   * Sets basepos so that track 15 starts at 154 and reads up to element 165.
   */
  public void setTrackno(int trackno) throws InvalidDataException {
    if (trackno<0||trackno>15)
      throw new InvalidDataException("invalid trackno:"+trackno);
    this.trackno = trackno;
    basepos=(trackno-1)*11;
  }

  public int getZonelow() {
    return zonelow;
  }

  public void setZonelow(int zonelow) throws InvalidDataException {
    if (zonelow<0||zonelow>127)
      throw new InvalidDataException("invalid zonelow:"+zonelow);
    this.zonelow = zonelow;
  }

  public int getZonehigh() {
    return zonehigh;
  }

  public void setZonehigh(int zonehigh) throws InvalidDataException {
    if (zonehigh<0||zonehigh>127)
      throw new InvalidDataException("invalid zonehigh:"+zonehigh);
    this.zonehigh = zonehigh;
  }

  public int getPoly() {
    return poly;
  }

  /**
   * Accepts 0 to 16, or 255, which also sets polyvr.
   */
  public void setPoly(int poly) throws InvalidDataException {
    if (poly<0||(poly>16&&poly!=255))
      throw new InvalidDataException("invalid poly:"+poly);
    polyvr=(poly==255);
    this.poly = poly;
  }

  public boolean isPolyvr() {
    return polyvr;
  }

  /**
   * True forces poly to 255, which setPoly always accepts, so the catch never fires; false only
   * clears the flag and leaves poly unchanged.
   */
  public void setPolyvr(boolean polyvr) {
    try {
      if (polyvr) this.setPoly(255);
    } catch (Exception e) { }
    this.polyvr = polyvr;
  }

  public int getChannel() {
    return channel;
  }

  public void setChannel(int channel) throws InvalidDataException {
    if (channel<0||channel>16)
      throw new InvalidDataException("invalid channel:"+channel);
    this.channel = channel;
  }

  public int getMode() {
    return mode;
  }

  /**
   * Maps mode 0, 1 and 2 to the names in the field comment, and anything else to "invalid".
   */
  public String getModeString() {
    switch(mode) {
      case 0: return "MIX";
      case 1: return "MIDI";
      case 2: return "KYBD";
      default: return "invalid";
    }
  }

  public void setMode(int mode) throws InvalidDataException {
    if (mode<0||mode>2)
      throw new InvalidDataException("invalid mode:"+mode);
    this.mode = mode;
  }

  public int getVeloswhigh() {
    return veloswhigh;
  }

  public void setVeloswhigh(int veloswhigh) throws InvalidDataException {
    if (veloswhigh<0||veloswhigh>7)
      throw new InvalidDataException("invalid veloswhigh:"+veloswhigh);
    this.veloswhigh = veloswhigh;
  }

  public int getVeloswlow() {
    return veloswlow;
  }

  public void setVeloswlow(int veloswlow) throws InvalidDataException {
    if (veloswlow<0||veloswlow>7)
      throw new InvalidDataException("invalid veloswlow:"+veloswlow);
    this.veloswlow = veloswlow;
  }

  public int getTranspose() {
    return transpose;
  }

  public void setTranspose(int transpose) throws InvalidDataException {
    if (transpose<-48||transpose>48)
      throw new InvalidDataException("invalid transpose:"+transpose);
    this.transpose = transpose;
  }

  public int getTune() {
    return tune;
  }

  public void setTune(int tune) throws InvalidDataException {
    if (tune<-31||tune>31)
      throw new InvalidDataException("invalid tune:"+tune);
    this.tune = tune;
  }

  public int getOut() {
    return out;
  }

  /**
   * Decoding yields 1 to 4; 0 is also allowed here and is the default.
   */
  public void setOut(int out) throws InvalidDataException {
    if (out<0||out>4)
      throw new InvalidDataException("invalid out:"+out);
    this.out = out;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) throws InvalidDataException {
    if (level<0||level>63)
      throw new InvalidDataException("invalid level:"+level);
    this.level = level;
  }

  public boolean isPortamento() {
    return portamento;
  }

  public void setPortamento(boolean portamento) {
    this.portamento = portamento;
  }

  public boolean isHold() {
    return hold;
  }

  public void setHold(boolean hold) {
    this.hold = hold;
  }

  public boolean isVolume() {
    return volume;
  }

  public void setVolume(boolean volume) {
    this.volume = volume;
  }

  public boolean isModulation() {
    return modulation;
  }

  public void setModulation(boolean modulation) {
    this.modulation = modulation;
  }

  public boolean isBenderrange() {
    return benderrange;
  }

  public void setBenderrange(boolean benderrange) {
    this.benderrange = benderrange;
  }

  public boolean isPressure() {
    return pressure;
  }

  public void setPressure(boolean pressure) {
    this.pressure = pressure;
  }

  public boolean isExpression() {
    return expression;
  }

  public void setExpression(boolean expression) {
    this.expression = expression;
  }

  public boolean isPedal() {
    return pedal;
  }

  public void setPedal(boolean pedal) {
    this.pedal = pedal;
  }

  public boolean isVelocity() {
    return velocity;
  }

  public void setVelocity(boolean velocity) {
    this.velocity = velocity;
  }

  public boolean isProgram() {
    return program;
  }

  public void setProgram(boolean program) {
    this.program = program;
  }

}
