/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

import com.filenet.api.collection.ContentElementList;
import com.filenet.api.constants.AutoClassify;
import com.filenet.api.constants.CheckinType;

public class Document extends IndependentObject {
	private String mimeType;
	private ContentElementList contentElements;

	protected Document(ObjectStore objectStore, String classId) {
		super(objectStore, classId);
	}

	public String get_Name() {
		return getProperties().get("DocumentTitle").getStringValue();
	}

	public void set_MimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public ContentElementList get_ContentElements() {
		return contentElements;
	}

	public void set_ContentElements(ContentElementList contentElements) {
		this.contentElements = contentElements;
	}

	/** Versions are not kept: the document stays as it is. */
	public void checkin(AutoClassify autoClassify, CheckinType checkinType) {
	}
}
