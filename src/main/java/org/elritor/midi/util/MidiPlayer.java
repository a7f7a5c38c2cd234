package org.elritor.midi.util;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Transmitter;
import javax.swing.JProgressBar;

import org.elritor.ElritorControl;
import org.elritor.midi.MidiConnector;

/**
 * This class play midi files using the javax.sound.midi package. This class is
 * Runnable, so it can be called using Thread, which is controlled by start,
 * stop,
 * 
 */

public class MidiPlayer implements Runnable {

	/**
	 * Static, so every MidiPlayer shares one thread slot, one sequencer and one stop request.
	 * Starting a second player replaces the thread reference of the first.
	 */
	private static Thread playerThread;

	private Receiver rcv;

	private boolean playing;

	private boolean finished;

	private static Sequencer sequencer = null;

	private static boolean requestToStop = false;

	private String fileNamePath = null;

	private JProgressBar jpb = null;

	private boolean DEBUG = true;

	public MidiPlayer(Receiver receiver, String fileNamePath, JProgressBar jpb) {
		this.playing = true;
		this.finished = false;
		this.fileNamePath = fileNamePath;
		this.jpb = jpb;
		this.rcv = receiver;
		if (DEBUG)
		System.out
				.println("FIXME MidiFilePlayer, do not start if no Sequencer is available");
	}

	/**
	 * Start the player.
	 */
	public void start() {
		playerThread = new Thread(this);
		playerThread.setName("MidiFilePlayer");
		playerThread.start();

	}

	/**
	 * Stop the player.
	 */
	public void stop() {
		// Stopping clears playing, sets requestToStop and interrupts the thread.
		if (playerThread != null) {
			playing = false;
			requestToStop = true;
			playerThread.interrupt();
		}
		playerThread = null;
	}

	public void run() {
		if (DEBUG)
		System.out.println("playmidi run");
		playMidiConcrete(rcv);

		if (DEBUG)
		System.out.println("playmidi stop");
		playing = false;

		playerThread = null;
	}

	private void playMidiConcrete(Receiver midiReceiver) {

		finished = false;

		File midiFile = new File(fileNamePath);
		Sequence sequence = null;
		try {
			sequence = MidiSystem.getSequence(midiFile);

			sequencer = MidiSystem.getSequencer();

			sequencer
					.addMetaEventListener(new MetaEventListener() {
						public void meta(MetaMessage event) {
							// meta event 47 marks the end of the track
							if (event.getType() == 47) {
								if (ElritorControl.DEBUG)
								System.out
										.println("Special code for end found. Terminating.");
								sequencer.close();
								finished = true;
								playing = false;
							}
						};
					});

			sequencer.open();

			sequencer.setSequence(sequence);


			// Bar units are microseconds cast to int. For example, a 3-minute file gives a maximum
			// of 180,000,000.
			jpb.setMaximum((int) sequencer.getMicrosecondLength());

			try {
				Transmitter transmitter = sequencer.getTransmitter();
				transmitter.setReceiver(midiReceiver);
				// A second transmitter on the same sequencer also feeds the out monitor, so played
				// events appear in the output dump.
				transmitter = sequencer.getTransmitter();
				transmitter.setReceiver(MidiConnector.getInstance().getMidiOutMonitor().getMidiMonitorOutReceiver());

			} catch (MidiUnavailableException e) {
				e.printStackTrace();
			}

			// Cleared before starting, with the interrupt it came with, so an earlier request
			// cannot stop this playback at once.
			requestToStop = false;
			Thread.interrupted();

			sequencer.start();

			while (!finished) {
				try {
					// Progress is updated and the stop request is checked about once per second.
					jpb.setValue((int) sequencer.getMicrosecondPosition());
					Thread.sleep(1000);
					if (requestToStop) {
						finished = true;
						sequencer.close();
						requestToStop = false;
						jpb.setValue(0);
						playing = false;
						MidiConnector.getInstance().allNotesOff();
					}
				} catch (InterruptedException ie) {
					// setRequestToStop interrupts the sleep, so the stop is handled here without
					// waiting out the second. All notes are switched off after the sequencer
					// closes.
					if (requestToStop) {
						jpb.setValue(0);
						finished = true;
						sequencer.close();
						requestToStop = false;
						playing = false;
						MidiConnector.getInstance().allNotesOff();

					}
					Thread.currentThread().interrupt();
				}
			}
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		} catch (MidiUnavailableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// playing is false on every exit, including a failed file load or no sequencer being
			// available.
			playing = false;
			
		
		}
	}

	/**
	 * @return Returns the playing.
	 */
	public boolean isPlaying() {
		return playing;
	}

	/**
	 * @param playing
	 *            The playing to set.
	 */
	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * @return the requestToStop
	 */
	public static boolean isRequestToStop() {
		return requestToStop;
	}

	/**
	 * @param aRequestToStop
	 *            the requestToStop to set
	 */
	public static void setRequestToStop(boolean aRequestToStop) {
		requestToStop = aRequestToStop;
		// Interrupting the player thread lets a sleeping playback react to the request
		// immediately.
		if (playerThread != null) {
			playerThread.interrupt();
		}
	}

}
