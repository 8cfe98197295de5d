/*
 * Click handler that refreshes the activity's cached event info from the application, then opens
 * that event's website through the navigator.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Opens the event's website link.
 */
public final class EventWebsiteClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public EventWebsiteClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Re-read on each click so the link uses the current event info.
        activity.eventInfo = EventScribeApplication.getEventInfo();
        Navigator.openWebLink(activity, activity.eventInfo.getEventWebsite());
    }

}
