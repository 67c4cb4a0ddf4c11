/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

import com.filenet.api.admin.ClassDefinition;
import com.filenet.api.admin.DocumentClassDefinition;
import com.filenet.api.admin.EventClassDefinition;
import com.filenet.api.admin.PropertyDefinitionString;
import com.filenet.api.collection.SubscriptionSet;
import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.GuidConstants;
import com.filenet.api.constants.RefreshMode;
import com.filenet.api.events.Subscription;
import com.filenet.api.exception.EngineRuntimeException;

import java.util.ArrayList;
import java.util.Iterator;

/** The one object store: it starts with the base classes, the event classes and the folders /, /CodeModules and /Test Folder. */
public class ObjectStore {
	private ArrayList objects = new ArrayList();

	ObjectStore() {
		ClassDefinition folder = new ClassDefinition(this, "Folder", null);
		folder.get_PropertyDefinitions().add(new PropertyDefinitionString("FolderName", Cardinality.SINGLE, null));
		ClassDefinition document = new DocumentClassDefinition(this, "Document", null);
		document.get_PropertyDefinitions().add(new PropertyDefinitionString("DocumentTitle", Cardinality.SINGLE, null));
		ClassDefinition[] classes = { folder, document, new ClassDefinition(this, "ChoiceList", null),
				new ClassDefinition(this, "CodeModule", document),
				new EventClassDefinition(this, GuidConstants.Class_UpdateEvent, "UpdateEvent"),
				new EventClassDefinition(this, GuidConstants.Class_CreationEvent, "CreationEvent"),
				new EventClassDefinition(this, GuidConstants.Class_DeletionEvent, "DeletionEvent") };
		for (int i = 0; i < classes.length; i++)
			classes[i].save(RefreshMode.REFRESH);
		Folder root = new Folder(this, "Folder");
		root.save(RefreshMode.REFRESH);
		String[] folderNames = { "CodeModules", "Test Folder" };
		for (int i = 0; i < folderNames.length; i++) {
			Folder subFolder = new Folder(this, "Folder");
			subFolder.set_Parent(root);
			subFolder.set_FolderName(folderNames[i]);
			subFolder.save(RefreshMode.REFRESH);
		}
	}

	/**
	 * The display name and locale are fixed here; the Content Engine returns the store's
	 * configured values.
	 */
	public String get_DisplayName() {
		return "ObjectStore";
	}

	public String get_LocaleName() {
		return "en-us";
	}

	public SubscriptionSet get_Subscriptions() {
		SubscriptionSet subscriptions = new SubscriptionSet();
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			Object object = iter.next();
			if (object instanceof Subscription)
				subscriptions.add(object);
		}
		return subscriptions;
	}

	/** @param key an Id, a class's symbolic name or a path */
	public IndependentObject fetchObject(Object key) {
		// Takes any single key and returns the first saved object that matches it as an Id,
		// symbolic name or path; the Content Engine's fetchObject takes a class name, an id or
		// path, and a property filter.
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			IndependentObject found = ((IndependentObject) iter.next()).find(key);
			if (found != null)
				return found;
		}
		throw new EngineRuntimeException("E_OBJECT_NOT_FOUND: " + key);
	}

	void store(IndependentObject object, boolean deleted) {
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			if (((IndependentObject) iter.next()).get_Id().equals(object.get_Id()))
				iter.remove();
		}
		if (!deleted)
			objects.add(object.copy());
	}
}
