/*
 * Collects URLs of the files directly inside one resource folder, across every root the given
 * class's loader reports for that folder. Each root URL is handled by its protocol: a "file" root
 * is listed through the filesystem, and a "jar" root by scanning its jar's entries for those whose
 * parent path is the folder; other protocols add nothing. URLs from all roots go into one list, in
 * the loader's order, and that list's iterator is returned.
 */
package org.elritor.util.misc;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassLoaderResource {



    /**
     * Returns null when the loader's getResources throws. A failure on a single file or jar is
     * printed and that item is left out, so the other roots still add their files.
     */
    public static Iterator<URL> getResources(Class refObject,
                                             String relativepath) {

        ArrayList<URL> found = new ArrayList<URL>();

       ClassLoader loader = refObject.getClassLoader();

       // The lookup and the jar entry checks below compare against a name ending in "/", so "a/b"
       // becomes "a/b/".
       if (!relativepath.endsWith("/"))
           relativepath = relativepath+"/";
            String fname;
            Enumeration<URL> resources;
            try {
                resources = loader.getResources(relativepath);
            } catch (Exception ex) {ex.printStackTrace();return null;}
                while (resources.hasMoreElements()) {

                    URL resURL = resources.nextElement();
                    System.out.println(resURL.getProtocol());
                    if (resURL.getProtocol().equals("file")) {
                        // The URI path is unescaped, so a folder with spaces (%20 in the URL)
                        // is found too.
                        fname = URI.create(resURL.toString()).getPath();
                        System.out.println("fname = "+fname);
                        File dir= new File(fname);
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                File file = files[i];
                                // Subfolders are skipped and not entered, so nested files are not
                                // listed.
                                if (file.isDirectory()) continue;
                                try {
                                    // The file's own URL, so with several roots each root's copy
                                    // of a same-named file is listed.
                                    found.add(file.toURI().toURL());
                                } catch (Exception ex) {ex.printStackTrace();}
                            }

                        }
                    }
                    else
                        if (resURL.getProtocol().equals("jar")) {
                        try {
                            // A jar URL opens a JarURLConnection. Its JarFile covers the whole
                            // archive, so every entry is walked and then filtered by name.
                            JarURLConnection jconn = (JarURLConnection) resURL.openConnection();
                            JarFile jfile = jconn.getJarFile();
                            Enumeration jEnum = jfile.entries();
                            while (jEnum.hasMoreElements()){
                                JarEntry entry = (JarEntry) jEnum.nextElement();
                                String entryName = entry.getName();
                                if (entryName.equals(relativepath)) continue;

                                // only direct children of the requested directory
                                String parentName = entryName.substring(0,entryName.lastIndexOf("/")+1);
                                // For folder "a/b/", entry "a/b/x.txt" has parent "a/b/" and is
                                // kept, added as "x.txt" relative to the root URL. Entries
                                // "a/b/c/" and "a/b/c/d.txt" both have parent "a/b/c/" and are
                                // skipped.
                                if (!parentName.equals(relativepath))
                                    continue;
                                    // The URL is resolved against this jar's folder URL, so a
                                    // same-named entry in an earlier root does not win.
                                    found.add(new URL(resURL, entryName.substring(relativepath.length())));
                            }
                        } catch (Exception ex) { ex.printStackTrace();}
                    }

                }
 
            System.out.println(found);
            return found.iterator();

    }
     public static void main (String[] args) {
         getResources(ClassLoaderResource.class, "org/elritor/defaults/moredata/");
    }
}
