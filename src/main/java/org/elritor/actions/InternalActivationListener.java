/*
 * Callback that ActionHandler invokes for each internal frame it sees activated.
 */
package org.elritor.actions;

import javax.swing.JInternalFrame;

public interface InternalActivationListener {
    public void isActivated(JInternalFrame jif);    
}
