/*
 * Supplies the static descriptions from which actions are built: seven named sections, each backed
 * by a private table of action rows, where a null row stands for a separator. getActionData maps a
 * section key, compared without regard to case, to its table. getActionOrder walks that table and
 * returns just the action names in display order, keeping separators as nulls. Every row carries,
 * in its sixth column, the same section key as the table that holds it, and nothing here changes
 * after class loading.
 */
package org.elritor.actions;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

/**
 * Only static members are declared, so nothing here needs an instance.
 */
public class StandardActionData  {


  /**
   * Each section key's value is the same text as its constant name, and getActionData matches keys
   * ignoring case, so "file" or "File" both select the FILE table.
   */
  public final static String FILE               = "FILE";
  public final static String EDIT               = "EDIT";
  public final static String MIDI               = "MIDI";
  /**
   * MIDIIO is a separate key from MIDI; each key is compared as a whole string, so "MIDIIO" never
   * falls into the MIDI branch.
   */
  public final static String MIDIIO             = "MIDIIO";
  /**
   * The K5 key selects the table named elritorActionsData.
   */
  public final static String K5                 = "K5";
  public final static String WINDOW             = "WINDOW";
  public final static String INFO               = "INFO";

  /**
   * The seven keys in order FILE, EDIT, MIDI, MIDIIO, K5, WINDOW, INFO; each has a table in
   * getActionData, so passing any of them to getActionOrder never meets a null table.
   */
  public final static String[] AllSections      = {FILE,EDIT,MIDI,MIDIIO,K5,WINDOW,INFO};


  // Description of Data Arrays (a null entry marks a separator)
  //  String (name),
  //  String (icon-name),
  //  String (iconpath) or null,
  //  String (description)
  //  int    (keycode)
  //  String (section)
  //  boolean (cerebrality) cerebral as textbutton should show its name, not noncerebral
  //  boolean (isDefault)
  //  boolean

