/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.constants;

import com.filenet.api.util.Id;

public class GuidConstants {
	public static final Id Class_UpdateEvent = Id.createId();
	public static final Id Class_CreationEvent = Id.createId();
	public static final Id Class_DeletionEvent = Id.createId();
}
