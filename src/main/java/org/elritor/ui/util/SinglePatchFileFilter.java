/*
 * Chooser filter limited to k5s single patch files, both for opening and as the extension added on
 * save.
 */
package org.elritor.ui.util;

public class SinglePatchFileFilter extends ElritorFileFilter {

    protected String[] lload = {"k5s"};
    protected String lstore = "k5s";
    protected String ldescription = "SinglePatch File, .k5s";

    public SinglePatchFileFilter () {
        load = lload;
        store = lstore;
        description = ldescription;
    }

}
