/*
 * On click, passes the account, freshly fetched event info, the activity's preferences and the
 * view's context to one helper call, the same call DefaultMenuClickListener makes.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class LogoLoadClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public LogoLoadClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.bumptech.glide.e_2.H(EventScribeApplication.getAccount(),
                activity.eventInfo = EventScribeApplication.getEventInfo(), activity.preferences, v.getContext());
    }

}
