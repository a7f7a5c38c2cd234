/*
 * A bank editor window that works on a bank held only in memory, not tied to MIDI: either the Bank
 * passed in or a bank from an empty intern or extern card. It offers the file and edit actions
 * shared with BankView but no MIDI request or send. Static counters number the multi and single
 * workbenches created, and refreshTitle builds the frame title from them.
 */
package org.elritor.ui.librarian;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.elritor.ElritorControl;
import org.elritor.actions.ActionDispenser;
import org.elritor.data.CardFactory;
import org.elritor.data.bank.Bank;
import org.elritor.ui.frame.ToolBarFactory;

public class BankWorkBench extends RawBankViewer {

	/**
	 * Base title of every workbench; refreshTitle always starts from it.
	 */
	private static String stdTitle = "Workbench ";

	/**
	 * Raised once per construction of a multi or single workbench and never lowered, so numbers
	 * keep growing; after three single workbenches the title is "Workbench  single 3".
	 */
	private static int mcnt = 0;
	private static int scnt = 0;

	private String mwb = "multi";
	private String swb = "single";

	public BankWorkBench(boolean multi, boolean extern) {
		this(stdTitle, multi, extern, null);
	}

	public BankWorkBench(boolean multi, boolean extern, Bank nbank) {
		this(stdTitle, multi, extern, nbank);
	}
	/**
	 * Any title passed here is shown only until refreshTitle replaces it near the end of the
	 * constructor; the counter is raised before the title is built, so the first workbench of each
	 * kind is numbered 1.
	 */
	public BankWorkBench(String title, boolean multi, boolean extern, Bank nbank) {
		super(title);

		this.title = title;

		this.multi = multi;
		this.extern = extern;

		if (isMulti())
			mcnt++;
		else
			scnt++;

		setDesktopIcon(new JInternalFrame.JDesktopIcon(this));

		initializeBank(multi, extern, nbank);

		initComponents();

		JPanel bpa = ToolBarFactory.getInstance().getBankViewerButtonPanel();
		jPanel1.add(bpa, BorderLayout.NORTH);
		createTable();

		jPanel1.add(new JScrollPane(patchTable), BorderLayout.CENTER); /// patch-panel

		refreshTitle();

		pack();

		utilizeActions();
	}

	/**
	 * A supplied bank is used as is; otherwise a bank is taken from a fresh empty card, extern or
	 * intern, multi or single as requested.
	 */
	private void initializeBank(boolean multi, boolean extern, Bank nbank) {

		if (nbank != null) {
			bank = nbank;
			return;
		}

		if (extern)
			if (multi)
				bank = CardFactory.getInstance().getEmptyExternCard().getMultiBank();
			else
				bank = CardFactory.getInstance().getEmptyExternCard().getSingleBank();
		else if (multi)
			bank = CardFactory.getInstance().getEmptyInternCard().getMultiBank();
		else
			bank = CardFactory.getInstance().getEmptyInternCard().getSingleBank();

	}

	/**
	 * Matches buttons by the identity of their Action against ActionDispenser entries, like
	 * BankView, but has no dialog-cancel handling and no MIDIIO branches.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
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

			if (button.getAction() == ActionDispenser.get("EDIT", "Insert"))
				insertPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Remove"))
				removePatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Clear"))
				clearPatch();

			if (button.getAction() == ActionDispenser.get("EDIT", "Flip"))
				startFlipPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Transfer"))
				startTransferBank();

			if (button.getAction() == ActionDispenser.get("EDIT", "View"))
				viewPatch();
			if (button.getAction() == ActionDispenser.get("EDIT", "Compare"))
				startComparePatch();
		}

	}
	/**
	 * Drops the bank reference before unregistering and disposing; no MIDI listener was ever added
	 * here, so none is removed.
	 */
	public void closeIt() {

		if (ElritorControl.DEBUG)
			System.out.println("Bank Workbench close " + title);

		bank = null;

		registerIt(false);

		dispose();
	}

	/**
	 * Recomputed from the counters each time it is called, so it shows the count current at that
	 * moment.
	 */
	protected void refreshTitle() {
		title =
			stdTitle
				+ " "
				+ (isMulti() ? mwb + " " + mcnt : swb + " " + scnt);

		setTitle(title);
	}
	/**
	 * Only EDIT and FILE pairs, matching the branches in actionPerformed.
	 */
	protected void setActionArr() {
		actArr =
			new String[][] {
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

	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	/**
	 * Unlike BankView, the frame is closable and no internal frame listener is added here.
	 */
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();

		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setMinimumSize(new Dimension(200, 100));
		setPreferredSize(new Dimension(450, 300));
		jPanel1.setLayout(new BorderLayout());

		jScrollPane1.setViewportView(jPanel1);

		getContentPane().add(jScrollPane1, BorderLayout.CENTER);

		pack();
	}

}
