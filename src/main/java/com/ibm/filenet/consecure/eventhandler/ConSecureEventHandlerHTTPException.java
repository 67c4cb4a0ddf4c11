/*
 * Checked exception that ConSecureHTTPConnection raises when an event object cannot be sent. Each
 * constructor passes its message and cause straight to Exception.
 */
package com.ibm.filenet.consecure.eventhandler;

public class ConSecureEventHandlerHTTPException extends Exception {
	
	public ConSecureEventHandlerHTTPException() {
	
		super();
		
	}
	
	/**
		 * @param message
		 * @param cause
		 */
	public ConSecureEventHandlerHTTPException(String message, Throwable cause) {
	
		super(message, cause);
		
	}
	
	/**
		 * @param message
		 */
	public ConSecureEventHandlerHTTPException(String message) {
	
		super(message);
		
	}
	
	/**
		 * @param cause
		 */
	public ConSecureEventHandlerHTTPException(Throwable cause) {
	
		super(cause);
		
	}
	
}
