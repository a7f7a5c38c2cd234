/*
 * Builds a fixed list of MIDI devices for the Java Sound provider service from a text file that
 * names one device path per line. A static initializer decides from environment checks whether the
 * provider is valid. The first construction while valid reads the user's device file if it exists
 * and is readable, and otherwise a default resource from the system class path. A path that can be
 * read counts as input, one that can be written counts as output, and a path that is neither is
 * skipped. The resulting info and device arrays are static and shared by every instance.
 */
package org.elritor.midi.spi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Vector;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

public class ElritorLinuxMidiDeviceProvider extends MidiDeviceProvider{

	private static String osname = "linux";
	/**
	 * Parallel to devicesArr: the info at index q belongs to the device at index q, which
	 * getDevice relies on.
	 */
	private static MidiDevice.Info[]  infoarr = null;
	private static MidiDevice[]  devicesArr = null;
	private static int devCount = 0;
	private static boolean initialized = false;
	private static boolean valid = false;

	static {
		// Starts empty, so getDeviceInfo has an array to return even when no device is found.
		infoarr = new MidiDevice.Info[0];
		// Every public method checks this: when it is false, nothing is read, getDeviceInfo
		// returns an empty array and getDevice returns null.
		valid = (EnvironmentDetector.isLinux() && EnvironmentDetector.isValidVM());
		System.out.println("valid" + valid);
	}

	public ElritorLinuxMidiDeviceProvider(){
	    // intended to be created by the MidiSystem
	    // device files are only read on the first construction,
	    // read errors are reported but not thrown
	    if (!initialized && valid){
	    	// Set before reading, so a failed or empty read is not retried by later constructions.
	    	initialized = true;
	        createDeviceInfos();
	    }
	}

	private synchronized static void createDeviceInfos(){
		InputStream devstream = null;
    	String default_linuxdevices = EnvironmentDetector.getStandardDeviceFile();
		String user_linuxdevices = EnvironmentDetector.getUserDeviceFile();
        File f = new File(user_linuxdevices);
        // The user file wins when it can be opened; any failure here leaves devstream null.
        if (f.exists() && f.canRead()) {
            try{
                devstream = new FileInputStream(f);
            }catch(Throwable thr){
                System.err.println("Failed trying to load linuxdevices from: "+user_linuxdevices);
           }
        }
    	// Fallback to the bundled default list on the system class path.
    	if (devstream == null){
        	devstream = ClassLoader.getSystemClassLoader().getResourceAsStream(default_linuxdevices);
    	}
    	Vector infoVec = new Vector();
    	try{
    		LineNumberReader lnr = new LineNumberReader(new InputStreamReader(devstream));
    		String line = lnr.readLine();
    		while(line != null){
    			line = line.trim();
    			// Blank lines are skipped; the trimmed line itself is used as the device path.
    			if (line.length() > 0){
    				int type = 0;
    				// The type is the sum of the directions that are available: a path that is
    				// both readable and writable gets MIDIIN + MIDIOUT.
    				if (deviceInFileExists(line)) type += ElritorLinuxMidiDevice.MIDIIN;
    				if (deviceOutFileExists(line)) type += ElritorLinuxMidiDevice.MIDIOUT;
    				if (type > 0){
        				infoVec.add(new Info(line, type));
        				devCount ++;
    				}
    			}
    			line = lnr.readLine();
    		}// while
    	}catch(IOException ioe){
    		System.err.println(ioe.toString());
    	}catch(Throwable th){
    		System.err.println(th.toString());
    	}finally{
    		try{
    			devstream.close();
    		}catch(Throwable th){
    			System.err.println(th.toString());
    		}
    	}
    	// Both arrays are filled from infoVec in the same order, so their positions line up.
    	if (devCount > 0){
    		infoarr = new MidiDevice.Info[devCount];
    		devicesArr = new MidiDevice[devCount];
    		for (int qq = 0; qq < infoVec.size(); qq++){
    			Info info = (Info)infoVec.get(qq);
    			int type = info.getType();
				infoarr[qq] = info;
				devicesArr[qq] = new ElritorLinuxMidiDevice(infoarr[qq], type);
    		}
    	}
	}

	private static boolean deviceInFileExists (String linuxdevice){
		File f = new File(linuxdevice);
		if(f.exists() && f.canRead()){
			return true;
		}
		return false;
	}

	private static boolean deviceOutFileExists (String linuxdevice){
		File f = new File(linuxdevice);
		if(f.exists() && f.canWrite()){
			return true;
		}
		return false;
	}

	@Override
	public MidiDevice getDevice(MidiDevice.Info info){
		// The argument must be one of the Info objects handed out by getDeviceInfo, because
		// MidiDevice.Info equality is identity.
		if (valid){
			for (int q=0; q < infoarr.length; q++) {
				if (info.equals(infoarr[q])) return devicesArr[q];
			}// for
		}// if valid
		return null;
	}

	@Override
	public MidiDevice.Info[] getDeviceInfo(){
		if (valid == false) return new MidiDevice.Info[0];
	    // Returns the shared static array itself.
	    return infoarr;
	}

/**
 * Carries the device direction type next to the standard fields; the name is the device path.
 */
static class Info extends MidiDevice.Info{

	private int type = 0;

	protected Info(String device, int type){
		super(
			device,
			"www.vendor.example",
			"Elritor Linux Midi Device",
			"Ver.1.0"
		);
		setType(type);
	}

	public int getType(){
		return type;
	}

	public void setType(int type){
		this.type = type;
	}

}
}
