/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.TypeID;
import com.filenet.api.meta.PropertyDescription;

/** Serves as its own property description. */
public class PropertyDefinitionString implements PropertyDescription {
	private String symbolicName;
	private Cardinality cardinality;
	private ChoiceList choiceList;

	public PropertyDefinitionString(String symbolicName, Cardinality cardinality, ChoiceList choiceList) {
		this.symbolicName = symbolicName;
		this.cardinality = cardinality;
		this.choiceList = choiceList;
	}

	public String get_SymbolicName() {
		return symbolicName;
	}

	public TypeID get_DataType() {
		return TypeID.STRING;
	}

	public Cardinality get_Cardinality() {
		return cardinality;
	}

	public ChoiceList get_ChoiceList() {
		return choiceList;
	}
}
