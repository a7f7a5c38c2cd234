/*
 * Base for the file chooser filters: each subclass constructor fills load, store and description,
 * and these methods only read them. accept shows directories and files whose lowercased extension
 * is in load. getFileName and getSuggestFileName build save names that use store as the extension.
 */
package org.elritor.ui.util;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.elritor.ElritorControl;

public abstract class ElritorFileFilter extends FileFilter {

    /**
     * Lowercase extensions accepted for opening; must be set before use, since getLoadExtensions
     * wraps it directly.
     */
    protected String[] load;
    protected String store;
    protected String description;
    
    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        // Matching ignores case because getExtension lowercases, so "Bank.LK5" matches "lk5";
        // names with no extension are rejected.
        String extension = getExtension(f);
        if (extension != null) {
            if (getLoadExtensions() != null) {
                Iterator itor = getLoadExtensions().iterator();
                while (itor.hasNext()) {
                    if (extension.equals(itor.next())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }
    /*
     * Get the extension of a file.
     */
    public String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        // A dot at index 0 or at the very end gives no extension: ".lk5" and "bank." both yield
        // null.
        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }

    public List getLoadExtensions () {
        // Fixed-size list view backed by the array, which in AllElritorTypesFileFilter and
        // LibraryFileFilter is static and shared by every instance.
        return Arrays.asList(load);
    }
    public String getStoreExtension () {
        return store;
    }

    public String getFileName (JFileChooser jf) {
        String fileName = jf.getSelectedFile().getAbsolutePath();
        String ext = null;
        // Only the last dot of the file's own name counts, so "my.bank" is taken as already having
        // the extension "bank", and a dot in a folder name is no extension.
        String name = jf.getSelectedFile().getName();
        int i = name.lastIndexOf('.');

        // no usable extension: append the store extension
        if (i <= 0 || i >= name.length() - 1) {
            // Example: "dir/sound" becomes "dir/sound.lk5" with a library filter; a trailing dot
            // also counts as none, so "sound." gives "sound..lk5".
            fileName = fileName + "." + getStoreExtension ();
        }
        if (ElritorControl.DEBUG) {
            System.out.println("store to file:"+fileName);
        }
        return fileName;
    }
    private static final char[] valids = new char[]{'=', '.', '+', '"', ')', '(', '&', '#', '!', '?', '*', '/', ':', '-',' '};
    private static final char[] invalids = new char[]{'.', '"', ')', '(', '&', '!', '?', '*'};
    public String getSuggestFileName (String patchname) {
        // A null name yields a fixed default name with the store extension, while a blank one
        // yields the empty string.
        if (null == patchname) {
            return "12345678"+"."+getStoreExtension ();
        }
        if (0 == patchname.trim().length()) {
            return "";
        }
        String filename = "";
        patchname = patchname.trim();
        // Only spaces become underscores, after trimming: " My Patch " gives "my_patch.k5s" with
        // SinglePatchFileFilter.
        patchname = patchname.replace(' ','_');
        patchname = patchname.toLowerCase();
        filename = patchname +"."+getStoreExtension ();
        return filename;
    } 
    //The description of this filter
    public String getDescription() {
        return description;
    }
}
