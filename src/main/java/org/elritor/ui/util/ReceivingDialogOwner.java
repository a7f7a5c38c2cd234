/*
 * Holder of the one active ReceivingDialog and its cancelled flag, which showReceiveDialog sets
 * and resets.
 */
package org.elritor.ui.util;

public interface ReceivingDialogOwner {

    public ReceivingDialog getReceivingDialog();
    public void setReceivingDialog (ReceivingDialog noent);
    public void setCancelledRcv(boolean ncancel);

}
