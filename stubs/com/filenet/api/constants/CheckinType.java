/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.constants;

public enum CheckinType {
	MAJOR_VERSION
}
