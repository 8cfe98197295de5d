package io.getstream.chat.android.offline.repository.domain.threads.internal;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.ScreenStyle;

import images.ImageLoader;

/**
 * Builds a screen's header: the event's app entry, the header's settings, the image loader and
 * the screen's style; k names the screen it is for.
 */
public final class c_2 {

    public AppInfo c;
    public Object e;
    public ImageLoader f;
    public ScreenStyle h;
    /** The screen the header is for. */
    public String name;

    public c_2() {
    }

    public c_2(final AppInfo app, final Object settings, final ImageLoader loader, final ScreenStyle style) {
        this.c = app;
        this.e = settings;
        this.f = loader;
        this.h = style;
    }

    /** The header for the named screen. */
    public c_2 k(final String screenName) {
        this.name = screenName;
        return this;
    }

    /** The title the header shows: the style's, else the screen's name. */
    public String title() {
        final String styled = h == null ? null : h.shownTitle();
        return styled != null ? styled : name;
    }
}
