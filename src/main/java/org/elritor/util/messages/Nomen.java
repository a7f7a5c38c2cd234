/*
 * Shared constants: a placeholder word, the system file and line separators, the working
 * directory, and the settings file name used by Settings.
 */
package org.elritor.util.messages;

public interface Nomen{
	
	//general Nomen
	public static final String NONE = "NONE" ;
	public static final String FS = System.getProperty("file.separator");
	public static final String USERDIR = System.getProperty("user.dir");
	public static final String KFUENFPROPERTIES = "kfuenfcontrol.properties";
	public static final String NL = System.getProperty("line.separator");
		
}
