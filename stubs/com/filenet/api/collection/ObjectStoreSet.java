/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.collection;

import java.util.ArrayList;

public class ObjectStoreSet extends ArrayList {
}
