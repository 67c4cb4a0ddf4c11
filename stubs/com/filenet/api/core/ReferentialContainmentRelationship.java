/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

/** Once saved, the object it files is found by the folder's path and the containment name. */
public class ReferentialContainmentRelationship extends IndependentObject {
	private Folder head;
	private IndependentObject tail;
	private String containmentName;

	ReferentialContainmentRelationship(Folder head, IndependentObject tail, String containmentName) {
		super(head.getObjectStore(), null);
		this.head = head;
		this.tail = tail;
		this.containmentName = containmentName;
	}

	protected IndependentObject find(Object key) {
		return key.equals(head.get_PathName() + "/" + containmentName) ? tail : super.find(key);
	}
}
