/*
 * Opens FeedNewFeedActivity for the activity's current channel, with no photo URI and the
 * launch-camera flag off.
 */
package feed.ui;

import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;

public final class NewFeedClickListener implements View.OnClickListener {

    public final FeedSearchActivity activity;

    public NewFeedClickListener(final FeedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final FeedSearchActivity activity = this.activity;
        final String channel = activity.channel;
        final String uri = null;
        // A boxed Boolean resolves to the Serializable overload of putExtra, so the extra is
        // stored as a Boolean object.
        final Boolean shouldLaunchCamera = Boolean.FALSE;

        final Intent intent =
                new Intent(activity, FeedNewFeedActivity.class);
        intent.putExtra("PhotoUriExtra", uri);
        intent.putExtra("CHANNEL", channel);
        intent.putExtra("SHOULDLAUNCHCAMERAEXTRA", shouldLaunchCamera);
        activity.startActivity(intent);
    }
}
