/*
 * Checked exception that ConSecurePropertyFile raises when a properties file is not found. The
 * constructors only forward the message and cause to Exception.
 */
package com.ibm.filenet.consecure.eventhandler;

public class ConSecurePropertyException extends Exception {

	public ConSecurePropertyException() {
	
		super();
		
	}
	
	/**
	 * @param message
	 * @param cause
	 */
	public ConSecurePropertyException(String message, Throwable cause) {
	
		super(message, cause);
		
	}
	
	/**
	 * @param message
	 */
	public ConSecurePropertyException(String message) {
	
		super(message);
		
	}
	
	/**
	 * @param cause
	 */
	public ConSecurePropertyException(Throwable cause) {
	
		super(cause);
		
	}
	
}
