/*
 * Integer codes for log severity. ConSecureLogger uses them both for the configured threshold and
 * for the level of each message.
 */
package com.ibm.filenet.consecure.eventhandler;

public interface ConSecureLoggingLevel {
	
	public static final int ALL = 0;
	public static final int INFO = 1;
	public static final int WARN = 2;
	public static final int ERROR = 3;
	public static final int FATAL = 4;
	public static final int DEBUG = 5;
	public static final int OFF = 6;
	
}
