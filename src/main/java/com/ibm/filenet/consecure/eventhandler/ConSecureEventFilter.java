/*
 * Turns a content engine change event on a folder, document or choice list into a list of
 * ConSecure event objects, and keeps only classes that appear as keys in the filter map. The
 * public filter method dispatches on the source object's type to one private filter per type. Each
 * of those switches on the event's class name: update, creation or deletion. For updates, each
 * configured entry compares current and original property values and yields an object only when
 * one of its listed properties is dirty. The private filters return null when the class is not in
 * the map or an update touched none of the watched properties.
 */
package com.ibm.filenet.consecure.eventhandler;

import com.filenet.api.admin.ChoiceList;
import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.TypeID;
import com.filenet.api.core.Document;
import com.filenet.api.core.Folder;
import com.filenet.api.core.IndependentObject;
import com.filenet.api.events.ObjectChangeEvent;
import com.filenet.api.events.UpdateEvent;
import com.filenet.api.meta.ClassDescription;
import com.filenet.api.meta.PropertyDescription;
import com.filenet.api.property.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ConSecureEventFilter {

	/**
	 * Keyed by class symbolic name, or by display name for choice lists. Each value is read as an
	 * ArrayList of ConSecureEventProperty entries, each naming an event and the properties it
	 * watches. This class only reads the map.
	 */
	private HashMap filterEventMap = null;

	/**
	 * The map is stored as given and not copied, so changes its owner makes are seen by later
	 * filter calls.
	 */
	public ConSecureEventFilter(HashMap filterEventMap) {
		this.filterEventMap = filterEventMap;
	}

	/**
	 * Builds event objects for a folder source. For an UpdateEvent every map entry for the
	 * folder's class is evaluated. CreationEvent and DeletionEvent yield at most one metadata
	 * object. Any other event class gives null.
	 */
	private ArrayList filterForFolder(ObjectChangeEvent objectChangeEvent) {
		ConSecureEventObject eventObject = null;
		ArrayList eventObjectList = new ArrayList();
		if (objectChangeEvent.getClassName().equalsIgnoreCase("UpdateEvent")) {
			// The cast rests on the class name check above; the update's original object supplies
			// the previous property values.
			UpdateEvent ue = (UpdateEvent) objectChangeEvent;
			IndependentObject indObject = objectChangeEvent.get_SourceObject();
			Folder folder = (Folder) indObject;
			ConSecureLogger.debug(ConSecureEventFilter.class.getName(),
					"UpdateEvent happens on "
							+ folder.get_ClassDescription().get_Name()
							+ " folder");

			// A missing key means the folder class is not configured, and flow falls through to
			// the warning and null return below.
			if (getFilterMapKeyValue(folder.get_ClassDescription()
					.get_SymbolicName()) != null) {
				Iterator eventIter = ((ArrayList) getFilterMapKeyValue(folder
						.get_ClassDescription().get_SymbolicName())).iterator();
				while (eventIter.hasNext()) {
					ConSecureEventProperty eventProperty = (ConSecureEventProperty) eventIter
							.next();
					// Reset for each entry, so each entry is judged only on its own property list.
					boolean isDirty = false;
					if (eventProperty.getEventName().equalsIgnoreCase(
							"PropertyChangeEvent")) {
						ConSecurePropertyChangeEvent propertyChangeEvent = new ConSecurePropertyChangeEvent();
						Iterator propIter = eventProperty.getPropertyList()
								.iterator();
						HashMap propertyMap = new HashMap();
						while (propIter.hasNext()) {
							String propertyName = (String) propIter.next();
							// Values are fetched by the same name from the current folder and the
							// original object, but the change test below relies only on the
							// current property's dirty flag.
							Property currentProperty = folder.getProperties()
									.get(propertyName);
							Property previousProperty = ((Folder) ue
									.get_OriginalObject()).getProperties().get(
									propertyName);
							PropertyDescription propertyDescription = getPropertyDescription(
									folder.get_ClassDescription(), propertyName);
							ConSecureProperty conSecureProperty = getConsecurePropertyObject(
									propertyDescription, currentProperty,
									previousProperty);
							// Every listed property goes into the map whether dirty or not, so
							// receivers see unchanged values next to changed ones.
							propertyMap.put(propertyName, conSecureProperty);
							if (currentProperty.isDirty()) {
								isDirty = true;
								ConSecureLogger.debug(
										ConSecureEventFilter.class.getName(),
										"PropertyChangeEvent : \" "
												+ propertyName + " \" value is changed");
							}
						}
						propertyChangeEvent.setMap(propertyMap);
						propertyChangeEvent
								.setEventName("PropertyChangeEvent");
						propertyChangeEvent.setClassName(folder
								.get_ClassDescription().get_SymbolicName());
						propertyChangeEvent.setName(folder.get_FolderName());
						propertyChangeEvent.setPath(folder.get_PathName());
						propertyChangeEvent.setId(folder.get_Id().toString());
						eventObject = propertyChangeEvent;
					} else if (eventProperty.getEventName().equalsIgnoreCase(
							"MetaDataChangeEvent")) {
						Iterator propIter = eventProperty.getPropertyList()
								.iterator();
						ConSecureMetaDataChangeEvent metadataChangeEvent = new ConSecureMetaDataChangeEvent();
						HashMap propertyMap = new HashMap();
						while (propIter.hasNext()) {
							String propertyName = (String) propIter.next();
							Property currentProperty = folder.getProperties()
									.get(propertyName);
							Property previousProperty = ((Folder) ue
									.get_OriginalObject()).getProperties().get(
									propertyName);
							PropertyDescription propertyDescription = getPropertyDescription(
									folder.get_ClassDescription(), propertyName);
							ConSecureProperty conSecureProperty = getConsecurePropertyObject(
									propertyDescription, currentProperty,
									previousProperty);
							propertyMap.put(propertyName, conSecureProperty);
							if (currentProperty.isDirty()) {
								isDirty = true;
								ConSecureLogger.debug(
										ConSecureEventFilter.class.getName(),
										"MetadataChangeEvent : \" "
												+ propertyName + " \" value is changed");
							}
						}
						metadataChangeEvent.setEventName("MetaDataChangeEvent");
						metadataChangeEvent.setClassName(folder
								.get_ClassDescription().get_SymbolicName());
						metadataChangeEvent.setName(folder.get_FolderName());
						// The path is joined from the parent's path and the folder name, e.g.
						// parent "/Cases" and name "A1" give "/Cases/A1".
						metadataChangeEvent.setPath(folder.get_Parent()
								.get_PathName()
								+ "/" + folder.get_FolderName());
						metadataChangeEvent.setType("Folder");
						metadataChangeEvent.setEventType("Update");
						metadataChangeEvent.setId(folder.get_Id().toString());
						eventObject = metadataChangeEvent;
					}
					// An entry whose event name matches neither branch leaves isDirty false, so it
					// adds nothing to the list.
					if (isDirty) {
						ConSecureLogger
								.info(ConSecureEventFilter.class.getName(),
										"ConSecureEvent Object : "
												+ eventObject
														.toString());
						ConSecureLogger.info(
								ConSecureEventFilter.class.getName(),
								"ConSecureEventObject is send to EventProxy");
						eventObjectList.add(eventObject);
					}
				}
				// Null rather than an empty list signals that the class is configured but no
				// watched property changed.
				if (eventObjectList.isEmpty()) {
					ConSecureLogger.info(ConSecureEventFilter.class.getName(),
							"Update Happens on different property");
					return null;
				}
				return eventObjectList;
			}
			ConSecureLogger.warn(ConSecureEventFilter.class.getName(), folder
					.get_ClassDescription().get_Name()
					+ "is not a valid application specific class");
			return null;

		}

		else if (objectChangeEvent.getClassName().equalsIgnoreCase(
				"CreationEvent")) {
			IndependentObject indObject = objectChangeEvent.get_SourceObject();
			if (indObject instanceof Folder) {
				Folder folder = (Folder) indObject;
				ConSecureLogger.debug(ConSecureEventFilter.class.getName(),
						"Creation happens on "
								+ folder.get_ClassDescription().get_Name()
								+ " folder");
				if (getFilterMapKeyValue(folder.get_ClassDescription()
						.get_SymbolicName()) != null) {
					// Only the event name, type and event type are set here; class name, name,
					// path and id are not filled in for creation.
					ConSecureMetaDataChangeEvent metadataChangeEvent = new ConSecureMetaDataChangeEvent();
					metadataChangeEvent.setEventName("MetaDataChangeEvent");
					metadataChangeEvent.setType("Folder");
					metadataChangeEvent.setEventType("Create");
					eventObject = metadataChangeEvent;
					ConSecureLogger.info(
							ConSecureEventFilter.class.getName(),
							"ConSecureEvent Object : "
									+ eventObject);
					ConSecureLogger.info(ConSecureEventFilter.class.getName(),
							"ConSecureEventObject is send to EventProxy");
					eventObjectList.add(eventObject);
				}
				else {
					ConSecureLogger.warn(ConSecureEventFilter.class.getName(), folder
							.get_ClassDescription().get_Name()
							+ "is not a valid application specific class");
					return null;
				} 
			}
			// If the source is not a Folder, this returns the empty list instead of null.
			return eventObjectList;
		}
		else if (objectChangeEvent.getClassName().equalsIgnoreCase(
				"DeletionEvent")) {
			IndependentObject indObject = objectChangeEvent.get_SourceObject();
			if (indObject instanceof Folder) {
				Folder folder = (Folder) indObject;
				ConSecureLogger.debug(ConSecureEventFilter.class.getName(),
						"DeletionEvent happens on "
								+ folder.get_ClassDescription().get_Name()
								+ " folder");
				if (getFilterMapKeyValue(folder.get_ClassDescription()
						.get_SymbolicName()) != null) {
					ConSecureMetaDataChangeEvent metadataChangeEvent = new ConSecureMetaDataChangeEvent();
					metadataChangeEvent.setEventName("MetaDataChangeEvent");
					metadataChangeEvent.setClassName(folder
							.get_ClassDescription().get_SymbolicName());
					metadataChangeEvent.setName(folder.get_FolderName());
					// Deletion uses the folder's own path name, while the update branch joins the
					// parent path and the folder name.
					metadataChangeEvent.setPath(folder.get_PathName());
					metadataChangeEvent.setType("Folder");
					metadataChangeEvent.setEventType("Delete");
					metadataChangeEvent.setId(folder.get_Id().toString());
					eventObject = metadataChangeEvent;
					ConSecureLogger.info(
							ConSecureEventFilter.class.getName(),
							"ConSecureEvent Object : "
									+ eventObject);
					ConSecureLogger.info(ConSecureEventFilter.class.getName(),
							"ConSecureEventObject is send to EventProxy");
					eventObjectList.add(eventObject);
				}
				else {
					ConSecureLogger.warn(ConSecureEventFilter.class.getName(), folder
							.get_ClassDescription().get_Name()
							+ "is not a valid application specific class");
					return null;
				}
			}
			return eventObjectList;
		}
		return null;
	}

	/**
	 * Mirrors filterForFolder for Document sources. Documents get their Id string as path, and the
	 * metadata branch maps FolderName to DocumentTitle.
	 */
	private ArrayList filterForDocument(ObjectChangeEvent objectChangeEvent) {
		ConSecureEventObject eventObject = null;
		ArrayList eventObjectList = new ArrayList();
		if (objectChangeEvent.getClassName().equalsIgnoreCase("UpdateEvent")) {
			UpdateEvent ue = (UpdateEvent) objectChangeEvent;
			IndependentObject indObject = objectChangeEvent.get_SourceObject();
			Document document = (Document) indObject;
			ConSecureLogger.debug(ConSecureEventFilter.class.getName(),
					"UpdateEvent happens on "
							+ document.get_ClassDescription().get_Name()
							+ " document");

			if (getFilterMapKeyValue(document.get_ClassDescription()
					.get_SymbolicName()) != null) {
				Iterator eventIter = ((ArrayList) getFilterMapKeyValue(document
						.get_ClassDescription().get_SymbolicName())).iterator();
				// Created once outside the loop, so every PropertyChangeEvent entry refills and
				// re-adds this same instance.
				ConSecurePropertyChangeEvent propertyChangeEvent = new ConSecurePropertyChangeEvent();
				while (eventIter.hasNext()) {
					ConSecureEventProperty eventProperty = (ConSecureEventProperty) eventIter
							.next();
					boolean isDirty = false;
					if (eventProperty.getEventName().equalsIgnoreCase(
							"PropertyChangeEvent")) {

						Iterator propIter = eventProperty.getPropertyList()
								.iterator();
						HashMap propertyMap = new HashMap();
						while (propIter.hasNext()) {
							String propertyName = (String) propIter.next();
							Property currentProperty = document
									.getProperties().get(propertyName);
							Property previousProperty = ((Document) ue
									.get_OriginalObject()).getProperties().get(
									propertyName);
							PropertyDescription propertyDescription = getPropertyDescription(
									document.get_ClassDescription(),
									propertyName);
							ConSecureProperty conSecureProperty = getConsecurePropertyObject(
									propertyDescription, currentProperty,
									previousProperty);
							propertyMap.put(propertyName, conSecureProperty);
							if (currentProperty.isDirty()) {
								isDirty = true;
								ConSecureLogger.debug(
										ConSecureEventFilter.class.getName(),
										"PropertyChangeEvent : \" "
												+ propertyName
												+ " \" value is changed");
							}
						}
						propertyChangeEvent.setMap(propertyMap);
						propertyChangeEvent
								.setEventName("PropertyChangeEvent");
						propertyChangeEvent.setClassName(document
								.get_ClassDescription().get_SymbolicName());
						propertyChangeEvent.setName(document.get_Name());
						propertyChangeEvent
								.setPath(document.get_Id().toString());
						propertyChangeEvent.setId(document.get_Id().toString());
						eventObject = propertyChangeEvent;
					} else if (eventProperty.getEventName().equalsIgnoreCase(
							"MetaDataChangeEvent")) {
						Iterator propIter = eventProperty.getPropertyList()
								.iterator();
						ConSecureMetaDataChangeEvent metadataChangeEvent = new ConSecureMetaDataChangeEvent();
						HashMap propertyMap = new HashMap();
						while (propIter.hasNext()) {
							String propertyName = (String) propIter.next();
							// documents carry their name in DocumentTitle instead of FolderName
							if (propertyName.equalsIgnoreCase("FolderName")) {
								propertyName = "DocumentTitle";
							}
							Property currentProperty = document
									.getProperties().get(propertyName);
							Property previousProperty = ((Document) ue
									.get_OriginalObject()).getProperties().get(
									propertyName);
							PropertyDescription propertyDescription = getPropertyDescription(
									document.get_ClassDescription(),
									propertyName);
							ConSecureProperty conSecureProperty = getConsecurePropertyObject(
									propertyDescription, currentProperty,
									previousProperty);
							// The map key is the possibly renamed name, so a configured FolderName
							// appears as DocumentTitle.
							propertyMap.put(propertyName, conSecureProperty);
							if (currentProperty.isDirty()) {
								isDirty = true;
								ConSecureLogger.debug(
										ConSecureEventFilter.class.getName(),
										"MetadataChangeEvent : \" "
												+ propertyName
												+ " \" value is changed");
							}
						}
						metadataChangeEvent.setEventName("MetaDataChangeEvent");
						metadataChangeEvent.setClassName(document
								.get_ClassDescription().get_SymbolicName());
						metadataChangeEvent.setName(document.get_Name());
						metadataChangeEvent.setPath(document.get_Id()
								.toString());
						metadataChangeEvent.setType("Document");
						metadataChangeEvent.setEventType("Update");
						metadataChangeEvent.setId(document.get_Id().toString());
						eventObject = metadataChangeEvent;
					}
					if (isDirty) {
						// Only a property change object is logged in full, while the send message
						// below is logged for both kinds.
						if (eventObject instanceof ConSecurePropertyChangeEvent)
							ConSecureLogger
									.info(ConSecureEventFilter.class.getName(),
											"ConSecureEvent Object : "
													+ eventObject
															.toString());
						ConSecureLogger.info(
								ConSecureEventFilter.class.getName(),
								"ConSecureEventObject is send to EventProxy");
						eventObjectList.add(eventObject);
					}
				}
				if (eventObjectList.isEmpty()) {
					ConSecureLogger.info(ConSecureEventFilter.class.getName(),
							"Update Happens on different property");
					return null;
				}
				return eventObjectList;
			}
			ConSecureLogger.warn(ConSecureEventFilter.class.getName(),
					document.get_ClassDescription().get_Name()
							+ "is not a valid application specific class");
			return null;

		}

		else if (objectChangeEvent.getClassName().equalsIgnoreCase(
				"CreationEvent")) {
			IndependentObject indObject = objectChangeEvent.get_SourceObject();
			if (indObject instanceof Document) {
				Document document = (Document) indObject;
				ConSecureLogger.debug(ConSecureEventFilter.class.getName(),
						"Creation happens on "
								+ document.get_ClassDescription().get_Name()
								+ " folder");
				if (getFilterMapKeyValue(document.get_ClassDescription()
						.get_SymbolicName()) != null) {
					ConSecureMetaDataChangeEvent metadataChangeEvent = new ConSecureMetaDataChangeEvent();
					metadataChangeEvent.setEventName("MetaDataChangeEvent");
					metadataChangeEvent.setType("Document");
					metadataChangeEvent.setEventType("Create");
					eventObject = metadataChangeEvent;
					ConSecureLogger.info(
							ConSecureEventFilter.class.getName(),
							"ConSecureEvent Object : "
									+ eventObject);
					ConSecureLogger.info(ConSecureEventFilter.class.getName(),
							"ConSecureEventObject is send to EventProxy");
					eventObjectList.add(eventObject);
				}
				else {
					ConSecureLogger.warn(ConSecureEventFilter.class.getName(), document
							.get_ClassDescription().get_Name()
							+ "is not a valid application specific class");
					return null;
				} 
			}
			// A source that is not a Document gives the empty list, not null.
			return eventObjectList;
		}
		else if (objectChangeEvent.getClassName().equalsIgnoreCase(
				"DeletionEvent")) {
			IndependentObject indObject = objectChangeEvent.get_SourceObject();
			if (indObject instanceof Document) {
				Document document = (Document) indObject;
				ConSecureLogger.debug(ConSecureEventFilter.class.getName(),
						"DeletionEvent happens on "
								+ document.get_ClassDescription().get_Name()
								+ " folder");
				if (getFilterMapKeyValue(document.get_ClassDescription()
						.get_SymbolicName()) != null) {
					ConSecureMetaDataChangeEvent metadataChangeEvent = new ConSecureMetaDataChangeEvent();
					metadataChangeEvent.setEventName("MetaDataChangeEvent");
					metadataChangeEvent.setClassName(document
							.get_ClassDescription().get_SymbolicName());
					metadataChangeEvent.setName(document.get_Name());
					metadataChangeEvent.setType("Document");
					metadataChangeEvent.setEventType("Delete");
					metadataChangeEvent.setId(document.get_Id().toString());
					eventObject = metadataChangeEvent;
					ConSecureLogger.info(
							ConSecureEventFilter.class.getName(),
							"ConSecureEvent Object : "
									+ eventObject);
					ConSecureLogger.info(ConSecureEventFilter.class.getName(),
							"ConSecureEventObject is send to EventProxy");
					eventObjectList.add(eventObject);
				}
				else {
					ConSecureLogger.warn(ConSecureEventFilter.class.getName(), document
							.get_ClassDescription().get_Name()
							+ "is not a valid application specific class");
					return null;
				} 
			}
			return eventObjectList;
		}
		return null;
	}

	/**
	 * Choice lists handle only UpdateEvent; creation, deletion and any other class give null. The
	 * lookup uses the display name, not the symbolic name, and no properties are compared, so any
	 * update on a configured list yields exactly one object.
	 */
	private ArrayList filterForChoiceList(ObjectChangeEvent objectChangeEvent) {
		ConSecureEventObject eventObject = null;	
		ArrayList eventObjectList = new ArrayList();
		if (objectChangeEvent.getClassName().equalsIgnoreCase("UpdateEvent")) {
			IndependentObject indObject = objectChangeEvent.get_SourceObject();
			ChoiceList choiceList = (ChoiceList) indObject;
			ConSecureLogger.debug(ConSecureEventFilter.class.getName(),
					"UpdateEvent happens on "
							+ choiceList.get_ClassDescription().get_Name()
							+ " document");

			if (getFilterMapKeyValue(choiceList.get_DisplayName()) != null) {				
										
					ConSecureMetaDataChangeEvent metadataChangeEvent = new ConSecureMetaDataChangeEvent();
					metadataChangeEvent.setEventName("MetaDataChangeEvent");
					metadataChangeEvent.setClassName(choiceList.get_ClassDescription().get_SymbolicName());
					metadataChangeEvent.setName(choiceList.get_DisplayName());					
					metadataChangeEvent.setPath(choiceList.get_Id().toString());
					metadataChangeEvent.setId(choiceList.get_Id().toString());
					eventObject = metadataChangeEvent;
					ConSecureLogger.info(
							ConSecureEventFilter.class.getName(),
							"ConSecureEvent Object : "
									+ eventObject);
					ConSecureLogger.info(ConSecureEventFilter.class.getName(),
							"ConSecureEventObject is send to EventProxy");
					eventObjectList.add(eventObject);
					return eventObjectList;
			}
			ConSecureLogger.warn(ConSecureEventFilter.class.getName(),
					choiceList.get_ClassDescription().get_Name()
							+ "is not a valid application specific class");
			return null;

		}
		return null;
	}

	/**
	 * A source that is none of the three types returns this fresh empty list. The private filters
	 * may return null, so callers must check for both null and empty.
	 */
	public ArrayList filter(ObjectChangeEvent objectChangeEvent) {
		IndependentObject indObject = objectChangeEvent.get_SourceObject();
		ArrayList eventObjectList = new ArrayList();
		if (indObject instanceof Folder) {
			eventObjectList = filterForFolder(objectChangeEvent);
		}
		else if (indObject instanceof Document) {
			eventObjectList = filterForDocument(objectChangeEvent);
		}
		else if (indObject instanceof ChoiceList) {
			eventObjectList = filterForChoiceList(objectChangeEvent);
		}
		return eventObjectList;
	}

	/**
	 * Only STRING properties get values, and list values are joined with commas. For other data
	 * types only the type name, dirty flag and property name are filled in.
	 */
	private ConSecureProperty getConsecurePropertyObject(
			PropertyDescription propertyDescription,
			Property currentProperty, Property previousProperty) {
		ConSecureProperty conSecureProperty = new ConSecureProperty();

		if (propertyDescription.get_DataType() == TypeID.STRING) {
			if (propertyDescription.get_Cardinality() == Cardinality.LIST) {
				conSecureProperty.setCurrentValue(concateWithDelimiter(currentProperty.getStringListValue()));
				conSecureProperty.setPreviousValue(concateWithDelimiter(previousProperty.getStringListValue()));
				
			} else {
				conSecureProperty.setCurrentValue(currentProperty
						.getStringValue());
				conSecureProperty.setPreviousValue(previousProperty
						.getStringValue());
			}
		}
		conSecureProperty.setDataType(propertyDescription.get_DataType()
				.toString());
		// The dirty flag comes from the current property alone; the previous value plays no part
		// in it.
		conSecureProperty.setDirty(currentProperty.isDirty());
		conSecureProperty.setPropertyName(currentProperty.getPropertyName());
		return conSecureProperty;
	}

	/**
	 * A linear scan that matches symbolic names case-insensitively. If nothing matches, pd still
	 * holds the last description visited and that is returned. An empty collection returns null.
	 */
	private PropertyDescription getPropertyDescription(
			ClassDescription classDescription, String propertyName) {
		Iterator iter = classDescription.get_PropertyDescriptions().iterator();
		PropertyDescription pd = null;
		while (iter.hasNext()) {
			pd = (PropertyDescription) iter.next();
			if (pd.get_SymbolicName().equalsIgnoreCase(propertyName))
				return pd;
		}
		return pd;
	}

	/**
	 * Returns null both for an absent key and for a key mapped to null; the callers treat either
	 * as an unconfigured class.
	 */
	private Object getFilterMapKeyValue(String className) {
		return filterEventMap.get(className);
	}
	
	/**
	 * Joins entries with commas. For example, ["a","b"] builds "a,b," and the substring drops the
	 * final comma to give "a,b". An empty list returns null rather than "".
	 */
	private String concateWithDelimiter(List list) {
		String str = null;
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			if (str == null) str = "";
			str = str+(String)iter.next();
			str = str+",";
		}
		// drop the trailing delimiter
		if (str != null) return str.substring(0, str.length()-1);
		return null;
	}
}
