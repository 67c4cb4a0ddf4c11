/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

import java.io.InputStream;

public class ContentTransfer {
	private InputStream captureSource;
	private String contentType;

	public InputStream accessContentStream() {
		return captureSource;
	}

	public void setCaptureSource(InputStream captureSource) {
		this.captureSource = captureSource;
	}

	public String get_ContentType() {
		return contentType;
	}

	public void set_ContentType(String contentType) {
		this.contentType = contentType;
	}
}
