/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.property;

import com.filenet.api.collection.StringList;

public class Property {
	private String propertyName;
	Object value;
	boolean dirty;

	Property(String propertyName, Object value) {
		this.propertyName = propertyName;
		this.value = value;
	}

	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * A non-String value throws ClassCastException here, not FileNet's EngineRuntimeException.
	 */
	public String getStringValue() {
		return (String) value;
	}

	public StringList getStringListValue() {
		return (StringList) value;
	}

	public boolean isDirty() {
		return dirty;
	}
}
