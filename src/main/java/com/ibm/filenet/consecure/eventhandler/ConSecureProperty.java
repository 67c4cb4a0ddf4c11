/*
 * Serializable record of one property: its name, data type, current and previous value as Strings,
 * and a dirty flag. The setters only store what they are given, and nothing here compares the two
 * values or sets dirty from them. toString joins all five into one labelled line.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.io.Serializable;

public class ConSecureProperty implements Serializable {
	private String propertyName = null;
	private String dataType = null;
	private String currentValue = null;
	private String previousValue = null;
	/**
	 * Starts false and changes only through setDirty, so callers must set it themselves when the
	 * values differ.
	 */
	private boolean dirty = false;

	/**
	 * @return propertyName
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @param propertyName
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * @return dataType
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * @param dataType
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * @return currentValue
	 */
	public String getCurrentValue() {
		return currentValue;
	}

	/**
	 * @param currentValue
	 */
	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	/**
	 * @return previousValue
	 */
	public String getPreviousValue() {
		return previousValue;
	}

	/**
	 * @param previousValue
	 */
	public void setPreviousValue(String previousValue) {
		this.previousValue = previousValue;
	}

	/**
	 * @return dirty
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * @param dirty
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public String toString() {

		// Unlike the event class, each label after the first begins with a space; an unset value
		// prints as "null", e.g. " Previous Value : null".
		return ("Property Name : " + propertyName + " Data Type : " + dataType + " Current Value : " + currentValue + " Previous Value : " + previousValue + " Dirty : " + dirty); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	}
}
