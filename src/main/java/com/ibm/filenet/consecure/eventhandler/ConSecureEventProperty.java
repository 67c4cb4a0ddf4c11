/*
 * Pairs an event name with a list of property names, which callers build one name at a time.
 * toString prints both for logging.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.util.ArrayList;

public class ConSecureEventProperty {

	public String toString() {

		return ("EventName " + eventName + " , " + " PropertyList : " + propertyList);

	}

	private String eventName;

	private ArrayList propertyList = null;

	/**
	 * Package-private constructor. It starts with an empty list, so addPropertyNametoList works
	 * without a prior call to setPropertyList.
	 */
	ConSecureEventProperty() {
	
		propertyList = new ArrayList();
		
	}
	
	/**
	 * @return eventName
	 */
	public String getEventName() {
	
		return eventName;
		
	}
	
	/**
	 * @param eventName
	 */
	public void setEventName(String eventName) {
	
		this.eventName = eventName;
		
	}
	
	/**
	 * @return propertyList
	 */
	public ArrayList getPropertyList() {
	
		return propertyList;
		
	}
	
	/**
	 * @param propertyList
	 */
	public void setPropertyList(ArrayList propertyList) {
	
		// Replaces the list that is held. If null is passed, later addPropertyNametoList calls
		// throw NullPointerException.
		this.propertyList = propertyList;
		
	}
	
	/**
	 * @param propertyName
	 */
	public void addPropertyNametoList(String propertyName) {
	
		propertyList.add(propertyName);
		
	}
}
