/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.events;

import com.filenet.api.admin.CodeModule;
import com.filenet.api.core.IndependentObject;
import com.filenet.api.core.ObjectStore;

public class EventAction extends IndependentObject {
	private String progId;
	private CodeModule codeModule;

	public EventAction(ObjectStore objectStore) {
		super(objectStore, null);
	}

	public String get_ProgId() {
		return progId;
	}

	public void set_ProgId(String progId) {
		this.progId = progId;
	}

	public CodeModule get_CodeModule() {
		return codeModule;
	}

	public void set_CodeModule(CodeModule codeModule) {
		this.codeModule = codeModule;
	}
}
