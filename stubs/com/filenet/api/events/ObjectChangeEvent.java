/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.core.IndependentObject;

public class ObjectChangeEvent {
	private IndependentObject sourceObject;

	public ObjectChangeEvent(IndependentObject sourceObject) {
		this.sourceObject = sourceObject;
	}

	public String getClassName() {
		return getClass().getSimpleName();
	}

	public IndependentObject get_SourceObject() {
		return sourceObject;
	}
}
