/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

import com.filenet.api.core.ObjectStore;

public class DocumentClassDefinition extends ClassDefinition {
	public DocumentClassDefinition(ObjectStore objectStore, String symbolicName, ClassDefinition superclassDefinition) {
		super(objectStore, symbolicName, superclassDefinition);
	}
}
