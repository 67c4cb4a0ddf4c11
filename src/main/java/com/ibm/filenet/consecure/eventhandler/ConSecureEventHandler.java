/*
 * Receives content engine events and filters each one through ConSecureEventFilter, using the map
 * held by the ConSecureEventEngine singleton. Each resulting object is posted over one HTTP
 * connection owned by the handler. Every failure is logged and none is thrown back to the engine.
 */
package com.ibm.filenet.consecure.eventhandler;

import com.filenet.api.engine.EventActionHandler;
import com.filenet.api.events.ObjectChangeEvent;
import com.filenet.api.exception.EngineRuntimeException;
import com.filenet.api.util.Id;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConSecureEventHandler implements EventActionHandler {
	private ConSecureHTTPConnection httpConnection=null;
	/**
	 * One connection object per handler instance, reused for every event it receives.
	 */
	public ConSecureEventHandler() {
		httpConnection = new ConSecureHTTPConnection();
	}
	@Override
	public void onEvent(ObjectChangeEvent objectChangeEvent, Id subscriptionId)
			throws EngineRuntimeException {
		ConSecureLogger.debug(ConSecureEventHandler.class.getName(),"ConSecureEventHandler receives "+objectChangeEvent.getClassName());
		ConSecureEventEngine eventEngine = ConSecureEventEngine.getConSecureEventEngineObject();
		try {	
			// Fetched on each event, so every call sees the engine's current map; a new filter
			// wraps it each time.
			HashMap filterMap = eventEngine.getHashMap();
			ConSecureEventFilter eventFilter = new ConSecureEventFilter(filterMap);
			ArrayList eventObjectList = eventFilter.filter(objectChangeEvent);
			// Null means nothing qualified, and an empty list simply skips the loop.
			if (eventObjectList != null) {
				Iterator iter = eventObjectList.iterator();
				while (iter.hasNext()) {
					ConSecureEventObject eventObject = (ConSecureEventObject) iter.next();
					// An exception here leaves the loop, so the objects after it in the list are
					// not sent.
					httpConnection.sendEventObject(eventObject);
				}
			}
		} catch (ConSecureHashMapPopulateException e) {
			ConSecureLogger.error(ConSecureEventHandler.class.getName(), "While polpulating the HashMap", e);
		} catch (ConSecureEventHandlerHTTPException e) {
			ConSecureLogger.error(ConSecureEventHandler.class.getName(), "While sending the EventObject", e);
		} catch (ConSecurePropertyException e) {
			ConSecureLogger.error(ConSecureEventHandler.class.getName(), "While Reading the Properties from Property File", e);
		} catch (Exception e) {
			ConSecureLogger.error(ConSecureEventHandler.class.getName(), "UnKnown Exception", e);
		} 
	}
}
