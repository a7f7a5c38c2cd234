/*
 * Routes action events between the main window and the registered internal frames, tracking which
 * one is active. setMain must be called first: it creates the listener set and hooks the pop-up
 * handler onto the main window. Registration, removal and frame activation update the active
 * element and make ActionDispenser recompute the enabled actions. The multiple-frame extras are
 * switched on once a second frame is registered. processAction queues each fired action on the
 * event thread, for the active frame if that frame requires the action, otherwise for the main
 * window.
 */
package org.elritor.actions;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.elritor.ElritorControl;

public class ActionHandler implements InternalFrameListener {

  private HashSet                   allListeners;
  private static ActionHandler      _instance          = null;
  private Vector                    alVec;
  private Vector                    multipleFrameVec;
  private ElritorActionListener      main;
  private ElritorActionListener      activeElement;
  private PopUpHandler              puh;
  private Vector                    internalActivationListener = new Vector();

  private ActionHandler() {

  }
  
  public ElritorActionListener[] getActionListeners() {
      return (ElritorActionListener[]) allListeners.toArray(new ElritorActionListener[allListeners.size()]);  
      
  }
  /**
   * With the main window active every known action is a candidate, otherwise only the active
   * frame's required actions; null and disabled entries are dropped, so the pop-up shows only what
   * can run now.
   */
  public List getActiveActions() {
      Vector v = new Vector();
      Iterator it = null;
      if(main == activeElement) it = ActionDispenser.getInstance().getAllActions().iterator();
      else it = activeElement.getRequiredActions().iterator();
      while(it.hasNext()) {
	  	ElritorAction kfa = (ElritorAction)it.next();
	  	if(kfa == null || ! kfa.isEnabled())
	  		continue;
	  	v.add(kfa);
  }
  return v;
  }

/**
 * position of the following frame is getting checked 
 * @param next true = next false = previous
 * @return the neighbouring frame, or null if the active element is not registered when going forward
 */
  public JInternalFrame getNextFrame(boolean next) {
    Object retVal = null;
    Iterator itor;
    itor =  allListeners.iterator();
    
    // Forward: find the active element in the set's iteration order and take the one after it,
    // wrapping to the first when it is last.
    if(next) {
        boolean found = false;
        while(itor.hasNext()) {
           if(itor.next() == activeElement) {
               found = true;
               break;
           }
        }
      if (!found) return null;
      if (!itor.hasNext()) retVal = allListeners.iterator().next();
        else
            retVal = itor.next();
    }
    else
    {
      // Backward: tmp trails one step behind, and i counts the elements passed before the active
      // one.
      Object tmp = null;
      int i = 0;
      while(itor.hasNext()) {
          retVal = itor.next();
          if(retVal == activeElement)
            break;
          tmp = retVal;
          i++;
      }
     
      // i of zero means the active element came first, so the rest of the iterator is drained to
      // wrap to the last element; with order A, B, C and A active, C is returned.
      if(i == 0) {
          while(itor.hasNext()) {
              retVal = itor.next();
          }
      } else retVal = tmp; 
    }
    return ((JInternalFrame)retVal);   
  }

  public void addMultipleActions(List enabled) {
    ActionDispenser.getInstance().addMultipleActions(enabled); 
  }

  /**
   * init replaces the listener set, so frames registered before this call are forgotten; the main
   * window becomes the active element.
   */
  public void setMain(ElritorActionListener main) {
    this.main = main;
    this.activeElement = main;
    init();
  }

  /**
   * Replaces any existing instance unconditionally; getInstance only creates one when none exists.
   */
  public static synchronized ActionHandler createInstance() {
    _instance = new ActionHandler();
    return _instance;
  }
  
  public static synchronized ActionHandler getInstance() {
    if (_instance == null)
      createInstance();
    return _instance;
  }

  private void init() {
     allListeners = new HashSet();
     PopUpHandler.getInstance().setMain(main);
  }

