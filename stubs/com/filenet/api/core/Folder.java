/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

import com.filenet.api.constants.AutoUniqueName;
import com.filenet.api.constants.DefineSecurityParentage;

public class Folder extends IndependentObject {
	private Folder parent;

	Folder(ObjectStore objectStore, String classId) {
		super(objectStore, classId);
	}

	public String get_FolderName() {
		return getProperties().get("FolderName").getStringValue();
	}

	public void set_FolderName(String folderName) {
		getProperties().putValue("FolderName", folderName);
	}

	public Folder get_Parent() {
		return parent;
	}

	public void set_Parent(Folder parent) {
		this.parent = parent;
	}

	public String get_PathName() {
		if (parent == null)
			return "/";
		return (parent.get_Parent() == null ? "" : parent.get_PathName()) + "/" + get_FolderName();
	}

	/**
	 * autoUniqueName and defineSecurityParentage are ignored here; the Content Engine applies both
	 * when filing.
	 */
	public ReferentialContainmentRelationship file(IndependentObject containee, AutoUniqueName autoUniqueName,
			String containmentName, DefineSecurityParentage defineSecurityParentage) {
		return new DynamicReferentialContainmentRelationship(this, containee, containmentName);
	}

	protected IndependentObject find(Object key) {
		return key.equals(get_PathName()) ? this : super.find(key);
	}
}
