/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

import com.filenet.api.constants.Cardinality;
import com.filenet.api.core.IndependentObject;
import com.filenet.api.core.ObjectStore;

public class PropertyTemplateString extends IndependentObject {
	private Cardinality cardinality;
	private ChoiceList choiceList;

	public PropertyTemplateString(ObjectStore objectStore) {
		super(objectStore, null);
	}

	public void set_Cardinality(Cardinality cardinality) {
		this.cardinality = cardinality;
	}

	public void set_ChoiceList(ChoiceList choiceList) {
		this.choiceList = choiceList;
	}

	public PropertyDefinitionString createClassProperty() {
		return new PropertyDefinitionString(get_DisplayName().replaceAll("\\W", ""), cardinality, choiceList);
	}
}
