/*
 * Checks that a language bundle loads and that ClassLoaderResource.getResources lists a folder's
 * files across class path roots. The folder test builds two temporary roots with a "data" folder
 * each, loads ClassLoaderResource through a new class loader over them, and compares the returned
 * URLs as Files.
 */
package org.elritor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Vector;

import org.elritor.util.messages.LaTra;
import org.elritor.util.messages.LanguageTranslatorFactory;
import org.elritor.util.misc.ClassLoaderResource;
import org.junit.Test;

public class ClassPathResourcesTest {

	@Test
	public void theLanguageBundleLoadsAlreadyForTheInitialLanguage() throws Exception {
		LaTra.setLocale("de");
		assertNotNull(LaTra.getLocale());
		LaTra.setLocale("en");
		assertEquals("Elritor Control", LanguageTranslatorFactory.getLanguageBundle("en").getString("mainframe.title"));
	}

	/**
	 * Creates "data" under root and writes one file per name, holding one byte equal to its index.
	 */
	private File folder(File root, String[] names) throws Exception {
		File dir = new File(root, "data");
		dir.mkdirs();
		for (int j = 0; j < names.length; j++) {
			FileOutputStream fos = new FileOutputStream(new File(dir, names[j]));
			fos.write(j);
			fos.close();
		}
		return dir;
	}

	@Test
	public void aFolderIsListedInEveryRootEvenWithASpaceInItsPath() throws Exception {
		// The prefix holds a space, so this root's URL carries an escaped space that toURI must
		// turn back.
		File first = Files.createTempDirectory("elritor root").toFile();
		File second = Files.createTempDirectory("elritor").toFile();
		File dir1 = folder(first, new String[] {"a.k5s"});
		File dir2 = folder(second, new String[] {"a.k5s", "b.k5s"});
		URL classes = ClassLoaderResource.class.getProtectionDomain().getCodeSource().getLocation();
		// A null parent keeps lookups inside these three roots.
		URLClassLoader loader = new URLClassLoader(
				new URL[] {first.toURI().toURL(), second.toURI().toURL(), classes}, null);
		Class ref = loader.loadClass(ClassLoaderResource.class.getName());
		Vector found = new Vector();
		for (Iterator it = ClassLoaderResource.getResources(ref, "data"); it.hasNext();)
			found.add(new File(((URL) it.next()).toURI()));
		// One file from the first root plus two from the second gives 3; the found list is the
		// failure message.
		assertEquals(found.toString(), 3, found.size());
		assertTrue(found.contains(new File(dir1, "a.k5s")));
		assertTrue(found.contains(new File(dir2, "a.k5s")));
		assertTrue(found.contains(new File(dir2, "b.k5s")));
		loader.close();
	}
}
