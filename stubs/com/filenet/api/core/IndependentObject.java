/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

import com.filenet.api.admin.ClassDefinition;
import com.filenet.api.admin.LocalizedString;
import com.filenet.api.collection.LocalizedStringList;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.meta.ClassDescription;
import com.filenet.api.property.Properties;
import com.filenet.api.util.Id;

/** The base of the objects that the object store keeps: save() stores a copy of the object, or carries out delete(). */
public class IndependentObject implements Cloneable {
	protected ObjectStore objectStore;
	protected ClassDefinition classDefinition;
	protected Id id = Id.createId();
	private Properties properties = new Properties();
	private String displayName;
	private LocalizedStringList displayNames;
	private boolean deleted = false;

	protected IndependentObject(ObjectStore objectStore, String classId) {
		this.objectStore = objectStore;
		if (classId != null)
			classDefinition = (ClassDefinition) objectStore.fetchObject(classId);
	}

	public ObjectStore getObjectStore() {
		return objectStore;
	}

	public Id get_Id() {
		return id;
	}

	public ClassDescription get_ClassDescription() {
		return classDefinition;
	}

	public Properties getProperties() {
		return properties;
	}

	public String get_Name() {
		return get_DisplayName();
	}

	public String get_DisplayName() {
		if (displayName == null && displayNames != null && !displayNames.isEmpty())
			return ((LocalizedString) displayNames.get(0)).get_LocalizedText();
		return displayName;
	}

	public void set_DisplayName(String displayName) {
		this.displayName = displayName;
	}

	public LocalizedStringList get_DisplayNames() {
		return displayNames;
	}

	public void set_DisplayNames(LocalizedStringList displayNames) {
		this.displayNames = displayNames;
	}

	public void delete() {
		deleted = true;
	}

	public void save(RefreshMode refreshMode) {
		objectStore.store(this, deleted);
	}

	IndependentObject copy() {
		try {
			IndependentObject saved = (IndependentObject) clone();
			saved.properties = properties.commit();
			return saved;
		} catch (CloneNotSupportedException e) {
			throw new EngineRuntimeException(e.toString());
		}
	}

	/** @return what the key (an Id here, a name or path in the subclasses) finds in this object, or null */
	protected IndependentObject find(Object key) {
		return id.equals(key) ? this : null;
	}
}
