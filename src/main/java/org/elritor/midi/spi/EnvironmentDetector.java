package org.elritor.midi.spi;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * <p>Description: Runtime Environment info for the
 * native part of the driver.</p>
 *
 */

public class EnvironmentDetector
{
	/**
	 * platform ids. The ids equal the indices in platformNames: linux == 0 ...
	 */
	public final static int LINUX = 0;
	public final static int MAC = 1;
	public final static int QDOS = 2;
	/**
	 * -1 means not yet detected; osDetect caches the result here.
	 */
	private static int platform = -1;
	private static ArrayList platformNames = new ArrayList();

	/**
	 * Lower-cased so the lower-case patterns below can match.
	 */
	private static String os_name = System.getProperty("os.name").toLowerCase();
	private static boolean linux = false;
	private static String java_vm = System.getProperty("java.version").toLowerCase();
        /**
         * isValidVM compares this as a string, not as a version number.
         */
        private static final String valid_vm = "1.4.2";

	private static final String linuxdevices = "linuxdevices";
	private static final String spi_path = "org/elritor/midi/spi/";
	private static final String userHome = System.getProperty("user.dir");

	private static final String linuxNames = "sunos|solaris|linux|aix|freebsd|irix|mpe/ix|unix|hp-ux";
	private static final String macNames = "mac os|macos";
	private static final String qdosNames = "netware|os/2|windows";

	private static final String delim = "|";

	/**
	 * Floor for the long message buffer size. getLongBufLen may raise it but never lowers it below
	 * this value.
	 */
	private static int LONGBUFLEN = MidiConst.DEFAULTLONGBUFLEN; // minimum value, also used in getLongBufLen()

	private final static String kfuenfspi_size = "kfuenfspi.siz";

	/**
	 * The list index is the platform id, so the adds must stay in the order LINUX, MAC, QDOS.
	 */
	static
	{
		// The order of these is crucial! they are referenced above by their ids
		platformNames.add(Pattern.compile(linuxNames));
		platformNames.add(Pattern.compile(macNames));
		platformNames.add(Pattern.compile(qdosNames));
	}

	/**
	 * Detects the platform once from the os name and returns its id.
	 */
	public static int osDetect()
	{
		// Not synchronized: concurrent first calls may both run detection, but they compute the
		// same value.
		if (platform < 0)
		{
			platform = 0; // default is linux which is what we expect to work generally on.
			for (int i = 0; i < platformNames.size(); i++)
			{
               Pattern pattern = (Pattern) platformNames.get(i);
               // lookingAt only matches at the start of os_name. For example "windows 10" matches
               // the third pattern, while "gnu linux" matches none and keeps the default 0.
               if (pattern.matcher(os_name).lookingAt())
               {
                  platform = i;
                  break;
               }
			}

		}
		return platform;
	}

	public static boolean isLinux() {return osDetect() == LINUX;}
	public static boolean isMacOS() {return osDetect() == MAC;}
	public static boolean isQdos() {return osDetect() == QDOS;}

        public static boolean isValidVM()
	{
          // Lexicographic comparison: "1.5.0" passes, but "10" sorts before "1.4.2" and fails.
          return valid_vm.compareTo(java_vm)<=0;
        }

	/**
	 * the arrays are built from strings for easy changeability.
	 */
	public static String[] getLinuxNames() {return toArr(linuxNames, delim);}
	public static String[] getMacNames() {return toArr(macNames, delim);}
	public static String[] getQdosNames() {return toArr(qdosNames, delim);}

	/**
	 *
	 * @param names String
	 * @param delim String
	 * @return String[]
	 */
	public static String[] toArr(String names, String delim)
	{
		// Each character of delim separates tokens, and empty tokens are dropped.
		StringTokenizer st = new StringTokenizer(names, delim);
		int count = st.countTokens();
		String[] ret = new String[count];
		for(int i=0;i<count;i++)
			ret[i] = st.nextToken();
		return ret;
	}


	public static String getStandardDeviceFile()
	{
		return spi_path + linuxdevices;
	}

	public static String getUserConfiguredDeviceFile(String userDirectoryPath)
	{
		return	userDirectoryPath + File.separator + linuxdevices;
	}

	public static String getUserDeviceFile()
	{
		return getUserConfiguredDeviceFile(userHome);
	}

 /**
	 * short hack to adjust the long messages size from a file.
	 */

	public static int getLongBufLen()
	{
		// fis can stay null if the file is missing or opening it fails; the close in finally then
		// throws a NullPointerException, which is caught and printed.
		FileInputStream fis = null;
		String sizefile = userHome + File.separator + kfuenfspi_size;
		// Opens kfuenfspi_size relative to the working directory. sizefile is used only in the
		// error message.
		File f = new File(kfuenfspi_size);

		if (f.exists() && f.canRead()) try
		{
			fis = new FileInputStream(f);
			LineNumberReader lnr = new LineNumberReader(new InputStreamReader(fis));
			String size = lnr.readLine();
			// readLine returns null on an empty file; trim then throws, and the catch below leaves
			// LONGBUFLEN unchanged.
			size = size.trim();
			if(size.length() > 0)
				LONGBUFLEN = Integer.parseInt(size);

			// Also applies when the file held a smaller number, so the result is always at least
			// 2048000.
			if(LONGBUFLEN < MidiConst.DEFAULTLONGBUFLEN) // minimum length default
				LONGBUFLEN = MidiConst.DEFAULTLONGBUFLEN;
                        
			System.out.println("read from file LONGBUFLEN == " + LONGBUFLEN);
		}
		catch(Throwable t)
		{
			System.err.println("Failed trying to load long size from: " + sizefile);
		}
		finally
		{
			try{fis.close();}
			catch(Throwable t){System.err.println(t.toString());}
		}
		return LONGBUFLEN;
	}

}
