/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.core.IndependentObject;

public class DeletionEvent extends ObjectChangeEvent {
	public DeletionEvent(IndependentObject sourceObject) {
		super(sourceObject);
	}
}
