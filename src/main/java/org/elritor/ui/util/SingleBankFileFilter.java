/*
 * Chooser filter limited to sk5 files, both for opening and as the extension added on save.
 */
package org.elritor.ui.util;

public class SingleBankFileFilter extends ElritorFileFilter {

    protected String[] lload = {"sk5"};
    protected String lstore = "sk5";
    protected String ldescription = "SinglePatch File, .sk5";

    public SingleBankFileFilter () {
        load = lload;
        store = lstore;
        description = ldescription;
    }

}
