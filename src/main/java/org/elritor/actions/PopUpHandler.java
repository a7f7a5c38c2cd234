/*
 * Builds context menus for the main window and registered frames. setMain and addListener attach
 * one shared mouse listener to a window and every component nested in it. A pop-up trigger then
 * builds a fresh menu from the actions ActionHandler reports as active, laid out by section in
 * StandardActionData order.
 */
package org.elritor.actions;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.elritor.ElritorControl;

public class PopUpHandler {

    private HashSet        allListeners;
    private static PopUpHandler _instance = null;
    private ElritorActionListener     main;
    private PopupListener  pul;

    private PopUpHandler() {
        init();
    }

    public static synchronized PopUpHandler getInstance() {
        if (_instance == null)
            _instance = new PopUpHandler();
        return _instance;
    }

    public void setMain(ElritorActionListener main) {
        rekursiveAdd(pul, (Container) main);
    }

    private void init() {
        allListeners = new HashSet();
        pul = new PopupListener();
    }

    /**
     * Frames whose required-action list is null are not registered and get no mouse listener;
     * contcounter is reset so it counts the containers visited for this frame.
     */
    public boolean addListener(ElritorActionListener kfal) {
        if (kfal.getRequiredActions() == null)
            return false;
        if (kfal instanceof Container) {
            contcounter = 0;
            rekursiveAdd(pul, (Container) kfal);
        }

        return allListeners.add(kfal);
    }

    /**
     * Only the set entry is dropped; the mouse listeners stay attached to the frame's components.
     */
    public boolean removeListener(ElritorActionListener kfal) {
        if (ElritorControl.DEBUG)
            System.out.println("FIXME POPUP ! remove listener");
        return allListeners.remove(kfal);
    }

    private static int contcounter = 0;
    private JPopupMenu popup;

    // attaches the listener to the container and all of its descendants
    private void rekursiveAdd(MouseListener ml, Container conto) {
        contcounter++;
        conto.addMouseListener(ml);
        Component[] comps = conto.getComponents();
        for (int j = 0; j < comps.length; j++) {
            rekursiveAdd(ml, (Container) comps[j]);
        }
    }

    class PopupListener extends MouseAdapter {
        public JPopupMenu generatePopup() {
            JPopupMenu menu = new JPopupMenu();
            List li = ActionHandler.getInstance().getActiveActions();
            if (li != null) {
                String section = null;
                boolean separate = false;
                boolean but = false;
                // Sections are walked in fixed order, and each section's actions in that section's
                // own order; checked items are left out. A separator is owed after a section that
                // added an item, but it is written only before the next added item, so the menu
                // never ends with one. Sections A (two items), B (none) and C (one) give A1, A2,
                // separator, C1.
                for (int j = 0; j < StandardActionData.AllSections.length; j++) {
                    section = StandardActionData.AllSections[j];
                    ActionContainer ac = ActionDispenser.getInstance()
                            .getActionContainer(section);
                    List l = StandardActionData.getActionOrder(section);
                    ListIterator itor = l.listIterator();
                    while (itor.hasNext()) {
                        String w = (String) itor.next();
                        if (w != null && li.contains(ac.getElritorAction(w))) {      
                            if (!ac.getElritorAction(w).isCheckedItem()) {
                                if (separate) {
                                    menu.addSeparator();
                                    separate = false;
                                }
                                JMenuItem menuItem = new JMenuItem();
                                menuItem.setAction(ac.getElritorAction(w));
                                menu.add(menuItem);
                                but = true;
                            }
                        }
                    }
                    if (but) {
                        separate = true;
                        but = false;
                    }
                }
            }
            return menu;
        }

        /**
         * Both press and release are checked because platforms differ in which of them is the
         * pop-up trigger.
         */
        public void mousePressed(MouseEvent e) {
             showPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
             showPopup(e);
        }

        private void showPopup(MouseEvent e) {
            // JPopupMenu.show positions the menu from the invoker's location on screen, so events
            // from a component not showing are ignored.
            if (! e.getComponent().isShowing()) return;		
		    if (e.isPopupTrigger() ) {
        
                popup = generatePopup();				
                popup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

}
