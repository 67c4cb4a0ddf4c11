/*
 * A checked exception for filter errors, whose four constructors pass message and cause straight
 * to Exception.
 */
package com.ibm.filenet.consecure.eventhandler;

public class ConSecureEventFilterException extends Exception {

	public ConSecureEventFilterException() {
	}

	public ConSecureEventFilterException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConSecureEventFilterException(String message) {
		super(message);
	}

	public ConSecureEventFilterException(Throwable cause) {
		super(cause);
	}
}
