package com.velnevio.mydefaultpname.managecontent;

/** The shown text of one download total ("Posters: 1.2 MB"); the screen puts it on its view when the list changes. */
public final class SizeHolder {
	public String text;
}
