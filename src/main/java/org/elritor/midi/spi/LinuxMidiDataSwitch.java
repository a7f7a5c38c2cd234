package org.elritor.midi.spi;

import static org.elritor.midi.spi.MidiConst.*;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.util.Vector;

/**
 * Feeds bytes read from the MIDI device file through one reader thread and one parser thread that
 * exchange them in outBuf, and writes SysEx data to the output stream.
 */
public class LinuxMidiDataSwitch implements MidiDataSwitch{

    private boolean on = false;
    private boolean dispatching = false;
    private boolean donotdispatch = false;
    private MidiDataAcceptor acceptor;
    private BufferedInputStream midiIn;
    private OutputStream midiOut;
    private midiInputThread inputWorker;
    private midiInputCollectorThread collectorWorker;
    private byte[]               inputShort;
    private byte[]               inputLong;
    private int longWriteNext = 0;
    private RandomAccessFile raf;
	/**
	 * Bounds the SysEx accumulator; writes into inputLong wrap modulo this length instead of
	 * overflowing.
	 */
	private final int LONGBUFLEN = EnvironmentDetector.getLongBufLen();
    /**
     * Shared hand-off buffer between the reader and the collector; every access synchronizes on
     * it. A reader's own buffer is no larger, so one read always fits once the collector has
     * cleared it.
     */
    private ByteBuffer outBuf = ByteBuffer.allocate(MAXSHORTS);

    public LinuxMidiDataSwitch(OutputStream nmidiOut, RandomAccessFile nraf){
		midiOut = nmidiOut;
        inputShort = new byte[MAXSHORTS];
        inputLong = new byte[LONGBUFLEN];
        raf = nraf;
    }// ctor

    protected void finalize(){
		midiIn = null;
		midiOut = null;
		acceptor = null;
    }// finalize

    public MidiDataAcceptor getMidiDataAcceptor(){
        return acceptor;
    }// getMidiDataAcceptor

    public void setMidiDataAcceptor(MidiDataAcceptor mda){
        acceptor = mda;
    }// setMidiDataAcceptor

    public boolean isDispatching(){
        return dispatching;
    }// isDispatching

    public boolean isOn(){
        return on;
    }// isOn

    public void resetSwitch(){
        // nothing to reset
    }// reset

