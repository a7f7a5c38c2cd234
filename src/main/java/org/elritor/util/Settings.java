/*
 * Keeps the program's user settings in one shared instance and saves them as a Properties file in
 * the working directory. Construction builds a default set, then reads the file. assignProperties
 * turns property strings into typed fields, and setSettings writes the fields back before a save.
 * The defaults stay untouched: they fill in missing directories and are copied by resetToDefault.
 * MIDI device names are exchanged with MidiConnector only while it reports not opened, both on
 * load and on save.
 */
package org.elritor.util;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.sound.midi.MidiDevice;

import org.elritor.ElritorControl;
import org.elritor.midi.MidiConnector;
import org.elritor.util.messages.Nomen;

/**
 * Store the properties to a file and load them from same.<br>
 * Process them to the several Objects needing them.
 */
public class Settings {
	
	/**
	 * Built once by createStandardProperties and never written afterwards. It serves as a fallback
	 * for missing directories and as the source of fresh copies.
	 */
	private Properties elritorStdProperties = null;
	/**
	 * The working set that is loaded from and stored to the file. It is null until the first load.
	 */
	private Properties elritorProperties = null;

	/**
	 * Joined with userdir and Nomen.FS by loadSettings and saveSettings to form the default file
	 * path.
	 */
	private String propertyfile = Nomen.KFUENFPROPERTIES;

	private String inputDir = Nomen.USERDIR;
	private String outputDir = Nomen.USERDIR;
	/**
	 * userdir has no setter, so the default load and save location stays the working directory.
	 */
	private String userdir = Nomen.USERDIR;
	
	/**
	 * Besides being the default, this is the floor that setDelay enforces. SINGLESENDDELAY plays
	 * the same role for setSingledelay.
	 */
	public static final int STANDARDSENDDELAY = 200; 
	public static final int STANDARDSINGLESENDDELAY = 400; 
	private int delay=STANDARDSENDDELAY;//ms
	private int singledelay=STANDARDSINGLESENDDELAY;//ms
	
	/**
	 * These are resolved from the device names through MidiConnector, not read from the file.
	 */
	private  MidiDevice.Info inputDevice;
	private  MidiDevice.Info outputDevice;

	
	/**
	 * Created eagerly during class initialization, so the settings file is read the first time
	 * Settings is used.
	 */
	private static Settings _instance = new Settings();

	/**
	 * A null name means no device is chosen. setSettings removes the key instead of storing null.
	 */
	private String midiInDeviceName = null;
	private String midiOutDeviceName = null;

	private Color stddesktopColor = new Color(204, 204, 204);
	/**
	 * Built from the RGB value, so it is a separate Color object from the default.
	 */
	private Color desktopColor = new Color(stddesktopColor.getRGB());

	private boolean exitQuestion = false;
	
	private final int stdChannel = 0;
	private int channel = stdChannel;
	

	private Settings() {
		init();
	}

	/**
	 * The defaults must exist before loading, because loadSettingsFrom copies them on failure or
	 * when no file is found.
	 */
	private void init() {
		createStandardProperties();
		loadSettings();
	}

	/*
	 * Load Settings from standard-file
	 * falling back to standard values if not existing
	 */
	public void loadSettings() {
		loadSettingsFrom(userdir + Nomen.FS + propertyfile);
	}

	/**
	 * Load Settings from file <code>propertyFilename</code>
	 */
	public void loadSettingsFrom(String propertyFilename) {

		File propertyFile = new File(propertyFilename);

		// The file is read only if it exists and is both readable and writable. Otherwise the
		// defaults are used.
		if (propertyFile.exists() && propertyFile.canRead()
				&& propertyFile.canWrite()) {

			//test if Properties are already loaded
			if (elritorProperties == null) {
				// Created only on the first load, so a later load merges into the current set.
				elritorProperties = new Properties();
			}
			// load merges into the existing set: keys missing from the file keep their
			// previously loaded values. The file is closed on every path.
			try (FileInputStream fis = new FileInputStream(propertyFilename)) {
				elritorProperties.load(fis);
			} catch (IOException ioe) {
				System.out.println("trying to load Settings from:" + propertyFilename + " failed" );
				// On a read error, the partly loaded set is replaced by a copy of the defaults.
				elritorProperties = (Properties) elritorStdProperties.clone();
			}
		}

		// A copy, so later setProperty calls never alter elritorStdProperties.
		if (elritorProperties == null)
			elritorProperties = (Properties) elritorStdProperties.clone();

		if (ElritorControl.DEBUG) System.out.println("loaded Settings:");
		
		if (ElritorControl.DEBUG) System.out.println(elritorProperties );

		
		if (ElritorControl.DEBUG) System.out.println("Setting_instance:"+_instance );
		

		// The typed fields are refreshed from whichever set resulted above.
		assignProperties();
			

	}

