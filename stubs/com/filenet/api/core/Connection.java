/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.core;

public class Connection {
	private String uri;

	Connection(String uri) {
		this.uri = uri;
	}
}
