package org.elritor.midi.spi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

/**
 * <p>Title: elritor midi stuff-- this is for real midi hardware devices.</p>
 *
 * <p>Description: Real Midi hardware -- ie
 * Anything that isnt a buffer.</p>
 *
 */
public class ElritorLinuxMidiDevice
	implements MidiDevice ,MidiDataAcceptor
{
	/**
	 * For MIDIBOTH the input and output sides share one RandomAccessFile on the same device path.
	 */
	private BufferedInputStream midiInputStream = null;
	private OutputStream midiOutputStream = null;
	private RandomAccessFile midiInputPipe = null;
	private RandomAccessFile midiOutputPipe = null;
	private final int STREAM_SIZE = 190779;
	private MidiDataSwitch lmds = null;

	private long start = 0; /* time the device was opened, in microseconds */
	private boolean open = false;
	private Info info;
	private int type = 0;
	private boolean input = false;
	private boolean output = false;

	public final static int MIDIIN = 1,
	MIDIOUT = 2,
	MIDIBOTH = 3;

	private Object sObj = new Object();
	private Vector receivers = new Vector();
	private Vector transmitters = new Vector();


	/**
	 *
	 * @param info Info
	 * @param type int
	 */
	public ElritorLinuxMidiDevice(Info info, int type)
	{
		this.type = type;
		input = ((type == MIDIIN) || (type == MIDIBOTH));
		output = ((type == MIDIOUT) || (type == MIDIBOTH));
		this.info = info;
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	public void open() throws MidiUnavailableException
	{
		if(isOpen())
			return;
		synchronized(sObj)
		{
			openDevices();
			// The start time is kept in microseconds (milliseconds times 1000) to match
			// getMicrosecondPosition.
			start = 1000 * System.currentTimeMillis();
			open = true;
		}
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	private void openDevices() throws MidiUnavailableException
	{

		if(isOpen())
			return;

		switch (type)
		{
			case MIDIIN:
				openInDevice();
				break;
			case MIDIOUT:
				openOutDevice();
				break;
			case MIDIBOTH:
				openAllDevices();
				break;
		}

          // Created for every type. For MIDIOUT midiInputPipe is null, and for MIDIIN
          // midiOutputStream is null.
          lmds = new LinuxMidiDataSwitch(midiOutputStream, midiInputPipe);
          lmds.switchOn();
          // The switch is turned on before this device is set as its acceptor.
          lmds.setMidiDataAcceptor(this);

        }

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	private void openInDevice() throws MidiUnavailableException
	{
		File f = new File(info.getName());
		try{
			midiInputPipe = new RandomAccessFile(f, "rw");
			midiInputStream = new BufferedInputStream(new FileInputStream(midiInputPipe.getFD()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new MidiUnavailableException("error open indevice :" + info);
		}
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	private void openOutDevice() throws MidiUnavailableException
	{
		try{
			// Reuses the already opened input file for MIDIBOTH, so only one handle to the path
			// exists.
			if(type == MIDIBOTH && midiInputPipe != null)
				midiOutputPipe = midiInputPipe;
			else
			{
				File f = new File(info.getName());
				midiOutputPipe = new RandomAccessFile(f, "rw");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new MidiUnavailableException("error open outdevice :" + info.getName());
		}

		try
		{
			midiOutputStream = new FileOutputStream(midiOutputPipe.getFD());
			midiOutputStream = new BufferedOutputStream(midiOutputStream, STREAM_SIZE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new MidiUnavailableException("error open outdevice:" + info.getName());
		}
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	private void openAllDevices() throws MidiUnavailableException
	{
		// If the output side fails, the input side is closed and the failure is swallowed, so
		// open() still marks the device open.
		openInDevice();
		try{
			openOutDevice();
		}catch(MidiUnavailableException mce){
			closeInDevice();
		}
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	private void closeDevices() throws MidiUnavailableException
	{
		switch (type)
		{
			case MIDIIN:
				closeInDevice();
				break;
			case MIDIOUT:
				closeOutDevice();
				break;
			case MIDIBOTH:
				closeAllDevices();
				break;
		}
               if(lmds != null)
                 lmds.switchOff();

               lmds = null;

	}



	/**
	 * Close all devices. Both the input and the output side are closed even if
	 * one of them fails; the last failure is rethrown afterwards.
	 * @throws MidiUnavailableException
	 */
	private synchronized void closeAllDevices() throws MidiUnavailableException
	{
		// The input-side error is kept only if no output-side error follows, since the output
		// error overwrites closeError.
		MidiUnavailableException closeError = null;

		try
		{
			closeInDevice();
		}
		catch(MidiUnavailableException mce)
		{
			if(closeError == null)
				closeError = mce;
			System.out.println("ERROR : could not close input device:" + info);
		}

		try
		{
			closeOutDevice();
		}
		catch(MidiUnavailableException mce)
		{
			closeError = mce;
			System.out.println("ERROR : could not close output device:" + info + " closing inputdevice anyway");
		}
		if(closeError != null)
		{
			System.out.println("M IS NOT NULL");
			throw closeError;
		}
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	private void closeInDevice() throws MidiUnavailableException
	{
		Exception streamError = null;
		Exception pipeError = null;

		if (type == MIDIBOTH || type == MIDIIN)
			try
			{
				midiInputPipe.close();
                                midiInputPipe = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				pipeError = e;
			}


		try
		{
			// Runs for every type, so a MIDIOUT device calling here hits a null stream and reports
			// it as an exception.
			midiInputStream.close();
                        midiInputStream = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			streamError = e;
		}

                // The stream error takes precedence over the pipe error when both occur.
                if(streamError != null)
			throw new MidiUnavailableException(streamError.toString());
		if(pipeError != null)
			throw new MidiUnavailableException(pipeError.toString());
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 */
	private void closeOutDevice() throws MidiUnavailableException
	{
		Exception streamError = null;
		Exception pipeError = null;

		try
		{
			midiOutputStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			streamError = e;
		}
		//XXX should set outputStream somewhere

		if (type != MIDIBOTH)
			try
			{
				midiOutputPipe.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				pipeError = e;
			}

                if(streamError != null)
			throw new MidiUnavailableException(streamError.toString());
		if(pipeError != null)
			throw new MidiUnavailableException(pipeError.toString());
	}

	public void close()
	{
		synchronized(sObj)
		{
			if(!isOpen())
				return;

			// open is cleared first so notifyTransmitters and receiver send calls stop before the
			// devices are torn down.
			open = false;

			closeAllTransmitters();
			closeAllReceivers();
			try{
				closeDevices();
			}catch(Throwable e){
                          System.out.println("ERROR CLOSING MIDI DEVICES");
                          e.printStackTrace();
			}
			// Keeps holding sObj during this 3 second pause, so open() and receiver sends on this
			// device block until it ends.
			try{Thread.sleep(3000);}
			catch(Throwable e){}
		}
	}

	void closeAllTransmitters()
	{
		// Each close() removes its own element. A Transmitter that did not remove itself would
		// make this loop spin forever.
		while(!transmitters.isEmpty())
		{
			Transmitter t = (Transmitter)transmitters.firstElement();
			t.close();
		}
	}

	void closeAllReceivers()
	{
		while(!receivers.isEmpty())
		{
			Receiver r = (Receiver)receivers.firstElement();
			r.close();
		}
	}

	/* (non-Javadoc)
	 * @see javax.sound.midi.MidiDevice#getDeviceInfo()
	 */
	public Info getDeviceInfo()
	{
		return info;
	}

	/* (non-Javadoc)
	 * @see javax.sound.midi.MidiDevice#getMaxReceivers()
	 */
	public int getMaxReceivers()
	{
		// -1 means an unlimited number; 0 means none available for this direction.
		return output ? -1 : 0;
	}

	/* (non-Javadoc)
	 * @see javax.sound.midi.MidiDevice#getMaxTransmitters()
	 */
	public int getMaxTransmitters()
	{
		return input ? -1 : 0;
	}

	/**
	 * Obtains the time since the device was opened, in microseconds.
	 * @return the elapsed time in microseconds, or 0 if the device is closed
	*/
	public long getMicrosecondPosition()
	{
		if(!isOpen())
			return 0;
		// Example: 2500 ms after opening, this returns 2,500,000.
		return 1000 * System.currentTimeMillis() - start;
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 * @return Receiver
	 */
	public Receiver getReceiver() throws MidiUnavailableException
	{
		if(!output)
			throw new MidiUnavailableException("No Receiver available");

		Receiver r = new ElritorLinuxMidiReceiver();
		receivers.addElement(r);
		return r;
	}

	/* (non-Javadoc)
	 * @see javax.sound.midi.MidiDevice#getReceivers()
	 */
	public List getReceivers()
	{
		// Returns the live Vector, not a copy.
		return receivers;
	}

	/**
	 *
	 * @throws MidiUnavailableException
	 * @return Transmitter
	 */
	public Transmitter getTransmitter() throws MidiUnavailableException
	{

		if(!input)
			throw new MidiUnavailableException("No Transmitter available");

		Transmitter t = new ElritorLinuxMidiTransmitter();
		transmitters.addElement(t);
		return t;
	}

	/* (non-Javadoc)
	 * @see javax.sound.midi.MidiDevice#getTransmitters()
	 */
	public List getTransmitters()
	{
		return transmitters;
	}

	/**
	 * Returns whether the device is open.
	 * @return boolean
	 */
	public boolean isOpen()
	{
		return open;
	}

	public boolean canSend()
	{
		return output && isOpen();
	}

	public boolean canReceive()
	{
		return input && isOpen();
	}




	/**
	 * finalize makes sure the devices are given up.
	 *
	 * @see Object#finalize
	 */
	protected void finalize()
	{
		try{
			// Runs even if the device was already closed, in which case the failures are printed.
			closeAllDevices();
		}
		catch(Throwable foo)
		{
			foo.printStackTrace();
		}
	}

        /**
         * Short message interpreter to help get the correct length
         * of short midi messages depending on what kind of message
         * it is.
         */
	class ShortMsg extends ShortMessage
	{
            ShortMsg(){}
			ShortMsg(byte[] ldata){super(ldata);}

			/**
			 * Gives access to ShortMessage's protected getDataLength, which returns the number of
			 * data bytes for a status byte.
			 */
			int getMessLen(int status) throws InvalidMidiDataException
			{
				return super.getDataLength(status);
			}
	}

	private ShortMsg msgCalc = new ShortMsg();

	public void depositShort(int len, byte v1, byte v2, byte v3)
	{
		try
		{
			byte[] ldata = null;
			// The status is passed as a signed byte, so it is masked back to 0x80..0xFF first. Any
			// exception, including an unknown length that leaves ldata null, is printed.
			switch(msgCalc.getMessLen(v1&0xFF))
			{
				case 0:
					ldata = new byte[] { v1 };
					break;
				case 1:
					ldata = new byte[] { v1, v2 };
					break;
				case 2:
					ldata = new byte[] { v1, v2, v3 };
					break;
			}
			ShortMsg sm = new ShortMsg(ldata);
			notifyTransmitters(sm);
		}
		catch(Exception e){e.printStackTrace();}
	}

	public void depositSysex(int len, byte[] message)
	{

          SysexMessage sem = new SysexMessage();
          try
          {
            // len bytes of message are used, so len must not exceed the array length.
            sem.setMessage(message, len);
            notifyTransmitters(sem);
          }
          catch(Exception es)
          {
            System.out.println("ERROR CREATING SYSEX!");
            es.printStackTrace();
          }
	}

	private void notifyTransmitters(MidiMessage mm)
	{
		if(!canReceive())
			return;
		Enumeration e = transmitters.elements();
		while (e.hasMoreElements())
		{
			Transmitter t = (Transmitter)e.nextElement();
			Receiver r = t.getReceiver();
			// A transmitter with no receiver set yet is passed over.
			if (r != null) r.send(mm, getMicrosecondPosition());
		}

	}

	class ElritorLinuxMidiTransmitter implements Transmitter
	{
		private Receiver receiver = null;

		public ElritorLinuxMidiTransmitter()
		{

		}

		/**
		 *
		 * @param receiver Receiver
		 */
		public void setReceiver(Receiver receiver)
		{
			this.receiver = receiver;
		}

		/**
		 *
		 * @return Receiver
		 */
		public Receiver getReceiver()
		{
			return receiver;
		}

		public void close()
		{
			transmitters.removeElement(this);
		}
	}

       private static int rcount = 0;
       private static int tcount = 0;

	class ElritorLinuxMidiReceiver implements Receiver
	{
              private int count = 0;

		public ElritorLinuxMidiReceiver()
		{
                  // rcount is static, so it counts live receivers across all devices, and count is
                  // this receiver's number at creation.
                  rcount++;
                  count = rcount;
		}

		public void close()
		{
                  rcount--;
			receivers.removeElement(this);
		}

		public void send(MidiMessage midiMessage, long timeStamp)
		{
			if(!canSend())
				return;

			synchronized(sObj)
			{
                                // Every message, short or sysex, goes through sendSysex with its
                                // full raw bytes and length.
                                lmds.sendSysex(midiMessage.getLength(), midiMessage.getMessage());
			}
		}
	}

}
