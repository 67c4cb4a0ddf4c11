/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.core.IndependentObject;
import com.filenet.api.core.ObjectStore;

public class Subscription extends IndependentObject {
	private EventAction eventAction;

	protected Subscription(ObjectStore objectStore) {
		super(objectStore, null);
	}

	public EventAction get_EventAction() {
		return eventAction;
	}

	public void set_EventAction(EventAction eventAction) {
		this.eventAction = eventAction;
	}
}
