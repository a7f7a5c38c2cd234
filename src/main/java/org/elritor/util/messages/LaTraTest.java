/*
 * Small main that looks up the message package as a system resource and asks LaTra for one fixed
 * key, discarding both results.
 */
package org.elritor.util.messages;

public class LaTraTest {

/*
 * just testing the Impl of Language-Translation-Facade
 * 
 *
 */
public static void main(String args[]) {
	int i=0;	
	String   bundlePath     = "org/elritor/util/messages";
	ClassLoader.getSystemResource(bundlePath);
	
	
	
	
	LaTra.getMsg("mainframe.title");
	int o=0;
}
	   

}