	public void saveSettings() {
		saveSettingsTo(userdir + Nomen.FS + propertyfile);
	}

	
	/**
	 * Save Settings to file <code>propertyFilename</code>
	 */
	public void saveSettingsTo(String propertyFilename) {

		if (ElritorControl.DEBUG) System.out.println("propertyFilename:"+propertyFilename);

		// The fields are copied into the properties first, so the file reflects current values
		// rather than the values last loaded.
		setSettings();

		// The stream replaces any existing file. A failure is only printed, and the in-memory
		// properties are still updated.
		try (FileOutputStream fos = new FileOutputStream(propertyFilename)) {
			elritorProperties.store(fos, "KFUENFBASE");
		} catch (IOException ioe) {
			System.out.println("trying to save Settings to:" + propertyFilename + " failed" );
		}

	}
	
	
	public void setSettings() {

		elritorProperties.setProperty("inputDir", inputDir);
		elritorProperties.setProperty("outputDir", outputDir);
		elritorProperties.setProperty("delay", Integer.toString(delay));
		elritorProperties.setProperty("singledelay", Integer.toString(singledelay));
		// The colour is stored as the signed int from getRGB. For example, the default 204,204,204
		// becomes -3355444.
		elritorProperties.setProperty("desktopColor", Integer.toString(desktopColor.getRGB()));
		elritorProperties.setProperty("channel", Integer.toString(channel));
		
		// Device names are written and pushed to MidiConnector only while it is closed. Properties
		// rejects null values, so a name that is not chosen is removed instead.
		if (MidiConnector.getInstance().isOpened() == false) {
			if (midiInDeviceName == null) elritorProperties.remove("midiInDeviceName");
			else elritorProperties.setProperty("midiInDeviceName", midiInDeviceName);
			if (midiOutDeviceName == null) elritorProperties.remove("midiOutDeviceName");
			else elritorProperties.setProperty("midiOutDeviceName", midiOutDeviceName);
			
			setMidiConnectorSettings();
			
		}

	}

	/**
	 * Hands the names to the connector, then reads back the Info objects it resolved, so
	 * inputDevice and outputDevice follow the connector.
	 */
	private void setMidiConnectorSettings() {
			MidiConnector.getInstance().setOutputDeviceInfo(
					midiOutDeviceName);
			MidiConnector.getInstance().setInputDeviceInfo(
					midiInDeviceName);
	
			inputDevice = MidiConnector.getInstance().getInputDeviceInfo();
			outputDevice = MidiConnector.getInstance().getOutputDeviceInfo();
	}

