/*
 * Sets up the content-engine side of the event handler: it connects to a FileNet domain, uploads
 * the handler archive as a code module, and subscribes an event action to create, update and
 * delete events on three classes. connect must run first, since it fills the objectStore field
 * that every other method reads. main calls connect, then clearSubscriptions, then
 * createSubscription, so a rerun removes the subscriptions, action and code module made by an
 * earlier run before making new ones. The remaining methods create a test document, a Folder
 * subclass and string properties on a class named Sample.
 */
package com.ibm.filenet.consecure.eventhandler;

import com.filenet.api.admin.ChoiceList;
import com.filenet.api.admin.ClassDefinition;
import com.filenet.api.admin.CodeModule;
import com.filenet.api.admin.DocumentClassDefinition;
import com.filenet.api.admin.EventClassDefinition;
import com.filenet.api.admin.LocalizedString;
import com.filenet.api.admin.PropertyDefinitionString;
import com.filenet.api.admin.PropertyTemplateString;
import com.filenet.api.collection.ContentElementList;
import com.filenet.api.collection.ObjectStoreSet;
import com.filenet.api.collection.PropertyDefinitionList;
import com.filenet.api.collection.SubscribedEventList;
import com.filenet.api.collection.SubscriptionSet;
import com.filenet.api.constants.AutoClassify;
import com.filenet.api.constants.AutoUniqueName;
import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.CheckinType;
import com.filenet.api.constants.DefineSecurityParentage;
import com.filenet.api.constants.GuidConstants;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.constants.TypeID;
import com.filenet.api.core.Connection;
import com.filenet.api.core.ContentTransfer;
import com.filenet.api.core.Document;
import com.filenet.api.core.Domain;
import com.filenet.api.core.DynamicReferentialContainmentRelationship;
import com.filenet.api.core.Factory;
import com.filenet.api.core.Folder;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.core.ReferentialContainmentRelationship;
import com.filenet.api.events.ClassSubscription;
import com.filenet.api.events.EventAction;
import com.filenet.api.events.SubscribedEvent;
import com.filenet.api.events.Subscription;
import com.filenet.api.util.Id;
import com.filenet.api.util.UserContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import javax.security.auth.Subject;

public class FilenetSubscriptions {

	
	/**
	 * Set only by connect; it stays null if the domain has no object stores, and every other
	 * method dereferences it.
	 */
	private ObjectStore objectStore = null;
	/**
	 * Class names given to the class-definition lookups; each entry also becomes a subscription
	 * display name, such as "Document" giving "DocumentSubscription".
	 */
	private String[] subscriptionClasses = {"Folder","Document","ChoiceList" };
	/**
	 * Event names mapped to event-class GUIDs in createSubscription; the three branches there
	 * cover exactly these entries.
	 */
	private String[] events = {"Update","Create","Delete" };
	
	/**
	 * Reads the connector property file for the server URL and credentials, and pushes an
	 * authenticated Subject onto the thread's UserContext so later calls on this thread run as
	 * that user.
	 */
	public void connect() throws ConSecurePropertyException
	{
		Properties property = ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetConnector.properties"); //$NON-NLS-1$

		// Set as a JVM-wide system property before the connection is made.
		System.setProperty("wasp.location","C:\\Workspace\\Project\\Project-test-jars\\wsi");

		String fileNetServer = property.getProperty("TSPMAdapterForFilenet.ContentEngineUrl"); //$NON-NLS-1$

		String userName = property.getProperty("TSPMAdapterForFilenet.UserName"); //$NON-NLS-1$
		String userPasswd = property.getProperty("TSPMAdapterForFilenet.Password"); //$NON-NLS-1$

		// Establish a connection with the content engine using the
		// connection URI
		Connection con = Factory.Connection.getConnection(fileNetServer);
		// The Subject is only in effect after pushSubject below; calls made before that run
		// without these credentials.
		Subject subject = UserContext.createSubject(con, userName, userPasswd,
				null);
		UserContext uc = UserContext.get();
		uc.pushSubject(subject);
		System.out.println("CE connected");

		//Object Store selection from the domain

		Domain dom = Factory.Domain.fetchInstance(con, null, null);

		System.out.println("Domain Selected = " + dom.get_Name());

		ObjectStoreSet osset = dom.get_ObjectStores();

		// The loop does not stop at the first store, so objectStore ends up holding the last store
		// the iterator returns, e.g. the second of two stores.
		for (Iterator osIter = osset.iterator(); osIter.hasNext(); ) {

			objectStore = (ObjectStore) osIter.next();
			if (objectStore == null) {
				System.out.println("No Object Store found!!!");
				break;
			}

			System.out.println("ObjectStore Selected = "
					+ objectStore.get_DisplayName());

		}		
	}
	
