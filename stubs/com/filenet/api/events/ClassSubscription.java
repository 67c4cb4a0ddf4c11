/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.admin.ClassDefinition;
import com.filenet.api.collection.SubscribedEventList;
import com.filenet.api.core.ObjectStore;

public class ClassSubscription extends Subscription {
	private ClassDefinition subscriptionTarget;
	private SubscribedEventList subscribedEvents;
	private Boolean includeSubclassesRequested;
	private Boolean isSynchronous;

	public ClassSubscription(ObjectStore objectStore) {
		super(objectStore);
	}

	public ClassDefinition get_SubscriptionTarget() {
		return subscriptionTarget;
	}

	public void set_SubscriptionTarget(ClassDefinition subscriptionTarget) {
		this.subscriptionTarget = subscriptionTarget;
	}

	public SubscribedEventList get_SubscribedEvents() {
		return subscribedEvents;
	}

	public void set_SubscribedEvents(SubscribedEventList subscribedEvents) {
		this.subscribedEvents = subscribedEvents;
	}

	/**
	 * This stub only stores the flag, whereas Content Engine uses it to decide whether subclass
	 * events also fire the subscription.
	 */
	public void set_IncludeSubclassesRequested(Boolean includeSubclassesRequested) {
		this.includeSubclassesRequested = includeSubclassesRequested;
	}

	public void set_IsSynchronous(Boolean isSynchronous) {
		this.isSynchronous = isSynchronous;
	}
}
