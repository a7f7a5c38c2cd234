/*
 * Chooser filter limited to lk5 library files, both for opening and as the extension added on
 * save.
 */
package org.elritor.ui.util;

public class LibraryOnlyFileFilter extends ElritorFileFilter {

    protected String[] lload = {"lk5"};
    protected String lstore = "lk5";
    protected String ldescription = "Library File, .lk5";

    public LibraryOnlyFileFilter () {
        load = lload;
        store = lstore;
        description = ldescription;
    }

}
