/*
 * Callback through which a DumpStream hands over each println line.
 */
package org.elritor.midi.util;

public interface DumpStreamListener {
		public void dumpLine(String x);
}
