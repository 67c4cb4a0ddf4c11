/*
 * Runs FilenetSubscriptions against the shared stub object store. A first test runs main twice and
 * checks that each run leaves three class subscriptions (Folder, Document, ChoiceList) whose event
 * action loads ConSecureEventHandler from a code module holding the built jar. It also checks that
 * the earlier action and its code module are gone afterwards. A second test calls the setup steps
 * one by one and checks the Sample class, its properties, its Colour choice list and the filed
 * document.
 */
package com.ibm.filenet.consecure.eventhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.filenet.api.admin.ClassDefinition;
import com.filenet.api.admin.PropertyDefinitionString;
import com.filenet.api.constants.GuidConstants;
import com.filenet.api.core.ContentTransfer;
import com.filenet.api.core.Factory;
import com.filenet.api.core.IndependentObject;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.events.ClassSubscription;
import com.filenet.api.events.EventAction;
import com.filenet.api.events.SubscribedEvent;
import com.filenet.api.exception.EngineRuntimeException;
import com.ibm.filenet.consecure.stubs.ContentEngineExample;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class FilenetSubscriptionsTest {

	/**
	 * This static store is shared by all tests, so objects saved by one test remain for the next.
	 */
	private ObjectStore objectStore = ContentEngineExample.objectStore;

	@Test
	public void mainDeploysTheHandlerAndReplacesAnEarlierDeployment() throws Exception {
		FilenetSubscriptions.main(new String[0]);
		EventAction firstAction = checkSubscriptions();
		FilenetSubscriptions.main(new String[0]);
		// The second run must create a new event action rather than keep the first.
		assertFalse(firstAction.get_Id().equals(checkSubscriptions().get_Id()));
		// The old action and its code module must both be removed from the store.
		assertGone(firstAction);
		assertGone(firstAction.get_CodeModule());
	}

	/** @return the event action that the three subscriptions share */
	private EventAction checkSubscriptions() throws Exception {
		List names = new ArrayList();
		EventAction eventAction = null;
		// A leftover subscription from the first run would add a fourth name and fail the check at
		// 272.
		for (Iterator iter = objectStore.get_Subscriptions().iterator(); iter.hasNext();) {
			ClassSubscription subscription = (ClassSubscription) iter.next();
			names.add(subscription.get_Name());
			// Each subscription is named after its target class's symbolic name followed by
			// "Subscription".
			assertEquals(subscription.get_SubscriptionTarget().get_SymbolicName() + "Subscription", subscription.get_Name());
			List eventClasses = new ArrayList();
			for (Iterator events = subscription.get_SubscribedEvents().iterator(); events.hasNext();)
				eventClasses.add(((SubscribedEvent) events.next()).get_EventClass().get_Id());
			// The subscribed event classes must appear in this order: update, creation, deletion.
			assertEquals(Arrays.asList(GuidConstants.Class_UpdateEvent, GuidConstants.Class_CreationEvent,
					GuidConstants.Class_DeletionEvent), eventClasses);
			// Only the last subscription's action is kept and checked below.
			eventAction = subscription.get_EventAction();
		}
		assertEquals(Arrays.asList("FolderSubscription", "DocumentSubscription", "ChoiceListSubscription"), names);
		assertEquals(ConSecureEventHandler.class.getName(), eventAction.get_ProgId());
		ContentTransfer content = (ContentTransfer) eventAction.get_CodeModule().get_ContentElements().get(0);
		assertEquals("application/x-zip-compressed", content.get_ContentType());
		InputStream jar = content.accessContentStream();
		// Counts the stream byte by byte and compares the total with the built jar, so
		// target/eventhandler.jar must exist before this test runs.
		long length = 0;
		while (jar.read() != -1)
			length++;
		assertEquals(new File("target/eventhandler.jar").length(), length);
		return eventAction;
	}

	private void assertGone(IndependentObject object) {
		try {
			// The test passes only if fetchObject throws EngineRuntimeException for the removed
			// id.
			objectStore.fetchObject(object.get_Id());
			fail(object.get_Name() + " is still in the object store");
		} catch (EngineRuntimeException e) {
		}
	}

	@Test
	public void setUpCallsDefineTheSampleClassesAndFileTheDocument() throws Exception {
		FilenetSubscriptions subscriptions = new FilenetSubscriptions();
		// The steps run in the same order the program's setup uses, starting with connect.
		subscriptions.connect();
		subscriptions.createsubclass();
		subscriptions.createProperty();
		subscriptions.createChoiceProperty("Colour");
		subscriptions.createDocument();
		ClassDefinition sample = Factory.ClassDefinition.fetchInstance(objectStore, "Sample", null);
		assertEquals("Folder", sample.get_SuperclassDefinition().get_SymbolicName());
		List names = new ArrayList();
		for (Iterator iter = sample.get_PropertyDefinitions().iterator(); iter.hasNext();)
			names.add(((PropertyDefinitionString) iter.next()).get_SymbolicName());
		// FolderName is inherited from Folder and comes first, followed by the two added
		// properties.
		assertEquals(Arrays.asList("FolderName", "Sample1", "Colour"), names);
		assertEquals("Colour", ((PropertyDefinitionString) sample.get_PropertyDefinitions().get(2)).get_ChoiceList().get_DisplayName());
		// The document is found by its folder path plus its containment name, and its name is read
		// from DocumentTitle.
		assertEquals("New Document via Java API",
				Factory.Document.fetchInstance(objectStore, "/Test Folder/New Document via Java API", null).get_Name());
	}
}
