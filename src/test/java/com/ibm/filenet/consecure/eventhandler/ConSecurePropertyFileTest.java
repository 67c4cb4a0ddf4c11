/*
 * Checks that ConSecurePropertyFile reads the shipped connector settings and throws
 * ConSecurePropertyException for a file that does not exist.
 */
package com.ibm.filenet.consecure.eventhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ConSecurePropertyFileTest {

	@Test
	public void readsTheShippedSettingsAndRefusesAMissingFile() throws Exception {
		// The shipped settings name SampleApplication.xsd as the application model file.
		assertEquals("SampleApplication.xsd", ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetConnector.properties")
				.getProperty("TSPMAdapterForFilenet.ApplicationModelFileName"));
		try {
			ConSecurePropertyFile.getProperty("Missing.properties");
			fail("a missing settings file must be refused");
		} catch (ConSecurePropertyException e) {
		}
	}
}
