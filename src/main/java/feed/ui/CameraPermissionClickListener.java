/*
 * On click, asks the feed search activity to run an f_2 action under the CAMERA permission.
 */
package feed.ui;

import android.Manifest;
import android.view.View;

import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;

import io.getstream.chat.android.offline.repository.domain.threads.internal.f_2;

public final class CameraPermissionClickListener implements View.OnClickListener {

    public final FeedSearchActivity activity;

    public CameraPermissionClickListener(final FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] permissions =
                new String[] {
                        Manifest.permission.CAMERA
                };
        
        final FeedSearchActivity activity = this.activity;
        final String channel = activity.channel;

        // The action is built from the activity's current channel, the number 21, the activity
        // itself and false, and is handed over with the one-entry permission array.
        activity.runWithPermissions(
                permissions,
                new f_2(
                        channel,
                        21,
                        activity,
                        false));
    }
}
