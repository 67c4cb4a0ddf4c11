/*
 * Loads a named file from the properties folder under the working directory into a new Properties
 * object on each call.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class ConSecurePropertyFile {
	
	/**
	 * @param filename
	 * @return property
	 * @throws ConSecurePropertyException
	 */
	public static Properties getProperty(String filename) throws ConSecurePropertyException {
	
		Properties property = new Properties();
		try {
			File file = new File("."); //$NON-NLS-1$
			// Trims the trailing '.' from the absolute path of "." to get the working directory.
			// try-with-resources closes the stream even if load fails.
			try (FileInputStream input = new FileInputStream(file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - 1) + "TSPM_Adapter_For_Filenet/properties/" + filename)) { //$NON-NLS-1$
				property.load(input);
			}
			return property;
		} catch (FileNotFoundException e) {
			throw new ConSecurePropertyException(filename + "is not found", e);
		} catch (IOException e) {
			// Other read errors are only printed. The method then returns an empty Properties, so
			// callers see their defaults or nulls.
			e.printStackTrace();
		}
		return new Properties();
	}
	
}
