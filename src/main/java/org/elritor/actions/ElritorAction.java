/*
 * A Swing action that does not handle its own events: actionPerformed passes itself to
 * ActionHandler, which picks the active frame or the main window to run it. Besides the label,
 * icon, tooltip and mnemonic kept by AbstractAction, it holds its section and several defaults.
 * ActionDispenser reads the standard enabled state, and the toolbar and checked-item flags are
 * also kept. stdEnabled also sets the initial enabled state.
 */
package org.elritor.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.elritor.images.ImageManager;

public class ElritorAction extends AbstractAction {

  private String  section;

  private boolean stdEnabled  = true;

  private boolean stdToolBar  = false;

  private int     statePos    = 0;

  private boolean checkedItem = false;
  
  

  //this class will hold what actions can be applied to what actions/windows
  public ElritorAction(String cmdtext, String iconPath, String dirPath,
      String desc, Integer mnemonic, String section, boolean stdEnabled,
      boolean stdToolbar, boolean checkedItem)
   {
    super(cmdtext, ImageManager.getActionImageIcon(iconPath, dirPath));
    this.stdEnabled = stdEnabled;
    setEnabled(stdEnabled);
    setStdToolBar(stdToolbar);
    setCheckedItem(checkedItem);
    this.section = section;
    putValue(SHORT_DESCRIPTION, desc);
    putValue(MNEMONIC_KEY, mnemonic);
  }

  /**
   * Expects one row of nine entries in this order: command text, icon path, directory path,
   * description, Integer mnemonic, section, then three Booleans. A wrongly typed entry throws
   * ClassCastException, and a null Boolean throws NullPointerException.
   */
  public ElritorAction(Object[] obj) {
    this((String) obj[0], (String) obj[1], (String) obj[2], (String) obj[3],
        (Integer) obj[4], (String) obj[5], ((Boolean)obj[6]).booleanValue(),
        ((Boolean)obj[7]).booleanValue(), ((Boolean)obj[8]).booleanValue()
        );
  }

  public void actionPerformed(ActionEvent e) {
    ActionHandler.getInstance().processAction(this,e);
  }

  public String getSection() {
    return section;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("ElritorAction:").append(section).append(":").append(
        this.getValue(SHORT_DESCRIPTION)).append(":")
        .append(this.isStdEnabled()).append(":").append(this.isEnabled());
    return sb.toString();
  }

 

  public boolean isStdEnabled() {
    return stdEnabled;
  }

  public void setStdEnabled(boolean stdEnabled) {
    this.stdEnabled = stdEnabled;
  }

  public int getStatePos() {
    return statePos;
  }

  public void setStatePos(int statePos) {
    this.statePos = statePos;
  }

  public boolean isStdToolBar() {
    return stdToolBar;
  }

  public void setStdToolBar(boolean stdToolBar) {
    this.stdToolBar = stdToolBar;
  }



  public boolean isCheckedItem() {
    return checkedItem;
  }

  public void setCheckedItem(boolean checkedItem) {
    this.checkedItem = checkedItem;
  }
}
