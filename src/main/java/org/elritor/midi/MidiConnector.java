/*
 * Holds the program's one MIDI connection, created when the class loads. The constructor sorts
 * each device the system reports into inputs, which can transmit, and outputs, which can receive.
 * openMidiDevices opens the devices chosen in Settings, either one device for both directions or
 * two separate ones, and then opens the monitors; closeMidiDevices undoes this. playMidiMessage
 * sends through a receiver cached from the output device and echoes each message to the output
 * monitor, so messages are dropped until devices are opened.
 */
package org.elritor.midi;

import java.io.PrintStream;
import java.util.Vector;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiDevice.Info;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

import org.elritor.ElritorControl;
import org.elritor.midi.util.MidiInMonitor;
import org.elritor.midi.util.MidiOutMonitor;
import org.elritor.util.Settings;

public class MidiConnector
{
	/**
	 * Both monitors are opened and closed together with the devices, after them.
	 */
	private MidiInMonitor midiInMonitor = new MidiInMonitor();
	private MidiOutMonitor midiOutMonitor = new MidiOutMonitor();
	private boolean activesensing = false;
	/**
	 * Fetched lazily from the output device and reused until closeMidiDevices clears it.
	 */
	private Receiver rcvr;

	/**
	 * Created eagerly, so device enumeration runs during class initialization.
	 */
	private static MidiConnector _instance = new MidiConnector();

	private Info inputDeviceInfo = null;
	private Info outputDeviceInfo = null;
	/**
	 * Non-null only when input and output are the same device, which is then opened and closed
	 * once for both directions.
	 */
	private Info deviceInfo = null;

	private MidiDevice midiDevice = null;
	private MidiDevice midiInputDevice = null;
	private MidiDevice midiOutputDevice = null;

	/**
	 * inOpen, outOpen and opened are set together by open and cleared together by close; their
	 * setters change them without touching the devices.
	 */
	private boolean inOpen = false;
	private boolean outOpen = false;

	private Info[] infos;
	/**
	 * inputInfos and outputInfos stay null when no device qualifies, so callers of their getters
	 * must allow for null.
	 */
	private Info[] inputInfos;
	private Info[] outputInfos;
	private String[] midiInputNames;
	private String[] midiOutputNames;

	private boolean opened = false;
	private static ShortMessage allNotesOff = new ShortMessage();
	static
	{
		try
		{
			// Control change 123 is the MIDI All Notes Off message, here on the first channel; if
			// building it fails the field is null and allNotesOff sends nothing.
			allNotesOff.setMessage( ShortMessage.CONTROL_CHANGE, 123, 0);
		}
		catch ( Exception e )
		{
			allNotesOff = null;
		}
	}

	private MidiConnector()
	{
		retrieveMidiDevices();
	}

	private void retrieveMidiDevices()
	{
		infos = MidiSystem.getMidiDeviceInfo();
		if ( ElritorControl.DEBUG )
			System.out.println( "infos.length: " + infos.length );
		if ( ElritorControl.DEBUG )
			System.out.println( " " );
		Vector in = new Vector();
		Vector out = new Vector();
		for ( int i = 0; i < infos.length; i++ )
		{
			try
			{
				MidiDevice device = MidiSystem.getMidiDevice( infos[ i ] );
				// A maximum of -1 means unlimited, so any non-zero value counts, and a device with
				// both transmitters and receivers lands in both lists.
				if ( device.getMaxTransmitters() != 0 ) in.add( infos[ i ] );
				if ( device.getMaxReceivers() != 0 ) out.add( infos[ i ] );
			}
			catch ( MidiUnavailableException e )
			{
				// A device that cannot be obtained is left out of both lists.
				if ( ElritorControl.DEBUG )
					System.out.println( "MidiDevice Error:" + e.getMessage() );
			}
		}
		if ( !in.isEmpty() )
		{
			this.inputInfos = new Info[ in.size() ];
			for ( int q = 0; q < in.size(); q++ )
			{
				this.inputInfos[ q ] = ( Info ) in.get( q );
			}
		}
		if ( !out.isEmpty() )
		{
			this.outputInfos = new Info[ out.size() ];
			for ( int q = 0; q < out.size(); q++ )
			{
				this.outputInfos[ q ] = ( Info ) out.get( q );
			}
		}
	}

	public static Info[] getMidiDeviceInfos()
	{
		return MidiConnector.getInstance().infos;
	}

	public static Info[] getInputMidiDeviceInfos()
	{
		return MidiConnector.getInstance().inputInfos;
	}

	public static Info[] getOutputMidiDeviceInfos()
	{
		return MidiConnector.getInstance().outputInfos;
	}

