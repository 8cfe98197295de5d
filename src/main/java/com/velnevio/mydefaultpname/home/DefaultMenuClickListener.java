/*
 * On click, passes the account, freshly fetched event info, the activity's preferences and the
 * view's context to one helper call.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class DefaultMenuClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public DefaultMenuClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assigning inside the argument list also refreshes activity.eventInfo.
        com.bumptech.glide.e_2.H(EventScribeApplication.getAccount(),
                activity.eventInfo = EventScribeApplication.getEventInfo(), activity.preferences, v.getContext());
    }

}
