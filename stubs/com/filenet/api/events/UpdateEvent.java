/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.core.IndependentObject;

/** Its original object is the source object as the object store last saved it. */
public class UpdateEvent extends ObjectChangeEvent {
	private IndependentObject originalObject;

	public UpdateEvent(IndependentObject sourceObject) {
		super(sourceObject);
		originalObject = sourceObject.getObjectStore().fetchObject(sourceObject.get_Id());
	}

	public IndependentObject get_OriginalObject() {
		return originalObject;
	}
}
