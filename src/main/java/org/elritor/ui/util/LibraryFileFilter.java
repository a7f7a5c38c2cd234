/*
 * Library file chooser filter that shows lk5, k5s and sk5 files and saves new files as lk5, with
 * settings shared by all instances.
 */
package org.elritor.ui.util;

public class LibraryFileFilter extends ElritorFileFilter {

    protected static String[] lload = {"lk5", "k5s", "sk5"};
    protected static String lstore = "lk5";
    protected static String ldescription = "Library File, .ks5, .sk5, .lk5";

    public LibraryFileFilter () {
        load = lload;
        store = lstore;
        description = ldescription;
    }

}