  /**
   * Returns false for a frame already registered. A second frame turns on the multiple-frame
   * extras, but enabled states change only at the next enableActions call.
   */
  public boolean addListener(ElritorActionListener kfal) {
    boolean a = allListeners.add(kfal);
    if(allListeners.size()> 1) ActionDispenser.getInstance().enableMultipleActions(true);
    PopUpHandler.getInstance().addListener(kfal);
    if(ElritorControl.DEBUG) System.out.println("actionhandler listener added "+ kfal+ " size: "+allListeners.size());
    return a;
  }
  
  
  /**
   * With no frames left, the main window becomes active and all actions revert to their defaults.
   * With one left, the extras are switched off and that frame becomes active. With more, the first
   * frame in the set's iteration order becomes active and its required actions are enabled.
   */
  public boolean removeListener(ElritorActionListener kfal) {
    boolean rm = allListeners.remove(kfal);
    if(allListeners.isEmpty()) { 
      activeElement = main;
      ActionDispenser.getInstance().enableActions(null);
      if(ElritorControl.DEBUG) System.out.println("actionhandler removeListener "+ kfal +" empty ");
    }
    else {
	    if(allListeners.size() == 1) {
			ActionDispenser.getInstance().enableMultipleActions(false);
			activeElement = (ElritorActionListener)allListeners.iterator().next();
	      if(ElritorControl.DEBUG) System.out.println("actionhandler removeListener "+ kfal +" size: "+allListeners.size());
		  }
	    else {
	    	activeElement = (ElritorActionListener)allListeners.iterator().next();
	    	ActionDispenser.getInstance().enableActions(activeElement.getRequiredActions());
	      if(ElritorControl.DEBUG) System.out.println("actionhandler removeListener "+ kfal +" size: "+allListeners.size());
	    	}
    }
    PopUpHandler.getInstance().removeListener(kfal);
    return rm;
  }
  
  
  /**
   * Deferred with invokeLater so the listener runs on the event thread after the current event
   * finishes, whichever thread fired the action.
   */
  public synchronized void processAction(ElritorAction kfa, ActionEvent e) {
    if(activeElement != main &&
       activeElement.getRequiredActions() != null && 
       activeElement.getRequiredActions().contains(kfa)) 
          EventQueue.invokeLater(new ActionExecuter(activeElement,e));
      else  EventQueue.invokeLater(new ActionExecuter(main,e)); 
       
  }
  
  private class ActionExecuter implements Runnable {
      private ElritorActionListener kal = null;
      private ActionEvent  e = null;
      public ActionExecuter(ElritorActionListener nkal, ActionEvent ne)
        { kal = nkal; e = ne;}
      public void run() {
          if (ElritorControl.DEBUG) System.out.println("Hello i am Thread: "
          + Thread.currentThread().getName() + " and i am doing:"
          + e.getActionCommand());
          kal.actionPerformed(e);
    }
  }
  
  public void addInternalActivationListener(
      InternalActivationListener ial) {
    internalActivationListener.addElement(ial);
    
  }
  public void removeInternalActivationListener(
      InternalActivationListener ial) {
    internalActivationListener.removeElement(ial);
  }
  private void notifyAllinternalActivationListeners(JInternalFrame jif)
  {
      if(internalActivationListener.isEmpty())
          return;
     Enumeration en = internalActivationListener.elements();
     while(en.hasMoreElements())
         ((InternalActivationListener)en.nextElement()).isActivated(jif);
  }


  //-------------------------------- internal frame listener
  public void internalFrameActivated(InternalFrameEvent internalFrameEvent) {
    // The cast assumes every internal frame reporting here implements ElritorActionListener. An
    // unregistered frame does not change the active element, but activation listeners still hear
    // about it.
    ElritorActionListener kfal = (ElritorActionListener)internalFrameEvent.getInternalFrame();
    if(allListeners.contains(kfal)){
    	ActionDispenser.getInstance().enableActions(kfal.getRequiredActions());
      activeElement = kfal;
    }
    notifyAllinternalActivationListeners(internalFrameEvent.getInternalFrame());  
  }
  
  /**
   * Closing and closed both deregister the frame; a second removal just returns false. A null from
   * getNextFrame or a vetoed selection when picking the next frame is swallowed.
   */
  public void internalFrameClosed(InternalFrameEvent internalFrameEvent) {
  	removeListener((ElritorActionListener)internalFrameEvent.getInternalFrame());
  	try{
  		getNextFrame(true).setSelected(true);
  	}catch(Exception ee) {
  	    //keep it quiet if there is no other frame to return on
  	}
  }
  public void internalFrameClosing(InternalFrameEvent internalFrameEvent) {
  	removeListener((ElritorActionListener)internalFrameEvent.getInternalFrame());
  	try{
		getNextFrame(true).setSelected(true);
		}catch(Exception ee) {
		    //keep it quiet if there is no other frame to return on
		}
  }
  public void internalFrameDeactivated(InternalFrameEvent internalFrameEvent) {
  }
  public void internalFrameDeiconified(InternalFrameEvent
                                                   internalFrameEvent) {
  }
  public void internalFrameIconified(InternalFrameEvent internalFrameEvent) {
  }
  public void internalFrameOpened(InternalFrameEvent internalFrameEvent) {
  }

}
