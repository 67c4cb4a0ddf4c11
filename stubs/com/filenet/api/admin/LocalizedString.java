/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.admin;

public class LocalizedString {
	private String localizedText;
	private String localeName;

	public String get_LocalizedText() {
		return localizedText;
	}

	public void set_LocalizedText(String localizedText) {
		this.localizedText = localizedText;
	}

	public void set_LocaleName(String localeName) {
		this.localeName = localeName;
	}
}
