/*
 * A librarian window on one bank of the intern or extern card, single or multi, chosen at
 * construction. It registers with the MaintenanceMonitor input receiver, and receiveElritorSysex
 * routes each incoming message: patches are stored into the bank and the table is refreshed, write
 * errors are shown, and write-complete replies drive a bank send forward. A bank send is a
 * handshake: sendBank sends the first patch, and each write-complete reply makes
 * sendNextPendingPatch send the next, until maxPendingPatch is reached. A bank receive starts with
 * a request message and ends when patch 47 or 95 arrives or the user cancels. Shared flags and the
 * two dialog references coordinate button handlers, background sender threads and incoming MIDI.
 */
package org.elritor.ui.librarian;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.elritor.ElritorControl;
import org.elritor.actions.ActionDispenser;
import org.elritor.data.CardFactory;
import org.elritor.data.SysexDataConst;
import org.elritor.data.bank.Bank;
import org.elritor.data.patch.Patch;
import org.elritor.data.patch.PatchMulti;
import org.elritor.data.patch.PatchSingle;
import org.elritor.midi.ElritorSysex;
import org.elritor.midi.MidiConnector;
import org.elritor.midi.data.SysexFactory;
import org.elritor.midi.util.MaintenanceInputReceiverListener;
import org.elritor.midi.util.MaintenanceMonitor;
import org.elritor.ui.frame.ToolBarFactory;
import org.elritor.ui.tools.misc.CommonMessages;
import org.elritor.ui.util.ReceivingDialog;
import org.elritor.ui.util.ReceivingDialogOwner;
import org.elritor.ui.util.SendingDialog;
import org.elritor.ui.util.SendingDialogOwner;
import org.elritor.util.Settings;