	/**
	 * Create Subscriptions
	 * @throws IOException 
	 * @throws ConSecurePropertyException 
	 */
	private void createSubscription() throws IOException, ConSecurePropertyException {
		
		SubscribedEvent subEvent = null;
		EventClassDefinition ecd = null;
		EventAction eventAction = null;
		CodeModule newCM = null;
		ClassSubscription subscription = null;
		
		// The archive path comes from the same property file as connect, read again here.
		File handlerClass = new File(ConSecurePropertyFile.getProperty("TSPMAdapterForFilenetConnector.properties") //$NON-NLS-1$
				.getProperty("TSPMAdapterForFilenet.EventHandlerJar")); //$NON-NLS-1$


		// The code module is filed into the /CodeModules folder, which must already exist in the
		// store.
		Folder folder = Factory.Folder.fetchInstance(objectStore, "/CodeModules", null);

		ContentElementList contentList = Factory.ContentTransfer.createList();

		ContentTransfer ctNew = Factory.ContentTransfer.createInstance();

		FileInputStream fileIS = new FileInputStream(handlerClass.getAbsolutePath());

		ctNew.setCaptureSource(fileIS);

		String fileName = handlerClass.getName();
		// The MIME type is chosen by extension: .class gives Java byte code, .zip or .jar gives
		// zip; any other name leaves the content type unset.
		if (fileName.endsWith(".class"))
		{
			ctNew.set_ContentType("application/java-byte-code");
		}
		else if(fileName.endsWith(".zip") || fileName.endsWith(".jar"))
		{
			ctNew.set_ContentType("application/x-zip-compressed");
		}

		contentList.add(ctNew);

		newCM = Factory.CodeModule.createInstance(objectStore, "CodeModule");

		newCM.getProperties().putValue("DocumentTitle","Java Event Handlers");

		newCM.set_ContentElements(contentList);

		// The code module is checked in as a major version before saving, so the action below
		// references a released version.
		newCM.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION);
		newCM.save(RefreshMode.REFRESH);

		// AUTO_UNIQUE lets the server adjust the containment name if "Java Event Handlers" is
		// already filed there, so repeated runs do not fail on a name clash.
		DynamicReferentialContainmentRelationship drcr =
			(DynamicReferentialContainmentRelationship) folder.file(newCM,
					AutoUniqueName.AUTO_UNIQUE,
					"Java Event Handlers",
					DefineSecurityParentage.DO_NOT_DEFINE_SECURITY_PARENTAGE);

		drcr.save(RefreshMode.NO_REFRESH);	


		System.out.println("CodeModule Completed");
		//step 2 eventaction

		eventAction = Factory.EventAction.createInstance(objectStore, null);

		// The ProgId names the handler class the server loads from the code module set on the next
		// line.
		eventAction.set_ProgId("com.ibm.filenet.consecure.eventhandler.ConSecureEventHandler");

		eventAction.set_CodeModule(newCM);
		eventAction.set_DisplayName("ConSecureEventHandler");
		eventAction.save(RefreshMode.REFRESH);

		System.out.println("EventAction 1 Completed");
		//Code to create subscription for classes
		
