/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.util;

import java.util.UUID;

public class Id {
	private String value;

	/**
	 * Any text is accepted here, unlike FileNet's Id, which rejects a string that is not a GUID.
	 */
	public Id(String value) {
		this.value = value;
	}

	public static Id createId() {
		return new Id("{" + UUID.randomUUID().toString().toUpperCase() + "}");
	}

	public boolean equals(Object other) {
		return other instanceof Id && value.equals(((Id) other).value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	public String toString() {
		return value;
	}
}