public class BankView
	extends RawBankViewer
	implements
		MaintenanceInputReceiverListener,
		ReceivingDialogOwner,
		SendingDialogOwner {
	/**
	 * Starts as the inherited stdTitle and is replaced by the constructor argument; here it only
	 * appears in debug output.
	 */
	private String title = stdTitle;
	/**
	 * Stays true while a bank receive runs, even after focus is lost, because
	 * formInternalFrameDeactivated skips the reset then; patchStore clears it when the receive
	 * ends and the frame is not selected.
	 */
	private boolean acceptingElritorSysex = false; // used for enabling the MIDI Input with focus
	/**
	 * True from the all-data-dump message until patch 47 or 95 or a cancel; while true,
	 * receiveBank refuses to start a second receive.
	 */
	private boolean receivingData = false;
	/**
	 * True only during a bank send; receiveElritorSysex checks it so write-complete replies
	 * advance the send only while it is on.
	 */
	private boolean sendingData = false;
	private Bank receiveBank = null;

	/**
	 * Non-null while a receive dialog is shown; a non-null value also blocks receiveBank, and it
	 * is cleared on cancel or when the receive ends.
	 */
	private ReceivingDialog rd = null;
	/**
	 * Non-null while the send dialog is shown; sendBank returns at once if it is set, and
	 * sendPatch updates its progress bar and counter.
	 */
	private SendingDialog sd = null;

	private boolean cancelledSnd = false;

	/**
	 * Zero-based position within the bank of the last patch sent; -1 before a send so the first
	 * increment in sendNextPendingPatch gives 0.
	 */
	private int pendingPatchNo = -1;

	/**
	 * Marks a single-patch request or send in flight so an incoming all-data-dump does not open
	 * the bank receive dialog; receiveElritorSysex clears it after every message.
	 */
	private boolean onepatch = false;

	/**
	 * Read once at construction and used as the pause before each multi patch is sent; single
	 * patches read Settings.getSingledelay on every send instead.
	 */
	private long delay = Settings.getDelay();
	public BankView(boolean multi, boolean extern) {
		this(stdTitle, multi, extern);
	}
	/**
	 * jPanel1 only exists after initComponents, so the toolbar and table are added after it; the
	 * listener is registered last, so incoming sysex reaches only a fully built view, and closeIt
	 * removes it again.
	 */
	public BankView(String title, boolean multi, boolean extern) {
		super(title);

		this.title = title;

		this.multi = multi;
		this.extern = extern;

		setDesktopIcon(new JInternalFrame.JDesktopIcon(this));

		initializeBank(multi, extern);

		initComponents();

		JPanel bpa = ToolBarFactory.getInstance().getBankViewerButtonPanel();
		jPanel1.add(bpa, BorderLayout.NORTH);
		createTable();

		jPanel1.add(new JScrollPane(patchTable), BorderLayout.CENTER); /// patch-panel

		pack();
		utilizeActions();

		MaintenanceMonitor.getInstance().getMaintenanceInputReceiver().addListener(
			this);
	}

	/**
	 * Picks one of four banks: the card comes from extern (extern or intern card), the bank from
	 * multi (multi or single bank).
	 */
	private void initializeBank(boolean multi, boolean extern) {
		if (extern)
			if (multi)
				bank = CardFactory.getInstance().getExternCard().getMultiBank();
			else
				bank = CardFactory.getInstance().getExternCard().getSingleBank();
		else if (multi)
			bank = CardFactory.getInstance().getInternCard().getMultiBank();
		else
			bank = CardFactory.getInstance().getInternCard().getSingleBank();

	}
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();

		// Closing is not automatic; the closing event goes to formInternalFrameClosing and then
		// closeIt, which unregisters the MIDI listener before dispose.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setMinimumSize(new Dimension(200, 100));
		setPreferredSize(new Dimension(450, 300));
		addInternalFrameListener(new InternalFrameListener() {
			public void internalFrameActivated(
				InternalFrameEvent evt) {
				formInternalFrameActivated(evt);
			}
			public void internalFrameClosed(
				InternalFrameEvent evt) {
			}
			public void internalFrameClosing(
				InternalFrameEvent evt) {
				formInternalFrameClosing(evt);
			}
			public void internalFrameDeactivated(
				InternalFrameEvent evt) {
				formInternalFrameDeactivated(evt);
			}
			public void internalFrameDeiconified(
				InternalFrameEvent evt) {
			}
			public void internalFrameIconified(
				InternalFrameEvent evt) {
			}
			public void internalFrameOpened(
				InternalFrameEvent evt) {
			}
		});

		jPanel1.setLayout(new BorderLayout());

		jScrollPane1.setViewportView(jPanel1);

		getContentPane().add(jScrollPane1, BorderLayout.CENTER);

		pack();

	}
	/**
	 * During a bank receive the frame keeps accepting sysex after losing focus, so patches that
	 * arrive while another frame is active are still stored.
	 */
	private void formInternalFrameDeactivated(
		InternalFrameEvent evt) {

		if (!receivingData)
			setAcceptingElritorSysex(false); // not accept elritorSysex
	}

	private void formInternalFrameActivated(
		InternalFrameEvent evt) {

		if (ElritorControl.DEBUG == true) {
			System.out.println("Bankview ACTIVATED");
		};

		setAcceptingElritorSysex(true); // do accept elritorSysex
	}

	private void formInternalFrameClosing(
		InternalFrameEvent evt) {

		closeIt();

	}

	/**
	 * Set by the receive dialog's cancel button or setCancelledRcv; it suppresses the receive
	 * dialog for the next all-data-dump and makes patchStore end the receive. receiveElritorSysex
	 * clears it after each message.
	 */
	private boolean cancelledRcv = false;

	/**
	 * Cancel buttons of the receive and send dialogs are matched by action command first and
	 * return early; any other button is matched by the identity of its Action against
	 * ActionDispenser entries.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		if (ElritorControl.DEBUG == true)
			System.out.println(
				"here is the Bankview "
					+ title
					+ " preview action ::::  "
					+ actionEvent);

		if (rd != null
			&& actionEvent.getActionCommand().equals(rd.getBtCancel().getActionCommand())) {
			if (ElritorControl.DEBUG == true)
				System.out.println("CANCEL rcv gedrueckt");

			// The dump cancel is set back to false in patchStore when the next patch arrives while
			// cancelledRcv is still true.
			MaintenanceMonitor.getInstance().getMaintenanceInputReceiver().setCancelDump(
				true); // cancel receive pending MIDI data if any

			cancelledRcv = true;
			receivingData = false;

			rd = null;

			return;
		}

		if (sd != null
			&& actionEvent.getActionCommand().equals(sd.getBtCancel().getActionCommand())) {
			if (ElritorControl.DEBUG == true)
				System.out.println("CANCEL send gedrueckt");

			// With sendingData false, later write-complete replies no longer call
			// sendNextPendingPatch, so no further patch is sent; pendingPatchNo and
			// maxPendingPatch are reset by the next sendBank.
			cancelledSnd = true;
			sendingData = false;
			if (sd != null)
				sd.setVisible(false);
			sd = null;
			return;
		}

		if (actionEvent.getSource() instanceof AbstractButton) {
			AbstractButton button = (AbstractButton) actionEvent.getSource();

			if (button.getAction() == ActionDispenser.get("FILE", "Open"))
				loadIt();
			if (button.getAction() == ActionDispenser.get("FILE", "Save"))
				saveIt();
			if (button.getAction() == ActionDispenser.get("FILE", "Import"))
				importPatch();
			if (button.getAction() == ActionDispenser.get("FILE", "Export"))
				exportPatch();

			if (button.getAction() == ActionDispenser.get("EDIT", "Copy"))
				copyPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Paste"))
				pastePatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Flip"))
				startFlipPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Transfer"))
				startTransferBank();

			if (button.getAction() == ActionDispenser.get("EDIT", "Insert"))
				insertPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Remove"))
				removePatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Clear"))
				clearPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "View"))
				viewPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Compare"))
				startComparePatch();

			if (button.getAction() == ActionDispenser.get("MIDIIO", "Request Bank"))
				receiveBank();
			if (button.getAction() == ActionDispenser.get("MIDIIO", "Request"))
				receivePatch();
			if (button.getAction() == ActionDispenser.get("MIDIIO", "Send Bank"))
				sendBank();
			if (button.getAction() == ActionDispenser.get("MIDIIO", "Send"))
				sendTablePatch();

		}

	}
	/**
	 * Lists the menu and name pairs this view handles, the same set that actionPerformed
	 * dispatches on, including the MIDIIO entries that BankWorkBench leaves out.
	 */
	protected void setActionArr() {
		actArr =
			new String[][] {
				{ "MIDIIO", "Request" },
				{ "MIDIIO", "Request Bank" },
				{ "MIDIIO", "Send" },
				{ "MIDIIO", "Send Bank" },
				{ "EDIT", "Copy" },
				{ "EDIT", "Paste" },
				{ "EDIT", "Insert" },
				{ "EDIT", "Remove" },
				{ "EDIT", "Clear" },
				{ "EDIT", "Flip" },
				{ "EDIT", "Transfer" },
				{ "EDIT", "Compare" },
				{ "EDIT", "View" },
				{ "FILE", "Open" },
				{ "FILE", "Save" },
				{ "FILE", "Import" },
				{ "FILE", "Export" },
			};
	}
	/**
	 * Requests the patch in the selected cell, using its own patch number rather than the cell
	 * position; oneSorry and a closed MIDI device both abort the request.
	 */
	private void receivePatch() {

		if (oneSorry())
			return;

		if (CommonMessages.midiDevicesNotOpenDialog())
			return;

		// Set before the request goes out so the reply's all-data-dump is not taken as the start
		// of a bank receive.
		onepatch = true;

		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();
		Patch p = theModel.getPatchAt(row, col);
		int pno = p.getPatchno();

		if (ElritorControl.DEBUG)
			System.out.println("Request patch no:" + pno);

		startReceivePatch(pno, isMulti(), isExtern());

	}

	/**
	 * Builds the request from the factory's message 51 with substatus1 1 for multi or 0 for single
	 * and substatus2 the patch number, then sends it on a new thread so the UI thread does not
	 * wait on MIDI.
	 */
	private void startReceivePatch(final int nno, final boolean nmulti, final boolean nextern) {
		final int no = nno;
		final boolean multi = nmulti;
		final boolean extern = nextern;

		new Thread(new Runnable() {
			public void run() {
				ElritorSysex sys = SysexFactory.getInstance().getElritorSysex(51);

				sys.setSubstatus1(multi ? 1 : 0);

				sys.setSubstatus2(no);

				MidiConnector.getInstance().playMidiMessage(sys);

			};
		}).start();
	}

	/**
	 * Asks for confirmation before overwriting the patch on the device; for an intern single bank
	 * the dialog text reads like "intern   single  'name'  AT  " followed by the cell name from
	 * the model.
	 */
	private void sendTablePatch() {

		if (oneSorry())
			return;

		if (CommonMessages.midiDevicesNotOpenDialog())
			return;

		onepatch = true;

		int row = patchTable.getSelectedCell().getRow();
		int col = patchTable.getSelectedCell().getCol();

		Patch p = theModel.getPatchAt(row, col);
		int pno = p.getPatchno();

		if (ElritorControl.DEBUG)
			System.out.println("Try to send and OVERWRITE patch no:" + pno);

		if (CommonMessages.showSendPatchDialog(
			getInternString()
				+ getSingleString()
				+ "'"
				+ p.getPatchname()
				+ "'" + "  AT  " + theModel.getPatchCellName(row, col))) {
			if (ElritorControl.DEBUG)
				System.out.println("Send patch no:" + pno);

			sendPatch(p, pno, isMulti(), isExtern());
		} else {
			if (ElritorControl.DEBUG)
				System.out.println("Do not Send patch no:" + pno);
		}
	}

	private String getInternString() {
		return isExtern() ? "extern  " : "intern  ";
	}
	private String getSingleString() {
		return isMulti() ? " multi  " : " single  ";
	}

	/**
	 * Sets the target on the sysex from p.getKsysex(): substatus1 is 1 for multi or 0 for single,
	 * substatus2 the patch number. Each call starts its own thread that sleeps and then sends; an
	 * interrupt ends the sleep early and the patch is still sent. During a bank send, order comes
	 * from the write-complete handshake, not from these threads.
	 */
	private synchronized void sendPatch(
		Patch p,
		final int no,
		final boolean multi,
		final boolean extern) {
		final ElritorSysex sys = p.getKsysex();

		sys.setSubstatus1(multi ? 1 : 0);
		sys.setSubstatus2(no);

		// The progress bar and counter both show the patch number carried in the sysex, not
		// pendingPatchNo.
		if (sendingData && sd != null) { // if not cancelled
			sd.getJSendProgressBar().setValue(sys.getPatchNo());
			sd.getSendCounter().setText(Integer.toString(sys.getPatchNo()));
		}

		long singleDelay = Settings.getSingledelay();
		final long ddel = multi ? delay : singleDelay;

		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(ddel);
				} catch (Exception e) {
				}
				MidiConnector.getInstance().playMidiMessage(sys);
			}
		}).start();

	}

	/**
	 * Refuses to start while a send dialog exists or a send is running, when MIDI devices are
	 * closed, or when the user declines the confirmation.
	 */
	private void sendBank() {

		if (sd != null)
			return;

		if (sendingData) {
			System.out.println("already sending data");
			return;
		}

		if (CommonMessages.midiDevicesNotOpenDialog())
			return;

		if (!CommonMessages
			.showSendBankDialog(getSingleString() + getInternString() + " Bank ")) {
			return;
		}

		onepatch = false;

		if (ElritorControl.DEBUG)
			System.out.println("sendBank()");

		// Order matters here. The counter, flag and limit must be set before the first patch goes
		// out. Every later patch is sent from receiveElritorSysex when a write-complete arrives.
		pendingPatchNo = -1;

		sendingData = true;

		resetMaxPendingPatch();

		showSendDialog();
		
		sendNextPendingPatch();
	}

	/**
	 * Number of patches a bank send covers: MAXMULTIES or MAXSINGLES while sending, -1 when idle,
	 * so the bound test in sendNextPendingPatch fails for any position.
	 */
	private int maxPendingPatch = -1;

	private void resetMaxPendingPatch() {
		maxPendingPatch = isMulti() ? SysexDataConst.MAXMULTIES : SysexDataConst.MAXSINGLES;
	}

	private void clearMaxPendingPatch() {
		maxPendingPatch = -1;
	}

	/**
	 * Advances one position and sends that patch, or ends the send. For an extern bank,
	 * EXTERNDELTA is added to the index into bank, so position 0 reads bank index EXTERNDELTA.
	 * With maxPendingPatch N, positions 0 to N-1 are sent, and the write-complete for the last one
	 * raises pendingPatchNo to N, which hides the dialog and clears the limit and the flag.
	 */
	private void sendNextPendingPatch() {
		pendingPatchNo++;

		int delta = 0;

		if (isExtern())
			delta = SysexDataConst.EXTERNDELTA;

		if (pendingPatchNo < maxPendingPatch) {

			Patch p = bank.getPatch(pendingPatchNo + delta);
			int pno = p.getPatchno();

			sendPatch(p, pno, isMulti(), isExtern());
		} else {
			if (sd != null) {
				sd.setVisible(false);
				sd = null;
			}
			clearMaxPendingPatch();
			sendingData = false;
		}

	}

	/**
	 * Sends only the request (message 52, substatus2 1 for extern, substatus1 1 for multi, left as
	 * the factory set them otherwise); the receive dialog opens later in receiveElritorSysex when
	 * the all-data-dump message arrives. onepatch is cleared even if a guard below returns.
	 */
	private void receiveBank() {

		if (CommonMessages.midiDevicesNotOpenDialog())
			return;

		onepatch = false;

		if (rd != null)
			return;

		if (receivingData) {
			System.out.println("already receiving data");
			return;
		}

		if (ElritorControl.DEBUG)
			System.out.println("receiveBank()");

		final ElritorSysex sys = SysexFactory.getInstance().getElritorSysex(52);

		if (isExtern())
			sys.setSubstatus2(1);

		if (isMulti())
			sys.setSubstatus1(1);

		new Thread(new Runnable() {
			public void run() {
				MidiConnector.getInstance().playMidiMessage(sys);
			}
		}).start();

	}
	public void showSendDialog() {
		SendingDialog.showSendDialog(this, this, this, isExtern());
	}
	public void showReceiveDialog() {
		ReceivingDialog.showReceiveDialog(this, this, this, isExtern());
	}
	/**
	 * A single sysex is stored only into a single bank and a multi sysex only into a multi bank; a
	 * mismatch is dropped, but the progress bar and table refresh still run. Any throwable is
	 * printed so the end-of-receive check below still runs.
	 */
	private void patchStore(ElritorSysex ksys) {
		try {
			if (ksys.isSingle()) {
				if (!bank.isMulti())
					bank.setPatch(ksys.getPatchNo(), new PatchSingle(ksys, ksys.getPatchNo()));
			} else if (bank.isMulti()) {
				bank.setPatch(ksys.getPatchNo(), new PatchMulti(ksys, ksys.getPatchNo()));
			}
			if (rd != null)
				rd.getJReceiveProgressBar().setValue(ksys.getPatchNo());
			refreshBank();

		} catch (Throwable th) {
			th.printStackTrace();
		}
		// Any of the three conditions ends the receive: flag off, sysex acceptance dropped if the
		// frame is not selected, dialog hidden, and the dump cancel restored.
		if (ksys.getPatchNo() == 47
			|| ksys.getPatchNo() == 95
			|| cancelledRcv) { // flash stores only 48 patches
			receivingData = false;
			if (!isSelected())
				setAcceptingElritorSysex(false); // do not accept elritorSysex - if not active
			if (rd != null) {
				rd.setVisible(false);
				rd = null;
			}
			MaintenanceMonitor.getInstance().getMaintenanceInputReceiver().setCancelDump(false); // reset cancel dump to default
		}
	}

	/**
	 * Order per message: an all-data-dump opens the receive dialog only when no cancel,
	 * single-patch action, dialog or receive is pending; a patch is stored; other messages show
	 * write errors or, during a bank send, trigger the next patch. cancelledRcv and onepatch are
	 * cleared after every message, so they only cover the next one.
	 */
	public void receiveElritorSysex(ElritorSysex ksys) {

		if (ksys.isAllDataDump()) {
			if (!cancelledRcv && !onepatch && rd == null && !receivingData) {
				showReceiveDialog();
				receivingData = true;
			}
		}

		if (ksys.isPatch()) {
			patchStore(ksys);
		} else {
			if (ksys.isError()) {
				if (ksys.isWriteProtect())
					CommonMessages.writeErrorDialog(" Card Protected or Protect Switch - ON");
				else if (ksys.isWriteNoCard())
					CommonMessages.writeErrorDialog(" No Card ");
				else if (ksys.isWriteError())
					CommonMessages.writeErrorDialog(" Write Error");
			}
			if (ksys.isWriteComplete() && sendingData) {
				sendNextPendingPatch();
			}
		}

		cancelledRcv = false;
		onepatch = false;
	}

	/**
	 * Removes the listener before dispose so no further sysex is delivered to a disposed frame.
	 */
	public void closeIt() {

		MaintenanceMonitor.getInstance().getMaintenanceInputReceiver().removeListener(
			this);

		if (ElritorControl.DEBUG)
			System.out.println("Bank Viewer close " + title);

		registerIt(false);

		dispose();
	}

	/**
	 * Left empty so refreshBank keeps this view's fixed title.
	 */
	protected void refreshTitle() {
	}

	/**
	 * fireTableDataChanged makes the table re-read every cell after a patch is stored.
	 */
	private void refreshBank() {
		theModel.fireTableDataChanged();
		refreshTitle();
	}

	private JPanel jPanel1;
	private JScrollPane jScrollPane1;

	private void setAcceptingElritorSysex(boolean enable) {
		acceptingElritorSysex = enable;
	}
	public boolean isAcceptingElritorSysex() {
		return acceptingElritorSysex;
	}

	public void setReceivingDialog(ReceivingDialog rd) {
		this.rd = rd;
	}

	public ReceivingDialog getReceivingDialog() {
		return rd;
	}

	public void setCancelledRcv(boolean cancelledRcv) {
		this.cancelledRcv = cancelledRcv;
	}

	public boolean isCancelledRcv() {
		return cancelledRcv;
	}

	public void setSendingDialog(SendingDialog sd) {
		this.sd = sd;
	}

	public void setCancelledSnd(boolean cancelledSnd) {
		this.cancelledSnd = cancelledSnd;
	}

	public SendingDialog getSendingDialog() {
		return sd;
	}
}
