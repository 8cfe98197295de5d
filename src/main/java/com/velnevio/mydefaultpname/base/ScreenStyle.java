package com.velnevio.mydefaultpname.base;

import android.graphics.Color;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * How a screen's header looks: its title and the event's navigation colours.
 */
public final class ScreenStyle {

	/** Which screen the style is for. */
	public final int kind;
	public String title;
	/** The label shown as the title when no title is set. */
	public String c;
	public final int backgroundColor;
	public final int textColor;

	public ScreenStyle(int kind, Conference conference) {
		this.kind = kind;
		ConfigInfo config = conference == null ? null : conference.getConfig();
		this.backgroundColor = parse(config == null ? null : config.getNavBgColor(), Color.DKGRAY);
		this.textColor = parse(config == null ? null : config.getNavFgColor(), Color.WHITE);
	}

	/** The text the header shows, or null. */
	public String shownTitle() {
		return title != null && !title.isEmpty() ? title : (c != null && !c.isEmpty() ? c : null);
	}

	private static int parse(String color, int fallback) {
		if (color == null || color.trim().isEmpty()) {
			return fallback;
		}
		String value = color.trim();
		try {
			return Color.parseColor(value.startsWith("#") ? value : "#" + value);
		} catch (IllegalArgumentException e) {
			return fallback;
		}
	}
}
