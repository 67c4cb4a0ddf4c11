/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.core.IndependentObject;

public class CreationEvent extends ObjectChangeEvent {
	public CreationEvent(IndependentObject sourceObject) {
		super(sourceObject);
	}
}
