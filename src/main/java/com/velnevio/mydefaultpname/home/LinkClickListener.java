/*
 * Click handler for parts arrays whose first element is "link": it reports a MainScreenAdClicks
 * event for the current event ID, then opens the trimmed fourth element as a web link when the
 * second element is "external", or through openUrl otherwise.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.reporting.ReportingData;

public final class LinkClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public final String[] parts;

    public LinkClickListener(final HomeActivity activity, final String[] parts) {
        super();
        this.parts = parts;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] parts = this.parts;

        // parts needs at least one element, since parts[0] is read before the length check.
        if (parts[0].equals("link") && parts.length >= 4) {
            activity.getApplicationContext();
            final String eventId = activity.getEventData().getEventId();
            final ReportingData data = new ReportingData();
            data.setAppEventID(eventId);
            data.setDataId("n/a");
            data.setDataType("MainScreenAdClicks");
            Navigator.sendReport(data);

            if (parts[1].equals("external")) {
                Navigator.openWebLink(activity, parts[3].trim());
            } else {
                Navigator.openUrl(activity, parts[3].trim());
            }
        }
    }

}
