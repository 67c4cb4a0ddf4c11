/*
 * Drives ConSecureEventHandler.onEvent directly with stub Content Engine events and checks what
 * reaches the connector replacement, which records each posted event object in a static list. The
 * class setup starts that HTTP server and builds the sample classes. It also adds a SampleDocument
 * class with a list-valued Keywords property. Each test clears the shared list first, so the
 * counts start at zero. The tests cover the filter map built from the connector's model, posts for
 * update, create and delete, joined list values, choice lists, log lines, skipped classes and a
 * stopped connector.
 */
package com.ibm.filenet.consecure.eventhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.filenet.api.admin.ChoiceList;
import com.filenet.api.admin.ClassDefinition;
import com.filenet.api.admin.DocumentClassDefinition;
import com.filenet.api.admin.PropertyDefinitionString;
import com.filenet.api.collection.StringList;
import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.core.Document;
import com.filenet.api.core.Factory;
import com.filenet.api.core.Folder;
import com.filenet.api.events.CreationEvent;
import com.filenet.api.events.DeletionEvent;
import com.filenet.api.events.UpdateEvent;
import com.ibm.filenet.consecure.stubs.ConSecureConnector;
import com.ibm.filenet.consecure.stubs.ContentEngineExample;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The handler as CE calls it, against the connector replacement on the configured port. */
public class ConSecureEventHandlerTest {

	private static HttpServer connector;
	/**
	 * This is the connector's own list, not a copy, so clearing it here also clears what the
	 * connector has recorded.
	 */
	private static List received = ConSecureConnector.received;
	/**
	 * JUnit 4 makes a new test-class instance for each test method, so every test gets a fresh
	 * handler.
	 */
	private ConSecureEventHandler handler = new ConSecureEventHandler();

	@BeforeClass
	public static void setUp() throws Exception {
		connector = ConSecureConnector.start();
		ContentEngineExample.setUpSampleClasses();
		// SampleDocument is built as a subclass of the fetched Document class; the stub
		// constructor copies the parent's property definitions before Keywords is added.
		ClassDefinition document = Factory.ClassDefinition.fetchInstance(ContentEngineExample.objectStore, "Document", null);
		ClassDefinition sampleDocument = new DocumentClassDefinition(ContentEngineExample.objectStore, "SampleDocument", document);
		sampleDocument.get_PropertyDefinitions().add(new PropertyDefinitionString("Keywords", Cardinality.LIST, null));
		sampleDocument.save(RefreshMode.REFRESH);
	}

	@AfterClass
	public static void tearDown() {
		// A delay of 0 makes HttpServer stop at once without waiting for open exchanges.
		connector.stop(0);
	}

	@Before
	public void clearReceived() {
		// The list is static, so without this the counts from earlier tests would add up.
		received.clear();
	}

	@Test
	public void modelFromTheConnectorGivesTheFilterMap() throws Exception {
		// Keys are class symbolic names; each value lists a MetaDataChangeEvent filter and, where
		// the model names properties to watch, a PropertyChangeEvent filter with those property
		// names.
		HashMap map = ConSecureEventEngine.getConSecureEventEngineObject().getHashMap();
		assertEquals("[EventName MetaDataChangeEvent ,  PropertyList : [FolderName], EventName PropertyChangeEvent ,  PropertyList : [Sample1, Colour]]",
				map.get("Sample").toString());
		assertEquals("[EventName MetaDataChangeEvent ,  PropertyList : []]", map.get("Colour").toString());
		assertEquals("[EventName MetaDataChangeEvent ,  PropertyList : [FolderName], EventName PropertyChangeEvent ,  PropertyList : [Keywords]]",
				map.get("SampleDocument").toString());
		// Only these three classes are modelled, so a plain Folder has no entry.
		assertEquals(3, map.size());
	}

