/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.property;

import com.filenet.api.collection.StringList;

import java.util.HashMap;
import java.util.Iterator;

/** Every property of the object's class is there; one that was never set has no value. */
public class Properties {
	private HashMap map = new HashMap();

	public Property get(String propertyName) {
		if (!map.containsKey(propertyName))
			map.put(propertyName, new Property(propertyName, null));
		return (Property) map.get(propertyName);
	}

	public void putValue(String propertyName, String value) {
		put(propertyName, value);
	}

	public void putValue(String propertyName, StringList value) {
		put(propertyName, value);
	}

	private void put(String propertyName, Object value) {
		Property property = get(propertyName);
		property.value = value;
		property.dirty = true;
	}

	/** As the server saves them: clears the dirty marks and gives a copy of the values. */
	public Properties commit() {
		Properties saved = new Properties();
		for (Iterator iter = map.values().iterator(); iter.hasNext();) {
			Property property = (Property) iter.next();
			property.dirty = false;
			saved.map.put(property.getPropertyName(), new Property(property.getPropertyName(), property.value));
		}
		return saved;
	}
}
