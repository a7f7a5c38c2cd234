package org.elritor.util.messages;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.elritor.ElritorControl;

public class LanguageTranslatorFactory {
	
	/*
	 * Singleton-Implementation with Hashtable to avoid
	 * recreating the ResourceBundles by callng the Bundle-Getter over and over again
	 */
	 String bundleChunk="org/elritor/util/messages";
	 private String bundlePath="";//default path to Bundle
	 private Hashtable bundleContainer = new Hashtable();

	 private static LanguageTranslatorFactory _instance=new LanguageTranslatorFactory();
	
	 private LanguageTranslatorFactory(){
	 // The bundle base name is the message package's name plus ".Bundle", as getBundle takes
	 // it, not a file path.
	 bundlePath=bundleChunk.replace('/', '.')+".Bundle";		
	 }
	
	 public synchronized static  LanguageTranslatorFactory getInstance(){
		 if(null == _instance){
			 _instance = new LanguageTranslatorFactory();
		 }
		 return _instance;
	 }
	 
	 public  static ResourceBundle getLanguageBundle(String language){
		 if (ElritorControl.DEBUG) System.out.println("FIXME USE LOG FROM LOG4J");

		 // "en" serves as the fallback only once it has been cached; before that rb starts as
		 // null.
		 ResourceBundle rb=(ResourceBundle)_instance.getBundleContainer().get("en");
		 
		 // The cache is keyed by the raw string, so "de" and "de " are loaded and stored
		 // separately.
		 if(_instance.getBundleContainer().containsKey(language)){
			 rb = (ResourceBundle)_instance.getBundleContainer().get(language);
		 }else{
			 // getBundle throws MissingResourceException rather than returning null when no bundle
			 // is found.
			 ResourceBundle ne = ResourceBundle.getBundle(_instance.getBundlePath(), new Locale(language));
			 if (ne != null){ 
				 _instance.getBundleContainer().put(language, ne);
				 rb=ne;
			 }
		 }
		 return rb;
	}

	protected void finalize(){
		getBundleContainer().clear();		
	}
	
	public Hashtable getBundleContainer() {
		return bundleContainer;
	}
	public void setBundleContainer(Hashtable bundleContainer) {
		this.bundleContainer = bundleContainer;
	}
	public String getBundlePath() {
		return bundlePath;
	}
	public void setBundlePath(String bundlePath) {
		_instance.bundlePath = bundlePath;
	}
}
