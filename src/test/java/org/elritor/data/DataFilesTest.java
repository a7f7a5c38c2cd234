/*
 * Tests the patch data layer without MIDI. It covers bank and library files written to temporary
 * files and read back, checksum upkeep and moving patches within an extern bank. It also checks
 * the copy held by Basket, decoding of a multi patch, single parameter elements and the
 * CrcCalculator command-line tool.
 */
package org.elritor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.elritor.data.bank.Bank;
import org.elritor.data.bank.BankMulti;
import org.elritor.data.bank.BankSingle;
import org.elritor.data.patch.Patch;
import org.elritor.data.patch.PatchMulti;
import org.elritor.data.patch.PatchSingle;
import org.elritor.data.patch.ScratchPatch;
import org.elritor.data.patch.multi.AssembledMulti;
import org.elritor.data.patch.multi.MultiTrack;
import org.elritor.data.patch.single.element.SingleElement;
import org.elritor.data.patch.single.element.dda.DdaAttackVelRate;
import org.elritor.data.patch.single.element.dda.DdaReleaseVelRate;
import org.elritor.data.patch.single.element.dhg.DhgHarmEnvMod;
import org.elritor.data.patch.single.element.dhg.DhgRangeFrom;
import org.elritor.data.patch.single.element.dhg.DhgRangeTo;
import org.elritor.data.patch.single.element.dhg.DhgSelect;
import org.elritor.data.patch.single.element.dhgenv.DhgEnvLevel;
import org.elritor.data.patch.single.element.dhgenv.DhgEnvRate;
import org.elritor.midi.CrcCalculator;
import org.junit.Test;

public class DataFilesTest {

	/**
	 * Each call creates a new empty file that is deleted when the JVM exits, so tests never share
	 * a path.
	 */
	private String tempFile() throws Exception {
		File f = File.createTempFile("elritor", ".tmp");
		f.deleteOnExit();
		return f.getAbsolutePath();
	}

	/**
	 * Names the first and last slot, which are 0 and 47 for an internal bank or 48 and 95 for an
	 * extern one, so both ends of the file are proven to survive. Slot 12 (or 60) stays unnamed
	 * and must read back as the invalid name.
	 */
	private void assertRoundTrip(Bank bank, Bank read) throws Exception {
		bank.getPatch(bank.isExtern() ? 48 : 0).setPatchname("FIRST");
		bank.getPatch(bank.isExtern() ? 95 : 47).setPatchname("LAST ONE");
		String file = tempFile();
		bank.dumpPatchesToFile(file);
		// Bank.isValidBank, asked with the negation of the bank's own multi flag, must reject the
		// file.
		assertFalse(Bank.isValidBank(!bank.isMulti(), file));
		read.readPatchesFromFile(file);
		// Names come back padded with spaces to eight characters, so "FIRST" reads as "FIRST   ".
		assertEquals("FIRST   ", read.getPatch(read.isExtern() ? 48 : 0).getPatchname());
		assertEquals("LAST ONE", read.getPatch(read.isExtern() ? 95 : 47).getPatchname());
		assertEquals(Patch.INVALIDPATCHNAME, read.getPatch(read.isExtern() ? 60 : 12).getPatchname());
	}

	@Test
	public void bankFilesKeepTheirPatchNames() throws Exception {
		assertRoundTrip(new BankSingle(false), new BankSingle(false));
		// assertRoundTrip picks its slots from isExtern, so the same checks hold for either
		// constructor flag.
		assertRoundTrip(new BankMulti(true), new BankMulti(true));
	}

	@Test
	public void aFileOfTheWrongLengthIsNoBank() throws Exception {
		String file = tempFile();
		FileOutputStream fos = new FileOutputStream(file);
		// 47 single patches of 993 bytes are one patch short of a 48-slot bank, so the length
		// alone must make the read fail.
		fos.write(new byte[993 * 47]);
		fos.close();
		try {
			new BankSingle(false).readPatchesFromFile(file);
			fail("a file of 47 patches was read as a bank");
		} catch (InvalidDataException expected) {
		}
	}