	@Test
	public void folderUpdateCreateAndDeleteArePosted() throws Exception {
		// The asserted path shows the folder is filed under /Test Folder, and the asserted
		// previous value shows Sample1 starts as "before".
		Folder folder = ContentEngineExample.createFolder("Sample", "Changed");
		folder.getProperties().putValue("Sample1", "after");
		handler.onEvent(new UpdateEvent(folder), null);
		// Only Sample1 changed and FolderName did not, so a single property change is posted and
		// no metadata change.
		assertEquals(1, received.size());
		ConSecurePropertyChangeEvent propertyChange = (ConSecurePropertyChangeEvent) received.get(0);
		assertEquals("/Test Folder/Changed", propertyChange.getPath());
		assertEquals("Property Name : Sample1 Data Type : STRING Current Value : after Previous Value : before Dirty : true",
				propertyChange.getMap().get("Sample1").toString());
		// The event carries every modelled property of the class, but marks only the changed ones
		// as dirty.
		assertFalse(((ConSecureProperty) propertyChange.getMap().get("Colour")).isDirty());

		// Saving makes "after" the previous value, so the rename below differs only in FolderName
		// and posts one metadata change, bringing the count to 2.
		folder.save(RefreshMode.REFRESH);
		folder.set_FolderName("Renamed");
		handler.onEvent(new UpdateEvent(folder), null);
		assertEquals(2, received.size());
		assertMetaDataChange(received.get(1), "Update", "/Test Folder/Renamed", folder.get_Id().toString());

		// A creation event is posted as "Create" even though nothing differs from the saved
		// values.
		handler.onEvent(new CreationEvent(folder), null);
		assertEquals("Create", ((ConSecureMetaDataChangeEvent) received.get(received.size() - 1)).getEventType());
		handler.onEvent(new DeletionEvent(folder), null);
		assertMetaDataChange(received.get(received.size() - 1), "Delete", "/Test Folder/Renamed", folder.get_Id().toString());
	}

	/**
	 * The cast throws ClassCastException if the object is a property change rather than a metadata
	 * change.
	 */
	private void assertMetaDataChange(Object eventObject, String eventType, String path, String id) {
		ConSecureMetaDataChangeEvent metaDataChange = (ConSecureMetaDataChangeEvent) eventObject;
		assertEquals(eventType, metaDataChange.getEventType());
		assertEquals(path, metaDataChange.getPath());
		assertEquals(id, metaDataChange.getId());
	}

	@Test
	public void documentUpdateReadsDocumentTitleAndJoinsListValues() throws Exception {
		Document document = Factory.Document.createInstance(ContentEngineExample.objectStore, "SampleDocument");
		document.getProperties().putValue("DocumentTitle", "Report");
		document.getProperties().putValue("Keywords", keywords(new String[] { "draft" }));
		// The saved title "Report" and keywords ["draft"] become the previous values for the
		// update below.
		document.save(RefreshMode.REFRESH);
		document.getProperties().putValue("DocumentTitle", "Final Report");
		document.getProperties().putValue("Keywords", keywords(new String[] { "final", "signed" }));
		// Both the title, which is a Document's name, and Keywords changed, so a metadata change
		// is posted first and then a property change.
		handler.onEvent(new UpdateEvent(document), null);
		assertEquals(2, received.size());
		ConSecureMetaDataChangeEvent metaDataChange = (ConSecureMetaDataChangeEvent) received.get(0);
		assertEquals("Final Report", metaDataChange.getName());
		assertEquals("Document", metaDataChange.getType());
		ConSecureProperty keywords = (ConSecureProperty) ((ConSecurePropertyChangeEvent) received.get(1)).getMap().get("Keywords");
		// List values are joined with commas and no spaces: ["final", "signed"] gives
		// "final,signed".
		assertEquals("final,signed", keywords.getCurrentValue());
		assertEquals("draft", keywords.getPreviousValue());

		// After this save only the title differs, so exactly one more object is posted, for a
		// total of 3.
		document.save(RefreshMode.REFRESH);
		document.getProperties().putValue("DocumentTitle", "Signed Report");
		handler.onEvent(new UpdateEvent(document), null);
		assertEquals(3, received.size());
	}

