/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

public class DynamicReferentialContainmentRelationship extends ReferentialContainmentRelationship {
	DynamicReferentialContainmentRelationship(Folder head, IndependentObject tail, String containmentName) {
		super(head, tail, containmentName);
	}
}
