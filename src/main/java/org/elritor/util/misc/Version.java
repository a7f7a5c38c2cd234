/*
 * Supplies the application's version line and its fixed about and license texts. The static
 * strings are built once when the class loads, joined with the platform line separator nl. Each
 * instance then assembles aboutInfo, which adds the JVM vendor and version read from system
 * properties, and licenseInfo, which joins the two license texts. The getters return these
 * prebuilt strings unchanged.
 */
package org.elritor.util.misc;

public class Version {

    private static final String version = "0.6 - 041215";
    /**
     * nl sits above the static texts that use it, because static fields initialize in text order
     * and naming nl by its simple name before its declaration does not compile.
     */
    public static final String nl = System.getProperty("line.separator");
    private static final String ccinfo = "Elritor Control Version "+version;

    /** This is the "About " Information text content */
    private final String aboutInfo =
        getCcinfo() +nl+
        " Java Vendor : "+System.getProperty("java.vendor")+
        " java.version "+System.getProperty("java.version")+ nl +
        nl + " This Software contains parts of modified code of MidiSynth.java originated from Sun JavaSound demo and uses "+nl+
            " the kfuenfspi.jar, an implementation of MidiDeviceProvider for hardware wire Midi ports for Linux. "+nl+nl+
        " The ElritorControlCenter is written by Max Muster (developer@synthtool.example)," + nl+
        " and freely available at: http://www.synthtool.example/"+nl;;


    /**
     * This refers to static fields declared further down, which works here because an instance
     * field is set only when an object is built, after all static initialization is done.
     */
    private final String licenseInfo = LicenseTextBeta + LicenseText;

    /**
     * Placed first in licenseInfo, ahead of LicenseText.
     */
    public static final String LicenseTextBeta =
        "HELLO DEAR K5 OWNER. USE THIS SOFTWARE ON YOUR OWN RISK! THIS SOFTWARE IS AS IS. "+nl+
            "IT IS HIGHLY RECOMMENDED THAT YOU MAKE "+
            "BACKUPS OF YOUR INTERNAL AND EXTERNAL KAWAI K5 PATCHES "+nl+
            "WITH A PROFESSIONAL BANKDUMPER / LIBRARIAN BEFORE USING THIS SOFTWARE. "+nl+
            "IF YOU ARE IN DOUBT, CONTACT THE KAWAI MANUFACTURER PAGE FOR PROFESSIONAL SOFTWARE."+ nl+
            "For more information and newest version of this software visit http://www.synthtool.example "+ nl;

    public static final String LicenseText =
           "You are granted the right to use and to make an unlimited number of copies of this software."+ nl+
           "This version is free for non profit usage and not for commercial use and distribution."+nl+
           "The software is provided 'as-is'."+ nl +
           "You are allowed to place the software on download sites or other data"+nl+
           "repositories with common access for copying reason"+nl+
           "if you mention the author and website www.synthtool.example. It is not allowed "+nl+
           "to remove the reference of the www.synthtool.example or the author's name from the software."+ nl+
           "No warranty of any kind is expressed or implied. "+nl+
           "The author will not be liable for data loss, damages, loss of profits or "+nl+
           "any other kind of loss while using or misusing this software."+ nl+
           "If you want to publish your patches on the librarypage at http://www.synthtool.example   " + nl+
              " write an email to: developer@synthtool.example "+ nl +
           "Any suggestions, feedback and comments are welcome."+nl + nl +
           "Author:  Max Muster"+ nl+
           "Website: http://www.synthtool.example" +nl+
           "Email: developer@synthtool.example"+ nl+
           "Wed 15 December 2004";


    public String getAboutInfo() {
        return aboutInfo;
    }

    public String getLicenseInfo() {
        return licenseInfo;
    }

    /**
     * Static, so it can be called without a Version instance; aboutInfo begins with this same
     * string.
     */
    public static String getCcinfo() {
        return ccinfo;
    }

}
