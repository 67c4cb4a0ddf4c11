/* Stand-in for FileNet Content Engine's Java API (the host's): only what this project calls, in memory. */
package com.filenet.api.util;

import com.filenet.api.core.Connection;

import javax.security.auth.Subject;

/** Sign-in is not checked: the subject only names the user it is given. */
public class UserContext {
	private static UserContext userContext = new UserContext();
	private Subject subject;

	public static Subject createSubject(Connection connection, String userName, String password, String stanza) {
		Subject subject = new Subject();
		subject.getPublicCredentials().add(userName);
		return subject;
	}

	public static UserContext get() {
		return userContext;
	}

	public void pushSubject(Subject subject) {
		this.subject = subject;
	}
}
