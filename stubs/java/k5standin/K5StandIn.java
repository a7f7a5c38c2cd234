// Stand-in for the Kawai K5 synthesizer on a MIDI cable (see K5StandInProvider): it holds 96
// singles and 96 multis, empty at start, and answers the sysex the program sends, from its own
// thread: the machine id request, one patch or all patches of a bank (each next one after the
// program's write complete), and a patch written to it, which it stores.
package k5standin;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Transmitter;

public class K5StandIn implements MidiDevice {

	static final MidiDevice.Info INFO = new MidiDevice.Info("K5 stand-in", "stubs",
			"stand-in for a K5 on a MIDI cable", "1.0") {
	};
	static final K5StandIn DEVICE = new K5StandIn();

	private static final int SINGLELENGTH = 993;
	private static final int MULTILENGTH = 361;

	private final byte[][] singles = new byte[96][];
	private final byte[][] multis = new byte[96][];
	private final Vector transmitters = new Vector();
	private final LinkedBlockingQueue outgoing = new LinkedBlockingQueue();
	private boolean open = false;

	// the all-patches dump under way: next patch number, end, kind and channel; -1 when none
	private int dumpNext = -1;
	private int dumpEnd = -1;
	private boolean dumpMulti = false;
	private int dumpChannel = 0;

	private K5StandIn() {
		Thread sender = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						deliver((byte[]) outgoing.take());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, "K5 stand-in");
		sender.setDaemon(true);
		sender.start();
	}

	private void deliver(byte[] data) throws Exception {
		SysexMessage message = new SysexMessage(data, data.length);
		Object[] all = transmitters.toArray();
		for (int j = 0; j < all.length; j++) {
			Receiver r = ((Transmitter) all[j]).getReceiver();
			if (r != null)
				r.send(message, -1);
		}
	}

	/**
	 * Answers one message that the program sent.
	 */
	synchronized void received(byte[] d) {
		if (!open || d.length < 5 || (d[0] & 0xFF) != 0xF0 || d[1] != 0x40)
			return;
		int channel = d[2];
		int function = d[3] & 0xFF;
		if (d.length == SINGLELENGTH || d.length == MULTILENGTH) {
			int no = d[7] & 0xFF;
			if (no < 96)
				(d.length == MULTILENGTH ? multis : singles)[no] = (byte[]) d.clone();
			outgoing.add(new byte[] { (byte) 0xF0, 0x40, (byte) channel, 0x40, 0x00, 0x02, (byte) 0xF7 });
		} else if (function == 0x60) {
			outgoing.add(new byte[] { (byte) 0xF0, 0x40, (byte) channel, 0x61, 0x00, 0x02, (byte) 0xF7 });
		} else if (function == 0x00 && d.length > 8) {
			int no = d[7] & 0xFF;
			if (no < 96)
				outgoing.add(patch(d[6] == 1, no, 0x20, channel));
		} else if (function == 0x01 && d.length > 8) {
			dumpMulti = d[6] == 1;
			dumpNext = d[7] == 1 ? 48 : 0;
			dumpEnd = dumpNext + 48;
			dumpChannel = channel;
			sendNextDump();
		} else if (function == 0x40 && dumpNext >= 0) {
			sendNextDump();
		}
	}

	private void sendNextDump() {
		if (dumpNext < dumpEnd) {
			outgoing.add(patch(dumpMulti, dumpNext, 0x21, dumpChannel));
			dumpNext++;
		} else {
			dumpNext = -1;
		}
	}

	/**
	 * The stored patch, or an empty one, with the given function, patch number and channel.
	 */
	private byte[] patch(boolean multi, int no, int function, int channel) {
		byte[] stored = (multi ? multis : singles)[no];
		byte[] p = stored != null ? (byte[]) stored.clone() : new byte[multi ? MULTILENGTH : SINGLELENGTH];
		p[0] = (byte) 0xF0;
		p[1] = 0x40;
		p[2] = (byte) channel;
		p[3] = (byte) function;
		p[4] = 0x00;
		p[5] = 0x02;
		p[6] = (byte) (multi ? 1 : 0);
		p[7] = (byte) no;
		p[p.length - 1] = (byte) 0xF7;
		return p;
	}

	public MidiDevice.Info getDeviceInfo() {
		return INFO;
	}

	public synchronized void open() {
		open = true;
	}

	public synchronized void close() {
		open = false;
		dumpNext = -1;
		transmitters.clear();
	}

	public synchronized boolean isOpen() {
		return open;
	}

	public long getMicrosecondPosition() {
		return -1;
	}

	public int getMaxReceivers() {
		return -1;
	}

	public int getMaxTransmitters() {
		return -1;
	}

	public Receiver getReceiver() {
		return new Receiver() {
			public void send(MidiMessage message, long timeStamp) {
				received(message.getMessage());
			}

			// Close does nothing here, so this receiver keeps answering, unlike a closed Java
			// Sound receiver, which throws IllegalStateException on send.
			public void close() {
			}
		};
	}

	/**
	 * This list is always empty here, though getReceiver hands out receivers, unlike MidiDevice,
	 * which lists the open ones.
	 */
	public java.util.List getReceivers() {
		return new Vector();
	}

	public Transmitter getTransmitter() {
		Transmitter t = new Transmitter() {
			private Receiver receiver;

			public void setReceiver(Receiver receiver) {
				this.receiver = receiver;
			}

			public Receiver getReceiver() {
				return receiver;
			}

			public void close() {
				transmitters.remove(this);
			}
		};
		transmitters.add(t);
		return t;
	}

	public java.util.List getTransmitters() {
		return new Vector(transmitters);
	}
}
