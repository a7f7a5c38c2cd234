/*
 * Builds an internal frame for choosing a MIDI file and playing or stopping it. Playback runs in a
 * MidiPlayer that sends to the MidiConnector's receiver and drives the progress bar. The player
 * field holds the latest MidiPlayer, and Play starts a new one only when none is playing. Stop
 * goes through a static request flag on MidiPlayer rather than through the instance. Closing the
 * frame issues that stop request before it unregisters and disposes the frame.
 */
package org.elritor.ui.tools;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

import org.elritor.ElritorControl;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.util.MidiPlayer;
import org.elritor.ui.InternalBaseFrame;
import org.elritor.ui.tools.misc.CommonMessages;
import org.elritor.util.Settings;

/**
 * Internal frame that plays a MIDI file to the output device.
 */
public class MidiFilePlayer extends InternalBaseFrame
{
	private JTextField fileField = new JTextField(25);
	private JProgressBar progressBar = new JProgressBar();
	/**
	 * Null until the first successful Play; after that it keeps the last MidiPlayer, including one
	 * that has finished.
	 */
	private MidiPlayer player = null;

	public MidiFilePlayer()
	{
		super("Midi Player");
		setDesktopIcon(new JInternalFrame.JDesktopIcon(this));
		setIconifiable(true);
		setResizable(true);
		JPanel filePanel = new JPanel();
		filePanel.add(fileField);
		filePanel.add(createButton("Choose", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				chooseIt();
			}
		}));
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(createButton("Play", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				playIt();
			}
		}));
		buttonPanel.add(createButton("Stop", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				stopIt();
			}
		}));
		getContentPane().add(filePanel, BorderLayout.NORTH);
		getContentPane().add(progressBar, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
		utilizeActions();
	}

	private JButton createButton(String text, ActionListener al)
	{
		JButton button = new JButton(text);
		button.addActionListener(al);
		return button;
	}

	private void chooseIt()
	{
		// The chooser opens in the configured input directory, and cancelling it leaves the field
		// unchanged.
		JFileChooser jf = new JFileChooser(Settings.getInputDir());
		if (jf.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			fileField.setText(jf.getSelectedFile().getAbsolutePath());
	}

	private void playIt()
	{
		// Without an open output there is no receiver to play to, so the user is told and nothing
		// starts.
		if (!MidiConnector.getInstance().isOutOpen()) {
			CommonMessages.midiDevicesNotOpenDialog();
			return;
		}
		// An empty path, or a file that is still playing, makes Play do nothing, so repeated
		// clicks never start a second player.
		if (fileField.getText().length() == 0 || (player != null && player.isPlaying()))
			return;
		try {
			player = new MidiPlayer(MidiConnector.getInstance().getReceiver(), fileField.getText(), progressBar);
			player.start();
		} catch (Exception e) {
			CommonMessages.showApologizeDialog(e.getMessage());
		}
	}

	private void stopIt()
	{
		// The request is raised only while something plays, so Stop with nothing playing changes
		// no state.
		if (player != null && player.isPlaying())
			MidiPlayer.setRequestToStop(true);
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
	}

	public void closeIt()
	{
		if (ElritorControl.DEBUG)System.out.println("MidiFilePlayer close ");
		// A playing file gets the stop request before the frame is unregistered and disposed.
		stopIt();
		registerIt(false);
		dispose();
	}

	protected void refreshTitle()
	{
	}

	protected void setActionArr()
	{
	}
}