	private StringList keywords(String[] values) {
		StringList list = new StringList();
		list.addAll(Arrays.asList(values));
		return list;
	}

	@Test
	public void choiceListUpdateIsPosted() throws Exception {
		ClassDefinition sample = Factory.ClassDefinition.fetchInstance(ContentEngineExample.objectStore, "Sample", null);
		// Index 2 is Colour, after the inherited FolderName and Sample1.
		ChoiceList colour = ((PropertyDefinitionString) sample.get_PropertyDefinitions().get(2)).get_ChoiceList();
		handler.onEvent(new UpdateEvent(colour), null);
		assertEquals(1, received.size());
		// The metadata change is named after the choice list's display name.
		assertEquals("Colour", ((ConSecureMetaDataChangeEvent) received.get(0)).getName());
	}

	@Test
	public void theLogShowsTheHandlersLines() throws Exception {
		Folder folder = ContentEngineExample.createFolder("Sample", "Logged");
		folder.getProperties().putValue("Sample1", "after");
		handler.onEvent(new UpdateEvent(folder), null);
		// (?s) lets . span newlines; the DEBUG line about Sample1 must be followed directly by an
		// INFO line containing the folder id, and Pattern.quote keeps the id's characters literal.
		assertTrue(log().matches("(?s).*\\[DEBUG\\]  - PropertyChangeEvent : \" Sample1 \" value is changed\n"
				+ "[^\n]*\\[INFO \\]  - ConSecureEvent Object : [^\n]*" + Pattern.quote(folder.get_Id().toString()) + ".*"));
	}

	private String log() throws Exception {
		// The path is relative to the working directory the tests run in.
		return new String(Files.readAllBytes(Paths.get("TSPM_Adapter_For_Filenet/logs/TSPMAdapterEventHandler.log")));
	}

	@Test
	public void nothingIsPostedForAnUnmodelledClassOrProperty() throws Exception {
		// Folder is not in the filter map, and "Other" is not a modelled property of Sample, so
		// neither update posts anything.
		Folder plain = ContentEngineExample.createFolder("Folder", "Plain");
		plain.set_FolderName("Plain renamed");
		handler.onEvent(new UpdateEvent(plain), null);
		Folder sample = ContentEngineExample.createFolder("Sample", "Unmodelled");
		sample.getProperties().putValue("Other", "changed");
		handler.onEvent(new UpdateEvent(sample), null);
		assertEquals(0, received.size());
	}

	@Test
	public void anUnreachableConnectorIsLoggedAndOnEventReturns() throws Exception {
		// Reads the filter map while the connector still answers.
		ConSecureEventEngine.getConSecureEventEngineObject().getHashMap();
		Folder folder = ContentEngineExample.createFolder("Sample", "Unsent");
		folder.getProperties().putValue("Sample1", "after");
		// Counts the failure messages already in the log, so that the check below needs exactly
		// one new one.
		int failures = log().split("While sending the EventObject").length;
		connector.stop(0);
		try {
			// onEvent must return normally even though the post fails.
			handler.onEvent(new UpdateEvent(folder), null);
		} finally {
			// start returns a new server, and it replaces the static reference so that later tests
			// and tearDown use the running one.
			connector = ConSecureConnector.start();
		}
		assertEquals(failures + 1, log().split("While sending the EventObject").length);
	}

	@Test
	public void aModelTheConnectorLacksIsRefused() throws Exception {
		try {
			// The connector has no Missing model, so the call must throw
			// ConSecureEventHandlerHTTPException; the empty catch is the passing path.
			ConSecureEventEngine.getConSecureEventEngineObject().getApplicationModel("Missing.xsd");
			fail("the connector has no model Missing");
		} catch (ConSecureEventHandlerHTTPException e) {
		}
	}
}
