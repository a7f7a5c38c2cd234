/*
 * A checked exception, with or without a message, for data that fails checks.
 */
package org.elritor.data;

public class InvalidDataException extends Exception {


	public InvalidDataException() {
		super();
	}


	public InvalidDataException(String msg) {
		super(msg);
	}


}
