/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

import com.filenet.api.collection.PropertyDefinitionList;
import com.filenet.api.core.IndependentObject;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.meta.ClassDescription;

import java.util.List;

/** Serves as its own class description; a subclass has its parent's properties and, once saved, is found by the symbolic name made from its display name. */
public class ClassDefinition extends IndependentObject implements ClassDescription {
	private String symbolicName;
	private ClassDefinition superclassDefinition;
	private PropertyDefinitionList propertyDefinitions = new PropertyDefinitionList();

	public ClassDefinition(ObjectStore objectStore, String symbolicName, ClassDefinition superclassDefinition) {
		super(objectStore, null);
		this.symbolicName = symbolicName;
		set_DisplayName(symbolicName);
		this.superclassDefinition = superclassDefinition;
		if (superclassDefinition != null)
			propertyDefinitions.addAll(superclassDefinition.get_PropertyDefinitions());
	}

	public ClassDefinition createSubclass() {
		return new ClassDefinition(objectStore, null, this);
	}

	public String get_SymbolicName() {
		return symbolicName != null ? symbolicName : get_DisplayName().replaceAll("\\W", "");
	}

	public ClassDefinition get_SuperclassDefinition() {
		return superclassDefinition;
	}

	public PropertyDefinitionList get_PropertyDefinitions() {
		return propertyDefinitions;
	}

	public List get_PropertyDescriptions() {
		return propertyDefinitions;
	}

	protected IndependentObject find(Object key) {
		return key.equals(get_SymbolicName()) ? this : super.find(key);
	}
}