  private final static Object[][] fileActionsData = {
    {"Open",    "general/Open16.gif",     null, "Open from Filesystem", new Integer(KeyEvent.VK_O), FILE,Boolean.valueOf(true),Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Save",    "general/Save16.gif",     null, "Save to Filesystem", new Integer(KeyEvent.VK_S), FILE,Boolean.valueOf(false),Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Import",  "general/Import16.gif",   null, "Import from Filesystem", new Integer(KeyEvent.VK_I), FILE,Boolean.valueOf(false),Boolean.valueOf(false),Boolean.valueOf(false)},
    {"Export",  "general/Export16.gif",   null, "Export to Filesystem", new Integer(KeyEvent.VK_E), FILE,Boolean.valueOf(false),Boolean.valueOf(false),Boolean.valueOf(false)},
    {"Merge",   "general/ComposeMail16.gif",     null, "Merge from Filesystem", new Integer(KeyEvent.VK_M), FILE,Boolean.valueOf(false),Boolean.valueOf(false),Boolean.valueOf(false)},
    null,
    {"Close",   "Close16.gif",    "/org/elritor/images/", "Close", new Integer(KeyEvent.VK_C), FILE,Boolean.valueOf(false),Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Exit",    "Exit16.jpg",     "/org/elritor/images/","Exit Elritor Controller", new Integer(KeyEvent.VK_E), FILE,Boolean.valueOf(true),Boolean.valueOf(true),Boolean.valueOf(false)}
  };

  /**
   * Every edit row is marked default except the patch editor row, which is also the only row here
   * that is cerebral.
   */
  private final static Object[][] editActionsData = {
    {"Edit",    "general/Edit16.gif",     null, "Edit Selected Element", new Integer(KeyEvent.VK_E), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Clear",   "clear16.gif",    "/org/elritor/images/", "Clear Selected Element", new Integer(KeyEvent.VK_W), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Copy",    "general/Copy16.gif",     null, "Copy Selected Element", new Integer(KeyEvent.VK_C), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    {"Paste",   "general/Paste16.gif",    null, "Paste Element from Clipboard", new Integer(KeyEvent.VK_V), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    {"Insert",  "insert16.gif",    "/org/elritor/images/", "Insert Element from Clipboard", new Integer(KeyEvent.VK_I), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    {"Remove",  "remove16.gif",    "/org/elritor/images/", "Remove Element", new Integer(KeyEvent.VK_R), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    {"Flip",    "flip16.gif",     "/org/elritor/images/","Flip Selected Elements", new Integer(KeyEvent.VK_L), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Transfer","transfer16.jpg", "/org/elritor/images/", "Transfer Bank", new Integer(KeyEvent.VK_T), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Compare", "compare16.gif",  "/org/elritor/images/", "Compare Selected", new Integer(KeyEvent.VK_P), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    {"View",    "general/Find16.gif",    null, "View", new Integer(KeyEvent.VK_V), EDIT,Boolean.valueOf(false), Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Patch Editor",    "editor16.gif",     "/org/elritor/images/", "Patch Editor", new Integer(KeyEvent.VK_R), EDIT,Boolean.valueOf(true), Boolean.valueOf(false),Boolean.valueOf(false)}
  };

  /**
   * The last boolean is true only for the watcher, console, keyboard and player rows here and for
   * the bank views in the K5 table.
   */
  private final static Object[][] midiActionsData = {
    {"Settings",    "general/Preferences16.gif",     null, "Midi Device Settings", new Integer(KeyEvent.VK_S), MIDI,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(false)},
    null,
    {"Open Midi Devices",    "general/Open16.gif",     null, "Open Midi Devices", new Integer(KeyEvent.VK_O), MIDI,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(false)},
    {"Close Midi Devices",   "Close16.gif",    "/org/elritor/images/", "Close Midi Devices", new Integer(KeyEvent.VK_C), MIDI,Boolean.valueOf(false),Boolean.valueOf(false),Boolean.valueOf(false)},
    null,
    {"Midi Input Watcher",  "general/ZoomIn16.gif",     null, "Midi Input Watcher", new Integer(KeyEvent.VK_W), MIDI,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    {"Midi Output Watcher",  "general/ZoomOut16.gif",     null, "Midi Output Watcher", new Integer(KeyEvent.VK_T), MIDI,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    {"Midi Console",  "general/History16.gif",     null, "Midi Console", new Integer(KeyEvent.VK_N), MIDI,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    null,
    {"Midi Keyboard",  "media/Movie16.gif",     null, "Midi Keyboard", new Integer(KeyEvent.VK_K), MIDI,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    null,
    {"Midi Player",  "media/Movie16.gif",     null, "Midi Player", new Integer(KeyEvent.VK_P), MIDI,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)}
  };

  /**
   * All four transfer rows are default and not cerebral; the two requests come first, then a
   * separator, then the two sends.
   */
  private final static Object[][] midiioActionsData = {
    {"Request","general/Import16.gif", null, "Request Patch from K5", new Integer(KeyEvent.VK_P), MIDIIO,Boolean.valueOf(false),Boolean.valueOf(true),Boolean.valueOf(false)},
    {"Request Bank",   "bankreceive16.jpg",    "/org/elritor/images/", "Request Bank from K5", new Integer(KeyEvent.VK_B), MIDIIO,Boolean.valueOf(false),Boolean.valueOf(true),Boolean.valueOf(false)},
    null,
    {"Send","general/Export16.gif", null, "Send Patch to K5", new Integer(KeyEvent.VK_S), MIDIIO,Boolean.valueOf(false),Boolean.valueOf(true),Boolean.valueOf(false)},
    {"Send Bank",   "banksend16.jpg", "/org/elritor/images/", "Send Bank to K5", new Integer(KeyEvent.VK_E), MIDIIO,Boolean.valueOf(false),Boolean.valueOf(true),Boolean.valueOf(false)}
  };

  /**
   * The four bank rows set the last boolean and the three create rows do not; all seven are
   * cerebral and none is default.
   */
  private final static Object[][] elritorActionsData = {
    {"Intern Single",    "navigation/Open16.gif",     null, "K5 Intern Single Bank", new Integer(KeyEvent.VK_I), K5,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    {"Intern Multi",    "navigation/Open16.gif",     null, "K5 Intern Multi Bank", new Integer(KeyEvent.VK_M), K5,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    null,
    {"Extern Single",  "navigation/Open16.gif",     null, "K5 Extern Single Bank", new Integer(KeyEvent.VK_E), K5,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    {"Extern Multi",    "navigation/Open16.gif",     null, "K5 Extern Multi Bank", new Integer(KeyEvent.VK_U), K5,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(true)},
    null,
    {"Create Single Bank",   "general/New16.gif",    "/org/elritor/images/", "Create Single Bank", new Integer(KeyEvent.VK_C), K5,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(false)},
    {"Create Multi Bank",   "general/New16.gif",    "/org/elritor/images/", "Create Multi Bank", new Integer(KeyEvent.VK_B), K5,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(false)},
    null,
    {"Create Library",    "general/New16.gif",     "/org/elritor/images/", "Create Library", new Integer(KeyEvent.VK_L), K5,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(false)}
  };

  /**
   * Window rows have no separator and all three booleans false.
   */
  private final static Object[][] windowActionsData = {
    {"Next",   "navigation/Forward16.gif",   null, "Next Window", new Integer(KeyEvent.VK_N), WINDOW,Boolean.valueOf(false),Boolean.valueOf(false),Boolean.valueOf(false)},
    {"Previous",   "navigation/Back16.gif",   null, "Previous Window", new Integer(KeyEvent.VK_P), WINDOW,Boolean.valueOf(false),Boolean.valueOf(false),Boolean.valueOf(false)}
  };

  /**
   * Both info rows are cerebral and neither is default.
   */
  private final static Object[][] infoActionsData = {
    {"Info", "general/About16.gif",   null, "About", new Integer(KeyEvent.VK_I), INFO,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(false)},
    {"License", "general/Information16.gif",   null, "License", new Integer(KeyEvent.VK_L), INFO,Boolean.valueOf(true),Boolean.valueOf(false),Boolean.valueOf(false)}
  };

  /**
   * Returns the shared static table itself, not a copy, so any change a caller makes to a row is
   * seen by every later caller. Rows are read by column position, and a null row is a separator
   * that must be skipped before indexing. A null section throws NullPointerException at the first
   * comparison, since equalsIgnoreCase is called on the argument.
   */
  public  static Object[][] getActionData(String section) {
    // The keys are distinct whole strings, so at most one of these branches can match.
    if(section.equalsIgnoreCase(FILE))
      return fileActionsData;
    if(section.equalsIgnoreCase(EDIT))
      return editActionsData;
    if(section.equalsIgnoreCase(MIDI))
      return midiActionsData;
    if(section.equalsIgnoreCase(MIDIIO))
      return midiioActionsData;
    if(section.equalsIgnoreCase(K5))
      return elritorActionsData;
    if(section.equalsIgnoreCase(WINDOW))
      return windowActionsData;
    if(section.equalsIgnoreCase(INFO))
      return infoActionsData;

    // Any key outside the seven, such as "VIEW", ends here with null.
    return null;
  }

  /**
   * The result has one entry per table row, in table order: the row's name, or null for a
   * separator. For WINDOW this is [Next, Previous]; for FILE it has eleven entries: Open, null,
   * Save, null, Import, Export, Merge, null, Close, null, Exit. The list is a fresh Vector, so
   * callers may change it without touching the tables.
   */
  public static List getActionOrder(String section) {
    // Vector accepts null elements, which keep the separator positions in the list.
    Vector order = new Vector();
    // The section must be one of the seven keys; for any other key this is null, and data.length
    // below throws NullPointerException.
    Object[][] data = getActionData(section);
    for(int i=0;i<data.length;i++) {
      // Separator rows are copied as null rather than dropped, so list indices line up with table
      // indices.
      if (data[i] == null)
        order.add(null);
      else
        order.add(data[i][0]);
    }
    return order;
  }


}
