/*
 * Serializable holder for five String fields (eventName, className, name, path, id), each read and
 * written only through its own getter and setter. ConSecureMetaDataChangeEvent extends it with two
 * more fields and builds its text form from these getters.
 */
package com.ibm.filenet.consecure.eventhandler;

import java.io.Serializable;

public class ConSecureEventObject implements Serializable {
	/**
	 * Every field starts null and stays null until its setter runs, so any getter can return null.
	 */
	private String eventName = null;
	private String className = null;
	private String name = null;
	private String path = null;
	private String id = null;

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
	 * @return className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}
}
