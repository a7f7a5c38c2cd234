package org.elritor.util.messages;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.elritor.ElritorControl;

/*
 * LAnguAGe TRAnslator-Facade
 */
public class LaTra {
	
	/**
	 * Null until setLocaleLocal assigns a bundle; getLocale() needs it set.
	 */
	private ResourceBundle elritorBundle= null;
	
	private String localeString="de";
	
	private static LaTra _instance=new LaTra();

	

	private LaTra() {
		if (ElritorControl.DEBUG) System.out.println("FIXME LaTra");
	}
	
	/**
	 * Set locale sets the Locale in the ResourceBundle to the actual Locale
	 * to initialize also the first GUI-elements are translated
         *
         * static accessor
	 * 
	 */
	public static void setLocale(String lastr){
		_instance.setLocaleLocal(lastr);
	}

	/**
	 * Set Locale
	 *
         * for Implementation-Comment see static accessor
	 */
	 private void setLocaleLocal(String lastr){
		 String langString="";
	
		 // Input shorter than two characters becomes the empty string. Asking for the current
		 // language again returns early, without reloading the bundle, once one is loaded.
		 if (lastr!=null && lastr.length()>1)langString=lastr;
	         if (langString.trim().equals(localeString) && getElritorBundle() != null) 
			 return;
		
		 localeString=langString;
	                                          
	         LanguageTranslatorFactory.getInstance();
	        
		 setElritorBundle(LanguageTranslatorFactory.getLanguageBundle(localeString));
		         
		 // The title lookup only runs for debug output; when it fails, the new bundle stays in
		 // place.
		 try{
		 if (ElritorControl.DEBUG) System.out.println("Locale set get mainframe:"+getElritorBundle().getString("mainframe.title"));
	         }catch (Throwable t){
		  t.printStackTrace();
		  System.out.println("problems to get Locale for:"+langString+" setting Locale to en");
		 }
	
		 if (ElritorControl.DEBUG) System.out.println("LOCALE SET TO:"+getElritorBundle().getLocale()+" langString:"+langString+" ORIGINAL LANGUAGE STRING:"+lastr);
		 
		 
	 }

	 /**
	  *Get the Locale as String 
	  *
          * static accessor
	  */
	public static String  getLocale(){
		 return _instance.getElritorBundle().getLocale().toString();
	 }

	
	/**
	 * Get any Message as String
         * static accessor
	 *
	 */
	 public static String  getMsg(String msg){
		 // Returns the key itself; no bundle lookup happens here.
		 return msg;
	}

	/**
	 * Get any Message as String
	 *
	 */
	synchronized private String  getMsgLocale(String msg){
		try{
		 return getElritorBundle().getString(msg);
		}catch (Exception e){
			 e.printStackTrace();
			 System.out.println("non existent message property: "+msg);
			 // A missing key yields the key itself, so callers always get a non-null string.
			 return msg;//not translated
			 }
	}

	/**
	 * Get any Message-List (List of Messages)
         * instance accessor
	 *
	 */
	public List getMessageList(String[] list){
		 return _instance.getMessageListLocal(list);
	}

	/**
	 * Get Message-List (List of Translations of Messages)
	 *
	 */
	private List getMessageListLocal(String[] list){
		 // The result has the same size and order as the input, with each entry passed through
		 // getMsg.
		 Vector ml = new Vector(list.length);
		 for (int q=0;q<list.length;q++){
	 		ml.add(getMsg(list[q]));
		 }
		 return ml;	
	}

	/**
	 * Getter for elritorBundle
	 *
	 */
	public ResourceBundle getElritorBundle() {
		return elritorBundle;
	}

	/**
	 * Setter of elritorBundle
	 *
	 */
	public void setElritorBundle(ResourceBundle elritorBundle) {
		this.elritorBundle = elritorBundle;
	}

}
