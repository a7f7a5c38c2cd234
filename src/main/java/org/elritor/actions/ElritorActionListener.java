/*
 * Action listener that lists the actions it runs itself; ActionHandler sends every other action to
 * the main window.
 */
package org.elritor.actions;

import java.awt.event.ActionListener;
import java.util.List;

public interface ElritorActionListener extends ActionListener {

  public List getRequiredActions();
}
