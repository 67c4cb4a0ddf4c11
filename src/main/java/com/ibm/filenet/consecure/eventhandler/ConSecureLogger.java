/*
 * Static logging front end over log4j. A static initializer runs once, when the class is first
 * used. It reads size and backup limits from the logging properties file and attaches a rolling
 * file appender to the root logger; if that fails, the stack trace is printed and no appender is
 * added. Each level method funnels into writeLog. writeLog fetches the named log4j logger,
 * re-reads the threshold from the same properties file, and dispatches on the
 * ConSecureLoggingLevel code.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class ConSecureLogger implements ConSecureLoggingLevel {
	
	static {
		
		try {
			String format = "[ %d{dd MMM yyyy HH:mm:ss,SSS} ] %c [%-5p] %x - %m%n"; //$NON-NLS-1$
			PatternLayout layout = new PatternLayout(format);
		
			Properties property = ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetEventHandlerLogging.properties"); //$NON-NLS-1$
		
			// The defaults apply only when the keys are absent: 1024KB per file and 0 backups.
			// With log4j, 0 backups means the file is truncated on rollover and no old copies are
			// kept.
			String maxFileSize = property.getProperty("TSPMAdapterForFilenet.Log.MaxFileSize","1024KB"); //$NON-NLS-1$  //$NON-NLS-2$
			String maxBackupFiles = property.getProperty("TSPMAdapterForFilenet.Log.MaxBackupFiles","0"); //$NON-NLS-1$  //$NON-NLS-2$
			// A non-numeric value throws NumberFormatException. The catch below takes it, so the
			// appender is never attached.
			int maxBackup = Integer.parseInt(maxBackupFiles);
		
			File file = new File("."); //$NON-NLS-1$
			// The absolute path of "." ends in "/.", and dropping its last character leaves the
			// working directory with a trailing separator. For example, /opt/srv/. becomes
			// /opt/srv/, and the log path is appended to that.
			RollingFileAppender fileAppender = new RollingFileAppender(layout, file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 1)+"TSPM_Adapter_For_Filenet/logs/TSPMAdapterEventHandler.log",true); //$NON-NLS-1$
			fileAppender.setMaxFileSize(maxFileSize);
			fileAppender.setMaxBackupIndex(maxBackup);
			fileAppender.setImmediateFlush(true);
			// Adds the appender to the root logger, so every named logger fetched in writeLog
			// inherits it.
			BasicConfigurator.configure(fileAppender);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param className
	 * @param messageInfo
	 * @param exception
	 */
	public static void error(String className, String messageInfo, Exception exception) {
	
		ConSecureLogger.writeLog(className, ConSecureLoggingLevel.ERROR, messageInfo, exception);
		
	}
	
	/**
	 * @param className
	 * @param messageInfo
	 */
	public static void debug(String className, String messageInfo) {
	
		ConSecureLogger.writeLog(className, ConSecureLoggingLevel.DEBUG, messageInfo, null);
		
	}
	
	/**
	 * @param className
	 * @param messageInfo
	 */
	public static void info(String className, String messageInfo) {
	
		ConSecureLogger.writeLog(className, ConSecureLoggingLevel.INFO, messageInfo, null);
		
	}
	
	/**
	 * @param className
	 * @param messageInfo
	 */
	public static void warn(String className, String messageInfo) {
	
		ConSecureLogger.writeLog(className, ConSecureLoggingLevel.WARN, messageInfo, null);
		
	}
	
	/**
	 * @param className
	 * @param messageInfo
	 */
	public static void fatal(String className, String messageInfo) {
	
		ConSecureLogger.writeLog(className, ConSecureLoggingLevel.FATAL, messageInfo, null);
		
	}
	
	/**
	 * @param className
	 * @param level
	 * @param messageInfo
	 * @param exception
	 */
	public static void writeLog(String className, int level, String messageInfo,
	                            Exception exception) {
	
		try {
		
			Logger logger = Logger.getLogger(className);
		
			// The level is set on every call, so a changed Log.Level property takes effect without
			// a restart. The cost is reading the properties file for each message.
			logger.setLevel(ConSecureLogger.getLogLevel());
		
			// Only INFO, WARN, ERROR, FATAL and DEBUG have cases. ALL or OFF match none, and the
			// message is dropped silently.
			switch (level) {
				case ConSecureLoggingLevel.INFO:
				
					if (null != exception) {
						logger.info(messageInfo, exception);
					} else {
						logger.info(messageInfo);
					}
					break;
				
				case ConSecureLoggingLevel.WARN:
					if (null != exception) {
						logger.warn(messageInfo, exception);
					} else {
						logger.warn(messageInfo);
					}
					break;
				
				case ConSecureLoggingLevel.ERROR:
					if (null != exception) {
						logger.error(messageInfo, exception);
					} else {
						logger.error(messageInfo);
					}
					break;
				
				case ConSecureLoggingLevel.FATAL:
					// Unlike the other branches, FATAL passes the exception even when it is null,
					// which log4j accepts.
					logger.fatal(messageInfo, exception);
					break;
				
				case ConSecureLoggingLevel.DEBUG:
					if (null != exception) {
						logger.debug(messageInfo, exception);
					} else {
						logger.debug(messageInfo);
					}
					break;
			
			}
		
		} catch (Exception e) {
			// Any failure, including a missing properties file in getLogLevel, is printed to
			// standard error and the message is lost. The logging methods never throw to callers.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Maps the numeric TSPMAdapterForFilenet.Log.Level property to a log4j Level using the
	 * ConSecureLoggingLevel codes. An absent key gives 1, which is INFO. An unknown number such as
	 * 9 falls to DEBUG. Non-numeric text throws NumberFormatException, which writeLog catches.
	 */
	private static Level getLogLevel() throws ConSecurePropertyException {
	
		Properties property = ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetEventHandlerLogging.properties"); //$NON-NLS-1$
	
		String level = property.getProperty("TSPMAdapterForFilenet.Log.Level", "1");
		int loglevel = Integer.parseInt(level);
		switch (loglevel) {
		
			case ALL:
				return Level.ALL;
				
			case INFO:
				return Level.INFO;
				
			case WARN:
				return Level.WARN;
				
			case ERROR:
				return Level.ERROR;
				
			case FATAL:
				return Level.FATAL;
				
			case DEBUG:
				return Level.DEBUG;
				
			case OFF:
				return Level.OFF;
				
			default:
				return Level.DEBUG;
		}
		
	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
	
		// Calling debug loads the class, which runs the static setup before one message is
		// written.
		ConSecureLogger.debug(ConSecureLogger.class.getName(), "Some Thing.....");
		
		System.out.println();
		
	}

}
