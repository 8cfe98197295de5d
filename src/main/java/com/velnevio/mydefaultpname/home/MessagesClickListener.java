/*
 * Click handler that calls the home activity's gotoMessages, passing null instead of the clicked
 * view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

public final class MessagesClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public MessagesClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoMessages(null);
    }

}
