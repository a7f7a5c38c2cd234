/*
 * Chooser filter limited to mk5 multibank files, both for opening and as the extension added on
 * save.
 */
package org.elritor.ui.util;

public class MultiBankFileFilter extends ElritorFileFilter {

    protected String[] lload = {"mk5"};
    protected String lstore = "mk5";
    protected String ldescription = "MultiBank File, .mk5";

    public MultiBankFileFilter () {
        load = lload;
        store = lstore;
        description = ldescription;
    }

}
