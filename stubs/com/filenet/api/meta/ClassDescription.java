/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.meta;

import java.util.List;

public interface ClassDescription {
	public String get_Name();
	public String get_SymbolicName();
	public List get_PropertyDescriptions();
}
