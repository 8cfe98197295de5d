package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.tweetui.l_2;

import app.nav.Navigator;

/**
 * Leaving an event for its container (the list of events the app holds): remembers the container
 * type and the container id, then opens the event loader, which shows that container.
 */
public final class ContainerEvent {
    public final int containerType;
    public final String containerId;

    public ContainerEvent(int containerType, String containerId) {
        this.containerType = containerType;
        this.containerId = containerId;
    }

    /** Opens the container; with clearTask the screens of the event are closed first. */
    public void open(Activity activity, boolean clearTask) {
        l_2.p().edit().putInt("loadedContainerType", containerType)
                .putString("loadedContainerID", containerId).apply();
        if (clearTask) {
            Navigator.openJanusLoad(activity);
        } else {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.velnevio.mydefaultpname.janus.JanusLoadActivity");
            activity.startActivity(intent);
        }
    }
}
