/*
 * Shows that reassigning a String parameter inside oneTest leaves the caller's variable unchanged,
 * then prints the URL the system class loader finds for a sample resource.
 */
package org.elritor.util.misc;

import java.net.URL;

public class StringTester {


    public StringTester() {
    }

    public void oneTest(String st) {
        st = " in one Test";
        System.out.println(st);
    }


    public static void main(String[] args) {
        StringTester s = new StringTester();
        String a = "aussen ";
        System.out.println(a);
        s.oneTest(a);
        System.out.println(a);
        URL res = ClassLoader.getSystemResource("org/elritor/defaults/moredata/k5single.k5s");
        System.out.println(res);
    }

}
