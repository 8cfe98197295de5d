package com.velnevio.mydefaultpname.janus;

/**
 * The user account signed in to the app's container (Janus) level, as AccountStorage keeps it:
 * its id, the address of its learning (LMS) site and how long a sign-in there lasts.
 */
public class UserAccount {

	private String id;
	private String url;
	/** Seconds a sign-in to the account's site lasts; null when it does not run out. */
	private Long sessionTimeout;

	public String getId() {
		return id;
	}

	/** The address of the account's learning site, where the LMS sign-in starts. */
	public String url() {
		return url;
	}

	public Long getSessionTimeout() {
		return sessionTimeout;
	}
}