		for(int i=0;i<subscriptionClasses.length;i++) {
			subscription = Factory.ClassSubscription.createInstance(objectStore, null);

			// Document is fetched as a DocumentClassDefinition; Folder and ChoiceList use the
			// general ClassDefinition lookup.
			if(subscriptionClasses[i].equalsIgnoreCase("Document")) {

				DocumentClassDefinition docCD = Factory.DocumentClassDefinition.fetchInstance(objectStore, subscriptionClasses[i], null);
				subscription.set_SubscriptionTarget(docCD);
			}
			else
			{
				ClassDefinition cd = Factory.ClassDefinition.fetchInstance(objectStore, subscriptionClasses[i],null);
				subscription.set_SubscriptionTarget(cd);
			}
			subscription.set_IncludeSubclassesRequested(Boolean.FALSE);

			//set the event action

			subscription.set_EventAction(eventAction);
			SubscribedEventList subEventList = Factory.SubscribedEvent.createList();
			

			// Builds three subscribed events per subscription, one each for update, create and
			// delete, giving nine across the three classes.
			for(int j=0;j<events.length;j++) {

				Id subscribedEventID = null;

				if(events[j].equalsIgnoreCase("update")) subscribedEventID = GuidConstants.Class_UpdateEvent;
				else if(events[j].equalsIgnoreCase("create")) subscribedEventID = GuidConstants.Class_CreationEvent;
				else if(events[j].equalsIgnoreCase("delete")) subscribedEventID = GuidConstants.Class_DeletionEvent;

				ecd = Factory.EventClassDefinition.getInstance(objectStore, subscribedEventID);

				subEvent = Factory.SubscribedEvent.createInstance();

				subEvent.set_EventClass(ecd);

				subEventList.add(subEvent);

			}

			subscription.set_SubscribedEvents(subEventList);

			subscription.set_IsSynchronous(Boolean.FALSE);

			// Overrides the FALSE set earlier, so the saved subscription also fires for subclasses
			// of the target class.
			subscription.set_IncludeSubclassesRequested(Boolean.TRUE);

			// These names are the ones clearSubscriptions compares against, so changing the format
			// here means changing those three comparisons too.
			subscription.set_DisplayName(subscriptionClasses[i]+"Subscription");

			subscription.save(RefreshMode.REFRESH);
			// Prints the loop index 0, 1, 2 as each subscription is saved.
			System.out.println(i);
		}
		
		
	}
	
	/**
	 * Deletes subscriptions whose name matches one of the three created names, then deletes the
	 * event action and code module reached through the last match.
	 */
	public void clearSubscriptions()
	{
        SubscriptionSet subscriptionSet = objectStore.get_Subscriptions();
        CodeModule codeModule = null;
        EventAction eventAction = null;
        
        Iterator iter = subscriptionSet.iterator();
        
        while(iter.hasNext())
        {
        	Subscription sub = (Subscription)iter.next();
        	// Each branch records the subscription's action and its code module before deleting
        	// it, since they are reached through the subscription.
        	if(sub.get_Name().equalsIgnoreCase("FolderSubscription")) {
        		System.out.println("This is in");
        		eventAction = sub.get_EventAction();
        		codeModule = eventAction.get_CodeModule();
        		// delete only marks the object; the save on the next line sends the deletion to
        		// the server.
        		sub.delete();
        		sub.save(RefreshMode.REFRESH);
        	}
        	else if(sub.get_Name().equalsIgnoreCase("DocumentSubscription")) {
        		System.out.println("This is in1");
        		eventAction = sub.get_EventAction();
        		codeModule = eventAction.get_CodeModule();
        		sub.delete();
        		sub.save(RefreshMode.REFRESH);
        	}
        	else if(sub.get_Name().equalsIgnoreCase("ChoiceListSubscription")) {
        		System.out.println("This is in2");
        		eventAction = sub.get_EventAction();
        		codeModule = eventAction.get_CodeModule();
        		sub.delete();
        		sub.save(RefreshMode.REFRESH);
        	}
        }
        // Runs only if at least one named subscription was found; the action and code module are
        // removed after the subscriptions, reversing the order they were created in. If matches
        // pointed to different actions, only the last one's action and module are deleted.
        if(null!=codeModule && null!=eventAction) {
        	eventAction.delete();
        	eventAction.save(RefreshMode.REFRESH);
        
        	codeModule.delete();
        	codeModule.save(RefreshMode.REFRESH);
        }
        
	}
	
	/**
	 * Creates a Document with a title and MIME type but no content elements, checks it in as a
	 * major version and files it into /Test Folder.
	 */
	public void createDocument()
	{
		Document doc = Factory.Document.createInstance(objectStore, "Document");
        doc.getProperties().putValue("DocumentTitle", "New Document via Java API");
        doc.set_MimeType("text/plain");  
        doc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION);  
        doc.save(RefreshMode.NO_REFRESH);  
        
        // Get your destination folder.  
        Folder folder = Factory.Folder.fetchInstance(objectStore, "/Test Folder", null);  
        // File the document in the folder.  
        ReferentialContainmentRelationship rcr = folder.file(doc, AutoUniqueName.AUTO_UNIQUE, "New Document via Java API", DefineSecurityParentage.DO_NOT_DEFINE_SECURITY_PARENTAGE);  
        // AUTO_UNIQUE lets repeated calls file documents with the same title into the folder
        // without a name clash.
        rcr.save(RefreshMode.REFRESH); 		
	}
	
	/**
	 * Makes a subclass of Folder whose only display name is "Sample" in the object store's locale.
	 */
	public void createsubclass()
	{
        ClassDefinition classdef = Factory.ClassDefinition.fetchInstance(objectStore, "Folder", null);  
        ClassDefinition subclass = classdef.createSubclass();  
        
        LocalizedString objLocStr = Factory.LocalizedString.createInstance();  
        objLocStr.set_LocalizedText("Sample");  
        objLocStr.set_LocaleName(objectStore.get_LocaleName());  
        // A fresh list is set before adding, so the subclass carries just this one display name.
        subclass.set_DisplayNames(Factory.LocalizedString.createList());  
        subclass.get_DisplayNames().add(objLocStr);  
        subclass.save(RefreshMode.REFRESH);
	}
	
	/**
	 * Fetches a class by the name Sample (createsubclass gives its Folder subclass that display
	 * name) and adds a single-valued string property labelled "Sample1".
	 */
	public void createProperty()
	{
        ClassDefinition classdef = Factory.ClassDefinition.fetchInstance(objectStore, "Sample", null);  
        PropertyTemplateString objPropTemplate = Factory.PropertyTemplateString.createInstance(objectStore);  
        objPropTemplate.set_Cardinality(Cardinality.SINGLE);  
        LocalizedString locStr = Factory.LocalizedString.createInstance();  
        locStr.set_LocalizedText("Sample1");  
        locStr.set_LocaleName(objectStore.get_LocaleName());  
        objPropTemplate.set_DisplayNames(Factory.LocalizedString.createList());  
        objPropTemplate.get_DisplayNames().add(locStr);  
        // The template is saved first; the class property definition is then created from the
        // saved template and added to the class.
        objPropTemplate.save(RefreshMode.REFRESH);
        PropertyDefinitionString  objPropDef = (PropertyDefinitionString)objPropTemplate.createClassProperty();  
        PropertyDefinitionList objPropDefs = classdef.get_PropertyDefinitions();
        objPropDefs.add(objPropDef);  
        classdef.save(RefreshMode.REFRESH);
	}
	
	/**
	 * Creates a string choice list named after the argument, binds it to a new single-valued
	 * string property template with the same label, and adds that property to the Sample class. No
	 * choice items are added to the list.
	 */
	public void createChoiceProperty(String choicePropertyName)
	{
        ClassDefinition classdef = Factory.ClassDefinition.fetchInstance(objectStore, "Sample", null);  
        ChoiceList choiceList= Factory.ChoiceList.createInstance(objectStore);
        choiceList.set_DataType(TypeID.STRING);
        choiceList.set_DisplayName(choicePropertyName);
        
        // Saved with REFRESH so the server-assigned name printed on the next line is available.
        choiceList.save(RefreshMode.REFRESH);
        
        System.out.println(choiceList.get_Name());
        
        PropertyTemplateString objPropTemplate = Factory.PropertyTemplateString.createInstance(objectStore);  
        objPropTemplate.set_Cardinality(Cardinality.SINGLE);  
        LocalizedString locStr = Factory.LocalizedString.createInstance();  
        locStr.set_LocalizedText(choicePropertyName);  
        locStr.set_LocaleName(objectStore.get_LocaleName());  
        objPropTemplate.set_DisplayNames(Factory.LocalizedString.createList());  
        objPropTemplate.get_DisplayNames().add(locStr);  
        objPropTemplate.set_ChoiceList(choiceList);
        objPropTemplate.save(RefreshMode.REFRESH);
        PropertyDefinitionString  objPropDef = (PropertyDefinitionString)objPropTemplate.createClassProperty();  
        PropertyDefinitionList objPropDefs = classdef.get_PropertyDefinitions();
        objPropDefs.add(objPropDef);  
        classdef.save(RefreshMode.REFRESH);		
		
		
	}
	
	
	/**
	 * Any exception from the three steps is printed and ends the run; a failure in
	 * clearSubscriptions means createSubscription is not attempted.
	 */
	public static void main(String []args)
	{
		FilenetSubscriptions fn = new FilenetSubscriptions();
		try {
			fn.connect();
			fn.clearSubscriptions();
		    fn.createSubscription();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
