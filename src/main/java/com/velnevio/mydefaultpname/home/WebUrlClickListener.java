/*
 * Click handler that opens the trimmed fourth element of a parts array as a web link, the same
 * steps ExternalUrlClickListener takes.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.nav.Navigator;

/**
 * Opens a WEB link.
 */
public final class WebUrlClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public final String[] parts;

    public WebUrlClickListener(final HomeActivity activity, final String[] parts) {
        super();
        this.parts = parts;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] parts = this.parts;

        // Fewer than four elements means the click does nothing; the earlier elements are never
        // read.
        if (parts.length >= 4) {
            final String url = parts[3].trim();
            Navigator.openWebLink(activity, url);
        }
    }

}
