/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

import com.filenet.api.core.ObjectStore;
import com.filenet.api.util.Id;

public class EventClassDefinition extends ClassDefinition {
	public EventClassDefinition(ObjectStore objectStore, Id id, String symbolicName) {
		super(objectStore, symbolicName, null);
		this.id = id;
	}
}