	public void sendSysex(int length, byte[] midichunk){
		try{
			// Only the given length is written, not the rest of the array.
			midiOut.write(midichunk, 0, length);
			midiOut.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
	}// sendSysex

	public void deployMidiToAcceptors(int length, byte one, byte two, byte three){
	    if (acceptor == null) return;
	    acceptor.depositShort(length, one, two, three);
	}// deployMidiToAcceptors

	public void deploySysexToAcceptors(int length, byte[] midichunk){
		if (acceptor == null) return;
		acceptor.depositSysex(length, midichunk);
    }// deploySysexToAcceptors

    public void enableDispatching(boolean enable){
        // donotdispatch is never set here, so this guard does not fire unless something else sets
        // the flag.
        if (donotdispatch) return;
        // Repeating the current state is a no-op, so a second enable does not start a second
        // collector.
        if (dispatching == enable) return;
        if (enable){
    	    collectorWorker = new midiInputCollectorThread(outBuf);
    	    collectorWorker.start();
        }
        else{
    	    collectorWorker.setRunning(false);
    	    try{
    		    collectorWorker.interrupt();
    	    }catch(Exception eeee){
    		    System.out.println(" collectorWorker does exception");
    		    eeee.printStackTrace();
    	    }
    	    collectorWorker = null;
    	}// if-else
        dispatching = enable;
    }// enableDispatching

    public void switchOff(){
        // Stopping takes two steps: the flag ends the loop, and the notify wakes a reader waiting
        // for room in outBuf. No interrupt: it would close the device channel for good.
        inputWorker.setRunning(false);
        synchronized(outBuf){
            outBuf.notifyAll();
        }
        inputWorker = null;
        on = false;
        enableDispatching(false);
    }// switchOff

    public void switchOn(){
        inputWorker = new midiInputThread(outBuf);
        inputWorker.start();
        on = true;
        enableDispatching(true);
    }// switchOn

	/**
	 * Reads raw bytes from the device channel into readBuf; while dispatching they are copied to
	 * outBuf, otherwise they are read and dropped so the device keeps draining.
	 */
	private class midiInputThread extends Thread{

		private boolean running = true;
		private Vector midiMsgVec;
        private ByteBuffer outBuf;
        // Each reader reads into its own buffer, so a reader still blocked after switchOff does not
        // share one with the next reader.
        private ByteBuffer readBuf = ByteBuffer.allocate(MAXSHORTS);

    	midiInputThread(ByteBuffer noutBuf){
			  super();
           outBuf = noutBuf;
    	}// ctor

    	public void setRunning(boolean state){
	    	running = state;
		}// setRunning

        public void run(){
			byte midibyte = 0;
			try{
 		        while(running){
                   try{
                      raf.getChannel().read(readBuf);
                      // Flip before use so only the bytes just read are consumed; clear after, so
                      // the next read refills from the start.
                      readBuf.flip();
		    	  		if (isDispatching()){
		    	  		    // notifyAll wakes the collector blocked in outBuf.wait. Until the collector
		    	  		    // has made room by its clear, the reader waits.
		    	  		    synchronized(outBuf){
                          while (running && outBuf.remaining() < readBuf.remaining()) outBuf.wait();
                          if (outBuf.remaining() >= readBuf.remaining()) outBuf.put(readBuf);
                          outBuf.notifyAll();
								}
							}else{
                        while(readBuf.hasRemaining()){
                           midibyte = readBuf.get();
                        }
                     }
                     readBuf.clear();
		    	  	}catch(AsynchronousCloseException aex){ 
							// channel closed by another thread
					}catch (IOException ioex){
						ioex.printStackTrace();
					}catch (Exception exc){
						exc.printStackTrace();
		    	  	}
		    }// while running
		}catch(Exception except){
			interrupt();
			System.out.println("midiInputThread ended");
			except.printStackTrace();
			}
        }// run()
    }// class midiInputThread

	/**
	 * Parses the byte stream into short messages and SysEx chunks and hands them to the acceptor.
	 */
	private class midiInputCollectorThread extends Thread{

		private boolean running = true;
		private Vector midiMsgVec;
        private ByteBuffer outBuf;
        private byte one = 0;
        private byte two = 0;
        private byte three = 0;
        private byte[] shorts = new byte[3];
        private MidiDataTool midicalc = new MidiDataTool();
		
    	midiInputCollectorThread(ByteBuffer noutBuf){
			  super();
           outBuf = noutBuf;
    	}// ctor

    	public void setRunning(boolean state){
	    	running = state;
		}// setRunning

        public void run(){
			byte midibyte = 0;
			boolean sysexmode = false;
            int     msgLength = 0;
            int     msgPos = 0;
            // Starting in ACTIVE_SENSING state means data bytes that arrive before any status byte
            // go to the short-message path.
            int     status = ACTIVE_SENSING;

			try{
 		        while(running){
		    	  	synchronized(outBuf){
		    	  		try{
		    	  			if (!outBuf.hasRemaining())Thread.yield();
                     // Waits for the reader's notify only while nothing has been put since the
                     // last clear; then the flip exposes everything put since that clear.
                     if (outBuf.position() == 0) outBuf.wait();
                     outBuf.flip();
   			    	    while (outBuf.hasRemaining()){
   			    	       midibyte = outBuf.get();
                           // Status bytes have the high bit set, which makes them negative as
                           // signed Java bytes.
                           if (midibyte < (byte)0) {
                              // A real-time byte may come anywhere, even inside a SysEx or a
                              // running status stream; it is delivered alone (active sensing is
                              // dropped) and leaves the status as it was.
                              if ((midibyte&0xFF) >= TIMING_CLOCK) {
                                 if ((midibyte&0xFF) != ACTIVE_SENSING) deployMidiToAcceptors(STATUSx0, midibyte, (byte)0, (byte)0);
                                 continue;
                              }
                              // this is a status byte
                              status = midibyte&0xFF;
                              if (status == ACTIVE_SENSING) {
                                 // Active Sensing
                                 longWriteNext = 0;
                              } else if (status == SYSEX){
				 									 // SysEx start
				 									 // next have to be accu'ed until EOX
				 									 longWriteNext = 0;
								 						 // The SysEx start byte itself is stored first, so a
								 						 // deposited chunk runs from F0 through F7.
								 						 inputLong[longWriteNext++] = midibyte; 
								 						 longWriteNext = longWriteNext % LONGBUFLEN; 
                              } else if (status == SYSEX_EOX){
				                  // SysEx EOX
   								  				 inputLong[longWriteNext++] = midibyte; 
   								  				 // write data as longmessage
   								  				 deploySysexToAcceptors(longWriteNext, inputLong);
   								  				 // reset position
   								  				 longWriteNext = 0;
                              }else{
                                 shorts[STATUSx0] = midibyte;
                                 msgLength = MidiDataTool.getMsgLength(midibyte);
                                 // Messages with no data bytes are delivered at once with length
                                 // 0.
                                 if (msgLength == 0) {
                                     // msg with no databytes
                                    deployMidiToAcceptors(STATUSx0, shorts[STATUSx0], shorts[STATUSx1], shorts[STATUSx2]);
                                 }
                                 msgPos = STATUSx0;
                              }
                           } else {
                              // this is a databyte
                              if (status == SYSEX){
					 						  		    // data
								  		              inputLong[longWriteNext++] = midibyte; 
								  		              longWriteNext = longWriteNext % LONGBUFLEN; 
							  		              }else{
                                 // write short Midi Message
                                 msgPos++;
                                 // Length 10 from getMsgLength is clamped here to 2, so an
                                 // unexpected stream is still cut into three-byte messages.
                                 if ((msgPos > 2) || (msgLength > 2) ){
                                    // resync
                                    msgPos = STATUSx2;
                                    msgLength = STATUSx2;
                                 }
                                 shorts[msgPos] = midibyte;
                                 // Example: note on (length 2) sends when the second data byte
                                 // arrives, msgPos 2.
                                 if(msgLength == msgPos){
                                    deployMidiToAcceptors(msgLength, shorts[STATUSx0], shorts[STATUSx1], shorts[STATUSx2]);
                                    // Resetting the position while keeping status lets following
                                    // data bytes reuse the last status, e.g. 90 3C 40 3C 00 yields
                                    // two note-on messages.
                                    msgPos = STATUSx0;
                                 }
                              }
        				       }// if-else midibyte
                      }// while outBuf.hasRemaining()
			    	   	   outBuf.clear();
		    	   	   // wakes a reader waiting for room
		    	   	   outBuf.notifyAll();
			    	   }catch(InterruptedException ie){
			    	   	  interrupt();
				   }catch(Exception exceptionelle){
			    	   	System.err.println("Exception midiInputCollectorThread " + toString());
			    	   	exceptionelle.printStackTrace();
		    	   	}// try
		    	  	}// synchronized
		    	  }// while running
		      }catch(Exception except){
			      System.err.println("midiInputCollectorThread ended");
			      except.printStackTrace();
		      }// try
        }// run
     }// class midiInputCollectorThread
}// class LinuxMidiDataSwitch
