/*
 * Click handler that passes the trimmed fourth element of a parts array to Navigator.openUrl,
 * unlike the web-link listeners, which call openWebLink.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.nav.Navigator;

/**
 * An internal link.
 */
public final class InternalLinkClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public final String[] parts;

    public InternalLinkClickListener(final HomeActivity activity, final String[] parts) {
        super();
        this.parts = parts;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] parts = this.parts;
        // Shorter arrays make the click a no-op.
        if (parts.length >= 4) {
            final String url = parts[3].trim();
            Navigator.openUrl(activity, url);
        }
    }

}
