/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.meta;

import com.filenet.api.constants.Cardinality;
import com.filenet.api.constants.TypeID;

public interface PropertyDescription {
	public String get_SymbolicName();
	public TypeID get_DataType();
	public Cardinality get_Cardinality();
}