	@Test
	public void librariesKeepThePatchesInOrder() throws Exception {
		BankSingle bank = new BankSingle(false);
		Library lib = new Library();
		String[] names = {"ONE", "TWO", "THREE"};
		for (int j = 0; j < names.length; j++) {
			bank.getPatch(j).setPatchname(names[j]);
			lib.putPatch(bank.getPatch(j));
		}
		String file = tempFile();
		lib.dumpLib(file);
		Library read = new Library(file);
		// Merging the same file again appends a second copy, which gives six patches. The loop
		// checks that the names repeat ONE, TWO, THREE and that the patch numbers run 0 to 5 over
		// both copies.
		read.mergeLib(file, 993, false);
		assertEquals(6, read.getPatches().length);
		for (int j = 0; j < 6; j++) {
			assertEquals(names[j % 3], read.getPatch(j).getPatchname().trim());
			assertEquals(j, read.getPatch(j).getPatchno());
		}
	}

	@Test
	public void aLibraryMustStartWithAK5Header() throws Exception {
		String file = tempFile();
		FileOutputStream fos = new FileOutputStream(file);
		// 993 zero bytes are the size of one single patch but lack the header start.
		fos.write(new byte[993]);
		fos.close();
		try {
			new Library(file);
			fail("a file without F0 40 was read as a library");
		} catch (InvalidDataException expected) {
		}
	}

	@Test
	public void theChecksumFollowsTheData() throws Exception {
		Patch p = new BankSingle(false).getPatch(5);
		p.setPatchname("Strings!");
		assertEquals("Strings!", p.getPatchname());
		byte[] before = p.retreiveData();
		p.setPatchElement(100, (byte) 7);
		byte[] data = p.getData();
		// The checksum is recomputed over the whole patch and split into four nibbles. These must
		// sit just before the last byte, at positions length-5 to length-2.
		byte[] crc = CrcCalculator.getIntToCrcNibbles(CrcCalculator.crcCalc(data, data.length));
		for (int j = 0; j < 4; j++)
			assertEquals(crc[j], data[data.length - 5 + j]);
		// The two nibbles at length-2 and length-3, read as one value, must differ from their
		// value before the element change.
		assertNotEquals(before[data.length - 2] * 16 + before[data.length - 3],
				data[data.length - 2] * 16 + data[data.length - 3]);
	}

	@Test
	public void insertRemoveAndFlipMoveThePatchesOfAnExternBank() throws Exception {
		BankSingle bank = new BankSingle(true);
		// The extern bank uses slots 48 to 95, and P0 to P47 record where each patch started.
		for (int j = 0; j < 48; j++)
			bank.getPatch(48 + j).setPatchname("P" + j);
		Patch extra = new BankSingle(false).getPatch(0);
		extra.setPatchname("NEW");
		// Inserting at 50 shifts the following patches up one slot and renumbers them, so P2 moves
		// to slot 51 with patch number 51.
		bank.insertPatch(50, extra);
		assertEquals("NEW", bank.getPatch(50).getPatchname().trim());
		assertEquals("P2", bank.getPatch(51).getPatchname().trim());
		assertEquals(51, bank.getPatch(51).getPatchno());
		// Removing slot 48 shifts the rest down, so P1 comes first and the last slot, 95, is left
		// with the invalid name.
		bank.removePatch(48);
		assertEquals("P1", bank.getPatch(48).getPatchname().trim());
		assertEquals(Patch.INVALIDPATCHNAME, bank.getPatch(95).getPatchname());
		// Slot 60 holds P12 again, because it moved up with the insert and back down with the
		// removal. The flip swaps it with P1, and each patch takes the number of its new slot.
		bank.flipPatch(48, 60);
		assertEquals("P12", bank.getPatch(48).getPatchname().trim());
		assertEquals("P1", bank.getPatch(60).getPatchname().trim());
		assertEquals(60, bank.getPatch(60).getPatchno());
	}

