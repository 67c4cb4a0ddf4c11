/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

import com.filenet.api.core.Document;
import com.filenet.api.core.ObjectStore;

public class CodeModule extends Document {
	public CodeModule(ObjectStore objectStore, String classId) {
		super(objectStore, classId);
	}
}
