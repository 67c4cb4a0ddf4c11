/*
 * Checked exception with no behaviour of its own. Each of its four constructors forwards the given
 * message and cause to Exception unchanged.
 */
package com.ibm.filenet.consecure.eventhandler;

public class ConSecureHashMapPopulateException extends Exception {

	public ConSecureHashMapPopulateException() {
	
		super();
		
	}
	
	/**
		 * @param message
		 */
	public ConSecureHashMapPopulateException(String message) {
	
		super(message);
		
	}
	
	/**
		 * @param cause
		 */
	public ConSecureHashMapPopulateException(Throwable cause) {
	
		super(cause);
		
	}
	
	/**
		 * @param message
		 * @param cause
		 */
	public ConSecureHashMapPopulateException(String message, Throwable cause) {
	
		super(message, cause);
		
	}
	
}