	@Test
	public void theBasketKeepsItsOwnCopyOfASinglePatch() throws Exception {
		PatchSingle p = (PatchSingle) new BankSingle(false).getPatch(0);
		p.setPatchname("KEEP");
		// Changing the original after setPatchSingle must not reach the basket, which shows that
		// the basket holds its own copy.
		Basket.setPatchSingle(p);
		p.setPatchname("CHANGED");
		assertEquals("KEEP", Basket.getPatchSingle().getPatchname().trim());
	}

	@Test
	public void aMultiPatchGivesItsNameAndTrackSettings() throws Exception {
		// The raw bytes written below must decode through AssembledMulti into the name and
		// first-track values asserted after it.
		PatchMulti multi = new PatchMulti(ScratchPatch.getScratchPatchData(true), 0);
		multi.setPatchname("Orchestr");
		multi.setPatchElement(1, (byte) 0x01);
		multi.setPatchElement(2, (byte) 60);
		multi.setPatchElement(5, (byte) 0xF1);
		multi.setPatchElement(9, (byte) 0xC5);
		multi.setPatchElement(10, (byte) 0x80);
		AssembledMulti assembled = new AssembledMulti();
		assembled.fillDataFromPatch(multi);
		assertEquals("Orchestr", assembled.getMultiBasic().getName());
		MultiTrack track = assembled.getTrack(1);
		assertEquals(60, track.getZonelow());
		assertEquals(16, track.getChannel());
		assertEquals(4, track.getOut());
		assertEquals(5, track.getLevel());
		assertTrue(track.isPortamento());
	}

	/** Writes each element with its own value, reads them all back and returns them. */
	private int[] writeAndReadBack(SingleElement[] elements) throws Exception {
		PatchSingle p = (PatchSingle) new BankSingle(false).getPatch(0);
		for (int j = 0; j < elements.length; j++) {
			// The values start at 1 and differ for every element, so a byte left at 0, or taken
			// from a neighbour, can never pass as a match.
			elements[j].setS1S2(j + 1, j + 1);
			// Every element writes into the same patch before any is read, so an element whose
			// bytes overlap another's gets overwritten and no longer reads back its own j+1.
			elements[j].setDataToPatch(p);
		}
		int[] read = new int[elements.length];
		for (int j = 0; j < elements.length; j++) {
			elements[j].fillDataFromPatch(p);
			read[j] = elements[j].getS1();
		}
		return read;
	}

	@Test
	public void singleElementsKeepToTheirOwnBytes() throws Exception {
		// DhgEnvLevel and DhgEnvRate each appear twice, once as built and once moved to another
		// envelope or segment, so the two copies must use different bytes.
		DhgEnvLevel level = new DhgEnvLevel(3, 1);
		level.setEnvelope(2);
		DhgEnvRate rate = new DhgEnvRate();
		rate.setEnvelope(4);
		rate.setSegment(6);
		SingleElement[] elements = {new DhgSelect(), new DdaAttackVelRate(), new DdaReleaseVelRate(),
				new DhgRangeFrom(), new DhgRangeTo(), new DhgHarmEnvMod(63), new DhgEnvLevel(3, 1),
				level, new DhgEnvRate(6, 1, 1), rate};
		int[] read = writeAndReadBack(elements);
		for (int j = 0; j < elements.length; j++)
			assertEquals(elements[j].getClass().getSimpleName() + " " + j, j + 1, read[j]);
	}

	@Test
	public void theChecksumToolReadsTheDataFolderFromTheClassPath() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// The tool prints to System.out, so its output is captured in a buffer, and the finally
		// block restores the old stream even if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			CrcCalculator.main(new String[] {"org/elritor/defaults/moredata/"});
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().contains("File:k5single.k5s"));
		// The output must list k5single.k5s and contain no exception text, and on failure the
		// whole output becomes the assertion message.
		assertFalse(out.toString(), out.toString().contains("Exception"));
	}
}
