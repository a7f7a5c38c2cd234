/*
 * Maps short keys to English UI texts. The table is filled once, on the first call.
 */
package org.elritor.util.messages;

import java.util.Hashtable;

public class StringDispenser {
	
	 static Hashtable ht;
	 
	 public static String getString(String mnemonic) {
		 if (ht==null) {
			 ht = new Hashtable();
			 ht.put("editviewer","Edit View");
			 ht.put("bankviewer","Bank View");
			 ht.put("libviewer","Librarian View");
			 ht.put("patchviewer","Patch View");
		
			 ht.put("invalidPatchFile","This is not a valid K5 Patch File");
			 ht.put("selOnePatch","Sorry, Just Select one Patch");
		
		
			 
		 }
		 String identifier = (String)ht.get(mnemonic);
		 // An unknown key is returned unchanged, so callers always get a non-null string back for
		 // a non-null key.
		 if (identifier==null) {
			 identifier = mnemonic;
		 }
	
		 return identifier;
	 } 
	
	}
