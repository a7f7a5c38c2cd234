/*
 * Shared int constants for sysex patch data; Library reads single patches in 993-byte steps, at
 * most 48 per file.
 */
package org.elritor.data;

public interface SysexDataConst {


	public final static int
	MAXSHORTS                   = 999999,
	MAXLONGS                    = 1000000,
	MAXSINGLES                  = 48,
	MAXMULTIES                  = 48,
	EXTERNDELTA                 = 48,
	MAXSOUNDS                   = 96,
	SINGLESOUNDLENGTH           = 993,
	MULTISOUNDLENGTH            = 361,
	MAXBANKPATCHES              = 48;

}
