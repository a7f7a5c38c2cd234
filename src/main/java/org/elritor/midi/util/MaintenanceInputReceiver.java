package org.elritor.midi.util;

import java.util.Enumeration;
import java.util.Vector;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;

import org.elritor.ElritorControl;
import org.elritor.midi.ElritorSysex;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.data.SysexFactory;

/**
 * This will be added to maintenanceMonitor list to receive data dumps from remote.
 * A ack is sent in case requestDataDump is sent by elritor-control
 */
public class MaintenanceInputReceiver implements Receiver{
	
	private Vector listener = new Vector();
	
	/**
	 * Built once and reused for every acknowledgement; only its channel is changed before each
	 * send.
	 */
	private ElritorSysex dataDumpAck = SysexFactory.getInstance().getElritorSysex(59); // $3b
	
	private boolean cancelDump = false;
	private boolean DEBUG = ElritorControl.DEBUG;
	/* (non-Javadoc)
	 * @see javax.sound.midi.Receiver#close()
	 */
	public void close() {

	}
	
	public void addListener(MaintenanceInputReceiverListener ml) {
		listener.addElement(ml);
	}
	
	public void removeListener(MaintenanceInputReceiverListener ml) {
		listener.removeElement(ml);
	}
	
	/**
	 * Overloads Object.notifyAll by its parameter. Listeners that report they are not accepting
	 * are skipped for this message.
	 */
	public void notifyAll(ElritorSysex ksys) {
		Enumeration en = listener.elements();
		while (en.hasMoreElements()) {
		MaintenanceInputReceiverListener ml = (MaintenanceInputReceiverListener) en.nextElement();
			if (ml.isAcceptingElritorSysex()) {
				ml.receiveElritorSysex(ksys);
			}
		
		}
	}

	/* (non-Javadoc)
	 * @see javax.sound.midi.Receiver#send(javax.sound.midi.MidiMessage, long)
	 */
	public void send(MidiMessage midiMessage, long param) {

		if (!(midiMessage instanceof SysexMessage)) {
			return;
		}
		

		
		// Only messages of exactly 993 or 361 bytes take the dump branch. Any other length is
		// treated as a single message.
		if (midiMessage.getLength() != ElritorSysex.K5SINGLELENGTH && midiMessage.getLength() != ElritorSysex.K5MULTILENGTH) {
			// this is most probably a single sysex message so we have to react immediately
			ElritorSysex ksys = new ElritorSysex(midiMessage.getMessage());
			// Sysex that is not recognised by isK5 is ignored in both branches.
			if (!ksys.isK5()) {
				return;
			} 
			// we have some elritor sysex message, 
			// make decisions here wheater this affects current dump
			
			// FIXME write to midimonitor ???
			
			// its a sysex
			
			//check for errors
			if (ksys.isWriteComplete()) {
				if (DEBUG) System.out.println("Write complete");
			}
			else if (ksys.isWriteError()) {
				if (DEBUG) System.out.println("Write error");
			}
			else if (ksys.isWriteNoCard()) {
				if (DEBUG) System.out.println("Write error NO CARD");
			}

			else if (ksys.isWriteProtect()) {
				if (DEBUG) System.out.println("Write error CARD PROTECTED");
			} else {
				// Only the four write-status replies reach the listeners; any other single message
				// is dropped.
				return; // we get other sysex messages from elritor, so we do nothing here.
			}
			this.notifyAll(ksys);

		}
		
		else {
			
		// a dump message of 993 or 361 bytes
		ElritorSysex ksys = new ElritorSysex(midiMessage.getMessage());
		if (!ksys.isK5()) {
			return;
		} 			
		
		// A cancel covers just one dump message. The flag is cleared here, and the next dump is
		// acknowledged again.
		if (!this.isCancelDump()) {
			
				if (ksys.isAllDataDump()) {
					// The acknowledgement goes out on the same channel the dump arrived on, for
					// each of the three dump kinds.
					dataDumpAck.setChannel(ksys.getChannel());
					// FIXME write to MidiConnector a requestProcessDump to prevent stopping or saving or anything you don't want to do while dump is being loaded
					MidiConnector.getInstance().playMidiMessage(dataDumpAck);
				}
				else if (ksys.isAllSingleDataDump()) {
					dataDumpAck.setChannel(ksys.getChannel());
					// FIXME write to MidiConnector a requestProcessDump to prevent stopping or saving or anything you don't want to do while dump is being loaded
					MidiConnector.getInstance().playMidiMessage(dataDumpAck);
				}
				else if (ksys.isAllMultiDataDump()) {
					dataDumpAck.setChannel(ksys.getChannel());
					// FIXME write to MidiConnector a requestProcessDump to prevent stopping or saving or anything you don't want to do while dump is being loaded
					MidiConnector.getInstance().playMidiMessage(dataDumpAck);
				}
				
				
			} else {
				if (ElritorControl.DEBUG) System.out.println("Cancelled Midi Data Receive");
				setCancelDump(false);
			}
		
		
		
			// Listeners get the dump whether it was acknowledged, cancelled or of no listed kind.
			this.notifyAll(ksys);
		}
		
	}

	public boolean isCancelDump() {
		return cancelDump;
	}

	public void setCancelDump(boolean cancelDump) {
		this.cancelDump = cancelDump;
	}

}
