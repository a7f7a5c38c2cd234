/*
 * Chooser filter limited to k5m patch files, both for opening and as the extension added on save.
 */
package org.elritor.ui.util;

public class MultiPatchFileFilter extends ElritorFileFilter {

    protected String[] lload = {"k5m"};
    protected String lstore = "k5m";
    protected String ldescription = "Patch File, .k5m";

    public MultiPatchFileFilter () {
        load = lload;
        store = lstore;
        description = ldescription;
    }

}
