/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

import com.filenet.api.collection.ContentElementList;
import com.filenet.api.collection.LocalizedStringList;
import com.filenet.api.collection.SubscribedEventList;
import com.filenet.api.util.Id;

/** All connections reach the one domain; fetchInstance throws EngineRuntimeException when there is no such object. */
public class Factory {

	public static class Connection {
		public static com.filenet.api.core.Connection getConnection(String uri) {
			return new com.filenet.api.core.Connection(uri);
		}
	}

	public static class Domain {
		private static com.filenet.api.core.Domain domain = new com.filenet.api.core.Domain();

		/**
		 * The connection, name and filter are ignored here, and every call returns the same single
		 * domain; the Content Engine fetches the named domain through the given connection.
		 */
		public static com.filenet.api.core.Domain fetchInstance(com.filenet.api.core.Connection connection, String name, Object filter) {
			return domain;
		}
	}

	public static class Folder {
		public static com.filenet.api.core.Folder createInstance(ObjectStore objectStore, String classId) {
			return new com.filenet.api.core.Folder(objectStore, classId);
		}

		/**
		 * The filter is ignored here and the whole saved object is returned, where the Content
		 * Engine would limit the fetched properties to the filter.
		 */
		public static com.filenet.api.core.Folder fetchInstance(ObjectStore objectStore, String path, Object filter) {
			return (com.filenet.api.core.Folder) objectStore.fetchObject(path);
		}
	}

	public static class Document {
		public static com.filenet.api.core.Document createInstance(ObjectStore objectStore, String classId) {
			return new com.filenet.api.core.Document(objectStore, classId);
		}

		public static com.filenet.api.core.Document fetchInstance(ObjectStore objectStore, String path, Object filter) {
			return (com.filenet.api.core.Document) objectStore.fetchObject(path);
		}
	}

	public static class CodeModule {
		public static com.filenet.api.admin.CodeModule createInstance(ObjectStore objectStore, String classId) {
			return new com.filenet.api.admin.CodeModule(objectStore, classId);
		}
	}

	public static class ContentTransfer {
		public static com.filenet.api.core.ContentTransfer createInstance() {
			return new com.filenet.api.core.ContentTransfer();
		}

		public static ContentElementList createList() {
			return new ContentElementList();
		}
	}

	public static class EventAction {
		public static com.filenet.api.events.EventAction createInstance(ObjectStore objectStore, String classId) {
			// classId is ignored here and an EventAction is always built; the Content Engine uses
			// it to pick the class to create.
			return new com.filenet.api.events.EventAction(objectStore);
		}
	}

	public static class ClassSubscription {
		public static com.filenet.api.events.ClassSubscription createInstance(ObjectStore objectStore, String classId) {
			return new com.filenet.api.events.ClassSubscription(objectStore);
		}
	}

	public static class SubscribedEvent {
		public static com.filenet.api.events.SubscribedEvent createInstance() {
			return new com.filenet.api.events.SubscribedEvent();
		}

		public static SubscribedEventList createList() {
			return new SubscribedEventList();
		}
	}

	public static class ClassDefinition {
		public static com.filenet.api.admin.ClassDefinition fetchInstance(ObjectStore objectStore, String symbolicName, Object filter) {
			return (com.filenet.api.admin.ClassDefinition) objectStore.fetchObject(symbolicName);
		}
	}

	public static class DocumentClassDefinition {
		public static com.filenet.api.admin.DocumentClassDefinition fetchInstance(ObjectStore objectStore, String symbolicName, Object filter) {
			return (com.filenet.api.admin.DocumentClassDefinition) objectStore.fetchObject(symbolicName);
		}
	}

	public static class EventClassDefinition {
		/**
		 * This getInstance looks the object up at once and throws if it is absent; the Content
		 * Engine's getInstance makes a reference without a server round trip.
		 */
		public static com.filenet.api.admin.EventClassDefinition getInstance(ObjectStore objectStore, Id id) {
			return (com.filenet.api.admin.EventClassDefinition) objectStore.fetchObject(id);
		}
	}

	public static class LocalizedString {
		public static com.filenet.api.admin.LocalizedString createInstance() {
			return new com.filenet.api.admin.LocalizedString();
		}

		public static LocalizedStringList createList() {
			return new LocalizedStringList();
		}
	}

	public static class PropertyTemplateString {
		public static com.filenet.api.admin.PropertyTemplateString createInstance(ObjectStore objectStore) {
			return new com.filenet.api.admin.PropertyTemplateString(objectStore);
		}
	}

	public static class ChoiceList {
		public static com.filenet.api.admin.ChoiceList createInstance(ObjectStore objectStore) {
			return new com.filenet.api.admin.ChoiceList(objectStore);
		}
	}
}
