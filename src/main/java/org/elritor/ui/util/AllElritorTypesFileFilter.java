/*
 * File chooser filter that accepts every extension the other filters use and saves new files with
 * the lk5 library extension.
 */
package org.elritor.ui.util;

public class AllElritorTypesFileFilter extends ElritorFileFilter {

    protected static String[] lload = {"lk5", "k5s", "sk5", "mk5", "k5m"};
    protected static String lstore = "lk5";
    protected static String ldescription = "Files, .ks5, .sk5, .km5, .mk5, .lk5";

    public AllElritorTypesFileFilter () {
        load = lload;
        store = lstore;
        description = ldescription;
    }

}
