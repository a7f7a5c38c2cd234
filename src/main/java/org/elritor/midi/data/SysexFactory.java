package org.elritor.midi.data;

import java.util.Hashtable;

import org.elritor.midi.ElritorSysex;

/**
 * Singleton that builds two lookup tables over the same ElritorSysex objects, one keyed by name and
 * one by Integer id, from the elritorData rows.
 */
public class SysexFactory
{
	private Hashtable stringTable = new Hashtable();
	private Hashtable intTable = new Hashtable();
	/**
	 * Declared after the two tables so they already exist when the constructor fills them.
	 */
	private static SysexFactory _instance = new SysexFactory();
	
	private SysexFactory() 
	{
		// elritorData is an instance field initialised before this constructor body runs, so it is
		// already populated here.
		createElritorSysex(elritorData);
	}
	
	public static SysexFactory getInstance() 
	{
		return _instance;
	}
		
	/**
	 * Returns null for an unknown name. Otherwise it returns whatever getData() gives, with no
	 * clone of the entry.
	 */
	public byte[] getElritorData(String ID) {
		return (stringTable.get(ID) != null) ? ((ElritorSysex) stringTable.get(ID)).getData() : null;   
	}
	
	/**
	 * The int is boxed so it matches the Integer keys stored in intTable; null for an unknown id.
	 */
	public byte[] getElritorData(int ID) {
		return (intTable.get(new Integer(ID)) != null) ? ((ElritorSysex) intTable.get(new Integer(ID))).getData() : null;   
	}
	
	/**
	 * Hands out a clone so callers can change their copy without touching the shared table entry.
	 */
	public ElritorSysex getElritorSysex(String ID) {
		return(stringTable.get(ID) != null) ? (ElritorSysex) ((ElritorSysex) stringTable.get(ID)).clone() : null;   
	}
	
	public ElritorSysex getElritorSysex(int ID) {
		return(intTable.get(new Integer(ID)) != null) ? (ElritorSysex) ((ElritorSysex) intTable.get(new Integer(ID))).clone() : null;   
	}
	
	/**
	 * Each row is {Integer id, String name, byte[] message}; createElritorSysex reads index 0 as
	 * the int key and index 1 as the name key. Names must be unique, because a later row with the
	 * same name replaces the earlier one in stringTable. "MULTI PROGRAM CHANGE" appears twice, so
	 * lookup by that name returns the id 520 entry, while id 420 is still reachable by number.
	 */
	private Object[][] elritorData = {
		/* Data send - REQUESTS */
		{ new Integer(41), "PARAMETER SEND-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x10, 0, 2, 0, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(42), "ONE SINGLE DUMP-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x20, 0, 2, 0, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(43), "ONE MULTI DUMP-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x20, 0, 2, 1, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(44), "ALL SINGLE DATA DUMP-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x21, 0, 2, 0, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(45), "ALL MULTI DATA DUMP-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x21, 0, 2, 1, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(46), "PROGRAM SEND-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x30, 0, 2, 1, 0, (byte) 0xF7 } },
        { new Integer(420), "MULTI PROGRAM CHANGE", new byte[] { (byte) 0xF0, 0x40, 0, 0x30, 0, 2, 1, 0, (byte) 0xF7 } },
        { new Integer(47), "WRITE COMPLETE-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x40, 0, 2, (byte) 0xF7 } },
        { new Integer(48), "WRITE ERROR-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x41, 0, 2, (byte) 0xF7 } },
        { new Integer(49), "WRITE ERROR (PROTECT)-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x42, 0, 2, (byte) 0xF7 } },
        { new Integer(410), "WRITE ERROR (NO CARD)-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x43, 0, 2, (byte) 0xF7 } },

        /* Other sysex REQUESTS */ 
        
        { new Integer(411), "MACHINE ID ACKNOWLEDGE-S", new byte[] { (byte) 0xF0, 0x40, 0, 0x61, 0, 2, (byte) 0xF7 } },
        { new Integer(51), "ONE SINGLE OR MULTI REQUEST", new byte[] { (byte) 0xF0, 0x40, 0, 0x00, 00, 02, 00, 00, (byte) 0xF7 } },
        { new Integer(52), "ALL SINGLE OR MULTI REQUEST", new byte[] { (byte) 0xF0, 0x40, 0, 0x01, 00, 02, 00, 00, (byte) 0xF7 } },

        /* Data receive. */
        { new Integer(53), "PARAMETER SEND", new byte[] { (byte) 0xF0, 0x40, 0, 0x10, 0, 2, 0, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(54), "ONE SINGLE DUMP", new byte[] { (byte) 0xF0, 0x40, 0, 0x20, 0, 2, 0, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(55), "ONE MULTI DUMP", new byte[] { (byte) 0xF0, 0x40, 0, 0x20, 0, 2, 1, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(56), "ALL SINGLE DATA DUMP", new byte[] { (byte) 0xF0, 0x40, 0, 0x21, 0, 2, 0, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(57), "ALL MULTI DATA DUMP", new byte[] { (byte) 0xF0, 0x40, 0, 0x21, 0, 2, 1, 0, 0, 0, (byte) 0xF7 } },
        { new Integer(58), "PROGRAM SEND", new byte[] { (byte) 0xF0, 0x40, 0, 0x30, 0, 2, 1, 0, (byte) 0xF7 } },
        { new Integer(520), "MULTI PROGRAM CHANGE", new byte[] { (byte) 0xF0, 0x40, 0, 0x30, 0, 2, 1, 0, (byte) 0xF7 } },
        { new Integer(59), "WRITE COMPLETE", new byte[] { (byte) 0xF0, 0x40, 0, 0x40, 0, 2, (byte) 0xF7 } },
        { new Integer(510), "WRITE ERROR", new byte[] { (byte) 0xF0, 0x40, 0, 0x41, 0, 2, (byte) 0xF7 } },
        { new Integer(511), "WRITE ERROR (PROTECT)", new byte[] { (byte) 0xF0, 0x40, 0, 0x42, 0, 2, (byte) 0xF7 } },
        { new Integer(512), "WRITE ERROR (NO CARD)", new byte[] { (byte) 0xF0, 0x40, 0, 0x43, 0, 2, (byte) 0xF7 } },

        { new Integer(513), "MACHINE_ID_REQUEST", new byte[] { (byte) 0xF0, 0x40, 0, 0x60, (byte) 0xF7 } },
        { new Integer(999), "BAD_DATA_REQUEST", new byte[] { (byte) 0xF0, 0x40, 0, (byte) 0xF0, (byte) 0xF7 } },
        
	};
	        
	/**
	 * Null rows are skipped. Both tables share one ElritorSysex per row, so duplicate ids or names
	 * keep only the last row.
	 */
	private void createElritorSysex(Object[][] elritorData) 
	{
    	for (int i = 0; i < elritorData.length; i++) 
        {
    		Object[] entry = elritorData[i];
    		if (entry != null) 
    		{
    			ElritorSysex sysex = new ElritorSysex(entry);
    			stringTable.put(entry[1], sysex);    		
    			intTable.put(entry[0], sysex);
            }
        }
	}		
				
}
