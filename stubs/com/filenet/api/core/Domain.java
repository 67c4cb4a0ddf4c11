/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

import com.filenet.api.collection.ObjectStoreSet;

public class Domain {
	private ObjectStoreSet objectStores = new ObjectStoreSet();

	Domain() {
		objectStores.add(new ObjectStore());
	}

	public String get_Name() {
		return "P8Domain";
	}

	public ObjectStoreSet get_ObjectStores() {
		return objectStores;
	}
}
