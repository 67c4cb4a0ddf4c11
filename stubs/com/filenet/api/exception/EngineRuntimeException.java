/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.exception;

public class EngineRuntimeException extends RuntimeException {
	public EngineRuntimeException(String message) {
		super(message);
	}
}
