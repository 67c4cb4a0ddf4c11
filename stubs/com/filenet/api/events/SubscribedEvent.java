/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.admin.EventClassDefinition;

public class SubscribedEvent {
	private EventClassDefinition eventClass;

	public EventClassDefinition get_EventClass() {
		return eventClass;
	}

	public void set_EventClass(EventClassDefinition eventClass) {
		this.eventClass = eventClass;
	}
}
