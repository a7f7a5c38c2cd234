/*
 * Holder of the one active SendingDialog and its cancelled flag, both set by showSendDialog.
 */
package org.elritor.ui.util;

public interface SendingDialogOwner {

    public SendingDialog getSendingDialog();
    public void setSendingDialog (SendingDialog noent);
    public void setCancelledSnd(boolean ncancel);

}
