/* The Content Engine's part, for trying the handler here: it makes CE objects through the stand-in and hands ConSecureEventHandler an event, as CE would. */
package com.ibm.filenet.consecure.stubs;

import com.filenet.api.constants.RefreshMode;
import com.filenet.api.core.Factory;
import com.filenet.api.core.Folder;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.events.UpdateEvent;
import com.ibm.filenet.consecure.eventhandler.ConSecureEventHandler;
import com.ibm.filenet.consecure.eventhandler.ConSecurePropertyException;
import com.ibm.filenet.consecure.eventhandler.FilenetSubscriptions;

/** With the connector replacement running: a Sample folder's Sample1 changes from "before" to "after". */
public class ContentEngineExample {

	public static final ObjectStore objectStore = (ObjectStore) Factory.Domain.fetchInstance(null, null, null).get_ObjectStores().get(0);

	public static void main(String[] args) throws Exception {
		setUpSampleClasses();
		Folder folder = createFolder("Sample", "Example"); //$NON-NLS-1$ //$NON-NLS-2$
		folder.getProperties().putValue("Sample1", "after"); //$NON-NLS-1$ //$NON-NLS-2$
		new ConSecureEventHandler().onEvent(new UpdateEvent(folder), null);
	}

	/** The class Sample under Folder, with Sample1 and the choice property Colour, made by FilenetSubscriptions. */
	public static void setUpSampleClasses() throws ConSecurePropertyException {
		FilenetSubscriptions subscriptions = new FilenetSubscriptions();
		subscriptions.connect();
		subscriptions.createsubclass();
		subscriptions.createProperty();
		subscriptions.createChoiceProperty("Colour"); //$NON-NLS-1$
	}

	/** @return a folder of the class, saved in /Test Folder with Sample1 "before" */
	public static Folder createFolder(String classId, String folderName) {
		Folder folder = Factory.Folder.createInstance(objectStore, classId);
		folder.set_Parent(Factory.Folder.fetchInstance(objectStore, "/Test Folder", null)); //$NON-NLS-1$
		folder.set_FolderName(folderName);
		folder.getProperties().putValue("Sample1", "before"); //$NON-NLS-1$ //$NON-NLS-2$
		folder.save(RefreshMode.REFRESH);
		return folder;
	}
}
