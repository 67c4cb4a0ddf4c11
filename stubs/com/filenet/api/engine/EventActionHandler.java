/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.engine;

import com.filenet.api.events.ObjectChangeEvent;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.util.Id;

public interface EventActionHandler {
	public void onEvent(ObjectChangeEvent event, Id subscriptionId) throws EngineRuntimeException;
}
