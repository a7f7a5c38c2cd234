/*
 * Sends each println(String) line to the registered listeners by queueing one Runnable per
 * listener on the AWT event thread, each holding that listener and the text.
 */
package org.elritor.midi.util;

import java.awt.EventQueue;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class DumpStream extends PrintStream {
	private Vector listener = new Vector();
	public DumpStream(final PrintStream ps) {
		super(ps);
	
	}
	
	public void addListener(DumpStreamListener dsl) {
		listener.addElement(dsl);
	}
	
	public void removeListener(DumpStreamListener dsl) {
		listener.removeElement(dsl);
	}
	
	/**
	 * Only this overload is redirected, and the line is not written to the stream passed in; other
	 * print methods still write there.
	 */
	@Override
	public void println(String x) {
		final Enumeration en = listener.elements();
		while (en.hasMoreElements()) {
		EventQueue.invokeLater(new DumpStreamExecuter((DumpStreamListener)en.nextElement(), x));
		}
	}
	
	private class DumpStreamExecuter implements Runnable {
		private DumpStreamListener dl = null;
		private String x = null;
		public DumpStreamExecuter(DumpStreamListener dl, String x) {
			this.dl = dl;
			this.x = x;
		}
		public void run() {
			dl.dumpLine(this.x);
		}
	}
}
