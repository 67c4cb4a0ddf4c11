/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

import com.filenet.api.constants.TypeID;
import com.filenet.api.core.IndependentObject;
import com.filenet.api.core.ObjectStore;

public class ChoiceList extends IndependentObject {
	private TypeID dataType;

	public ChoiceList(ObjectStore objectStore) {
		super(objectStore, "ChoiceList");
	}

	public void set_DataType(TypeID dataType) {
		this.dataType = dataType;
	}
}
