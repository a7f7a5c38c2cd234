/*
 * Holds one named section's actions, built from rows of action data and keyed by each row's first
 * element, the command text, so a later row with the same text replaces an earlier one and null
 * rows are skipped.
 */
package org.elritor.actions;

import java.util.Collection;
import java.util.Hashtable;

public class ActionContainer {

  private Hashtable containerActionsTable;
  private String    name;

  public ActionContainer(String name, Object[][] actionData) {
    this.name = name;
    containerActionsTable = new Hashtable ();
    createActions(actionData);
  }

  /**
   * Hashtable.contains tests the stored values, not the keys, so this asks whether this exact
   * action object belongs to the section.
   */
  public boolean contains(ElritorAction kfa) {
    return containerActionsTable.contains(kfa);
  }

  public ActionContainer(String section) {
    this(section, StandardActionData.getActionData(section));
  }

  public ElritorAction getElritorAction(String actionName) {
    return (ElritorAction) containerActionsTable.get(actionName);
  }

  public String getName() {
    return name;
  }

 
  public Collection getActions() {
    return containerActionsTable.values();
  }

  private void createActions(Object[][] actionData) {
    for (int qq = 0; qq < actionData.length; qq++) {
    
      Object[] w = actionData[qq];
      if (w != null) {
        containerActionsTable.put(w[0], new ElritorAction(w));
      }
    }
  }

}
