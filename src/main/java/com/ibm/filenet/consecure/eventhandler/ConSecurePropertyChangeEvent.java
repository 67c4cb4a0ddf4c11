/*
 * Event object that adds a map of properties to the fields inherited from ConSecureEventObject.
 * Its toString joins all of these into one line for logging.
 */
package com.ibm.filenet.consecure.eventhandler;

public class ConSecurePropertyChangeEvent extends ConSecureEventObject {
	/**
	 * Null until setMap is called. The map is stored as passed, not copied.
	 */
	private java.util.HashMap map = null;
	
	/**
	 * @return map
	 */
	public java.util.HashMap getMap() {
		return map;
	}
	
	/**
	 * @param map
	 */
	public void setMap(java.util.HashMap map) {
		this.map = map;
	}

	public String toString() {

		return ("Event Name :" + this.getEventName() + "Class Name : " + this.getClassName() + "Object Name : " + this.getName() + "Path :" + this.getPath() + "ID : " + this.getId() + "Properties " + this.getMap()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	}
}
