/*
 * Adds type and eventType to the five inherited fields and prints all seven as one line in
 * toString.
 */
package com.ibm.filenet.consecure.eventhandler;

public class ConSecureMetaDataChangeEvent extends ConSecureEventObject {
	private String type = null;
	private String eventType = null;

	/**
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return eventType
	 */
	public String getEventType() {
		return eventType;
	}

	/**
	 * @param eventType
	 */
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String toString() {

		// Labels are joined straight onto the previous value with no space, so name "a" and path
		// "/x" give "Object Name : aPath :/x"; an unset field prints as "null".
		return ("Event Name :" + this.getEventName() + "Class Name : " + this.getClassName() + "Object Name : " + this.getName() + "Path :" + this.getPath() + "ID : " + this.getId() + "Type : " + this.getType() + "Event Type : " + this.getEventType()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	}
}
