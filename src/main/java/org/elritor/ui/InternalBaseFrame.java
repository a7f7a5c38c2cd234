/*
 * Base for internal windows that take part in the shared action system. Each constructor gives the
 * frame the icon loaded into fI. A subclass calls utilizeActions once it is built. That call has
 * the subclass fill actArr, turns each row into an action from ActionDispenser, and then registers
 * the frame. Registering subscribes the frame to ActionHandler and adds a menu item to MainFrame's
 * window menu that brings the frame back into view.
 */
package org.elritor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

import org.elritor.actions.ActionDispenser;
import org.elritor.actions.ActionHandler;
import org.elritor.actions.ElritorActionListener;
import org.elritor.images.ImageManager;
import org.elritor.ui.frame.MainFrame;

public abstract class InternalBaseFrame extends JInternalFrame implements
        ElritorActionListener {

    /**
     * Field initializers run after the superclass constructor returns, so each constructor body
     * below can assign this to the inherited frameIcon.
     */
    protected Icon fI = ImageManager.getActionImageIcon("k5m.jpg",
            "/org/elritor/images/");

    /**
     * Filled by utilizeActions and null until then, so getRequiredActions returns null before that
     * call.
     */
    protected Vector enabledActions;

    protected String[][] actArr;

    private JMenuItem winItem;

    private WinItemSelectListener winItemListener = null;

    /**
     * Restores the frame from its icon, moves it to the front and selects it. setIcon and
     * setSelected can be vetoed; the empty catch swallows that, and the remaining steps are
     * skipped.
     */
    class WinItemSelectListener implements ActionListener {
        private InternalBaseFrame frame;

        WinItemSelectListener(InternalBaseFrame frame) {
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent event) {
            try {
                frame.setIcon(false);
                frame.moveToFront();
                frame.setSelected(true);
            } catch (Exception e) {
            }
        }
    }

    public InternalBaseFrame(String title) {
        super(title);
        frameIcon = this.fI;
    }

    public InternalBaseFrame(String title, boolean resizable) {
        super(title, resizable);
        frameIcon = this.fI;
    }

    public InternalBaseFrame(String title, boolean resizable, boolean closable) {
        super(title, resizable, closable);
        frameIcon = this.fI;
    }

    public InternalBaseFrame(String title, boolean resizable, boolean closable,
            boolean maximizable) {
        super(title, resizable, closable, maximizable);
        frameIcon = this.fI;
    }

    public InternalBaseFrame(String title, boolean resizable, boolean closable,
            boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);
        frameIcon = this.fI;
    }

    /**
     * With true, subscribes to ActionHandler both as an action listener and as an internal frame
     * listener. It also adds a menu item, labelled with the title at that moment, to the window
     * menu. False undoes each step. It needs an earlier true call, because winItem is null until
     * then.
     */
    protected void registerIt(boolean register) {
        if (register) {
            ActionHandler.getInstance().addListener(this);
            addInternalFrameListener(ActionHandler.getInstance());
            winItem = new JMenuItem(this.getTitle());
            winItemListener = new WinItemSelectListener(this);
            winItem.addActionListener(winItemListener);
            MainFrame.getInstance().getWinMenu().add(winItem);
        } else {
            winItem.removeActionListener(winItemListener);
            MainFrame.getInstance().getWinMenu().remove(winItem);
            ActionHandler.getInstance().removeListener(this);
            removeInternalFrameListener(ActionHandler.getInstance());
        }
    }

    public abstract void closeIt();

    protected abstract void refreshTitle();

    /**
     * Subclasses call this once set up; setActionArr fills actArr with rows whose first two
     * entries go to getElritorAction. A null actArr yields no actions but still registers.
     */
    protected void utilizeActions() {
        setActionArr();
        enabledActions = new Vector();
        if (actArr != null) {
            for (int j = 0; j < actArr.length; j++) {
                enabledActions.add(ActionDispenser.getInstance()
                        .getElritorAction(actArr[j][0], actArr[j][1]));
            }
        }
        registerIt(true);
    }

    /**
     * Returns the stored Vector itself, so callers share the same list.
     */
    public List getRequiredActions() {
        return enabledActions;
    }

    // needs to set "actArr" to an array of String arrays containing the parameters
    // of the required actions
    protected abstract void setActionArr();

    public abstract void actionPerformed(ActionEvent event);

    // getter for the winItem of this Internal Frame
    public JMenuItem getWinItem() {
        return winItem;
    }

}