	//sets Properties in this class
	private void assignProperties() {
		

		// A missing directory key falls back to the default, which is the working directory.
		inputDir = elritorProperties.getProperty("inputDir") != null ? elritorProperties
				.getProperty("inputDir")
				: elritorStdProperties.getProperty("inputDir");
		outputDir = elritorProperties.getProperty("outputDir") != null ? elritorProperties
				.getProperty("outputDir")
				: elritorStdProperties.getProperty("outputDir");

		
		// Names may be null here if the file has none, and they are passed to the connector as
		// such.
		if (MidiConnector.getInstance().isOpened() == false) {
			midiInDeviceName = elritorProperties.getProperty("midiInDeviceName");
			midiOutDeviceName = elritorProperties.getProperty("midiOutDeviceName");

			setMidiConnectorSettings();

		}
		
		
		// Each number is parsed in its own try, so a bad entry keeps that field's current value
		// while the other fields still load.
		try {

			if (elritorProperties.getProperty("delay") != null) {
				
				delay = Integer.parseInt(elritorProperties
					.getProperty("delay"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			
			if (elritorProperties.getProperty("singledelay") != null) {
				
				singledelay = Integer.parseInt(elritorProperties
					.getProperty("singledelay"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		try {

			// Color(int) treats the value as opaque RGB, so the alpha byte stored by getRGB is
			// ignored.
			if (elritorProperties.getProperty("desktopColor") != null)
				desktopColor = new Color(Integer.parseInt(elritorProperties
					.getProperty("desktopColor")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		try {

			if (elritorProperties.getProperty("channel") != null)
				channel = Integer.parseInt(elritorProperties
					.getProperty("channel"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * The defaults contain no device names, so a reset leaves those keys absent.
	 */
	private void createStandardProperties() {

		elritorStdProperties = new Properties();
		elritorStdProperties.setProperty("inputDir", userdir);
		elritorStdProperties.setProperty("outputDir", userdir);
		elritorStdProperties.setProperty("desktopColor", Integer.toString(getStddesktopColorAsInt()));
		elritorStdProperties.setProperty("delay", Integer.toString(STANDARDSENDDELAY));
		elritorStdProperties.setProperty("singledelay", Integer.toString(STANDARDSINGLESENDDELAY));
		elritorStdProperties.setProperty("channel", Integer.toString(stdChannel));
		
	}

	/**
	 * This changes memory only. The file keeps its old contents until saveSettings is called.
	 */
	public void resetToDefault() {
		
		elritorProperties = (Properties) elritorStdProperties.clone();
		assignProperties();
	}
	
	
	public static Settings getInstance() {
		return _instance;
	}

	/***************************************************************************
	 * ACCESSORS
	 **************************************************************************/

	public static String getUserdir() {
		return getInstance().userdir;
	}

	public static String getInputDir() {
		return getInstance().inputDir;
	}

	public static void setInputDir(String inputDir) {
		getInstance().inputDir = inputDir;
	}

	public static String getOutputDir() {
		return getInstance().outputDir;
	}

	public static void setOutputDir(String outputDir) {
		getInstance().outputDir = outputDir;
	}

	public String toString() {
		return elritorProperties.toString();
	}

	public static String getMidiInDeviceName() {
		return getInstance().midiInDeviceName;
	}

	/**
	 * Also resolves the matching Info through MidiConnector. If that throws, the stack trace is
	 * printed and the previous Info is kept.
	 */
	public static void setMidiInDeviceName(String midiInDeviceName) {
		getInstance().midiInDeviceName = midiInDeviceName;
		try {
			getInstance().setInputDeviceInfo(
					MidiConnector.getInstance().getDeviceInfo(midiInDeviceName));
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	public static String getMidiOutDeviceName() {
		return getInstance().midiOutDeviceName;
	}

	/**
	 * Works the same way as setMidiInDeviceName, but for the output side.
	 */
	public static void setMidiOutDeviceName(String midiOutDeviceName) {
		getInstance().midiOutDeviceName = midiOutDeviceName;
		try {
			getInstance().setOutputDeviceInfo(
					MidiConnector.getInstance().getDeviceInfo(
							midiOutDeviceName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static MidiDevice.Info getInputDeviceInfo() {
		return getInstance().inputDevice;
	}

	public static void setInputDeviceInfo(MidiDevice.Info dev) {
		getInstance().inputDevice = dev;
	}

	public static MidiDevice.Info getOutputDeviceInfo() {
		return getInstance().outputDevice;
	}

	public static void setOutputDeviceInfo(MidiDevice.Info dev) {
		getInstance().outputDevice = dev;
	}

	public Color getDesktopColor() {
		return desktopColor;
	}

	public void setDesktopColor(Color desktopColor) {
		this.desktopColor = desktopColor;
	}

	
	public int getDesktopColorAsInt() {
		return desktopColor.getRGB();
	}

	public int getStddesktopColorAsInt() {
		return stddesktopColor.getRGB();
	}

	
	public void setDesktopColorAsInt(int color) {
		setDesktopColor(new Color(color));
	}

	public static boolean isExitQuestion() {
		return getInstance().exitQuestion;
	}

	public static void setExitQuestion(boolean exitQuestion) {
		getInstance().exitQuestion = exitQuestion;
	}

	public static int getDelay() {
		return getInstance().delay;
	}

	public static void setDelay(int delay) {
		// Values below the standard are raised to it. For example, setDelay(150) stores 200, while
		// 250 is stored unchanged.
		getInstance().delay = ( (delay < STANDARDSENDDELAY)?STANDARDSENDDELAY:delay) ;	
	}
	
	public static int getSingledelay() {
		return getInstance().singledelay;
	}

	public static void setSingledelay(int singledelay) {
		// Raised to at least 400. For example, 300 becomes 400.
		getInstance().singledelay = ( (singledelay < STANDARDSINGLESENDDELAY)?STANDARDSINGLESENDDELAY:singledelay) ;	
	}

	public static int getChannel() {
		return getInstance().channel;
	}

	public static void setChannel(int channel) {
		// Stored as given, without a range check.
		getInstance().channel = channel ;	
	}
	
	
	
}