	public static MidiConnector getInstance()
	{
		return _instance;
	}

	/**
	 * Names are compared exactly and the first match wins; a null name throws NullPointerException
	 * when any infos exist.
	 */
	public synchronized boolean isValidInfoName( String infoName )
	{
		if ( infos == null || infos.length == 0 ) return false;
		for ( int qq = 0; qq < infos.length; qq++ )
		{
			if ( infoName.equals( infos[ qq ].getName() ) )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike getMidiInDeviceInfo, which returns null, this throws when no device has the name.
	 */
	public synchronized Info getDeviceInfo( String infoName )
		throws MidiUnavailableException
	{
		if ( infos == null || infos.length == 0 )
			throw new MidiUnavailableException( "No MidiDevice.Infos available" );
		for ( int qq = 0; qq < infos.length; qq++ )
		{
			if ( infoName.equals( infos[ qq ].getName() ) )
			{
				return infos[ qq ];
			}
		}
		throw new MidiUnavailableException( "No MidiDevice.Info for :" + infoName + " available" );
	}

	public boolean isOpened()
	{
		return opened;
	}

	public void setOpened( boolean b )
	{
		opened = b;
	}

	public boolean isInOpen()
	{
		return inOpen;
	}

	public void setInOpen( boolean b )
	{
		inOpen = b;
	}

	public boolean isOutOpen()
	{
		return outOpen;
	}

	public void setOutOpen( boolean b )
	{
		outOpen = b;
	}

	public Info getInputDeviceInfo()
	{
		return inputDeviceInfo;
	}

	public void setInputDeviceInfo( Info info )
	{
		this.inputDeviceInfo = info;
	}

	public Info getOutputDeviceInfo()
	{
		return outputDeviceInfo;
	}

	public void setOutputDeviceInfo( Info info )
	{
		this.outputDeviceInfo = info;
	}

	public void setInputDeviceInfo( String midiInName )
	{
		setInputDeviceInfo( getMidiInDeviceInfo( midiInName ) );
	}

	public Info getMidiInDeviceInfo( String midiInName )
	{
		// Returns null for a null name, for no inputs, or for no match, so
		// setInputDeviceInfo(String) may store null.
		if ( midiInName == null || inputInfos == null ) return null;
		for ( int qq = 0; qq < inputInfos.length; qq++ )
		{
			if ( ElritorControl.DEBUG )
				System.out.println( midiInName + " ? " + this.inputInfos[ qq ] );
			if ( midiInName.equals( this.inputInfos[ qq ].getName() ) )
			{
				return this.inputInfos[ qq ];
			}
		}
		return null;
	}

	public void setOutputDeviceInfo( String midiOutName )
	{
		setOutputDeviceInfo( getMidiOutDeviceInfo( midiOutName ) );
	}

	public Info getMidiOutDeviceInfo( String midiOutName )
	{
		if ( midiOutName == null || outputInfos == null ) return null;
		for ( int qq = 0; qq < outputInfos.length; qq++ )
		{
			if ( ElritorControl.DEBUG )
				System.out.println( midiOutName + " ? " + this.outputInfos[ qq ] );
			if ( midiOutName.equals( this.outputInfos[ qq ].getName() ) )
			{
				return this.outputInfos[ qq ];
			}
		}
		return null;
	}

	/**
	 * Settings must supply a non-null input Info, since equals is called on it; equal Infos select
	 * a single device for both directions.
	 */
	public void openMidiDevices() throws MidiUnavailableException
	{
		// A call while open does nothing, so devices are never opened twice.
		if ( opened ) return;
		
		if (ElritorControl.DEBUG )
			System.out
					.println( "trying to open input device:"
							+ Settings.getInstance().getInputDeviceInfo() );
		if (ElritorControl.DEBUG )
			System.out
					.println( "trying to open output device:"
							+ Settings.getInstance().getOutputDeviceInfo() );
		if ( Settings.getInstance().getInputDeviceInfo().equals(
				Settings.getInstance().getOutputDeviceInfo() ) )
		{
			if (ElritorControl.DEBUG )
				System.out.println( "input is equal to output device" );
			this.midiDevice = MidiSystem.getMidiDevice( Settings.getInstance()
					.getInputDeviceInfo() );
		}
		else
		{
			if (ElritorControl.DEBUG )
				System.out.println( "different input and output " );
			this.midiDevice = null;
			this.midiInputDevice = MidiSystem.getMidiDevice( Settings
					.getInstance().getInputDeviceInfo() );
			this.midiOutputDevice = MidiSystem.getMidiDevice( Settings
					.getInstance().getOutputDeviceInfo() );
		}
		if ( this.midiDevice != null )
		{
			this.midiDevice.open();
			// Both references point to the one device, so getReceiver, getMidiInputDevice and
			// closing behave the same in either case.
			midiInputDevice = midiDevice;
			midiOutputDevice = midiDevice;
		}
		else
		{
			this.midiInputDevice.open();
			// When the output fails, the input opened just before is closed again.
			try {
				this.midiOutputDevice.open();
			} catch ( MidiUnavailableException mue ) {
				this.midiInputDevice.close();
				throw mue;
			}
		}
		// Set only after every open has succeeded; if an open throws, opened stays false and the
		// next call tries again.
		opened = true;
		outOpen = true;
		inOpen = true;
		if (ElritorControl.DEBUG )
			System.out.println( "input device opened:" + this.midiInputDevice );
		if (ElritorControl.DEBUG )
			System.out
					.println( "output device opened:" + this.midiOutputDevice );
		// Records the Infos that were actually opened, so the getters report them.
		setInputDeviceInfo( Settings.getInstance().getInputDeviceInfo() );
		setOutputDeviceInfo( Settings.getInstance().getOutputDeviceInfo() );
		midiInMonitor.open();
		midiOutMonitor.open();
	}

	public void closeMidiDevices() throws MidiUnavailableException
	{
		// Past this check both device references are non-null, because open set them.
		if ( !opened ) return;
		Info inInfo = this.midiInputDevice.getDeviceInfo();
		Info outInfo = this.midiOutputDevice.getDeviceInfo();
		if (ElritorControl.DEBUG )
			System.out.println( "trying to close input device:" + inInfo );
		if (ElritorControl.DEBUG )
			System.out.println( "trying to close output device:" + outInfo );
		// A shared device is closed once, not once for each reference.
		if ( this.midiDevice != null )
		{
			this.midiDevice.close();
		}
		else
		{
			midiInputDevice.close();
			midiOutputDevice.close();
		}
		midiInMonitor.close();
		midiOutMonitor.close();
		// Clearing the references makes the next openMidiDevices fetch devices anew from Settings.
		this.midiInputDevice = null;
		this.midiOutputDevice = null;
		this.midiDevice = null;
		// the cached receiver belongs to the closed output device
		this.rcvr = null;
		opened = false;
		outOpen = false;
		inOpen = false;
		if (ElritorControl.DEBUG )
			System.out.println( "input device closed:" + inInfo );
		if (ElritorControl.DEBUG )
			System.out.println( "output device closed:" + outInfo );
	}

	public Receiver getReceiver() throws MidiUnavailableException
	{
		// Throws when closed, whereas playMidiMessage just returns.
		if ( !opened )
		{
			throw new MidiUnavailableException( "No open Midi Device" );
		}
		if ( rcvr == null ) rcvr = midiOutputDevice.getReceiver();
		return rcvr;
	}

	public synchronized void playMidiMessage( MidiMessage message )
	{
		playMidiMessage( message, 0 );
	}

	/**
	 * Both overloads are synchronized, so fetching the receiver and sending share one lock; a
	 * receiver failure is printed and the message is dropped.
	 */
	public synchronized void playMidiMessage( MidiMessage message, long tick )
	{
		if ( !opened )
		{
			return;
		}
		try
		{
			if ( rcvr == null ) rcvr = midiOutputDevice.getReceiver();
		}
		catch ( MidiUnavailableException mue )
		{
			System.out.println( "Error getting receiver:" + mue.toString() );
		}
		if ( rcvr == null ) return;
		rcvr.send( message, tick );
		// The monitor gets the same message and tick, only after the device was sent it.
		midiOutMonitor.getMidiMonitorOutReceiver().send( message, tick );
	}
	
	
	/**
	 * Goes through playMidiMessage, so nothing is sent while the devices are closed.
	 */
	public void allNotesOff()
	{
		if ( allNotesOff != null )
		{
			playMidiMessage(allNotesOff);	
		}
	}

	public MidiInMonitor getMidiInMonitor()
	{
		return midiInMonitor;
	}

	public void setMidiInMonitor( MidiInMonitor midiInMonitor )
	{
		this.midiInMonitor = midiInMonitor;
	}

	public MidiOutMonitor getMidiOutMonitor()
	{
		return midiOutMonitor;
	}

	public void setMidiOutMonitor( MidiOutMonitor midiOutMonitor )
	{
		this.midiOutMonitor = midiOutMonitor;
	}

	public MidiDevice getMidiInputDevice()
	{
		return midiInputDevice;
	}

	/**
	 * This class only stores and returns the flag.
	 */
	public boolean isActivesensing()
	{
		return activesensing;
	}

	public void setActivesensing( boolean b )
	{
		activesensing = b;
	}
}
