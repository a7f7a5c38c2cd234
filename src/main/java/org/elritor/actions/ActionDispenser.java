/*
 * Keeps one registry of every action, grouped by section in the order of
 * StandardActionData.AllSections and built by the first getInstance call. The state is static and
 * shared: the per-section containers, a flat set of all actions, and a set of extra actions.
 * enableActions switches those extras on while the multiple-frames flag is set. Callers register
 * extras with addMultipleActions and toggle the flag with enableMultipleActions. Each
 * enableActions call then recomputes the enabled state of every action.
 */
package org.elritor.actions;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.elritor.ElritorControl;

public class ActionDispenser {

  private static Hashtable allSections;
  private static ActionDispenser _instance   = null;
  private static HashSet allActions;
  private static boolean additionalEnable    = false;
  private static HashSet enhancedActions;

  private ActionDispenser() {
    init();
  }

  public static synchronized ActionDispenser getInstance() {
    if (_instance == null)
      _instance = new ActionDispenser();
    return _instance;
  }

  private void init() {

    generateActions();
  }

  private void generateActions() {
    allSections = new Hashtable();
    allActions = new HashSet();
    enhancedActions = new HashSet();
    for (int j = 0; j < StandardActionData.AllSections.length; j++) {
      createSectionAction(StandardActionData.AllSections[j]);
    }
  }

  private void createSectionAction(String section) {
    ActionContainer ac = new ActionContainer(section);
    Iterator itor = ac.getActions().iterator();
    while(itor.hasNext()) {
      ElritorAction kfa = (ElritorAction) itor.next();
      allActions.add(kfa);
    }
    allSections.put(section,ac);
  }

  public ElritorAction getElritorAction(String section, String actionName) {
    if (_instance == null)
      getInstance();
    ActionContainer ac = (ActionContainer) allSections.get(section);
    if (ac == null)
      return null;
    return ac.getElritorAction(actionName);
  }

  public ActionContainer getActionContainer(String section) {
    if (_instance == null)
      getInstance();
    return (ActionContainer) allSections.get(section);
  }

  public boolean contains(ElritorAction kfa) {
    if (_instance == null)
      getInstance();
    return allActions.contains(kfa);
  }
  public HashSet getAllActions() {
    if (_instance == null)
      getInstance();
    return allActions;
  }

  public void enableMultipleActions(boolean enable) {
    additionalEnable  = enable;
  }

  /**
   * A null or empty list leaves the previous extras in place; otherwise the set is replaced, not
   * merged.
   */
  public void addMultipleActions(List enhances) {
    if(enhances == null ||enhances.isEmpty()) return ;
    if (_instance == null)
      getInstance();
    
    enhancedActions = new HashSet();
    Iterator itor = enhances.iterator();
    while(itor.hasNext()) {
      enhancedActions.add(itor.next());
    }
  }
  public void enableActions(List enabled) {
    if (_instance == null)
        getInstance();
    if(ElritorControl.DEBUG) System.out.println("enableActions ");
    Iterator itor = allActions.iterator();
    while(itor.hasNext()) {
      Object o = itor.next();
      ElritorAction kfa = (ElritorAction)o;
      // An action is on if the given list holds it, else it falls back to its standard default, so
      // a null list returns every action to its default. An action in the extras set is then
      // forced on while the multiple flag is set, even if its default is off.
      kfa.setEnabled(enabled != null && enabled.contains(kfa)?true:kfa.isStdEnabled());
      if(additionalEnable && enhancedActions.contains(kfa))
        kfa.setEnabled(true);
    }
    
    
  }

  public static ElritorAction get(String section, String actionName) {
    return getInstance().getElritorAction(section, actionName);
  }
 
}
